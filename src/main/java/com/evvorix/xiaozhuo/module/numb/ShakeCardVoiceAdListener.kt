/*
 * Reacts to voice ad events for one shake card task: an ad error claims the reward with the
 * reported ecpm, while load and show refresh the fragment.
 */
package com.evvorix.xiaozhuo.module.numb

import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveShakeCardTaskResponseBean
import com.evvorix.xiaozhuo.callback.AdCallback

class ShakeCardVoiceAdListener(
    private val fragment: NumbActiveFragment, private val task: NumbActiveShakeCardTaskResponseBean.Data.TaskList.Task
) : AdCallback {

    override fun onAdError(ecpm: String) {
        fragment.presenter.receiveShakeReward(
            fragment.quarter2, fragment.period2, task.rewardPosition, ecpm
        )
    }

    override fun onAdLoad() {
        fragment.refreshAfterAnimation()
        // Each time onAdLoad fires, this toast tells the user that no voice ad is available right
        // now.
        ToastUtils.showLong("当前没有语音广告，请稍后再来！")
    }

    override fun onAdReward() {
        super.onAdReward()
    }

    override fun onAdClose() {
        super.onAdClose()
    }

    override fun onAdShow() {
        fragment.refreshAfterAnimation()
    }
}
