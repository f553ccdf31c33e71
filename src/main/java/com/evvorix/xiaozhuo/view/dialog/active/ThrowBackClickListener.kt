/*
 * Closes a ThrowBackReceiveRewardDialogFragment when its button is clicked. Clicks within interval
 * ms of the last accepted one are ignored, using the time kept on the view, while Checkable views
 * skip that check.
 */
package com.evvorix.xiaozhuo.view.dialog.active

import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

// Ignores repeated clicks on the target view within the given interval (ms)
class ThrowBackClickListener(private val targetView: View, private val interval: Long, private val fragment: ThrowBackReceiveRewardDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = targetView.getLastClickTime()
        if (currentTime - lastClickTime > interval || targetView is Checkable) {
            targetView.setLastClickTime(currentTime)
            (targetView as Button).apply {
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
