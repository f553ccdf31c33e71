/*
 * Converts between dp and px using the display metrics of the application context.
 */
package com.evvorix.xiaozhuo.utils;

import android.util.TypedValue;

import com.evvorix.xiaozhuo.application.MyApplicationLike;

public class DensityUtils {

    /**
     * dp → px
     */
    public static int dpToPx(float dpVal) {
        // The float result is truncated, not rounded: 3.3dp at density 1.5 gives 4.95, which is
        // returned as 4.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            dpVal, MyApplicationLike.getContext().getResources().getDisplayMetrics()));
    }

    //px → dp
    public static float pxToDp(float pxVal) {
        // No rounding is done here: 300px at density 3.0 gives 100.0dp.
        return (pxVal / MyApplicationLike.getContext().getResources().getDisplayMetrics().density);
    }

}
