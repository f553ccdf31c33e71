/*
 * Click handler that moves the guide from its first step to its second. It hides rl_guide_layout1
 * and shows rl_guide_layout2, both inside overlayView. The overlay stays attached and guideShowing
 * is unchanged, so a separate dismiss listener has to remove it later.
 */
package com.evvorix.xiaozhuo.view.activity.combined

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.customview.CustomGuideHelpLayout
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

/**
 * 引导弹窗中切换到下一个引导布局的点击监听器
 * @param clickedView 点击目标 View（用于防抖检测）
 * @param interval 防抖间隔毫秒
 * @param overlayView 弹窗根视图，用于查找引导布局
 */
class GuideNextClickListener(
    private val clickedView: View,
    private val interval: Long,
    private val overlayView: View
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // A click counts only if more than interval ms have passed since the time stored for
        // clickedView. Checkable views always pass.
        if (now - getLastClickTime(clickedView) > interval || clickedView is Checkable) {
            setLastClickTime(clickedView, now)
            // Throws ClassCastException unless clickedView is a CustomGuideHelpLayout.
            val btn = clickedView as CustomGuideHelpLayout
            // Both lookups search only inside overlayView, so the guide layouts must be part of
            // the overlay rather than the activity layout.
            val guide1 = overlayView.findViewById<CustomGuideHelpLayout>(R.id.rl_guide_layout1)
            ViewVisibilityUtils.hide(guide1)
            val guide2 = overlayView.findViewById<CustomGuideHelpLayout>(R.id.rl_guide_layout2)
            ViewVisibilityUtils.show(guide2)
        }
    }
}
