/*
 * On a throttled click, opens CombinedTasksActivity from the fragment's host activity. It passes
 * the main and second peck and task ids from the task data, then dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.combined.CombinedTasksActivity

class OpenCombinedTasksClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: PeckTaskDialogFragment2
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = target.getLastClickTime()
        // Checkable的点击不需要防重检测
        if (currentTime - lastClickTime > intervalMillis || target is Checkable) {
            target.setLastClickTime(currentTime)
            // The target must be a TextView, or this cast throws before anything opens.
            val textView = target as TextView
            /**
             * 打开活动任务页面
             */
            fragment.taskData?.let { peckData ->
                CombinedTasksActivity.start(
                    fragment.getHostActivity(),
                    peckData.mainPeckId,
                    peckData.mainTaskId,
                    peckData.secondPeckId,
                    peckData.secondTaskId
                )
            }
            // Dismissal runs even when taskData is null, so the dialog closes without opening the
            // activity.
            fragment.dismissAllowingStateLoss()
        }
    }
}
