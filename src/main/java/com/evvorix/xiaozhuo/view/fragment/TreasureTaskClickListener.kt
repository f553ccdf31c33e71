/*
 * Throttles clicks, then opens CpaTaskActivity for the fragment's treasureTask, passing its taskId
 * and true.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity

class TreasureTaskClickListener(
    private val target: View,
    private val time: Long,
    private val fragment: PeckChildFragment
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if ((currentClickTime - target.getLastClickTime() > time) || (target is Checkable)) {
            target.setLastClickTime(currentClickTime)
            // treasureTask is read once into a local, so the null check and the launch see the
            // same value. When it is null, the click does nothing but still resets the throttle;
            // requireActivity throws if the fragment is detached.
            val treasureTask = fragment.treasureTask
            if (treasureTask != null) {
                CpaTaskActivity.launch(fragment.requireActivity(), treasureTask.taskId, true)
            }
        }

    }
}
