/*
 * Moves the guide from its second help layout to its third, then schedules
 * BottomLayoutHeightUpdater to resize view_tag from the bottom requirement layout.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.customview.CustomGuideHelpLayout
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

internal class GuideStepTwoClickListener(
    private val clickedView: View,
    private val minInterval: Long,
    private val rootView: View,
    private val fragment: NewH5ScreenShotTaskFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - clickedView.getLastClickTime() > minInterval ||
            clickedView is Checkable
        ) {
            clickedView.setLastClickTime(now)
            val tv = clickedView as TextView
            val layout2 = rootView.findViewById<CustomGuideHelpLayout>(R.id.cpa_guide_layout2)
            ViewVisibilityUtils.hide(layout2)
            val layout3 = rootView.findViewById<CustomGuideHelpLayout>(R.id.cpa_guide_layout3)
            ViewVisibilityUtils.show(layout3)
            // Posting to the bottom requirement layout queues the resize until after this click
            // handler returns, so it does not run in the middle of the layout switch.
            fragment.view?.findViewById<View>(R.id.task_bottom_require_layout)!!
                .post(BottomLayoutHeightUpdater(rootView, fragment))
        }
    }
}
