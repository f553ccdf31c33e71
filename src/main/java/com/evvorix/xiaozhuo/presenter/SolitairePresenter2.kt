/*
 * Fetches and reports data for the solitaire detail screen. Each method posts a JSON body through
 * ApiRequest.postForObject with the response class it expects, then forwards the unwrapped result
 * to SolitaireDetailView. Four of the five methods send an empty UploadBaseInfo, while
 * submitSolitaireCode sends the given code and type. The methods share no state, so they can be
 * called in any order.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.responseBean.HorseRaceLampBean
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireBarrageNewMsgBean
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireDetailBean
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireVideoSuccessBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadCodeBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.SolitaireDetailView

class SolitairePresenter2 : BasePresenter<SolitaireDetailView>() {

    fun fetchSolitaireDetail() {
        ApiRequest.postForObject(
            ApiUrls.solitaireDetailUrl,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // A null result is skipped without notifying the view, and the same guard
                    // appears in each fetch below.
                    if (data != null) {
                        getView()?.getSolitaireDetailData((data as SolitaireDetailBean).data)
                    }
                }
                // Only errMsg is forwarded; the flag is dropped.
                override fun getDataFail(errMsg: String?, flag: Int) { getView()?.getDataFail(errMsg) }
            },
            SolitaireDetailBean::class.java
        )
    }

    fun fetchHorseRaceLamp() {
        ApiRequest.postForObject(
            ApiUrls.horseRaceLampUrl,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        getView()?.showHorseRaceLamp((data as HorseRaceLampBean).data)
                    }
                }
                override fun getDataFail(errMsg: String?, flag: Int) { getView()?.getDataFail(errMsg) }
            },
            HorseRaceLampBean::class.java
        )
    }

    fun fetchNewBarrageMsg() {
        ApiRequest.postForObject(
            ApiUrls.barrageNewMsgUrl,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        // Only userReceiveList from the bean's data is passed on, not the whole
                        // data object.
                        val bean = data as SolitaireBarrageNewMsgBean
                        getView()?.getNewBarrageMsgData(bean.data.userReceiveList)
                    }
                }
                override fun getDataFail(errMsg: String?, flag: Int) { getView()?.getDataFail(errMsg) }
            },
            SolitaireBarrageNewMsgBean::class.java
        )
    }

    /**
     * Posts an empty body to solitaireVideoUrl and passes the data of the
     * SolitaireVideoSuccessBean to solitaireReportSuccess.
     */
    fun reportSolitaireVideo() {
        ApiRequest.postForObject(
            ApiUrls.solitaireVideoUrl,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        getView()?.solitaireReportSuccess((data as SolitaireVideoSuccessBean).data)
                    }
                }
                override fun getDataFail(errMsg: String?, flag: Int) {
                    // A failure flag of 60001 goes to solitaireTimeOut without the message. Every
                    // other flag sends errMsg to getDataFail.
                    if (flag == 60001) getView()?.solitaireTimeOut() else getView()?.getDataFail(errMsg)
                }
            },
            SolitaireVideoSuccessBean::class.java
        )
    }

    /**
     * The response is requested as Any and never read, so any success just switches the view to
     * showNoDataView.
     */
    fun submitSolitaireCode(code: String, type: Int) {
        ApiRequest.postForObject(
            ApiUrls.solitaireCodeUrl,
            JsonUtil.toJsonString(UploadCodeBean(code, type)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) { getView()?.showNoDataView() }
                override fun getDataFail(errMsg: String?, flag: Int) { getView()?.getDataFail(errMsg) }
            },
            Any::class.java
        )
    }
}
