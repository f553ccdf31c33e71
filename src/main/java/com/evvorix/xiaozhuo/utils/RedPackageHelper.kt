/*
 * Posts a receive request for a red package and reports the outcome. The loading indicator is
 * dismissed first in both branches; then success shows the received title as a toast and failure
 * goes to callback.showError.
 */
package com.evvorix.xiaozhuo.utils

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.RedPackageReceiveBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqReceiveRedPackageBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls

/**
 * 领取红包 (ApiUrls.RECEIVE_RED_PACKAGE) for the peck page's "open_red_package_detail" type 1: the
 * received amount is toasted; a failure hands its code and message to the caller.
 */
object RedPackageHelper {

    interface RedPackageReceiveCallback {
        fun dismissLoading()
        fun showError(code: Int, content: String)
    }

    @JvmStatic
    fun receiveRedPackage(activity: Activity, view: BaseView?, callback: RedPackageReceiveCallback) {
        ApiRequest.postForObject(
            ApiUrls.RECEIVE_RED_PACKAGE,
            JsonUtil.toJsonString(ReqReceiveRedPackageBean(1, "wechat")),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    callback.dismissLoading()
                    // No toast once the page is finishing; a response that is not a
                    // RedPackageReceiveBean or has no data also shows nothing.
                    if (!activity.isFinishing) {
                        (data as? RedPackageReceiveBean)?.data?.let { ToastUtils.showShort(it.receiveTitle) }
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    callback.dismissLoading()
                    // A null message becomes an empty string, so the caller always gets non-null
                    // text.
                    callback.showError(code, msg ?: "")
                }
            },
            RedPackageReceiveBean::class.java
        )
    }
}
