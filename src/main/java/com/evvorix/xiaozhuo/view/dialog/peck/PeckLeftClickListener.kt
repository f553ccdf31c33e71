/*
 * Handles the single-task left button the same way as the combined one. It debounces taps, makes
 * both single-task buttons unclickable, then posts a refresh with the dialog's toastFlag.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class PeckLeftClickListener(
    private val target: View,
    private val interval: Long,
    private val dialog: PeckTaskDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() <= interval && target !is Checkable) return
        target.setLastClickTime(now)
        (target as TextView)
        // Disabling both buttons before posting means a second tap on either button cannot post a
        // second refresh.
        dialog.view!!.findViewById<TextView>(R.id.dialog_left_btn).isClickable = false
        dialog.view!!.findViewById<TextView>(R.id.dialog_right_btn).isClickable = false
        EventDispatcher.postRefreshTaskDialog(dialog.toastFlag)
    }
}
