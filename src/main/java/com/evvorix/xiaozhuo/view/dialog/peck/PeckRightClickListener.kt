/*
 * Records the time of each accepted tap on the target view and does nothing else. Taps within
 * interval ms are dropped unless the view is Checkable, and the target must be a TextView.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class PeckRightClickListener(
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
