/*
 * On a throttled click, launches CpaTaskActivity from the fragment's host activity for the taskId
 * of the TreasureTask given at construction. It passes true as the third argument, then dismisses
 * the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity

class OpenCpaTaskClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: PeckTaskDialogFragment2,
    private val treasureTask: PeckOneResponseBean.DataBean.TreasureTask
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = target.getLastClickTime()
        // Checkable的点击不需要防重检测
        if (currentTime - lastClickTime > intervalMillis || target is Checkable) {
            target.setLastClickTime(currentTime)
            // The target must be a TextView, or this cast throws before the launch.
            val textView = target as TextView
            /**
             * 打开CPA任务
             */
            val taskId = treasureTask.taskId
            CpaTaskActivity.launch(fragment.getHostActivity(), taskId, true)
            fragment.dismissAllowingStateLoss()
        }
    }
}
