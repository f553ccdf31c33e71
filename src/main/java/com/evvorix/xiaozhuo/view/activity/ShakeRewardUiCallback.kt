/*
 * Receives the page-level outcome of watching a shake-task ad and forwards it to
 * NumbActiveActivity. Finish and result events both close the activity's loading dialog, and the
 * result text is shown as a long toast. The presenter call carries this task's reward position
 * with the activity's quarter and period and the reported ecpm.
 */
package com.evvorix.xiaozhuo.view.activity

import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveShakeCardTaskResponseBean
import com.evvorix.xiaozhuo.module.numb.NumbActivePresenter
import com.evvorix.xiaozhuo.utils.UiCallback

/**
 * 摇一摇 - 看广告领取奖励 页面回调
 */
class ShakeRewardUiCallback(
    private val activity: NumbActiveActivity,
    private val task: NumbActiveShakeCardTaskResponseBean.Data.TaskList.Task
) : UiCallback {

    override fun onError(ecpm: String) {
        val presenter = activity.getPresenter() as NumbActivePresenter
        presenter.receiveShakeReward(activity.quarter, activity.period, task.rewardPosition, ecpm)
    }

    override fun onFinish() {
        activity.hideLoadingDialog2()
    }

    override fun onResult(result: String?, success: Boolean) {
        ToastUtils.showLong(result)
        activity.hideLoadingDialog2()
    }
}
