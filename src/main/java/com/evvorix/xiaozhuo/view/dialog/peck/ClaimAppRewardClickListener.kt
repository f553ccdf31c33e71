/*
 * Handles a throttled click on an app reward button. When the dialog fragment holds task data, it
 * shows the host MainActivity's loading dialog and asks the fragment to repeat the task for that
 * data's appId.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.MainActivity

class ClaimAppRewardClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: PeckTaskDialogFragment2
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = target.getLastClickTime()
        // Checkable的点击不需要防重检测
        if (currentTime - lastClickTime > intervalMillis || target is Checkable) {
            // The time is stored before the task data is checked. A click that finds no task data
            // therefore still starts a new interval.
            target.setLastClickTime(currentTime)
            // The target must be a TextView, or this cast throws after the time has already been
            // stored.
            val textView = target as TextView
            val task = fragment.taskData
            if (null != task) {
                (fragment.getHostActivity() as MainActivity).showLoadingDialog2()
                fragment.repeatTask(task.appId)
            }
        }
    }
}
