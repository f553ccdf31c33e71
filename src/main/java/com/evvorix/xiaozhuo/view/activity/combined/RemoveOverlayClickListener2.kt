/*
 * Click handler that closes a floating overlay. After the debounce check it clears guideShowing,
 * calls advanceFlow on the activity, and removes the overlay from the content frame.
 */
package com.evvorix.xiaozhuo.view.activity.combined

import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/**
 * 移除悬浮弹窗的点击监听器，点击后移除弹窗
 * @param clickedView 点击目标 View（用于防抖检测）
 * @param interval 防抖间隔毫秒
 * @param activity 持有 [CombinedTasksActivity] 引用
 * @param overlayView 弹窗视图，用于移除
 */
class RemoveOverlayClickListener2(
    private val clickedView: View,
    private val interval: Long,
    private val activity: CombinedTasksActivity,
    private val overlayView: View
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // More than interval ms must pass since the time stored for clickedView; Checkable views
        // bypass the wait.
        if (now - getLastClickTime(clickedView) > interval || clickedView is Checkable) {
            setLastClickTime(clickedView, now)
            activity.guideShowing = false
            // advanceFlow runs while the overlay is still attached; the overlay is removed
            // afterwards.
            activity.advanceFlow()
            val root = activity.window.decorView as ViewGroup
            val content = root.findViewById<FrameLayout>(android.R.id.content)
            // Removes the overlay from the android.R.id.content frame, not from the decor view as
            // GuideDismissClickListener does. The overlay must be a direct child of this frame.
            content.removeView(overlayView)
        }
    }
}
