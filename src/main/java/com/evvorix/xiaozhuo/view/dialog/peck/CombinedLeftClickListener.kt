/*
 * Handles the combined layout's left button. After the debounce check it makes both combined
 * buttons unclickable, so neither button takes another tap. It then posts a task-dialog refresh
 * carrying the dialog's toastFlag.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class CombinedLeftClickListener(
    private val target: View,
    private val interval: Long,
    private val dialog: PeckTaskDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // With interval 800, a tap at 1700 ms after one accepted at 1000 ms gives 700 <= 800, so
        // it is dropped.
        if (now - target.getLastClickTime() <= interval && target !is Checkable) return
        target.setLastClickTime(now)
        (target as TextView)
        // The !! means the dialog's view must still exist when the tap arrives.
        dialog.view!!.findViewById<TextView>(R.id.dialog_combined_left_btn).isClickable = false
        dialog.view!!.findViewById<TextView>(R.id.dialog_combined_right_btn).isClickable = false
        EventDispatcher.postRefreshTaskDialog(dialog.toastFlag)
    }
}
