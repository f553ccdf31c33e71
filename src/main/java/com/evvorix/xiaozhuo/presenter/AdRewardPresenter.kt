/*
 * Loads ad data for a position, requests a video reward and uploads an auth code. Each call
 * serializes a request bean to JSON and sends it through one lazily created CallbackDispatcher,
 * together with the current view and the response class. Each DataCallback casts the returned
 * object to that same class and hands its data to the view. Failures forward only the message to
 * getDataFail. All results go through a nullable view, so a response that arrives after the view
 * is gone is dropped.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.BaseInfo
import com.evvorix.xiaozhuo.bean.responseBean.RespAllAdBean
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqAdPosition
import com.evvorix.xiaozhuo.bean.uploadBean.UploadAuthBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.AdRewardView

class AdRewardPresenter : BasePresenter<AdRewardView>() {

    /**
     * Created on the first request and then reused by all three calls of this presenter.
     */
    private val networkManager:CallbackDispatcher by lazy {
        CallbackDispatcher()
    }

    /**
     * Renamed for the JVM so it does not clash with the getter generated for networkManager.
     */
    @JvmName("getNetworkManagerFn") private fun getNetworkManager():CallbackDispatcher{
        return networkManager
    }

    fun loadAds(position: Int){
        val reqBean = JsonUtil.toJson(ReqAdPosition(position))
        getNetworkManager().requestWithDispatchTyped(getView(),ApiUrls.ALL_AD,reqBean,object :DataCallback{
            override fun onDataLoaded(data: Any?) {
                // Null data leads to no view call at all, neither success nor failure.
                data?.let {bean->
                    val taskBean = bean as RespAllAdBean
                    view?.getAdDataSuccess(taskBean.data)
                }
            }

            override fun getDataFail(fail: String?,type:Int) {
                view?.getDataFail(fail)
            }

        },RespAllAdBean::class.java)
    }


    fun requestVideoReward() {
        val reqBean = UploadBaseInfo()
        getNetworkManager().requestWithDispatchTyped(getView(),ApiUrls.ALIPAY_REWARD,JsonUtil.toJson(reqBean),object :DataCallback{
            override fun onDataLoaded(data: Any?) {
                data?.let {bean->
                   val rewardBean = bean as VideoRewardSuccessBean
                    view?.getAliPayRewardSuccess(rewardBean.data)
                }
            }

            override fun getDataFail(fail: String?,type:Int) {
                view?.getDataFail(fail)
            }

        },VideoRewardSuccessBean::class.java)
    }

    fun uploadAuthCode(code:String){
        val url = ApiUrls.UPLOAD_AUTH_CODE
        getNetworkManager().requestWithDispatchTyped(
            getView(),
            url,
            JsonUtil.toJson(UploadAuthBean(code)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    view?.uploadCodeSuccess()
                }

                override fun getDataFail(fail: String?,type:Int) {
                    view?.getDataFail(fail)
                }

            },
            BaseInfo::class.java
        )
    }

}
