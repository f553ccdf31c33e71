/*
 * When the bind-mobile dialog's button starts the task, asks the presenter to receive the reward
 * with the fragment's quarter and period values and reward position 1.
 */
package com.evvorix.xiaozhuo.module.numb

import com.evvorix.xiaozhuo.callback.TaskActionListener

//绑定手机号弹窗回调
class TokenFailedCallback(private val fragment:NumbActiveFragment):
    TaskActionListener {
    override fun onTaskStart() {
        super.onTaskStart()
        (fragment.presenter as NumbActivePresenter).receiveReward(fragment.getQuarter2(),fragment.getPeriod2(),1)
    }
}
