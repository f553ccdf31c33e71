/*
 * Throttled click handler that hides and clears the fragment's general guide container. It then
 * either refreshes the task view, when the fragment reports a reward popup, or fires the bottom
 * task button's click. Repeat clicks inside minIntervalMillis are dropped unless clickedView is
 * Checkable.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.show

/**
 * 关闭通用引导，然后刷新任务或触发底部按钮
 */
internal class GeneralGuideDismissListener(
    private val clickedView: View,
    private val minIntervalMillis: Long,
    private val fragment: NewTryPlayTaskFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // Example: interval 500, last click at 1000, now 1400 gives 400, which is not over 500, so
        // the click is ignored; at 1501 it runs.
        if (currentTime - getLastClickTime(clickedView) > minIntervalMillis || clickedView is Checkable) {
            setLastClickTime(clickedView, currentTime)
            // Throws ClassCastException unless clickedView is a TextView.
            clickedView as TextView
            fragment.view?.findViewById<View>(R.id.cpa_task_general_guide_layout)!!
                .visibility = View.GONE
            // Removing the children after hiding drops the guide content that was added to the
            // container.
            fragment.view?.findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout)!!
                .removeAllViews()
            if (fragment.hasRewardPopup()) {
                fragment.updateTaskView()
            } else {
                // callOnClick runs the button's own listener; nothing happens if the button is not
                // found.
                fragment.view?.findViewById<TextView>(R.id.task_bottom_btn)?.callOnClick()
            }
        }
    }
}
