/*
 * Dismisses the timeout dialog when its button is clicked, ignoring clicks within delay ms of the
 * last accepted one; it notifies no listener.
 */
package com.evvorix.xiaozhuo.view.dialog.cpd

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class TimeOutCloseListener(
    private val targetView: View,
    private val delay: Long,
    private val fragment: CpdTaskTimeOutDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {

        // Clicks within the delay are ignored, except on checkable views
        val now = System.currentTimeMillis()
        // With delay 800, a click 500 ms after the last accepted one is dropped, and one 900 ms
        // after it is accepted.
        val isClick = (now - getLastClickTime(targetView)) > delay || targetView is Checkable
        if (isClick) {
            setLastClickTime(targetView, now)
            val button = targetView as TextView
            fragment.dismissAllowingStateLoss()

        }

    }
}
