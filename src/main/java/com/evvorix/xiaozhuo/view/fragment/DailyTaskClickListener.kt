/*
 * Debounced click listener. A tap on the target shows the fragment's loading dialog and asks its
 * presenter for requestPeckOne(4, 1, "0").
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/**
 * 每日任务卡片: pecks a daily task, as the peck_daily_task event does.
 */
class DailyTaskClickListener(private val target: View, private val time: Long, private val fragment: PeckChildFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        // With a time of 800, a tap at 1000 ms after the last accepted one passes, and a tap 300
        // ms later is dropped. A Checkable target always passes.
        if ((currentClickTime - target.getLastClickTime() > time) || (target is Checkable)) {
            target.setLastClickTime(currentClickTime)
            fragment.showLoadingDialog()
            fragment.getPresenter().requestPeckOne(4, 1, "0")
        }
    }
}
