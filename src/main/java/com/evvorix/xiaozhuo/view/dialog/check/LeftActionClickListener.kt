/*
 * Handles the left button: drops taps that come too soon, then reports onDismiss to the fragment's
 * listener if one is set and dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.check

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class LeftActionClickListener(private val target: View, private val delayMillis: Long, private val fragment: CheckPersonInfoProtectDialogFragment) : View.OnClickListener {

    // Ignores repeated clicks within delayMillis unless the view is Checkable
    override fun onClick(view: View) {
        val clickTime = System.currentTimeMillis()
        // With delayMillis 800 and a stored time of 1000, a tap at 1500 is dropped and one at 1900
        // accepted; a gap of exactly 800 is dropped.
        if ((clickTime - target.getLastClickTime()) > delayMillis || target is Checkable) {
            target.setLastClickTime(clickTime)
            fragment.listener.let {
                if (it == null) {
                    fragment.dismissAllowingStateLoss()
                } else {
                    it.onDismiss()
                }
            }
            fragment.dismissAllowingStateLoss()
        }
    }
}
