/*
 * Holds display sizes converted from dp and preference key strings.
 */
package com.evvorix.xiaozhuo.navigation;

import com.evvorix.xiaozhuo.utils.DensityUtils;

public class UiConstants {
    public static final int guideSize = DensityUtils.dpToPx(160.0F);
    /**
     * Derived from guideSize: 160dp plus 10dp, in pixels.
     */
    public static final int guideMargin = guideSize + DensityUtils.dpToPx(10.0F);

    public static String cpaShownGuideKey = "cpa_has_shown_guide";
    public static String subsidyGuideKey = "need_show_subsidy_guide";
    public static String adLoopLeftTimeKey = "ad_loop_left_time";
}
