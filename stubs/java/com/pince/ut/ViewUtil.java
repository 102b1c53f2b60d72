// Stand-in for com.pince.ut.ViewUtil (library not served): dp to px with the app's display density.
package com.pince.ut;

public class ViewUtil {
    public static int dip2px(float dp) {
        float density = AppCache.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
