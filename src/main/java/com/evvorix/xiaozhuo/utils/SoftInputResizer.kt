/*
 * Sets the window's soft input mode to adjust-resize, replacing the whole mode, so each activity
 * that needs it calls this itself.
 */
package com.evvorix.xiaozhuo.utils

import android.app.Activity
import android.view.WindowManager

/**
 * 沉浸式页面弹出软键盘时让内容区随之缩小，输入框不被遮挡
 */
object SoftInputResizer {
    fun assistActivity(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
