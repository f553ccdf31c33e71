package com.evvorix.xiaozhuo.utils

import android.app.Activity

/**
 * 页面初始化 (the app's own, not utilcode's ActivityUtils).
 */
object ActivityUtils {

    /** 状态栏: same as StatusBarUtils.setup */
    @JvmStatic
    fun setup(activity: Activity?) = StatusBarUtils.setup(activity)
}
