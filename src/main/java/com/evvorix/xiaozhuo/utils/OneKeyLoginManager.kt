/*
 * Holds one shared result listener and asks the carrier SDK for a login token, forwarding success
 * or failure to that listener. The listener is read when the result arrives, not when the request
 * starts, so replacing or clearing it in between redirects or drops the result. The start, close
 * and reset names are aliases for requestLoginToken, quitLoginPage and clearCurrentListener.
 */
package com.evvorix.xiaozhuo.utils

import com.evvorix.stubs.carrier.CarrierAuth
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo

/**
 * 本机号码一键登录：向运营商取登录 token，结果交给当前的回调（一次一个）。
 * The token is then posted by the caller's presenter (uploadMobileToken / bindMobile ...).
 */
class OneKeyLoginManager {

    interface OneKeyLoginCallback : OneKeyLoginHelper.TokenListener

    companion object {
        /**
         * Volatile so a listener written on one thread is seen by a result callback running on
         * another.
         */
        @Volatile
        internal var listener: OneKeyLoginHelper.TokenListener? = null

        fun setTokenListener(tokenListener: OneKeyLoginHelper.TokenListener?) {
            listener = tokenListener
        }

        /**
         * 取号；结果回到当前 listener
         */
        fun requestLoginToken(status: AuthDeviceStatusInfo?) {
            CarrierAuth.getLoginToken(object : CarrierAuth.TokenCallback {
                override fun onSuccess(token: String) {
                    listener?.onTokenSuccess(token)
                }

                override fun onFailure(resultJson: String) {
                    listener?.onTokenFailed(resultJson)
                }
            })
        }

        fun startLogin(status: AuthDeviceStatusInfo?) = requestLoginToken(status)

        fun login(status: AuthDeviceStatusInfo?) = requestLoginToken(status)

        fun startAuth(status: AuthDeviceStatusInfo?) = requestLoginToken(status)

        fun handleAuthInfo(status: AuthDeviceStatusInfo?) = requestLoginToken(status)

        // 授权页由运营商 SDK 显示；替身没有授权页，关闭即无事可做
        fun quitLoginPage() {}

        fun closeAuthPage() = quitLoginPage()

        fun dismissAuthPage() = quitLoginPage()

        fun close() = quitLoginPage()

        fun dismissLoading() = quitLoginPage()

        /**
         * After this, token results that arrive are dropped silently.
         */
        fun clearCurrentListener() {
            listener = null
        }

        fun finishLogin() = clearCurrentListener()

        fun reset() = clearCurrentListener()
    }
}
