/*
 * Shows a web page inside a fragment and connects it to the app through a JavaScript bridge.
 * setWebTransportModel builds the final URL and must run first. onActivityCreated then calls
 * setView, which builds and configures the web view and starts the load. A WebViewClient records
 * each page's URL in pageUrl, routes app-specific link schemes to outside apps, and on page finish
 * pushes user data into the page. The AppInterface bridge lets page scripts call back into the
 * fragment, and user data is released only to pages whose scheme, host and port match the app's
 * own hosts.
 */
package com.garlevan.comp_base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garlevan.comp_base.bean.UserInfoManager;
import com.garlevan.comp_base.bean.WebTransportModel;
import com.garlevan.comp_base.config.EnvironmentConfig;
import com.garlevan.comp_base.databinding.FragmentWebBinding;
import com.garlevan.comp_base.widget.CompatWebView;
import com.garlevan.comp_base.widget.SimpleWebpView;
import com.pince.json.JsonUtil;
import com.pince.toast.ToastUtil;
import com.pince.ut.AppCache;
import com.pince.ut.AppUtil;
import com.pince.ut.MainThreadHelper;

import okhttp3.HttpUrl;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The web view is created in code rather than inflated, so setView adds it to llRoot and onDestroy
 * removes and destroys it. activityWeakReference is assigned only after setView returns, so bridge
 * methods and onClickCopy that dereference it rely on the activity still being alive.
 */
public class WebFragment extends BaseFragment<FragmentWebBinding, BaseVM> {
    private CompatWebView mWebView;
    private WeakReference<Activity> activityWeakReference;
    private Map<String, String> map;
    private LinearLayout llRoot;
    private String url = null;
    /**
     * Source of the base URL, title, transparency flag and the extra values that userInfo and
     * onPageFinished pass to the page.
     */
    private WebTransportModel mWebTransportModel;
    private AppInterface appInterface;
    private RelativeLayout rlClose;
    private boolean isFirst = true;
    private ToolbarCallBack mToolbarCallBack;
    private OverrideUrlCallBack mOverrideUrlCallBack;
    /**
     * Holds the page's pending file-chooser callback from onShowFileChooser until onActivityResult
     * hands it the picked URIs.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /** The page the web view shows, set on the main thread; the bridge reads it from its own thread. */
    private volatile String pageUrl;

    /**
     * Must be called before the view is created, because setView reads url directly. The "?" test
     * runs first, so a URL containing "mall" that already has a query gets only the app and tune
     * parameters, without uid and token.
     */
    public void setWebTransportModel(WebTransportModel mWebTransportModel) {
        this.mWebTransportModel = mWebTransportModel;
        // Example: "a/b?x=1" becomes "a/b?x=1&app=A&tune=C", "mall/home" becomes
        // "mall/home?uid=U&token=T&app=A&tune=C", and "shop/pay" becomes
        // "shop/pay?app=A&tune=C&isFans=1".
        if (mWebTransportModel.url.contains("?")) {
            url = mWebTransportModel.url + "&app=" + EnvironmentConfig.INSTANCE.getAppId() + "&tune=" + EnvironmentConfig.INSTANCE.getChanic();
        } else if (mWebTransportModel.url.contains("mall")) {
            url = mWebTransportModel.url + "?uid=" + UserInfoManager.INSTANCE.getUserId() + "&token=" + UserInfoManager.INSTANCE.getUserToken()
                    + "&app=" + EnvironmentConfig.INSTANCE.getAppId() + "&tune=" + EnvironmentConfig.INSTANCE.getChanic();
        } else {
            url = mWebTransportModel.url + "?app=" + EnvironmentConfig.INSTANCE.getAppId() + "&tune=" + EnvironmentConfig.INSTANCE.getChanic();
        }

        // The suffix test uses the original model URL, not the built one. Every branch above has
        // already added a query, so appending with "&" keeps the URL well-formed.
        if (mWebTransportModel.url.endsWith("pay")) {
            url = url + "&isFans=1";
        }

        // A fresh header map is built on each call, with Referer set to the API host.
        map = new HashMap<String, String>();
        map.put("Referer", EnvironmentConfig.INSTANCE.getHOST_URL());
    }

