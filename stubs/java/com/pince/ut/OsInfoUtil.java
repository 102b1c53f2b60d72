// Stand-in for com.pince.ut.OsInfoUtil (library not served): the device model.
package com.pince.ut;

import android.os.Build;

public class OsInfoUtil {
    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
