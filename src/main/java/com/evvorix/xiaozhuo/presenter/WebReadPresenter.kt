/*
 * Loads the web-reading task's detail and its reward-claim data for a WebReadView. Each method
 * posts an empty UploadBaseInfo as JSON through ApiRequest.postForObject with the expected bean
 * class. It then unwraps that bean's data field for the view, and a failure hands its message to
 * getDataFail.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveWebReadBean
import com.evvorix.xiaozhuo.bean.responseBean.WebReadDetailBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.view.WebReadView
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil

class WebReadPresenter : BasePresenter<WebReadView>(){

    /**
     * 获取领取奖励信息
     */
    fun loadReceiveReward() {
        ApiRequest.postForObject (
            ApiUrls.RECEIVE_WEB_READ_REWARD,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // A null reply is dropped without telling the view; a non-null reply of
                    // another type makes the cast throw ClassCastException.
                    data?.let {
                        val bean = it as ReceiveWebReadBean
                        view?.getReceiveRewardData(bean.data)
                    }
                }

                override fun getDataFail(errMsg: String?, id: Int) {
                    view?.getDataFail(errMsg)
                }
            }, ReceiveWebReadBean::class.java
        )
    }

    /**
     * 获取网页阅读任务详情
     */
    fun loadWebReadDetail() {
        ApiRequest.postForObject (
            ApiUrls.WEB_READ_DETAIL,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // The same null and cast rules apply as in loadReceiveReward, and only the
                    // inner data reaches the view.
                    data?.let {
                        val bean = it as WebReadDetailBean
                        view?.getWebReadDetail(bean.data)
                    }
                }

                override fun getDataFail(errMsg: String?, id: Int) {
                    view?.getDataFail(errMsg)
                }
            }, WebReadDetailBean::class.java
        )
    }

}