    /** True for a page of the app's own web or API host (same scheme, host and port): only those get the user's data. */
    private static boolean isAppPage(String url) {
        HttpUrl page = url == null ? null : HttpUrl.parse(url);
        for (String own : new String[]{EnvironmentConfig.INSTANCE.getHOST_WEB_URL(), EnvironmentConfig.INSTANCE.getHOST_URL()}) {
            HttpUrl host = HttpUrl.parse(own);
            if (page != null && host != null && page.scheme().equals(host.scheme()) && page.host().equals(host.host()) && page.port() == host.port()) {
                return true;
            }
        }
        return false;
    }


    @Override
    public int initLayoutId() {
        return R.layout.fragment_web;
    }


    LinearLayout llLoading;
    SimpleWebpView loadWebp;

    /**
     * Wires up the loading overlay, creates the web view, configures it and installs the clients.
     * It runs once from onActivityCreated.
     */
    private void setView() {
        llLoading = binding.getRoot().findViewById(R.id.llLoading);
        loadWebp = binding.getRoot().findViewById(R.id.loadWebp);
        appInterface = new AppInterface();
        llRoot = binding.getRoot().findViewById(R.id.llRoot);
        rlClose = binding.getRoot().findViewById(R.id.rlClose);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The overlay animation plays and llRoot stays invisible until onProgressChanged first
        // reports 100.
        llLoading.setVisibility(View.VISIBLE);
        loadWebp.setVisibility(View.VISIBLE);
        loadWebp.loadRes(R.drawable.h5_loding);
        loadWebp.setAutoPlay(true);
        llRoot.setVisibility(View.INVISIBLE);
        // The application context keeps the web view from holding a reference to the activity.
        mWebView = new CompatWebView(getContext().getApplicationContext());
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(linearParams);
        llRoot.addView(mWebView);
        loadUrl();
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(0);
        }
        // The second user-agent change near the end reads the already-extended string, so both
        // suffixes end up on the final agent, one after the other.
        String oldUserAgent = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(oldUserAgent + ";qiyu");
        //滚动条
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Page scripts reach the bridge as window.appInterface, and onPageFinished injects an
        // invite function that calls it by this name.
        mWebView.addJavascriptInterface(appInterface, "appInterface");

        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // 是否允许访问本地文件
        mWebView.getSettings().setAllowFileAccess(true);
        //是否允许通过file url加载的Javascript能读取其他的本地文件，true
        mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mWebView.getSettings().setTextZoom(100);
        //是否保存用户名和密码
        mWebView.getSettings().setSavePassword(false);
        //是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)，false
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        if (url.startsWith("file://")) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebView.getSettings().setCacheMode(-1);
        }
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        String cachePath = getContext().getCacheDir().getAbsolutePath() + File.separator + "web_cacha";
        Log.i("cachePath", cachePath);
        mWebView.getSettings().setAppCachePath(cachePath);
        mWebView.getSettings().setSupportZoom(true);          //支持缩放
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.getSettings().setUseWideViewPort(true);      //设置此属性，可任意比例缩放。大视图模式
        mWebView.getSettings().setLoadWithOverviewMode(true);    //和setUseWideViewPort(true)一起解决网页自适应问题


        // Both branches make the web view transparent; the trans flag additionally clears llRoot's
        // background so content behind the fragment shows through.
        if (mWebTransportModel != null && mWebTransportModel.isTrans()) {
            mWebView.setBackgroundColor(0x00000000);
            llRoot.setBackgroundColor(0x00000000);
        } else {
            mWebView.setBackgroundColor(0x00000000);

        }
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //允许音视频自动播放
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        //UA标签,js中取 navigator.userAgent
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + "livemeng_android");
        // The client field is initialised when the fragment is constructed, so it already exists
        // by the time setView runs.
        mWebView.setWebViewClient(client);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Stored so that onActivityResult can answer it; returning true below tells the
                // web view that the app handles the chooser.
                uploadMessage = filePathCallback;
                boolean hasVideo = false;
                if (Build.VERSION.SDK_INT >= 21) {
                    String[] acceptTypes = fileChooserParams.getAcceptTypes();
                    for (String type : acceptTypes) {
                        if (type.contains("video")) {
                            hasVideo = true;
                            break;
                        }
                    }
                }
                // The request code links the picker result back to the REQUEST_FILE_PICKER branch
                // in onActivityResult.
                getLocalPicture(REQUEST_FILE_PICKER, hasVideo);
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress reaches 100 once per load and hides the loader. Any lower value
                // restarts the animation only if it is stopped, so repeated progress events do not
                // restart it.
                if (newProgress == 100) {
                    rlClose.setVisibility(View.GONE);
                }
                if (newProgress == 100) {
                    loadWebp.stop();
                    llLoading.setVisibility(View.GONE);
                    llRoot.setVisibility(View.VISIBLE);
                    llLoading.setVisibility(View.GONE);
                    loadWebp.setVisibility(View.GONE);
                } else {
                    if (!loadWebp.isRuning()) {
                        loadWebp.start();
                        llLoading.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, final String title) {
                // Empty titles are ignored, and the title is forwarded only when the host is a
                // WebActivity.
                if (!TextUtils.isEmpty(title)) {
                    if (getActivity() != null && getActivity() instanceof WebActivity) {
                        WebActivity mWebActivity = (WebActivity) getActivity();
                        if (mWebActivity != null) {
                            mWebActivity.setWebTitle(title);
                        }
                    }
                }
                super.onReceivedTitle(view, title);
            }


        });

    }

    /**
     * Request code shared by getLocalPicture's caller and onActivityResult.
     */
    private final int REQUEST_FILE_PICKER = 30001;

    /**
     * Builds a gallery or content picker limited to images, or to images and video when hasVideo
     * is true. The result comes back through onActivityResult.
     */
    public void getLocalPicture(int requestCode, boolean hasVideo) {
        Intent intent;
        // On API 19 and above the intent picks from the external images collection; below that it
        // opens any openable content. Both paths use the same MIME type logic.
        if (Build.VERSION.SDK_INT >= 19) {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (hasVideo) {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            } else {
                intent.setType("image/*");
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);

            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (hasVideo) {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            } else {
                intent.setType("image/*");
            }
        }
        // The fragment's own startActivityForResult is used, so the result is delivered to this
        // fragment's onActivityResult.
        startActivityForResult(intent, requestCode);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only file-picker results are handled, and only while a chooser callback is pending.
        if (requestCode == REQUEST_FILE_PICKER && uploadMessage != null) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    Uri[] result = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        result[i] = uri;
                    }
                }
                if (dataString != null) {
                    Uri uri = Uri.parse(dataString);
                }
            }
            // The callback is answered on every result, including a cancel, where parseResult
            // yields null. The web view needs that answer before it will open the next chooser.
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        }

    }

    /**
     * Does nothing while url is empty. When the model has no title, the toolbar callback, if one
     * is set, is asked to hide the toolbar.
     */
    public void loadUrl() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mWebView.loadUrl(url);
        if (TextUtils.isEmpty(mWebTransportModel.title)) {
            if (mToolbarCallBack != null) {
                mToolbarCallBack.showHide(false);
            }
        }
    }


    @Override
    public void onDestroy() {
        // Teardown runs inside a try block so that a failure while releasing the web view is
        // logged instead of thrown, though super.onDestroy is then skipped as well.
        try {
            if (mWebView != null) {
                // Clients are detached first so that no callback reaches the fragment while the
                // view is being torn down.
                mWebView.setWebViewClient(null);
                mWebView.setDownloadListener(null);
                mWebView.setWebChromeClient(null);
                // The view is removed from its parent before destroy, which the platform requires
                // for a web view that is still attached.
                ViewParent parent = mWebView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mWebView);
                }

                // Loading an empty document and turning off JavaScript stops the running page
                // before the history is cleared and the view is destroyed.
                mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                mWebView.stopLoading();
                mWebView.getSettings().setJavaScriptEnabled(false);
                mWebView.clearHistory();
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
            if (llRoot != null) {
                llRoot.removeAllViews();
            }
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onClickCopy(String content) {
        // Uses the activity held by activityWeakReference, so it works only after
        // onActivityCreated has run.
        ClipboardManager clipboardManager = (ClipboardManager) activityWeakReference.get().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(content);
    }

    /**
     * 打开微信
     */
    private void openWechat(String wxno) {
        // The ID is copied to the clipboard before the external app is launched, so the user can
        // paste it there.
        onClickCopy(wxno);
        Intent intent = new Intent();
        // Targets a fixed package and launcher activity as a new task. The request code 0 is not
        // handled in onActivityResult.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivityForResult(intent, 0);

    }

    public boolean keyBack() {
        // Goes back in the history only while the current page is not the starting one, checked by
        // whether its URL contains the model URL; otherwise the activity is closed. It returns
        // true either way, so the back press is always consumed.
        if (mWebView.canGoBack() && !mWebView.getUrl().contains(mWebTransportModel.url)) {
            mWebView.goBack();
            return true;
        } else {
            activityWeakReference.get().finish();
            return true;
        }
    }


    @Override
    public void initViewInViewCreate() {

    }

    @Override
    public void observable() {

    }


    public void selectDailyTaskGift(String giftId, int type) {
    }

    /**
     * Must be set before loadUrl runs for the toolbar-hide request to take effect.
     */
    public void setToolbarCallBack(ToolbarCallBack toolbarCallBack) {
        mToolbarCallBack = toolbarCallBack;
    }

    /**
     * Lets the host show or hide its toolbar; loadUrl passes false when the page has no title.
     */
    public interface ToolbarCallBack {
        void showHide(boolean show);
    }

    /**
     * Checked before the built-in scheme handling, and a true result ends the fragment's own
     * handling.
     */
    public interface OverrideUrlCallBack {
        boolean shouldOverrideUrlLoading(WebView view, String url);
    }


    /**
     * When an external scheme is opened from a page whose model URL contains any entry here,
     * isRefresh is set so that onResume reloads the page.
     */
    List<String> urlsList = new ArrayList<>();


    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            // Downloads are handed to whichever app handles ACTION_VIEW for the URL, rather than
            // being saved by the web view.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setView();
        // This reference is created after setView, but the bridge and page callbacks that use it
        // fire only after the load has progressed.
        activityWeakReference = new WeakReference<Activity>(getActivity());
    }


    @Override
    public void onResume() {
        super.onResume();
        // isRefresh is set by shouldOverrideUrlLoading or advertForDraw. The contains check adds
        // "&isRefresh=1" only once, no matter how many times the page is refreshed, and the flag
        // is cleared after the reload.
        if (isRefresh) {
            if (!url.contains("isRefresh")) {
                url = url + "&isRefresh=1";
            }
            loadUrl();
            isRefresh = false;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning false lets the web view load the URL itself; returning true means the app
            // has handled it.
            if (url == null) return false;
            if (mOverrideUrlCallBack != null) {
                boolean result = mOverrideUrlCallBack.shouldOverrideUrlLoading(webView, url);
                if (result) {
                    return result;
                }
            }

            try {
                // These schemes open in an outside app. If no app can handle them, startActivity
                // throws, the catch block shows a toast, and false is returned.
                if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    // Only the model's starting URL is matched against urlsList, not the URL being
                    // opened.
                    for (String s : urlsList) {
                        if (mWebTransportModel.url.contains(s)) {
                            isRefresh = true;
                        }
                    }
                    return true;
                } else if (url.startsWith("tbopen://")) {
                    ToastUtil.show(getContext(), "网络异常请重新连接");
                }
                return false;
            } catch (Exception e) {
                ToastUtil.show(getContext(), "您还没有安装支付宝或者微信客户端");
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // pageUrl is updated before the new page's scripts run, so isAppPage checks in the
            // bridge see the page that is currently loading.
            pageUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Guards against a finish callback arriving after onDestroy has released the view.
            if (mWebView == null) return;
            // login and load are called directly on the main thread. login sends user info only if
            // pageUrl passes isAppPage.
            appInterface.login();
            // The diamond value is passed to the page's load function only when it is non-empty.
            if (mWebTransportModel.diamond != null && !mWebTransportModel.diamond.isEmpty()) {
                appInterface.load(mWebTransportModel.diamond);
            }
            // Defines invite in the page so that scripts can call invite(str) instead of
            // window.appInterface.invite(str).
            mWebView.loadUrl("javascript:" + "function invite(str) {window.appInterface.invite(str)}");

        }

    };
    /**
     * Set by link and bridge handlers and consumed once by onResume.
     */
    boolean isRefresh = false;

    class AppInterface {
        @JavascriptInterface
        public void closeWebview() {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void popVc() {
            // Delegates to closeWebview, so both names run the same code.
            closeWebview();
        }

        @JavascriptInterface  //关闭充值
        public void closePay() {
        }

        @JavascriptInterface
        public void getHonorCoin() {

        }


        @JavascriptInterface
        public void invite(String str) {
        }

        @JavascriptInterface
        public void openNewWechatPay(String s, String s1) {


        }

        @JavascriptInterface
        public void openvippage() {
            mWebView.post(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @JavascriptInterface
        public void recharge() {
            mWebView.post(new Runnable() {
                @Override
                public void run() {

                }
            });

        }

        @JavascriptInterface
        public void certification() {
            mWebView.post(new Runnable() {
                @Override
                public void run() {

                }
            });

        }

        @JavascriptInterface
        public void advertForDraw(String s) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // The refresh flag is set on the main thread, so it takes effect the next time
                    // onResume runs.
                    isRefresh = true;
                }
            });
        }

        @JavascriptInterface
        public void closeActivity() {
        }

        @JavascriptInterface
        public void unionDetail(String s) {

        }

        @JavascriptInterface
        public void flowerList() {
            mWebView.post(new Runnable() {
                @Override
                public void run() {

                }
            });

        }


        @JavascriptInterface
        public void showFreeGift() {
        }

        @JavascriptInterface
        public void showGiftBackpack() {
        }

        @JavascriptInterface
        public void openVerificationDialog() {

        }

        @JavascriptInterface
        public void shareToWXForInviteFriends() {
            mWebView.post(new Runnable() {
                @Override
                public void run() {

                }
            });

        }

        @JavascriptInterface
        public void shareToWXForInviteUnionFriends() {
            mWebView.post(new Runnable() {
                @Override
                public void run() {

                }
            });

        }


        @JavascriptInterface
        public void userLogout() {
            // Shows the toast on the UI thread because bridge calls arrive off the main thread.
            activityWeakReference.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(AppCache.getContext(), "注销成功");
                }
            });
        }

        @JavascriptInterface
        public String userInfo() {
            // Pages from any other origin get null, so only the app's own pages receive the token
            // and user data.
            if (!isAppPage(pageUrl)) {
                return null;
            }
            // Local map shadowing the header field. Every value is stored as a string, and
            // anchorID and auid hold the same model value.
            Map<String, String> map = new HashMap<>();
            map.put("uid", String.valueOf(UserInfoManager.INSTANCE.getUserId()));

            map.put("avatar", UserInfoManager.INSTANCE.getUserInfo().getAvatar());
            map.put("nickname", UserInfoManager.INSTANCE.getUserName());
            map.put("token", UserInfoManager.INSTANCE.getLoginModel().getToken());
            map.put("anchorID", mWebTransportModel.auid);
            map.put("auid", mWebTransportModel.auid);
            int versionCode = AppUtil.getVersionCode(AppCache.getContext());
            map.put("v", String.valueOf(versionCode));
            map.put("bury_type", String.valueOf(mWebTransportModel.burType));
            map.put("isTourist", String.valueOf(UserInfoManager.INSTANCE.getUserInfo().getIs_tourist()));
            map.put("inviteLogid", mWebTransportModel.getInviteLogid());
            map.put("liveRoomType", mWebTransportModel.getLiveRoomType() + "");
            // Serialised to JSON text; the page receives a string and must parse it.
            return JsonUtil.toJson(map);
        }

        @JavascriptInterface
        public void login() {
            // Same origin check as userInfo, because this pushes user info into the page.
            if (!isAppPage(pageUrl)) {
                return;
            }
            activityWeakReference.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        // The user info object is joined into the script as text, so the page's
                        // login function receives whatever that text evaluates to.
                        mWebView.loadUrl("javascript:login(" + UserInfoManager.INSTANCE.getUserInfo() + ")");
                    }
                }
            });

        }

        @JavascriptInterface
        public void load(String json) {
            // Unlike login, this has no origin check; the json text is placed directly into the
            // script as the argument to the page's load function.
            activityWeakReference.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        mWebView.loadUrl("javascript:load(" + json + ")");
                    }
                }
            });


        }
        @JavascriptInterface
        public void pushGlory() {
            if(mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }
        @JavascriptInterface
        public void guraduinfo(int id) {
            activityWeakReference.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        // Echoes the id back to a page function of the same name on the main
                        // thread.
                        mWebView.loadUrl("javascript:guraduinfo(" + id + ")");
                    }
                }
            });

        }
        @JavascriptInterface //联系客服
        public void contactService() {
            if(mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }

        @JavascriptInterface
        public void showDetail(String wxno) {
            // Called on the bridge thread; it copies the ID and launches the outside app through
            // openWechat.
            openWechat(wxno);
        }
        @JavascriptInterface
        public void onMessage(String s) {
            activityWeakReference.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        mWebView.loadUrl("javascript:onMessage(" + s + ")");
                    }
                }
            });

        }

        @JavascriptInterface
        public void market() {
            mWebView.post(new Runnable() {
                @Override
                public void run() {

                }
            });


        }

        @JavascriptInterface
        public void ingotStore(String diamondNumber) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {

                }
            });


        }

        @JavascriptInterface //个人主页
        public void userDetail(String str) {

        }

        @JavascriptInterface
        public void ranking() {
            mWebView.post(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @JavascriptInterface
        public void knapsack() {

        }


        @JavascriptInterface
        public void completeTaskAction(String column) {

        }

        @JavascriptInterface
        public void setPreviousTag(final String tag) {

        }


        @JavascriptInterface
        public void buryStatistic(String str) {


        }

        @JavascriptInterface
        public void sureBlock(final String toId, final int openType) {
            // The toast is posted to the main thread, while finish is called directly from the
            // bridge thread.
            MainThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(AppCache.getContext(), "禁言成功");
                }
            });
            activityWeakReference.get().finish();
        }

        @JavascriptInterface //领取礼物成功
        public void freeGiftReceived() {

        }

        @JavascriptInterface
        public void sendUnGetAwardNum(final int awardNum) {


        }

        @JavascriptInterface
        public void startLive() {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // setResult(-1) uses the platform's RESULT_OK value, so the caller sees a
                    // successful result before this activity closes.
                    activityWeakReference.get().setResult(-1);
                    activityWeakReference.get().finish();


                }
            });
        }

        @JavascriptInterface
        public void gotoAttestation() {

        }

        @JavascriptInterface //发送礼物
        public void sendGift(String onMessage) {

        }

        @JavascriptInterface
        public void uploadAvatar() {
            mWebView.post(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @JavascriptInterface
        public void copyText(String number) {
            if (!TextUtils.isEmpty(number)) {
            }
        }

    }

}
