/*
 * Claims a shake card task's reward when the task starts, using the fragment's quarter2 and
 * period2 and the task's rewardPosition.
 */
package com.evvorix.xiaozhuo.module.numb

import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveShakeCardTaskResponseBean
import com.evvorix.xiaozhuo.callback.TaskActionListener

class ShakeCardRewardListener(
    private val fragment: NumbActiveFragment,
    private val task: NumbActiveShakeCardTaskResponseBean.Data.TaskList.Task
) : TaskActionListener {

    override fun onTaskStart() {
        super.onTaskStart()
        // No profitMoney or packageName is passed, so both default to empty.
        fragment.presenter.receiveShakeReward(
            fragment.quarter2, fragment.period2, task.rewardPosition
        )
    }
}
