/*
 * Fetches a task red packet's details and claims it. Both requests go through the shared
 * CallbackDispatcher, and results and errors are routed to RedPacketView.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.RedPackageReceiveBean
import com.evvorix.xiaozhuo.bean.responseBean.TaskRedPacketBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqReceiveRedPackageBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadRedPackageRequestBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.RedPacketView

/**
 * Both requests share one lazily created CallbackDispatcher, and view is handed to it on every
 * call.
 */
class RedPacketPresenter2 : BasePresenter<RedPacketView>() {

    /**
     * Created on the first call of either method; both then use the same instance.
     */
    private val requestManager: CallbackDispatcher by lazy {
        CallbackDispatcher()
    }

    /**
     * appComData defaults to an empty string and is sent with redId in the request bean.
     */
    fun uploadRedPacketInfo(redId: Int, appComData: String = "") {
        val url = ApiUrls.RED_PACKAGE_INFO
        val params = JsonUtil.toJsonString(UploadRedPackageRequestBean(redId, appComData))

        requestManager.requestWithDispatchTyped(
            view,
            url,
            params,
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    data?.let {
                        view?.updateMainView((data as TaskRedPacketBean).data)
                    }
                }

                override fun getDataFail(msg: String, code: Int) {
                    // Code 1003 goes to showTipAndFinish with msg; any other code goes to
                    // getDataFail.
                    if (code == 1003) {
                        view?.showTipAndFinish(msg)
                    } else {
                        view?.getDataFail(msg)
                    }
                }
            },
            TaskRedPacketBean::class.java
        )
    }


    /**
     * Callers that omit sendWay send the default value written here.
     */
    fun receiveRedPacket(id: Int, sendWay: String = "wechat") {
        val url = ApiUrls.RECEIVE_RED_PACKAGE
        val requestBody = JsonUtil.toJsonString(ReqReceiveRedPackageBean(
            id,
            sendWay
        ))

        requestManager.requestWithDispatchTyped(
            view,
            url,
            requestBody,
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // The nullable cast lets a null payload reach goRewardView as null. By
                    // contrast, uploadRedPacketInfo skips the view when data is null.
                    view?.goRewardView(data as RedPackageReceiveBean?)
                }

                override fun getDataFail(msg: String, code: Int) {
                    view?.getDataFail(msg)
                }
            },
            RedPackageReceiveBean::class.java
        )
    }


}
