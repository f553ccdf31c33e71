/*
 * Reads screen height and converts dp to px from display metrics, falling back to the system
 * metrics when the context is null.
 */
package com.evvorix.xiaozhuo.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸 / dp 换算 (px). Without a context the system display metrics are used.
 */
public class ScreenUtil {

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return context == null ? getScreenHeight() : context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        float density = context == null ? Resources.getSystem().getDisplayMetrics().density
                : context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // giving 28.
        return (int) (dp * density + 0.5f);
    }
}
