/*
 * When the CPD task dialog's button starts the task, this asks the presenter to receive this
 * change-card task's reward, passing the fragment's quarter and period values, the reward position
 * and the package name.
 */
package com.evvorix.xiaozhuo.module.numb

import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveChangeCardTaskResponseBean
import com.evvorix.xiaozhuo.callback.TaskActionListener

//CPD任务弹窗回调
class ChangeCardTaskCallback(private val fragment:NumbActiveFragment,
                             private val task:NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task):
    TaskActionListener {
    override fun onTaskStart() {
        super.onTaskStart()
        (fragment.presenter as NumbActivePresenter).receiveReward(
            fragment.getQuarter2(),
            fragment.getPeriod2(),
            task.rewardPosition,
            packageName = task.packageName)
    }
}
