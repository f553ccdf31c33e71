/*
 * Dismisses a CplRefreshTipsFragment on click, but ignores clicks that come within delayMillis of
 * the last accepted one. The throttle is skipped when the view is Checkable, and the accepted time
 * is stored on the view itself.
 */
package com.evvorix.xiaozhuo.view.dialog.cpl

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class CancelClickListener(
    private val target: View,
    private val delayMillis: Long,
    private val tipsFragment: CplRefreshTipsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if(currentTime - target.getLastClickTime() > delayMillis || target is Checkable) {
            target.setLastClickTime(currentTime)
            tipsFragment.dismissAllowingStateLoss()
        }
    }
}
