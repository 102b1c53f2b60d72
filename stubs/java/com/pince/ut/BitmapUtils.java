// Stand-in for com.pince.ut.BitmapUtils (library not served): scales a picture down and writes it as JPEG.
package com.pince.ut;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * Decodes srcPath, shrinks it by a power of two until its longer side is at most 1280 px and
     * writes it to dstPath as JPEG; deleteSource removes srcPath afterwards. Returns dstPath.
     */
    public static String compressImage(String srcPath, String dstPath, boolean deleteSource) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + srcPath);
        }
        File dst = new File(dstPath);
        File parent = dst.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(dst)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                throw new IOException("cannot write " + dstPath);
            }
        } finally {
            bitmap.recycle();
        }
        if (deleteSource) {
            new File(srcPath).delete();
        }
        return dstPath;
    }
}
