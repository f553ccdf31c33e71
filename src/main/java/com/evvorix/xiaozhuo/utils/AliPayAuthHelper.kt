/*
 * Wraps the Alipay auth SDK call: a true flag with a non-null code reaches onAuthSuccess, and
 * anything else reaches onAuthFailed.
 */
package com.evvorix.xiaozhuo.utils

import android.app.Activity
import com.evvorix.stubs.alipay.AlipayAuth

/**
 * 支付宝授权：拿到授权码后由调用方上传（UPLOAD_AUTH_CODE 等）绑定支付宝账号
 */
object AliPayAuthHelper {

    interface AliPayAuthListener {
        fun onAuthSuccess(authCode: String)

        /**
         * This default is empty, so the listener built by auth drops failures, and onSuccess runs
         * only when there is a code.
         */
        fun onAuthFailed() {}
    }

    interface AuthCallback : AliPayAuthListener

    fun authorize(activity: Activity, listener: AliPayAuthListener) {
        AlipayAuth.auth(activity) { success, authCode ->
            if (success && authCode != null) listener.onAuthSuccess(authCode) else listener.onAuthFailed()
        }
    }

    /**
     * 只关心成功的授权码
     */
    fun auth(activity: Activity, onSuccess: (String) -> Unit) {
        authorize(activity, object : AliPayAuthListener {
            override fun onAuthSuccess(authCode: String) = onSuccess(authCode)
        })
    }
}
