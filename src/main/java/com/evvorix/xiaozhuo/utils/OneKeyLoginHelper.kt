/*
 * Registers the single result listener in OneKeyLoginManager and starts the carrier token request.
 * Each setCallback alias replaces whatever listener was there, so only the most recently
 * registered callback hears the result.
 */
package com.evvorix.xiaozhuo.utils

/**
 * 一键登录入口：登记结果回调（页面自身或匿名回调），再向 OneKeyLoginManager 取号
 */
class OneKeyLoginHelper {

    interface TokenListener {
        fun onTokenSuccess(token: String)
        fun onTokenFailed(result: String)
    }

    companion object {
        fun setCallback(callback: OneKeyLoginManager.OneKeyLoginCallback) {
            OneKeyLoginManager.setTokenListener(callback)
        }

        fun register(callback: OneKeyLoginManager.OneKeyLoginCallback) = setCallback(callback)

        fun prepare(callback: OneKeyLoginManager.OneKeyLoginCallback) = setCallback(callback)

        fun attachFragment(callback: OneKeyLoginManager.OneKeyLoginCallback) = setCallback(callback)

        fun startOneKeyLogin(callback: OneKeyLoginManager.OneKeyLoginCallback) = setCallback(callback)

        fun getLoginToken() {
            OneKeyLoginManager.requestLoginToken(null)
        }

        /**
         * The listener is set before the request because results go to whichever listener is
         * current when they arrive.
         */
        fun login(callback: OneKeyLoginManager.OneKeyLoginCallback) {
            setCallback(callback)
            getLoginToken()
        }
    }
}
