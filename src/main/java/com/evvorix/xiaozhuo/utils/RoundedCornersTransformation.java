/*
 * Glide transformation that rounds a bitmap's corners by a radius fixed in pixels at construction.
 * equals, hashCode and updateDiskCacheKey all depend on that same pixel radius, so Glide caches
 * each radius separately and reuses results for equal radii.
 */
package com.evvorix.xiaozhuo.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角 (radius in dp).
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    private static final String ID = "com.evvorix.xiaozhuo.utils.RoundedCornersTransformation";
    private final int radius;

    public RoundedCornersTransformation(Context context, int radiusDp) {
        // Converts dp to px once; at density 3, 8 dp gives 24 px, and the result is at least 1 px,
        // so a 0 dp radius still rounds by one pixel.
        radius = Math.max(1, ScreenUtil.dp2px(context, radiusDp));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
