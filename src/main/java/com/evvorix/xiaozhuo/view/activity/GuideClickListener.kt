/*
 * Debounces taps on the guide's target view: the guide is hidden only if more than interval
 * milliseconds have passed since the last recorded click, or the target is Checkable.
 */
package com.evvorix.xiaozhuo.view.activity

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class GuideClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: NewUserPacketActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() > interval || target is Checkable) {
            target.setLastClickTime(now)
            activity.hideGuide()
        }
    }
}
