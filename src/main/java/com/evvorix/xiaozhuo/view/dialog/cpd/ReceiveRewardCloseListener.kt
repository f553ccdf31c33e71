/*
 * Handles the reward dialog's close icon. After the same time check as the open button, it calls
 * onTaskStart on the host listener, if any, and dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.cpd

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class ReceiveRewardCloseListener(
    private val targetView: View,
    private val delay: Long,
    private val fragment: CpdReceiveRewardDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {

        // Clicks within the delay are ignored, except on checkable views
        val now = System.currentTimeMillis()
        // A Checkable target skips the time check entirely, so every click on it is accepted.
        val isClick = (now - getLastClickTime(targetView)) > delay || targetView is Checkable
        if (isClick) {
            setLastClickTime(targetView, now)
            val button = targetView as ImageView
            val listener = CpdReceiveRewardDialogFragment.getCallback(fragment)
            listener?.onTaskStart()
            fragment.dismissAllowingStateLoss()

        }

    }
}
