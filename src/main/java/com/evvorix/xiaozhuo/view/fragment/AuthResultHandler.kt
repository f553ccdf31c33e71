/*
 * Handles the Alipay authorization result for the first-bind dialog. The dialog is always
 * dismissed first. A real auth code then goes to the presenter's packet request along with the
 * bind data, and anything else reopens the retry prompt.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.text.TextUtils
import com.evvorix.xiaozhuo.bean.CheckSignNeedPlayVideoBean
import com.evvorix.xiaozhuo.presenter.SignInPresenter
import com.evvorix.xiaozhuo.utils.AliPayAuthHelper
import com.evvorix.xiaozhuo.view.dialog.first.FirstBindAlipayDialogFragment

class AuthResultHandler(
    private val dialog: FirstBindAlipayDialogFragment,
    private val fragment: NewSignDetailFragment,
    private val bean: CheckSignNeedPlayVideoBean.NeedBindDataBean
) : AliPayAuthHelper.AliPayAuthListener {
    override fun onAuthFailed() {
        dialog.dismissAllowingStateLoss()
        fragment.showRetryBindAlipay(bean)
    }

    override fun onAuthSuccess(authCode: String) {
        dialog.dismissAllowingStateLoss()
        // The code can arrive as the four-letter text "null", which counts as no authorization.
        if (!TextUtils.equals("null", authCode)) {
            fragment.dismissLoading()
            (fragment.presenter as SignInPresenter).loadAlipayPacket(authCode, bean)
        } else {
            fragment.showRetryBindAlipay(bean)
        }
    }
}
