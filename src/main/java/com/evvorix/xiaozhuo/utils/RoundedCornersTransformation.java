package com.evvorix.xiaozhuo.utils;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Glide 圆角 (radius in dp).
 */
public class RoundedCornersTransformation extends RoundedCorners {

    public RoundedCornersTransformation(Context context, int radiusDp) {
        super(Math.max(1, ScreenUtil.dp2px(context, radiusDp)));
    }
}
