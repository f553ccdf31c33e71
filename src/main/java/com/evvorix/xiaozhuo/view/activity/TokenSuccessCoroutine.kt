/*
 * Hides the loading dialog, uploads a one-key login token with reward position 1 through the
 * presenter, then clears the login manager's current listener. It switches no threads itself.
 */
package com.evvorix.xiaozhuo.view.activity

import com.evvorix.xiaozhuo.module.numb.NumbActivePresenter
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager

internal class TokenSuccessCoroutine(private val activity: NumbActiveActivity, private val token: String) {
    fun run() {
        activity.hideLoadingDialog2()
        val presenter = activity.presenter as NumbActivePresenter
        presenter.uploadMobileToken(token, 1)
        OneKeyLoginManager.clearCurrentListener()
    }
}
