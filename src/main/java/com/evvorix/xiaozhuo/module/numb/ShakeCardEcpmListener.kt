/*
 * Handles UiCallback events for one shake card task. An error carrying an ecpm still claims the
 * task's reward, while finish and result only refresh the fragment.
 */
package com.evvorix.xiaozhuo.module.numb

import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveShakeCardTaskResponseBean
import com.evvorix.xiaozhuo.utils.UiCallback

class ShakeCardEcpmListener(
    private val fragment: NumbActiveFragment,
    private val task: NumbActiveShakeCardTaskResponseBean.Data.TaskList.Task
) : UiCallback {

    override fun onError(ecpm: String) {
        // The ecpm is sent as profitMoney; quarter2 and period2 are read from the fragment at call
        // time.
        fragment.presenter.receiveShakeReward(
            fragment.quarter2, fragment.period2, task.rewardPosition, ecpm
        )
    }

    override fun onFinish() {
        fragment.refreshAfterAnimation()
    }

    override fun onResult(result: String?, flag: Boolean) {
        ToastUtils.showLong(result)
        fragment.refreshAfterAnimation()
    }
}
