/*
 * On a throttled click, finds the subsidy guide container in the fragment's view and makes it
 * visible through ViewVisibilityUtils.show.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

class ShowSubsidyGuideClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: PeckTaskDialogFragment2
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = target.getLastClickTime()
        // Checkable的点击不需要防重检测
        if (currentTime - lastClickTime > intervalMillis || target is Checkable) {
            target.setLastClickTime(currentTime)
            // The target must be a TextView, or this cast throws before the guide is looked up.
            val textView = target as TextView
            /**
             * 显示抢活动红包指南
             */
            val guideSubsidyContainer: View =
                fragment.view?.findViewById<View>(R.id.peck_task_subsidy_guide)!!
            // The lookup above requires the fragment's view to exist and contain
            // peck_task_subsidy_guide. A null result makes the !! throw before anything is shown.
            ViewVisibilityUtils.show(guideSubsidyContainer)
        }
    }
}
