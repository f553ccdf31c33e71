/*
 * Handles the Alipay authorization result for the retry-bind dialog in the same way as the
 * first-bind handler. The dialog is dismissed first, a real auth code goes to the presenter's
 * packet request with the bind data, and a failure shows the retry prompt again.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.text.TextUtils
import com.evvorix.xiaozhuo.bean.CheckSignNeedPlayVideoBean
import com.evvorix.xiaozhuo.presenter.SignInPresenter
import com.evvorix.xiaozhuo.utils.AliPayAuthHelper
import com.evvorix.xiaozhuo.view.dialog.first.FirstRetryBindAlipayDialogFragment

class RetryBindAlipayCallback(
    private val dialog: FirstRetryBindAlipayDialogFragment,
    private val fragment: NewSignDetailFragment,
    private val bean: CheckSignNeedPlayVideoBean.NeedBindDataBean
) :
    AliPayAuthHelper.AliPayAuthListener {
    override fun onAuthSuccess(authCode: String) {
        dialog.dismissAllowingStateLoss()
        // The text "null" means no usable code, so it takes the retry path.
        if (!TextUtils.equals("null", authCode)) {
            fragment.dismissLoading()
            (fragment.presenter as SignInPresenter).loadAlipayPacket(authCode, bean)
        } else {
            fragment.showRetryBindAlipay(bean)
        }
    }

    override fun onAuthFailed() {
        dialog.dismissAllowingStateLoss()
        fragment.showRetryBindAlipay(bean)
    }
}
