/*
 * Claims a shake-task reward directly when the task starts. The activity's presenter is asked for
 * it using the activity's quarter and period and this task's reward position, with no ecpm
 * argument, unlike the two ad callbacks.
 */
package com.evvorix.xiaozhuo.view.activity

import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveShakeCardTaskResponseBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.module.numb.NumbActivePresenter

/**
 * 摇一摇任务 - 领取奖励的任务项回调
 */
class ShakeTaskActionListener(
    private val activity: NumbActiveActivity,
    private val task: NumbActiveShakeCardTaskResponseBean.Data.TaskList.Task
) : TaskActionListener {

    override fun onTaskStart() {
        super.onTaskStart()
        val presenter = activity.getPresenter() as NumbActivePresenter
        presenter.receiveShakeReward(activity.quarter, activity.period, task.rewardPosition)
    }
}
