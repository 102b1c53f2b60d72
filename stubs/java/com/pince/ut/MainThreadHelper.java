// Stand-in for com.pince.ut.MainThreadHelper (library not served): runs a task on the main thread.
package com.pince.ut;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHelper {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
