/*
 * Loads what a HorseRaceView needs for the solitaire screen: advert info, scrolling text, one new
 * barrage entry and the solitaire detail. It also reports a finished video. Each is a JSON POST of
 * a default UploadBaseInfo through ApiRequest.postForObject. No method keeps state or depends on
 * another; each casts data to the response class it passed and forwards its data field. Failures
 * reach getDataFail with msg, except the video report, which turns code 60001 into
 * solitaireTimeOut.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.responseBean.HorseRaceDataBean
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireBarrageNewMsgBean
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireDetailBean
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireVideoSuccessBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.HorseRaceView

class SolitairePresenter : BasePresenter<HorseRaceView>() {



    //获取接龙广告信息
    fun loadAdvertInfo() {
        val url = ApiUrls.SOLITAIRE_ADVERT_INFO
        val param = JsonUtil.toJsonString(UploadBaseInfo())


        // Parses the same SolitaireDetailBean as loadSolitaireDetail. The two differ only in URL
        // and in which view method receives the data.
        ApiRequest.postForObject(url, param, object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                data?.let {
                    view?.getAdvertInfo((data as SolitaireDetailBean).data)
                }
            }

            override fun getDataFail(msg: String, code: Int) {
                view?.getDataFail(msg)
            }
        }, SolitaireDetailBean::class.java)
    }

    //获取滚动文字消息
    fun loadHorseRaceLamp() {
        val url = ApiUrls.HORSE_RACE_LAMP
        val param = JsonUtil.toJsonString(UploadBaseInfo())

        ApiRequest.postForObject(url, param, object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                data?.let {
                    view?.getHorseRaceLamp((data as HorseRaceDataBean).data)
                }
            }

            override fun getDataFail(msg: String, code: Int) {
                view?.getDataFail(msg)
            }
        }, HorseRaceDataBean::class.java)
    }


    //获取新增一条的弹幕数据
    fun loadNewBarrageMsg() {
        val url = ApiUrls.SOLITAIRE_NEW_BARRAGE
        val param = JsonUtil.toJsonString(UploadBaseInfo())

        ApiRequest.postForObject(url, param, object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                data?.let {
                    // The cast happens before the view check, so a payload of another type fails
                    // here even when no view is attached.
                    val newBarrageMsg = data as SolitaireBarrageNewMsgBean
                    // Only userReceiveList is passed on, not the whole data object.
                    view?.getNewBarrageMsgData(newBarrageMsg.data.userReceiveList)
                }
            }

            override fun getDataFail(msg: String, code: Int) {
                view?.getDataFail(msg)
            }
        }, SolitaireBarrageNewMsgBean::class.java)
    }



    //拉取接龙详情信息
    fun loadSolitaireDetail() {
        val url = ApiUrls.SOLITAIRE_DETAIL
        val param = JsonUtil.toJsonString(UploadBaseInfo())

        ApiRequest.postForObject(url, param, object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                data?.let {
                    val detailBean = data as SolitaireDetailBean
                    view?.getSolitaireDetailData(detailBean.data)
                }
            }

            override fun getDataFail(msg: String, code: Int) {
                view?.getDataFail(msg)
            }

        }, SolitaireDetailBean::class.java)

    }

    //上报看视频成功
    fun reportSolitaireVideoSuccess() {
        val url = ApiUrls.SOLITAIRE_VIDEO_SUCCESS
        val param = JsonUtil.toJsonString(UploadBaseInfo())

        ApiRequest.postForObject(url, param, object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                data?.let {
                    val succData = data as SolitaireVideoSuccessBean
                    // succData.data reaches solitaireReportSuccess only when the server returns a
                    // payload.
                    view?.solitaireReportSuccess(succData.data)
                }
            }

            override fun getDataFail(msg: String, code: Int) {
                // Code 60001 calls solitaireTimeOut without the message. Every other code reports
                // msg through getDataFail.
                if (code == 60001) {
                    view?.solitaireTimeOut()
                } else {
                    view?.getDataFail(msg)
                }
            }

        }, SolitaireVideoSuccessBean::class.java)

    }


}
