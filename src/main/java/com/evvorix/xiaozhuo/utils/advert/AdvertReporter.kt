/*
 * Sends ad-related events to the server for a logged-in user. Each function reads the stored
 * isLogin flag and wraps its arguments in a request bean. It serializes the bean to JSON under the
 * single form field data and posts it asynchronously through OkHttpUtils to a fixed API URL.
 * Neither the response nor an error reaches the caller.
 */
package com.evvorix.xiaozhuo.utils.advert

import com.evvorix.xiaozhuo.bean.uploadBean.ReqAdvertReportBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadSignAdvertStatusBean
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.SpUtil
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

object AdvertReporter {

/*
 * 所有广告的上报信息
 */

/**
 * 广告转化信息信息
 */
fun uploadAdvertStatus(advertStatus: Int, advertType: Int, chargeId: Int, taskId: Int) {
    // A status of zero sends nothing, even for a logged-in user.
    if (advertStatus == 0) return
    val isLogin = SpUtil.get("isLogin", false) as Boolean
    if (isLogin) {
        // The bean receives its arguments by position as status, chargeId, taskId, type, which is
        // not the order of this function's parameters.
        OkHttpUtils
            .post()
            .addParams("data", JsonUtil.toJsonString(
                UploadSignAdvertStatusBean(
                    advertStatus,
                chargeId,
                taskId,
                advertType
            )))
            .url(ApiUrls.sign_advert_status)
            .build()
            .execute(object : StringCallback() {
                override fun onResponse(response: String?, id: Int) {
                }
                override fun onError(call: Call, e: Exception, id: Int) {

                }
            })
    }
}

/**
 * Unlike uploadAdvertStatus, this has no zero-status guard. Profit defaults to 1 when the caller
 * omits it.
 */
fun reportAdvert(advertStatus: Int, advertType: Int, adCode:
String, sourceType: Int,  taskId: Int, profit: Int = 1, adPositionId: String?, requestId: String? = "") {
    val isLogin = SpUtil.get("isLogin", false) as Boolean
    if (isLogin) {
        OkHttpUtils
            .post()
                .addParams(
                    "data", JsonUtil.toJsonString(
                        ReqAdvertReportBean(
                            advertStatus,
                            advertType,
                            adCode,
                            sourceType,
                            taskId,
                            profit, adPositionId, requestId
                        )
                    )
                )
            .url(ApiUrls.report_advert)
            .build()
            .execute(object : StringCallback() {
                override fun onResponse(response: String?, id: Int) {
                }
                override fun onError(call: Call, e: Exception, id: Int) {

                }
            })
    }
}
}
