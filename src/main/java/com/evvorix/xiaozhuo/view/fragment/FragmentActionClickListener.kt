/*
 * Throttles clicks on a TextView and passes accepted ones to the fragment's dispatchClick,
 * dropping repeats inside minInterval milliseconds unless the view is Checkable.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

internal class FragmentActionClickListener(
    private val clickedView: View,
    private val minInterval: Long,
    private val fragment: NewH5ScreenShotTaskFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // With minInterval 500 and a last click at 1000, a click at 1300 is ignored, because 300
        // is not above 500, while Checkable views always pass.
        if (now - clickedView.getLastClickTime() > minInterval ||
            clickedView is Checkable
        ) {
            clickedView.setLastClickTime(now)
            NewH5ScreenShotTaskFragment.dispatchClick(fragment, clickedView as TextView)
        }
    }
}
