/*
 * Click handler for the action button of CanSignTipsDialogFragment. Once a click passes the time
 * check, it closes that dialog and posts no event.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

// Ignores repeated clicks within intervalMillis, except on checkable views.
class DismissClickListener(val target: View, val intervalMillis: Long, val fragment: CanSignTipsDialogFragment): View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // The check uses strict greater-than, so with an 800 ms interval a click exactly 800 ms
        // after the last accepted one is still ignored.
        if (currentTime - target.getLastClickTime() > intervalMillis || target is Checkable) {
            // The time is updated only for accepted clicks, so ignored taps do not extend the
            // window.
            target.setLastClickTime(currentTime)
            fragment.dismissAllowingStateLoss()
        }
    }
}
