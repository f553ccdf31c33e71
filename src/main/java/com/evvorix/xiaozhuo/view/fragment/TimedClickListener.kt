/*
 * Records the click time on the view when more than minInterval ms have passed since the previous
 * recorded click, or on every click for Checkable views, with no other action.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class TimedClickListener(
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
