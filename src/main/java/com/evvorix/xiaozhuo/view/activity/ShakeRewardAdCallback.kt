/*
 * Relays rewarded-ad events for one shake task to NumbActiveActivity. Display events close the
 * activity's loading dialog. The presenter call carries this task's reward position together with
 * the activity's quarter and period, plus the ecpm string the ad reports.
 */
package com.evvorix.xiaozhuo.view.activity

import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveShakeCardTaskResponseBean
import com.evvorix.xiaozhuo.callback.AdCallback
import com.evvorix.xiaozhuo.module.numb.NumbActivePresenter

/**
 * 摇一摇 - 看广告领取奖励 广告回调
 */
class ShakeRewardAdCallback(
    private val activity: NumbActiveActivity,
    private val task: NumbActiveShakeCardTaskResponseBean.Data.TaskList.Task
) : AdCallback {

    override fun onAdError(ecpm: String) {
        val presenter = activity.getPresenter() as NumbActivePresenter
        presenter.receiveShakeReward(activity.quarter, activity.period, task.rewardPosition, ecpm)
    }

    override fun onAdLoad() {
        activity.hideLoadingDialog2()
        ToastUtils.showLong("当前没有语音广告，请稍后再来！")
    }

    override fun onAdShow() {
        activity.hideLoadingDialog2()
    }
}
