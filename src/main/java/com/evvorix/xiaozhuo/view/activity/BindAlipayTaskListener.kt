/*
 * Connects the bind-Alipay dialog to Alipay authorization: starting the task launches
 * AliPayAuthHelper with a BindAlipayAuthListener for the activity, and finishing it dismisses the
 * dialog and clears the activity's bindAlipayDialog reference.
 */
package com.evvorix.xiaozhuo.view.activity

import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.utils.AliPayAuthHelper
import com.evvorix.xiaozhuo.view.dialog.advert.BindAlipayDialogFragment

/**
 * 绑定支付宝对话框的回调
 */
class BindAlipayTaskListener(
    private val dialogFragment: BindAlipayDialogFragment,
    private val activity: NumbActiveActivity
) : TaskActionListener {

    override fun onTaskStart() {
        AliPayAuthHelper.authorize(
            dialogFragment.requireActivity(),
            BindAlipayAuthListener(activity)
        )
    }

    override fun onTaskFinished() {
        super.onTaskFinished()
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the host has
        // saved its state.
        dialogFragment.dismissAllowingStateLoss()
        activity.bindAlipayDialog = null
    }
}
