package com.evvorix.xiaozhuo.view.fragment

import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.view.dialog.double_.DoubleCardRewardDialogFragment

/**
 * 翻倍卡弹窗的回调: start = watch the video for the doubled reward, finished (closed) = submit the
 * task with the plain reward.
 */
class VideoRewardPopCallback(
    private val dialog: DoubleCardRewardDialogFragment,
    private val fragment: PeckChildFragment,
    private val taskDataId: Int,
    private val taskId: Int,
    private val formType: String
) : TaskActionListener {

    override fun onTaskStart() {
        dialog.dismissAllowingStateLoss()
        fragment.requestTaskReward(taskDataId, taskId, formType)
    }

    override fun onTaskFinished() {
        dialog.dismissAllowingStateLoss()
        fragment.submitTask(taskDataId, taskId, formType)
    }
}
