/*
 * Shows a web page in an in-app WebView, with the URL taken from the EXTRA_WEB_URL Intent extra.
 * During creation, initInOnCreate reads the URL and shows a loading overlay with an animation,
 * then initWebView builds the view, configures it, installs both clients and loads the page. The
 * chrome client hides the overlay when progress reaches 100 and restarts it otherwise. The web
 * client loads http(s) links in place and hands any other scheme to outside apps. The back key
 * walks the WebView history before closing, and onDestroy tears the view down.
 */
package com.garlevan.social.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garlevan.comp_base.BaseActivity
import com.garlevan.comp_base.widget.CompatWebView
import com.garlevan.social.R
import com.garlevan.social.databinding.ActivityX5webviewBinding
import com.garlevan.social.vm.SplashVm

class NormalWebActivity : BaseActivity<ActivityX5webviewBinding, SplashVm>() {

    /**
     * Created in initWebView and set back to null in onDestroy; all later access goes through this
     * field.
     */
    private var mWebView: CompatWebView? = null

    /**
     * Inside shouldOverrideUrlLoading, the parameter named url shadows this field.
     */
    var url: String? = ""

    override fun observeLiveData() {

    }

    override fun initInOnCreate() {
        url = intent.getStringExtra(EXTRA_WEB_URL)
        setTitle("")

        binding.llLoading.visibility = View.VISIBLE
        binding.loadWebp.visibility = View.VISIBLE
        binding.loadWebp.loadRes(R.drawable.h5_loding2)
        //Start playing the loading animation automatically
        binding.loadWebp.setAutoPlay(true)

        initWebView()
    }

    private fun initWebView() {
        // Built in code with the application context and attached to the layout container, not
        // inflated from XML.
        mWebView =  CompatWebView(applicationContext)
        binding.webViewContainer.addView(mWebView)
        mWebView?.let {
            val settings = it.settings

            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.allowFileAccess = true
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.useWideViewPort = true
            settings.setSupportMultipleWindows(true)
            settings.defaultTextEncodingName = "utf-8"
            settings.setAppCacheEnabled(true)
            settings.domStorageEnabled = true
            settings.setAppCacheMaxSize(Long.MAX_VALUE)
            // LOAD_CACHE_ELSE_NETWORK serves cached resources even when expired and goes to the
            // network only when nothing is cached.
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

            // Both clients are installed before loadUrl, so the first load already reports
            // progress and has its links checked.
            initWebChromeClient()
            initWebClient()

            it.loadUrl(url!!)
            binding.back.setOnClickListener { finish() }
        }

    }

    private fun initWebClient() {
        mWebView?.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                val hitTestResult: WebView.HitTestResult = view.hitTestResult
                if (!TextUtils.isEmpty(hitTestResult.extra)) {
                    hitTestResult.type
                }
                // Non-http(s) schemes are handed to other apps
                if (!url.startsWith("http://") && !url.startsWith("https://")
                ) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clearing the component and selector leaves resolution to the action, the
                        // data and the browsable category.
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Returning true stops the WebView from loading the URL itself, whether or not
                    // an app was started; a failed start only prints the exception.
                    return true
                } else {
                    // false lets the WebView load it once, keeping redirects out of history
                    return false
                }
            }

        }
    }

    private fun initWebChromeClient() {
        mWebView?.webChromeClient =  object : WebChromeClient() {

            override fun onProgressChanged(
                view: WebView?,
                newProgress: Int
            ) {
                super.onProgressChanged(view, newProgress)
                // At a progress of 40 the animation starts if it is idle and the overlay shows; at
                // 100 the animation stops and both views are hidden.
                if(newProgress == 100) {
                    binding.loadWebp.stop()
                    binding.llLoading.visibility = View.GONE
                    binding.llLoading.visibility = View.GONE
                    binding.loadWebp.visibility = View.GONE
                } else {
                    if(!binding.loadWebp.isRuning) {
                        binding.loadWebp.start()
                        binding.llLoading.visibility = View.VISIBLE
                    }
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the chrome client stops progress callbacks from reaching the views before
        // destroy() ends the WebView.
        mWebView?.let {
            it.webChromeClient = null
            it.clearHistory()
            it.removeAllViews()
            it.destroy()
            mWebView = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back moves one page back in WebView history; only when none is left does the next check
        // finish the activity, and other keys return false.
        if(keyCode == KeyEvent.KEYCODE_BACK && mWebView!!.canGoBack()) {
            mWebView!!.goBack()
            return true
        }
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish()
            return true
        }
        return false
    }

    override fun initLayoutXml(): Int = R.layout.activity_x5webview
}
