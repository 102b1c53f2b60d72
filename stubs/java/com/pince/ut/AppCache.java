// Stand-in for com.pince.ut.AppCache (library not served): holds the application context.
package com.pince.ut;

import android.content.Context;

public class AppCache {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
