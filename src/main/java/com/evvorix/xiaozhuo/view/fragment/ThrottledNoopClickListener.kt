/*
 * Throttling listener with no action: an accepted click only stores the current time for
 * clickedView.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

internal class ThrottledNoopClickListener(
    private val clickedView: View,
    private val minIntervalMillis: Long,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // Dropped clicks leave the stored time unchanged, so the interval counts from the last
        // accepted click.
        if (currentTime - getLastClickTime(clickedView) > minIntervalMillis || clickedView is Checkable) {
            setLastClickTime(clickedView, currentTime)
        }
    }
}
