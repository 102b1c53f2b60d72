/*
 * A Glide transformation that rounds a bitmap's corners by a pixel radius fixed at construction.
 * equals, hashCode and the disk cache key all depend on that radius, so results for different
 * radii are cached apart.
 */
package com.garlevan.comp_base.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 圆角：radius in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.garlevan.comp_base.transform.GlideRoundTransform";
    private final int radiusPx;

    public GlideRoundTransform(Context context, int radius) {
        // Converts dp to px with rounding: radius 8 at density 2.75 gives 22.5, which is stored as
        // 22.
        radiusPx = (int) (radius * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Joining the id text with the radius keeps the keys distinct for each radius.
        messageDigest.update((ID + radiusPx).getBytes(CHARSET));
    }
}
