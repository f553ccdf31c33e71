package com.evvorix.xiaozhuo.utils

import android.app.Activity

/**
 * 小游戏页面的状态栏设置 (names the small game screens call; the work is StatusBarUtils').
 */
class ActivityHelper {

    companion object {
        /** 透明状态栏 + 深色图标 */
        @JvmStatic
        fun initStatusBar(activity: Activity?) = StatusBarUtils.setStatusBar(activity)

        fun apply(activity: Activity?) = initStatusBar(activity)

        fun setStatusBar(activity: Activity?) = initStatusBar(activity)
    }

    object StatusBarMode {
        /** 透明状态栏 (图标颜色随页面滑动切换) */
        @JvmStatic
        fun apply(activity: Activity?) = StatusBarUtils.setTransparent(activity)

        /** 状态栏字符黑色 */
        @JvmStatic
        fun setStatusBarTextBlack(activity: Activity?) = StatusBarUtils.setDarkStatusIcons(activity)

        /** 状态栏字符白色 */
        @JvmStatic
        fun setStatusBarTextWhite(activity: Activity?) = StatusBarUtils.setLightStatusIcons(activity)
    }
}
