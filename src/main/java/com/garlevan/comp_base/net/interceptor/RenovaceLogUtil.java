/*
 * Sends debug lines to Logcat under the single shared tag Renovace.
 */
package com.garlevan.comp_base.net.interceptor;

import android.util.Log;

public class RenovaceLogUtil {
    private static final String TAG = "Renovace";

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }
}
