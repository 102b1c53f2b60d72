// Stand-in for com.pince.renovace2.Util.RenovaceLogUtil (library not served): debug log of the HTTP layer.
package com.pince.renovace2.Util;

import android.util.Log;

public class RenovaceLogUtil {
    private static final String TAG = "Renovace";

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }
}
