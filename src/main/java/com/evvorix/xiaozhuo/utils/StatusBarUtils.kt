package com.evvorix.xiaozhuo.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * 状态栏: transparent status bar drawn over by the page, dark (深色) or light (浅色) icons.
 */
object StatusBarUtils {

    /** Kotlin callers write StatusBarUtils.helper.showFloatWindow(..) */
    @JvmStatic
    val helper: StatusBarUtils
        get() = this

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        if (context == null) return 0
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** 透明状态栏, 内容延伸到状态栏下 */
    @JvmStatic
    fun setTransparent(activity: Activity?) {
        val window = activity?.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    @JvmStatic
    fun setTranslucent(activity: Activity?) = setTransparent(activity)

    @JvmStatic
    fun setDarkStatusIcons(activity: Activity?) {
        val decor = activity?.window?.decorView ?: return
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun setLightStatusIcons(activity: Activity?) {
        val decor = activity?.window?.decorView ?: return
        decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /** 页面默认: 透明状态栏 + 深色图标 */
    @JvmStatic
    fun setStatusBar(activity: Activity?) {
        setTransparent(activity)
        setDarkStatusIcons(activity)
    }

    @JvmStatic
    fun setupStatusBar(activity: Activity?) = setStatusBar(activity)

    @JvmStatic
    fun initStatusBar(activity: Activity?) = setStatusBar(activity)

    @JvmStatic
    fun setup(activity: Activity?) = setStatusBar(activity)

    @JvmStatic
    fun attachToActivity(activity: Activity?) = setStatusBar(activity)

    /** Top bar shown (white): dark icons. */
    @JvmStatic
    fun setStatusBarStyle(activity: Activity?) = setStatusBar(activity)

    /** Top bar gone (coloured header): light icons. */
    @JvmStatic
    fun resetStatusBarStyle(activity: Activity?) {
        setTransparent(activity)
        setLightStatusIcons(activity)
    }

    /** A tab shown again puts back its status bar. */
    @JvmStatic
    fun showWindow(activity: Activity?) = setStatusBar(activity)

    /** A tab hidden leaves the status bar to the next one: light icons. */
    @JvmStatic
    fun hideWindow(activity: Activity?) = setLightStatusIcons(activity)

    fun showFloatWindow(activity: Activity?) = showWindow(activity)

    fun hideFloatWindow(activity: Activity?) = hideWindow(activity)
}
