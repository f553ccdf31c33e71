/*
 * Stores the time of a click on the view in a per-view last-click value, read and written through
 * getLastClickTime and setLastClickTime.
 */
package com.evvorix.xiaozhuo.module.numb

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class ClickThrottleListener(private val view: View, private val intervalMillis: Long) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = view.getLastClickTime()
        // 超过间隔或可勾选的视图时记录本次点击时间
        if (currentTime - lastClickTime > intervalMillis || view is Checkable) {
            view.setLastClickTime(currentTime)
        }
    }
}
