package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class DebouncedClickListener(
    private val target: View,
    private val intervalMillis: Long,
    // null: a plain throttle that only records the click time
    private val fragment: NewDailyTaskFragment? = null
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // A click counts only if more than intervalMillis passed since the last accepted one on
        // target; Checkable views skip that check. target must be a TextView, or the cast throws.
        // Checkable views always pass. With minInterval 500 and a last click at 1000, a click at
        // 1500 is ignored and one at 1501 passes.
        if (currentTime - target.getLastClickTime() > intervalMillis || target is Checkable) {
            target.setLastClickTime(currentTime)
            fragment?.onClick(target as TextView)
        }
    }
}
