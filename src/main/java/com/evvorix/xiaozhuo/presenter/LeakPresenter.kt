/*
 * Fetches leak activity data and claims its reward by posting JSON bodies through ApiRequest
 * directly, not through a CallbackDispatcher. Each response is cast to the bean class passed with
 * the request, and its inner data goes to ActiveLeakView. Callbacks read view when the response
 * arrives, so if view is null by then, the result is dropped.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.responseBean.ActiveLeakData
import com.evvorix.xiaozhuo.bean.responseBean.ActiveLeakRewardData
import com.evvorix.xiaozhuo.bean.uploadBean.ReqReceiveLeakRewardData
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.ActiveLeakView

class LeakPresenter : BasePresenter<ActiveLeakView>() {
    /**
     * Wraps verifyCode in ReqReceiveLeakRewardData; the response is parsed as
     * ActiveLeakRewardData.
     */
    fun receiveLeakReward(verifyCode:String){
        ApiRequest.postForObject(
            ApiUrls.RECEIVE_LEAK_REWARD,
            JsonUtil.toJsonString(ReqReceiveLeakRewardData(verifyCode)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        // A null response is ignored, so the view gets neither data nor an error
                        // call.
                        view?.getRewardData((data as ActiveLeakRewardData).data)
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    // Forwards both message and code, whereas the failure path of loadLeakData
                    // passes only the message.
                    view?.getDataFail(msg,code)
                }
            },
            ActiveLeakRewardData::class.java
        )
    }

    /**
     * Posts only the base upload info; the response is parsed as ActiveLeakData.
     */
    fun loadLeakData(){
        ApiRequest.postForObject(
            ApiUrls.ACTIVE_LEAK_DATA,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        view?.getLeakData((data as ActiveLeakData).data)
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            },
            ActiveLeakData::class.java
        )
    }
}
