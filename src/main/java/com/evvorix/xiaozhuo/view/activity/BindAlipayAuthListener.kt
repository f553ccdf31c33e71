/*
 * Handles a successful Alipay authorization for NumbActiveActivity: a real auth code is sent to
 * the activity's NumbActivePresenter behind a loading dialog, while the literal string "null" only
 * shows a toast asking the user to accept authorization.
 */
package com.evvorix.xiaozhuo.view.activity

import com.evvorix.xiaozhuo.module.numb.NumbActivePresenter
import com.evvorix.xiaozhuo.utils.AliPayAuthHelper
import com.evvorix.xiaozhuo.utils.ToastHelper

/**
 * 绑定支付宝 - 授权登录 回调
 */
class BindAlipayAuthListener(
    private val activity: NumbActiveActivity
) : AliPayAuthHelper.AliPayAuthListener {

    override fun onAuthSuccess(authCode: String) {
        if (authCode != "null") {
            activity.showLoadingDialog2()
            val presenter = activity.getPresenter() as NumbActivePresenter
            presenter.uploadAuthCode(authCode, 4)
        } else {
            ToastHelper.showBottomToast("请同意支付宝授权后再来领奖！")
        }
    }

}
