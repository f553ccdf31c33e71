package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class DebouncedClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: NewDailyTaskFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // A click counts only if more than intervalMillis passed since the last accepted one on
        // target; Checkable views skip that check. target must be a TextView, or the cast throws.
        if (currentTime - target.getLastClickTime() > intervalMillis || target is Checkable) {
            target.setLastClickTime(currentTime)
            fragment.onClick(target as TextView)
        }
    }
}
