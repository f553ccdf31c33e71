/*
 * Throttled click handler for the video task. When the fragment's task info shows that the video
 * list's successCount has reached its count, it only shows a toast with that count; otherwise it
 * calls loadCpdList on the fragment's presenter.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class VideoTaskClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: NewDailyTaskFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - target.getLastClickTime() > intervalMillis || target is Checkable) {
            target.setLastClickTime(currentTime)
            val taskInfo = fragment.getTaskInfoOf()
            // Example: with count 5 and successCount 5 the toast is shown; with successCount 4, or
            // no video list in the task info, the list is loaded instead.
            if (taskInfo?.data?.taskData?.taskVideoList != null && taskInfo.data!!.taskData!!.taskVideoList!!.successCount >= taskInfo.data!!.taskData!!.taskVideoList!!.count) {
                ToastUtils.showLong("真棒，已完成${taskInfo.data!!.taskData!!.taskVideoList!!.count}次随机任务！")
            } else {
                val presenter = fragment.mPresenter
                presenter.loadCpdList()
            }
        }
    }
}
