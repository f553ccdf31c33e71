/*
 * Debounces taps on the main task button, then ignores them while the simulated download animation
 * runs or while the list is empty. Otherwise it makes the adapter's selected item the current task
 * and sends video tasks to doVideo and all others to handleTaskClick.
 */
package com.evvorix.xiaozhuo.view.activity

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class TaskClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: NewUserPacketActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() > interval || target is Checkable) {
            target.setLastClickTime(now)
            if (activity.animating) {
                return
            }
            if (activity.taskList.isEmpty()) {
                return
            }
            // Reassigned on every tap so the presenter callbacks that follow act on the tapped
            // item.
            activity.selectedTask = activity.taskList[activity.adapter.selectedPosition]
            activity.selectedTask?.let { task ->
                if (task.isVideo == 1) {
                    activity.doVideo(task)
                } else {
                    activity.handleTaskClick(task)
                }
            }
        }
    }
}
