package com.evvorix.xiaozhuo.presenter

import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

// The outcome of the error report is ignored.
class QuietStringCallback : StringCallback() {
    /**
     * Both overrides are empty, so a failed report never reaches the user.
     */
    override fun onResponse(response: String, id: Int) {

    }

    override fun onError(call: Call, e: Exception, id: Int) {

    }
}
