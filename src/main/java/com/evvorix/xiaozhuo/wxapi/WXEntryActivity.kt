/*
 * Receives WeChat SDK callbacks. Each intent goes to the IWXAPI, with this activity as the
 * handler, and the activity then finishes. Only a SendAuth response whose state is "login" is
 * forwarded to LoginActivity.onWxAuthCode: it passes the auth code on ERR_OK and null for any
 * other error code. Requests are ignored.
 */
package com.evvorix.xiaozhuo.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.evvorix.xiaozhuo.application.MyApplicationLike
import com.evvorix.xiaozhuo.view.activity.LoginActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信回调页：微信登录的授权码交回 LoginActivity
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // Uses the application's shared API when it exists; otherwise creates one for this call.
        val api = MyApplicationLike.mWxApi ?: WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        api.handleIntent(intent, this)
        // Finishes in both the onCreate and onNewIntent paths, so the activity shows nothing of
        // its own.
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // Responses of any other type or state are dropped without a callback.
        if (resp is SendAuth.Resp && resp.state == "login") {
            LoginActivity.onWxAuthCode(if (resp.errCode == BaseResp.ErrCode.ERR_OK) resp.code else null)
        }
    }
}
