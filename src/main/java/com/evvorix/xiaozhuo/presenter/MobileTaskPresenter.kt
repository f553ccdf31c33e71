/*
 * Sends two requests through one shared CallbackDispatcher, each with the current view, a URL, a
 * JSON body built by JsonUtil and the expected response class. The token upload gives the view no
 * way to tell success from failure. The task query forwards either the task bean or the error
 * text.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.UnderWayRecTaskBean
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadMobileTokenInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.RewardView

/**
 * 上传手机号 token，查询进行中的推荐任务
 */
class MobileTaskPresenter : BasePresenter<RewardView>() {

    /**
     * Built on first use, then reused by both methods.
     */
    private val requestManager: CallbackDispatcher by lazy {
        CallbackDispatcher()
    }


    /**
     * 上传手机号 token，成功与失败都回调空结果
     */
    fun bindMobileToken(token: String) {
        requestManager.requestWithDispatchTyped(
            getView(),
            ApiUrls.MOBILE_TOKEN_LOGIN, JsonUtil.toJsonString(UploadMobileTokenInfo(token)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // UserInfo is named as the response class, yet the payload is dropped here;
                    // loginByToken in RedPacketPresenter3 posts to the same URL and forwards it.
                    getView()?.getMobileResult(null)
                }

                override fun getDataFail(error: String, code: Int) {
                    getView()?.getMobileResult(null)
                }
            },
            UserInfo::class.java
        )
    }

    /**
     * 查询进行中的推荐任务
     */

    fun loadRecTask() {
        requestManager.requestWithDispatchTyped(
            getView(),
            ApiUrls.UNDER_WAY_REC_TASK_URL, JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // The safe cast means that null, or a payload of another type, reaches the
                    // view as null instead of throwing.
                    getView()?.updateRecTaskView(data as? UnderWayRecTaskBean)
                }

                override fun getDataFail(error: String, code: Int) {
                    // Only the message is forwarded; the numeric code is dropped.
                    getView()?.getDataFail(error)
                }
            },
            UnderWayRecTaskBean::class.java
        )

    }


}
