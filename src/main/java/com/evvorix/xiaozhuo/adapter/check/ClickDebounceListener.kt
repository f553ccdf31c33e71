/*
 * Debounces clicks on one view. A click fires the adapter's task listener only when more than
 * intervalMillis has passed since the last accepted click, with times read and stored through
 * getLastClickTime and setLastClickTime.
 */
package com.evvorix.xiaozhuo.adapter.check

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class ClickDebounceListener(target: View, intervalMillis: Long, private val listener:CheckPeckRecTaskAdapter):View.OnClickListener {

    private var intervalMillis: Long

    private var target: View?

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = getLastClickTime(target!!)

        // Checkable views bypass the interval. With 800 ms, an accepted click at 1000 ms blocks
        // one at 1500 ms, which leaves the stored time unchanged; one at 1900 ms passes because
        // 900 > 800.
        if (currentClickTime - lastClickTime > intervalMillis || target is Checkable) {
            setLastClickTime(target!!, currentClickTime)
            listener.getListener()?.onTaskClick()
        }
    }

    init {
        this.target = target
        this.intervalMillis = intervalMillis
    }
}
