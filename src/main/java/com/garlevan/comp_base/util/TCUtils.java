/*
 * A static helper with no state.
 */
package com.garlevan.comp_base.util;

import android.content.Context;

public class TCUtils {

    /**
     * dp to whole pixels, rounded.
     */
    public static int dp2pxConvertInt(Context context, float dp) {
        // The added 0.5 rounds to the nearest pixel: 10dp at density 1.75 gives 18.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
