/*
 * Used as the bind-mobile dialog's button callback in shakeTaskFailedCoroutine. On start, it asks
 * the presenter to receive this shake-card task's reward with the quarter, period and reward
 * position, and no package name.
 */
package com.evvorix.xiaozhuo.module.numb

import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveShakeCardTaskResponseBean
import com.evvorix.xiaozhuo.callback.TaskActionListener

//摇卡牌任务回调
class ShakeTaskCallback(private val fragment:NumbActiveFragment,
                        private val task:NumbActiveShakeCardTaskResponseBean.Data.TaskList.Task):
    TaskActionListener {
    override fun onTaskStart() {
        super.onTaskStart()
        (fragment.presenter as NumbActivePresenter).receiveReward(
            fragment.getQuarter2(),
            fragment.getPeriod2(),
            task.rewardPosition)
    }
}
