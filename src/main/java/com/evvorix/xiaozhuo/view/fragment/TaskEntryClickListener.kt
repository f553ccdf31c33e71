/*
 * Throttles clicks, then shows the loading dialog and calls the presenter's requestVideoRewardPop
 * with the fixed arguments 4, "0" and 1.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class TaskEntryClickListener(private val target: View, private val time: Long, private val fragment: PeckChildFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if ((currentClickTime - target.getLastClickTime() > time) || (target is Checkable)) {
            // The click time is stored before the request, so taps arriving within time
            // milliseconds are dropped.
            target.setLastClickTime(currentClickTime)
            fragment.showLoadingDialog()
            fragment.getPresenter().requestVideoRewardPop(4, "0", 1)
        }

    }
}
