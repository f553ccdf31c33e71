/*
 * Connects the Alipay bind dialog to authorization. Starting the task runs Alipay authorization
 * from the dialog's activity with an AlipayAuthListener, and finishing it closes the dialog.
 */
package com.evvorix.xiaozhuo.module.numb

import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.utils.AliPayAuthHelper
import com.evvorix.xiaozhuo.view.dialog.advert.BindAlipayDialogFragment

class AlipayBindDialogListener(
    private val dialog: BindAlipayDialogFragment,
    private val fragment: NumbActiveFragment
) : TaskActionListener {

    override fun onTaskFinished() {
        super.onTaskFinished()
        dialog.dismissAllowingStateLoss()
        // Cleared so the fragment does not keep holding the dismissed dialog.
        fragment.bindAlipayDialog = null
    }

    override fun onTaskStart() {
        val activity = dialog.requireActivity()
        AliPayAuthHelper.authorize(activity, AlipayAuthListener(fragment))
    }
}
