package com.evvorix.xiaozhuo.utils

import android.app.Activity
import android.graphics.Color

/**
 * 页面通用设置 (SearchActivity): white status bar behind the search box.
 */
object ActivityUtils {
    @JvmStatic
    fun setup(activity: Activity) {
        activity.window.statusBarColor = Color.WHITE
    }
}
