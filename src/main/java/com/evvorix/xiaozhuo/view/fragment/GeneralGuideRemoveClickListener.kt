/*
 * Dismisses the general guide overlay on a throttled click by hiding its container and removing
 * all its children, with no further action.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

internal class GeneralGuideRemoveClickListener(
    private val clickedView: View,
    private val minInterval: Long,
    private val fragment: NewH5ScreenShotTaskFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // A click counts when more than minInterval ms have passed since the last recorded one,
        // for example 600 ms against a 500 ms limit.
        if (now - clickedView.getLastClickTime() > minInterval ||
            clickedView is Checkable
        ) {
            clickedView.setLastClickTime(now)
            ViewVisibilityUtils.hide(
                fragment.view?.findViewById<View>(R.id.cpa_task_general_guide_layout)!!
            )
            fragment.view?.findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout)!!
                .removeAllViews()
        }
    }
}
