/*
 * Uses the same throttle rule as the other listeners: a click is accepted when the gap exceeds
 * minInterval or the view is Checkable, and an accepted click only stores the current time.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class TimedClickListenerAlt(
    private val clickedView: View,
    private val minInterval: Long
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - clickedView.getLastClickTime() > minInterval ||
            clickedView is Checkable
        ) {
            clickedView.setLastClickTime(now)
        }
    }
}
