/*
 * Click listener that hides its target view, ignoring taps that come too soon after the last
 * accepted one.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/**
 * 补贴红包引导蒙层: a tap hides the guide overlay.
 */
class SubsidyGuideClickListener(private val target: View, private val intervalMillis: Long) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // The last accepted time is read and stored through the View extensions getLastClickTime
        // and setLastClickTime. With an interval of 800, a tap 500 ms after an accepted one is
        // dropped, and a tap 900 ms after it hides the view. A Checkable target skips the time
        // check.
        if (currentTime - target.getLastClickTime() > intervalMillis || target is Checkable) {
            target.setLastClickTime(currentTime)
            target.visibility = View.GONE
        }
    }
}
