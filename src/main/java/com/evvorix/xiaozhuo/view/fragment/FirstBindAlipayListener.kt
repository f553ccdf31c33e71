/*
 * Reacts to the actions of the first-bind dialog. onDismiss marks the fragment's WeChat binding as
 * done and signs with type 1. onTaskClosed starts Alipay authorization and hands the result to
 * AuthResultHandler with the same dialog, fragment and bind data.
 */
package com.evvorix.xiaozhuo.view.fragment

import com.evvorix.xiaozhuo.bean.CheckSignNeedPlayVideoBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.utils.AliPayAuthHelper
import com.evvorix.xiaozhuo.view.dialog.first.FirstBindAlipayDialogFragment

class FirstBindAlipayListener(
    private val dialog: FirstBindAlipayDialogFragment,
    private val fragment: NewSignDetailFragment,
    private val bean: CheckSignNeedPlayVideoBean.NeedBindDataBean
) : TaskActionListener {
    override fun onDismiss() {
        dialog.dismissAllowingStateLoss()
        fragment.isWechatBound = true
        fragment.doSignByType(1)
    }

    override fun onTaskClosed() {
        super.onTaskStart()
        AliPayAuthHelper.authorize(
            dialog.requireActivity(),
            AuthResultHandler(dialog, fragment, bean)
        )
    }
}
