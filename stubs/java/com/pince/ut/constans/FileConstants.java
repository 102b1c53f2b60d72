// Stand-in for com.pince.ut.constans.FileConstants (library not served): the app's cache folders.
package com.pince.ut.constans;

import android.content.Context;

import java.io.File;

public class FileConstants {
    /** Folder for compressed pictures; ends with a separator. Set by initFileConfig. */
    public static String CACHE_IMAGE_DIR = "";
    /** Folder for the HTTP cache; ends with a separator. Set by initFileConfig. */
    public static String CACHE_NETWORK_DIR = "";

    /** Places both folders under the app's external cache (or its internal cache) and creates them. */
    public static void initFileConfig(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        CACHE_IMAGE_DIR = makeDir(base, "image");
        CACHE_NETWORK_DIR = makeDir(base, "network");
    }

    private static String makeDir(File base, String name) {
        File dir = new File(base, name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
