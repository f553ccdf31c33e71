/*
 * On a throttled click, has the fragment handle the task click, then dismisses the dialog with
 * dismissAllowingStateLoss.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class RefreshAndDismissClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: PeckTaskDialogFragment2
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = target.getLastClickTime()
        // Checkable的点击不需要防重检测
        if (currentTime - lastClickTime > intervalMillis || target is Checkable) {
            target.setLastClickTime(currentTime)
            // A target that is not a TextView throws here, before the fragment is told anything.
            val textView = target as TextView
            // The fragment handles the click before it is dismissed. If handleTaskClick throws,
            // the dismiss call is never reached.
            fragment.handleTaskClick()
            fragment.dismissAllowingStateLoss()
        }
    }
}
