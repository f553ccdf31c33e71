/*
 * Once the attached dialog's task starts, requests the sign-in reward through the presenter with
 * the argument "2". The cast requires the activity's presenter to be a NumbActivePresenter.
 */
package com.evvorix.xiaozhuo.view.activity

import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.module.numb.NumbActivePresenter

internal class SignClaimListener(private val activity: NumbActiveActivity) : TaskActionListener {
    override fun onTaskStart() {
        super.onTaskStart()
        val presenter = activity.presenter as NumbActivePresenter
        presenter.requestSignReward("2")
    }
}
