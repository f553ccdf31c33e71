/*
 * Records the click time on clickedView when a click is accepted by the interval check, and
 * performs no other action.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

internal class ThrottledClickListener(
    private val clickedView: View,
    private val minIntervalMillis: Long,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // Example: interval 1000, last at 0, now 1001 gives 1001 > 1000, so the time becomes 1001.
        if (currentTime - getLastClickTime(clickedView) > minIntervalMillis || clickedView is Checkable) {
            setLastClickTime(clickedView, currentTime)
        }
    }
}
