/*
 * Receives the Alipay authorization result for NumbActiveFragment; a real code closes the
 * fragment's loading dialog and is uploaded through its presenter with invite position 4.
 */
package com.evvorix.xiaozhuo.module.numb

import com.evvorix.xiaozhuo.utils.AliPayAuthHelper
import com.evvorix.xiaozhuo.utils.ToastHelper

/**
 * 支付宝授权监听器
 */
class AlipayAuthListener(private val fragment: NumbActiveFragment) :
    AliPayAuthHelper.AliPayAuthListener {

    override fun onAuthFailed() {
        super.onAuthFailed()
    }

    override fun onAuthSuccess(authCode: String) {
        // An auth code equal to the text "null" counts as a refusal: only a toast is shown and the
        // loading dialog stays open.
        if (authCode != "null") {
            fragment.closeLoadingDialog()
            fragment.presenter.uploadAuthCode(authCode, 4)
        } else {
            ToastHelper.showBottomToast("请同意支付宝授权后再来领奖！")
        }
    }
}
