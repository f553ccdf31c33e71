package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.customview.CustomGuideHelpLayout
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show

/**
 * CPA 指导引导第一步
 */
internal class GuideStepOneClickListener(
    private val clickedView: View,
    private val minIntervalMillis: Long,
    private val rootView: View
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - getLastClickTime(clickedView) > minIntervalMillis || clickedView is Checkable) {
            setLastClickTime(clickedView, currentTime)
            // clickedView must be a TextView, or this cast throws ClassCastException.
            clickedView as TextView
            // Shows guide layout 1 and hides layout 2. Both ids must exist under rootView.
            rootView.findViewById<CustomGuideHelpLayout>(R.id.cpa_guide_layout1)
                .show()
            rootView.findViewById<CustomGuideHelpLayout>(R.id.cpa_guide_layout2)
                .hide()
        }
    }
}
