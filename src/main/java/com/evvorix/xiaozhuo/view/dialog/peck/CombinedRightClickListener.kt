/*
 * Handles the combined layout's right button. After the debounce check it opens
 * CombinedTasksActivity with the two peck and task ids from the dialog's stored arguments, then
 * dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.combined.CombinedTasksActivity

class CombinedRightClickListener(
    private val target: View,
    private val interval: Long,
    private val dialog: PeckTaskDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() <= interval && target !is Checkable) return
        target.setLastClickTime(now)
        (target as TextView)
        // While dialogArguments is null, no activity starts, but the dialog still closes. A
        // missing id reaches the activity as 0, because that is what getInt returns.
        dialog.dialogArguments?.let {
            CombinedTasksActivity.start(
                dialog.attachActivity,
                it.getInt("mainPeckId"),
                it.getInt("mainTaskId"),
                it.getInt("secondPeckId"),
                it.getInt("secondTaskId"),
            )
        }
        dialog.dismissAllowingStateLoss()
    }
}
