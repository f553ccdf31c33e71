/*
 * Handles the Alipay authorization result for a reward dialog. On success, it uploads the account
 * together with the dialog's ad platform and code through the MainActivity held by the listener;
 * an account equal to the literal text "null" shows a bottom toast instead.
 */
package com.evvorix.xiaozhuo.view.activity;

import android.text.TextUtils;

import com.evvorix.xiaozhuo.utils.AliPayAuthHelper;
import com.evvorix.xiaozhuo.utils.ToastHelper;

class RewardAuthCallback implements AliPayAuthHelper.AliPayAuthListener {
    private final RewardDialogListener listener;

    RewardAuthCallback(RewardDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAuthSuccess(String alipayAccount) {
        if (!TextUtils.equals("null", alipayAccount)) {
            listener.activity.uploadAlipayAuthCode(alipayAccount, listener.data.getAdInfo().getAdvertPlatform(), listener.data.getAdInfo().getAdvertCode());
        } else {
            ToastHelper.showBottomToast("请同意支付宝授权后再来领奖！");
        }
    }

    @Override
    public void onAuthFailed() {

    }
}
