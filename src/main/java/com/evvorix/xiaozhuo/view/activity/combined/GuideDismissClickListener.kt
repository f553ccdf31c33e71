/*
 * Click handler that closes the guide. After a debounce check it clears guideShowing on the
 * activity and detaches the overlay from the window's decor view.
 */
package com.evvorix.xiaozhuo.view.activity.combined

import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import com.evvorix.xiaozhuo.customview.CustomGuideHelpLayout
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/**
 * 结束引导并从窗口根视图移除引导弹窗的点击监听器
 * @param clickedView 点击目标 View（用于防抖检测）
 * @param interval 防抖间隔毫秒
 * @param activity 持有 [CombinedTasksActivity] 引用
 * @param overlayView 引导弹窗视图，用于移除
 */
class GuideDismissClickListener(
    private val clickedView: View,
    private val interval: Long,
    private val activity: CombinedTasksActivity,
    private val overlayView: View
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // A click passes only when more than interval ms have passed since the time stored for
        // clickedView. For example, with interval 500, a last click at 1000 and now at 1400, the
        // click is dropped. Checkable views skip the wait.
        if (now - getLastClickTime(clickedView) > interval || clickedView is Checkable) {
            setLastClickTime(clickedView, now)
            // clickedView must be a CustomGuideHelpLayout, otherwise this cast throws
            // ClassCastException.
            val btn = clickedView as CustomGuideHelpLayout
            activity.guideShowing = false
            val root = activity.window.decorView as ViewGroup
            // removeView detaches only direct children, so overlayView must have been added
            // straight to the decor view.
            root.removeView(overlayView)
        }
    }
}
