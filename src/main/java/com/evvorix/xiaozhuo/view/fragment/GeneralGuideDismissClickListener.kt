/*
 * Closes the general guide overlay and then replays the bottom button's click, using the same
 * per-view time throttle as the other listeners.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

internal class GeneralGuideDismissClickListener(
    private val clickedView: View,
    private val minInterval: Long,
    private val fragment: NewH5ScreenShotTaskFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // Checkable views skip the interval check, so every toggle is acted on.
        if (now - clickedView.getLastClickTime() > minInterval ||
            clickedView is Checkable
        ) {
            clickedView.setLastClickTime(now)
            val tv = clickedView as TextView
            // Hiding the guide container and then emptying it means children added later start
            // from an empty container.
            ViewVisibilityUtils.hide(
                fragment.view?.findViewById<View>(R.id.cpa_task_general_guide_layout)!!
            )
            fragment.view?.findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout)!!
                .removeAllViews()
            // Continue with the bottom button's own action once the guide is closed
            val btnBottom = fragment.view?.findViewById<TextView>(R.id.task_bottom_btn)
            // The guide is already gone when the bottom button's listener runs, and if the button
            // is not found the call is skipped.
            btnBottom?.callOnClick()
        }
    }
}
