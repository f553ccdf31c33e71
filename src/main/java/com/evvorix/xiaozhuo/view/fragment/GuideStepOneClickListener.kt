/*
 * Advances a guide sequence from its first help layout to its second on a throttled click, looking
 * up both layouts under rootView.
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

internal class GuideStepOneClickListener(
    private val clickedView: View,
    private val minInterval: Long,
    private val rootView: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // The stored time changes only for accepted clicks, so a burst of taps is measured from
        // the first one accepted.
        if (now - clickedView.getLastClickTime() > minInterval ||
            clickedView is Checkable
        ) {
            clickedView.setLastClickTime(now)
            val tv = clickedView as TextView
            val layout1 = rootView.findViewById<CustomGuideHelpLayout>(R.id.cpa_guide_layout1)
            // Hiding step one before showing step two leaves only one step visible.
            ViewVisibilityUtils.hide(layout1)
            val layout2 = rootView.findViewById<CustomGuideHelpLayout>(R.id.cpa_guide_layout2)
            ViewVisibilityUtils.show(layout2)
        }
    }
}
