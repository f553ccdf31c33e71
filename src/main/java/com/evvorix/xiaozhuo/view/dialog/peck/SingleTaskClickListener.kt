/*
 * Handles taps on the single-task button. It records the time of each accepted tap on the target
 * view and drops taps within interval ms unless the view is Checkable.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class SingleTaskClickListener(
    private val target: View,
    private val interval: Long
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() <= interval && target !is Checkable) return
        target.setLastClickTime(now)
        (target as TextView)
    }
}
