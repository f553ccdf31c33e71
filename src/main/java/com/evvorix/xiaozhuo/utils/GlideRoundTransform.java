/*
 * A Glide bitmap transformation that center-crops each image to the target size and then rounds
 * its corners with a fixed radius in px. equals, hashCode and updateDiskCacheKey give Glide the
 * identity it uses to decide when cached results of two instances can be shared.
 */
package com.evvorix.xiaozhuo.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide 圆角图 (CPL 任务页的应用图标): center crop, then 10dp corners.
 */
public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Identity bytes fed into the disk cache key, encoded with the CHARSET that Glide's Key
     * interface supplies.
     */
    private static final byte[] ID = "com.evvorix.xiaozhuo.utils.GlideRoundTransform".getBytes(CHARSET);
    private final int radius;

    public GlideRoundTransform(Context context) {
        // The radius is converted to px once, at construction; the context argument plays no part
        // in it.
        radius = DensityUtils.dpToPx(10);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop runs first, so the corners are cut on the final cropped size rather than on the
        // source bitmap.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal only when their px radius matches, and hashCode mixes in the
        // same radius.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.length * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
