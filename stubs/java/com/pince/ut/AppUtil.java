// Stand-in for com.pince.ut.AppUtil (library not served): the app's version code from the package manager.
package com.pince.ut;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
