/*
 * Handles the right button: drops taps that come too soon, then reports onTaskClosed to the
 * fragment's listener if one is set and dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.check

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class RightActionClickListener(private val target: View, private val delayMillis: Long, private val fragment: CheckPersonInfoProtectDialogFragment) : View.OnClickListener {

    // Ignores repeated clicks within delayMillis unless the view is Checkable
    override fun onClick(view: View) {
        val clickTime = System.currentTimeMillis()
        // The stored time is read from target, not from the view argument; with delayMillis 800, a
        // gap of 500 ms is dropped and 900 ms accepted.
        if ((clickTime - target.getLastClickTime()) > delayMillis || target is Checkable) {
            target.setLastClickTime(clickTime)
            fragment.listener.let {
                if (it == null) {
                    fragment.dismissAllowingStateLoss()
                } else {
                    it.onTaskClosed()
                }
            }
            fragment.dismissAllowingStateLoss()
        }
    }
}
