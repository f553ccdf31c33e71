/*
 * Backs the Mine screen: ad loading, video reward, profile data and auth code upload. Most calls
 * go through the static ApiRequest.postForObject, while loadMineData alone goes through a lazily
 * created CallbackDispatcher that also receives the view. Every request body is a JSON bean. Every
 * success casts data to the class passed with the request and calls the matching view method, and
 * every failure passes only the message to getDataFail.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.BaseInfo
import com.evvorix.xiaozhuo.bean.MineDataBean
import com.evvorix.xiaozhuo.bean.responseBean.RespAllAdBean
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqAdPosition
import com.evvorix.xiaozhuo.bean.uploadBean.UploadAuthBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.MineAdView

class MinePresenter : BasePresenter<MineAdView>() {

    /**
     * Only loadMineData uses this dispatcher, so it is built the first time that method runs.
     */
    private val networkManager: CallbackDispatcher by lazy {
        CallbackDispatcher()
    }

    /**
     * The JVM name differs from the getter generated for networkManager, which avoids a signature
     * clash.
     */
    @JvmName("getNetworkManagerFn") private fun getNetworkManager(): CallbackDispatcher {
        return networkManager
    }

    fun loadAds(position: Int) {
        val reqBean = JsonUtil.toJson(ReqAdPosition(position))
        ApiRequest.postForObject(
            ApiUrls.ALL_AD,
            reqBean,
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // Null data skips the view entirely, so the screen gets neither ads nor an
                    // error.
                    data?.let { bean ->
                        val taskBean = bean as RespAllAdBean
                        view?.getAdDataSuccess(taskBean.data)
                    }
                }

                override fun getDataFail(fail: String?, type: Int) {
                    view?.getDataFail(fail)
                }

            },
            RespAllAdBean::class.java
        )
    }


    fun requestVideoReward() {
        ApiRequest.postForObject(
            ApiUrls.ALIPAY_REWARD,
            JsonUtil.toJson(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    data?.let { bean ->
                        val rewardBean = bean as VideoRewardSuccessBean
                        view?.getAliPayRewardSuccess(rewardBean.data)
                    }
                }

                override fun getDataFail(fail: String?, type: Int) {
                    view?.getDataFail(fail)
                }

            },
            VideoRewardSuccessBean::class.java
        )
    }


    fun loadMineData() {
        val url = ApiUrls.MINE_DATA
        getNetworkManager().requestWithDispatchTyped(
            getView(),
            url,
            JsonUtil.toJson(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    data?.let {
                        // The whole MineDataBean goes to the view, not an inner data field as in
                        // the other calls.
                        view?.setMineData(it as MineDataBean)
                    }
                }

                override fun getDataFail(fail: String?, type: Int) {
                    view?.getDataFail(fail)
                }
            },
            MineDataBean::class.java
        )
    }

    /**
     * 上传授权码
     */
    fun uploadAuthCode(code: String, authType: Int) {
        // The response is read only as BaseInfo and its content is ignored; onDataLoaded calls
        // uploadCodeSuccess even when data is null.
        ApiRequest.postForObject(
            ApiUrls.UPLOAD_AUTH_CODE,
            JsonUtil.toJson(UploadAuthBean(code, authType)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    view?.uploadCodeSuccess()
                }

                override fun getDataFail(fail: String?, type: Int) {
                    view?.getDataFail(fail)
                }
            },
            BaseInfo::class.java
        )
    }

}
