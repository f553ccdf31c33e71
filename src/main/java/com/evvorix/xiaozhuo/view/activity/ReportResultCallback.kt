/*
 * Logs success or the exception for each report request that the activity's handler sends; nothing
 * else is done with the response.
 */
package com.evvorix.xiaozhuo.view.activity

import com.evvorix.xiaozhuo.utils.Logger
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

internal class ReportResultCallback : StringCallback(){
    override fun onResponse(response: String?, id: Int) {
        Logger.error("成功")
    }

    override fun onError(call: Call?, e: Exception?, id: Int) {
        Logger.error("失败:$e")
    }

}
