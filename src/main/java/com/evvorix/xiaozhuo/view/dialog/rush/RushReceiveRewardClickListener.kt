/*
 * Dismisses a RushReceiveRewardDialogFragment when its view is tapped, but drops any tap that
 * arrives within delayMillis of the last accepted tap on that view.
 */
package com.evvorix.xiaozhuo.view.dialog.rush

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class RushReceiveRewardClickListener(private val view: View,
                                     private val delayMillis: Long,
                                     private val fragment: RushReceiveRewardDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val clickTime = getLastClickTime(view)
        // For example, with 800 ms, a tap 500 ms after the last accepted tap returns here.
        // Checkable views never return here.
        if ((currentTime - clickTime) <= delayMillis && view !is Checkable) return
        setLastClickTime(view, currentTime)
        // The view must be a TextView, or this cast throws before the dismiss runs.
        val textView = view as TextView
        fragment.dismissAllowingStateLoss()
    }
}
