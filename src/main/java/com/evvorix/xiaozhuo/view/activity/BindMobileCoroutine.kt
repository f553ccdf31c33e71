/*
 * Swaps the activity's loading dialog for a bind-mobile dialog, and starting that dialog's task
 * asks the presenter to claim the shake reward.
 */
package com.evvorix.xiaozhuo.view.activity

import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.module.numb.NumbActivePresenter
import com.evvorix.xiaozhuo.module.numb.dialog.NumbActiveBindMobileDialogFragment

internal class BindMobileCoroutine(private val activity: NumbActiveActivity) {
    fun run() {
        activity.hideLoadingDialog2()
        val dialog = NumbActiveBindMobileDialogFragment.newInstance()
        dialog.setListener(object : TaskActionListener {
            override fun onTaskStart() {
                super.onTaskStart()
                val presenter = activity.presenter as NumbActivePresenter
                // Reward position is fixed at 1 here. Quarter and period are read from the
                // activity when the task starts, not when run is called.
                presenter.receiveShakeReward(activity.quarter, activity.period, 1)
            }
        }
        )
        activity.showDialogFragment(dialog)
    }
}
