/*
 * Drives WebActivity through page loads, its JavaScript bridge, the query parameters added to
 * URLs, back navigation, the file chooser and recreation. Robolectric's WebView loads no pages, so
 * show replays the client callbacks a browser gives for one page, fetching the page with Jsoup
 * only to learn its title. The bridge is a plain object registered as appInterface, and call
 * invokes its methods by name through reflection.
 */
package com.garlevan

import android.content.Intent
import android.content.IntentFilter
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.garlevan.comp_base.BaseActivity
import com.garlevan.comp_base.R
import com.garlevan.comp_base.WebActivity
import com.garlevan.comp_base.WebFragment
import com.garlevan.comp_base.WebUrlConfig
import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.comp_base.bean.WebTransportModel
import com.garlevan.comp_base.config.EnvironmentConfig
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.jsoup.Jsoup
import org.robolectric.Shadows.shadowOf

class WebPageTest : MeScreenTest() {
    private fun open(url: String): WebActivity {
        WebActivity.start(app, WebTransportModel().apply { this.url = url })
        return next(WebActivity::class.java)
    }

    /** What the browser does with a page: reports its start, fetches it, adds it to the history, reports its title and the end of loading. */
    private fun show(web: WebView, url: String) {
        shadowOf(web).webViewClient.onPageStarted(web, url, null)
        val page = Jsoup.connect(url).get()
        // The history entry is added before the finish callbacks, and each shown page adds one, so
        // goBack later has a previous page to return to.
        shadowOf(web).pushEntryToHistory(url)
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        shadowOf(web).webChromeClient.onReceivedTitle(web, page.title())
        shadowOf(web).webViewClient.onPageFinished(web, url)
    }

    /**
     * Fails if the object declares no method of that name, or more than one; every argument is
     * passed as a string.
     */
    private fun call(target: Any, name: String, vararg args: String) =
        target.javaClass.declaredMethods.single { it.name == name }.apply { isAccessible = true }.invoke(target, *args)

    private fun back(activity: WebActivity) =
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))

    @Test
    fun pageLoadsWithTitleBridgeAndHistory() {
        loginFromLauncher()
        val activity = open(WebUrlConfig.lanprotocolscCh)
        val web = webViewOf(activity)
        // The app id and chanic are appended as the app and tune parameters. The page has no query
        // of its own, so they follow a question mark.
        val start = WebUrlConfig.lanprotocolscCh + "?app=" + EnvironmentConfig.appId + "&tune=" + EnvironmentConfig.chanic
        assertEquals(start, shadowOf(web).lastLoadedUrl)
        show(web, start)
        assertEquals("用户协议", activity.binding.tv.text.toString())
        assertEquals(View.VISIBLE, (web.parent as View).visibility)

        val bridge = shadowOf(web).getJavascriptInterface("appInterface")
        val user = JsonParser.parseString(call(bridge, "userInfo") as String).asJsonObject
        assertEquals("10001", user["uid"].asString)
        assertEquals("林小舟", user["nickname"].asString)
        assertEquals(UserInfoManager.getUserToken(), user["token"].asString)
        call(bridge, "login")
        // login answers by loading a javascript: URL that calls the page's login function with the
        // user as a JSON object.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("javascript:login({") && shadowOf(web).lastLoadedUrl.contains("林小舟"))
        // load and onMessage hand their argument back to the page unchanged, as a call of the
        // function of the same name.
        call(bridge, "load", "{\"n\":1}")
        assertEquals("javascript:load({\"n\":1})", shadowOf(web).lastLoadedUrl)
        call(bridge, "onMessage", "{\"m\":2}")
        assertEquals("javascript:onMessage({\"m\":2})", shadowOf(web).lastLoadedUrl)

        // A second page opens in the same WebView. The heading changes with it, so the heading is
        // taken from each page's title rather than fixed.
        show(web, WebUrlConfig.privacyscCh)
        assertEquals("隐私政策", activity.binding.tv.text.toString())
        // The first back press returns through the history to the starting page. The second, with
        // no page behind, finishes the activity.
        back(activity)
        assertFalse(activity.isFinishing)
        assertEquals(start, web.url)
        back(activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun urlGetsAppTuneAndForMallUserForPayFans() {
        loginFromLauncher()
        val base = server.baseUrl()
        val app = "app=" + EnvironmentConfig.appId + "&tune=" + EnvironmentConfig.chanic
        fun loaded(url: String) = shadowOf(webViewOf(open(url))).lastLoadedUrl
        // Worked cases: a URL with no query gets a question mark and then the parameters, while
        // one with x=1 gets an ampersand. /mall also gets uid and token ahead of them, and
        // /vip/pay gets isFans=1 after them.
        assertEquals("$base/page?$app", loaded("$base/page"))
        assertEquals("$base/page?x=1&$app", loaded("$base/page?x=1"))
        assertEquals("$base/mall?uid=10001&token=" + UserInfoManager.getUserToken() + "&$app", loaded("$base/mall"))
        assertEquals("$base/vip/pay?$app&isFans=1", loaded("$base/vip/pay"))
    }

    @Test
    fun bridgeGivesNoUserDataToOtherSitesPages() {
        loginFromLauncher()
        val web = webViewOf(open(WebUrlConfig.privacyscCh))
        // A page from another host, reached from an allowed page. For it, the bridge gives null
        // for userInfo and loads no login call.
        show(web, "http://xiaocao.search.test/search/kw-x-1.html") // a link to a search site
        val bridge = shadowOf(web).getJavascriptInterface("appInterface")
        assertNull(call(bridge, "userInfo"))
        call(bridge, "login")
        assertFalse(shadowOf(web).lastLoadedUrl.startsWith("javascript:login("))
    }

    @Test
    fun fileInputForVideoOffersPicturesAndVideos() {
        val activity = open(WebUrlConfig.privacyscCh)
        val web = webViewOf(activity)
        val video = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("video/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent()
        }
        shadowOf(web).webChromeClient.onShowFileChooser(web, {}, video)
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        for (type in listOf("image/*", "video/*")) // what a gallery app declares
            // IntentFilter.match returns a negative code on a mismatch. So a filter with the
            // picker's action and each of these types must accept the intent, and a picker typed
            // for video alone fails the image check.
            assertTrue(type, IntentFilter.create(picker.action, type).match(app.contentResolver, picker, false, "") >= 0)
    }

    @Test
    fun rotatedPageKeepsItsViewModels() {
        val controller = controllerOf(open(WebUrlConfig.privacyscCh))
        fun models(a: WebActivity) = listOf(BaseActivity::class.java.getDeclaredField("viewModel").apply { isAccessible = true }.get(a),
            (a.supportFragmentManager.findFragmentById(R.id.webFragment) as WebFragment).viewModel)
        val before = models(controller.get())
        controller.recreate()
        // The check uses identity, not equality: recreation must hand back the very same view
        // model instances for both the activity and its WebFragment.
        assertTrue(before.zip(models(controller.get())).all { it.first === it.second })
    }
}
