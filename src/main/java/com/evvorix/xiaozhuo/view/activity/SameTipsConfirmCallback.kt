/*
 * Acts as the confirmation listener that calls useCard("1", "1") once its dialog reports
 * onTaskStart.
 */
package com.evvorix.xiaozhuo.view.activity

import com.evvorix.xiaozhuo.callback.TaskActionListener

class SameTipsConfirmCallback(private val activity: NumbActiveActivity) : TaskActionListener {
    override fun onTaskStart() {
        super.onTaskStart()
        activity.presenter.useCard("1", "1")
    }
}
