/*
 * Wraps the platform WebView so that every constructor adjusts the context on API 21 and 22, then
 * tightens the default settings before the view is used.
 */
package com.garlevan.comp_base.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CompatWebView extends WebView {

    public CompatWebView(Context context) {
        // getFixedContext is static because it must run inside the super call, before the instance
        // exists; the other constructors do the same.
        super(getFixedContext(context));
        init();
    }

    public CompatWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
        init();
    }

    public CompatWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
        init();
    }

    /**
     * On API 21 and 22 the WebView gets a context with a fresh default configuration.
     */
    private static Context getFixedContext(Context context) {
        // On every other API level, the caller's context is passed through unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
            || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            return context.createConfigurationContext(new Configuration());
        } else {
            return context;
        }
    }

    private void init() {
        // Block file access, password saving and the known built-in JavaScript bridges.
        getSettings().setAllowFileAccess(false);
        getSettings().setSavePassword(false);
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }
}
