// Stand-in for com.pince.ut.ScreenUtil (library not served): the screen width in pixels.
package com.pince.ut;

public class ScreenUtil {
    public static int getScreenWidth() {
        return AppCache.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
