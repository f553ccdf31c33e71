/*
 * Hides the host activity's give-up tips layout when a click lands outside a debounce interval,
 * recording the click time on the bound view so later clicks within the interval are skipped.
 */
package com.evvorix.xiaozhuo.view.activity

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.hide

class ClickDebounceListener(
    private val v: View,
    private val interval: Long,
    private val activity: TaskActivity
) :
    View.OnClickListener {
    override fun onClick(v2: View?) {
        // The elapsed-time check uses the view given at construction, not the clicked view
        // argument; a Checkable view passes every time.
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore repeated clicks within the interval
        if (currentTimeMillis - v.getLastClickTime() > interval || v is Checkable) {
            v.setLastClickTime(currentTimeMillis)
            if (activity.findViewById<LinearLayout>(R.id.give_up_tips).visibility == View.VISIBLE) {
                activity.findViewById<LinearLayout>(R.id.give_up_tips).hide()
            }
        }
    }
}
