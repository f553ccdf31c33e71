/*
 * On Alipay authorization for a reward, passes a real auth code to requestSignStep, while the text
 * "null" only shows a toast asking the user to authorize.
 */
package com.evvorix.xiaozhuo.view.fragment

import com.evvorix.xiaozhuo.utils.AliPayAuthHelper
import com.evvorix.xiaozhuo.utils.ToastHelper

class RewardBindAlipayCallback(private val fragment: NewSignDetailFragment) :
    AliPayAuthHelper.AliPayAuthListener {
    override fun onAuthSuccess(authCode: String) {
        //授权成功签到
        if (authCode != "null") {
            fragment.requestSignStep(authCode)
        } else {
            ToastHelper.showBottomToast("请同意支付宝授权后再来领奖！")
        }
    }
}
