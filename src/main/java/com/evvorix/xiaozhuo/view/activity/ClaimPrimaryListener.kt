/*
 * When the attached dialog's task starts, uses a card through the presenter with the arguments "1"
 * and "2". The cast throws if the activity's presenter is not a NumbActivePresenter.
 */
package com.evvorix.xiaozhuo.view.activity

import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.module.numb.NumbActivePresenter

internal class ClaimPrimaryListener(private val activity: NumbActiveActivity) : TaskActionListener {
    override fun onTaskStart() {
        super.onTaskStart()
        val prsenter = activity.presenter as NumbActivePresenter
        prsenter.useCard("1", "2")
    }
}
