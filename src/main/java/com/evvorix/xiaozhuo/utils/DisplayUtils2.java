/*
 * Reads the screen width in pixels from the context's current display metrics.
 */
package com.evvorix.xiaozhuo.utils;

import android.content.Context;

/**
 * 屏幕尺寸 (px).
 */
public class DisplayUtils2 {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
