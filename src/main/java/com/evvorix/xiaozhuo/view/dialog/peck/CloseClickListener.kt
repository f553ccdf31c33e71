/*
 * Closes the peck task dialog when its close image is tapped. Taps within interval ms of the last
 * accepted tap are dropped.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class CloseClickListener(
    private val target: View,
    private val interval: Long,
    private val dialog: PeckTaskDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // A Checkable target skips the time check, and the cast below needs an ImageView.
        if (now - target.getLastClickTime() <= interval && target !is Checkable) return
        target.setLastClickTime(now)
        (target as ImageView)
        dialog.dismissAllowingStateLoss()
    }
}
