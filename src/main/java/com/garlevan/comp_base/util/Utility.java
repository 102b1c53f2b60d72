package com.garlevan.comp_base.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

public class Utility {

    /**
     * 系统版本，放在 OS 请求头里
     */
    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 出错时显示的文字：没有内容时给一句通用提示
     */
    public static String getErrMsg(String message) {
        return TextUtils.isEmpty(message) ? "网络异常，请稍后重试" : message;
    }

    /**
     * An http or https address with a host, e.g. "http://a.com/x"; "http://" alone is not valid.
     */
    public static boolean isValid(String url) {
        return !TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url) && Patterns.WEB_URL.matcher(url).matches();
    }
}
