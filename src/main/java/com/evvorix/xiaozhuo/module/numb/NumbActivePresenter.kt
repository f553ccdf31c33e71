/*
 * Sends the numb activity's network requests and reports their results to a NumbActiveView. Each
 * method serializes an upload bean with JsonUtil and posts it to an ApiUrls endpoint through
 * ApiRequest.postForObject, passing the response class that the callback later casts to.
 * Successful results are unwrapped to their data field and handed to the view. Failures go to
 * getDataFail, with or without the error code depending on the method. The view is nullable, so
 * results that arrive while it is null are dropped. requestSignReward calls requestMainData again
 * after a successful sign.
 */
package com.evvorix.xiaozhuo.module.numb

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.BaseInfo
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveChangeCardTaskResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveMainDataResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveShakeCardTaskResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveCardRewardBean
import com.evvorix.xiaozhuo.bean.responseBean.RespAllAdBean
import com.evvorix.xiaozhuo.bean.responseBean.UseCardResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqAdPosition
import com.evvorix.xiaozhuo.bean.uploadBean.ReqNumbActiveShakeCardTaskBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqNumbActiveUseCardBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqReceiveShakeCardBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadAuthBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadMobileTokenInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadSignRewardInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil

class NumbActivePresenter : BasePresenter<NumbActiveView>() {

    /**
     * 获取广告信息
     */
    fun requestAdData(errType: Int) {
        // errType is sent as the ad position in ReqAdPosition.
        val json = JsonUtil.toJsonString(ReqAdPosition(errType))
        ApiRequest.postForObject(
            ApiUrls.ALL_AD_DATA, json, object : DataCallback {
                override fun onDataLoaded(dataObject: Any?) {
                    // The cast relies on RespAllAdBean::class.java, which ApiRequest is given
                    // below as the response type; null results are ignored and the view hears
                    // nothing.
                    if (dataObject != null) {
                        val bean = dataObject as RespAllAdBean
                        view?.getAdDataSuccess(bean.data)
                    }
                }

                override fun getDataFail(dataObject: String?, code: Int) {
                    // Only the message is forwarded here; the code is dropped.
                    view?.getDataFail(dataObject)
                }
            }, RespAllAdBean::class.java
        )
    }

    /**
     * 发放支付宝领取奖励
     */
    fun requestAliPayReward() {
        // Takes no arguments, and the request body is a default UploadBaseInfo.
        val json = JsonUtil.toJsonString(UploadBaseInfo())
        ApiRequest.postForObject(
            ApiUrls.ALIPAY_REWARD, json, object : DataCallback {
                override fun onDataLoaded(dataObject: Any?) {
                    if (dataObject != null) {
                        // The Alipay reward response is read with the VideoRewardSuccessBean
                        // shape.
                        val bean = dataObject as VideoRewardSuccessBean
                        view?.getAliPayRewardSuccess(bean.data)
                    }
                }

                override fun getDataFail(dataObject: String?, code: Int) {
                    view?.getDataFail(dataObject)
                }

            }, VideoRewardSuccessBean::class.java
        )
    }

    /**
     * 请求换卡任务数据
     */
    fun requestChangeCard(quarter: Int, period: Int) {
        // Uses the same request bean as requestShakeCard; only the endpoint differs.
        val json = JsonUtil.toJsonString(ReqNumbActiveShakeCardTaskBean(quarter, period))
        ApiRequest.postForObject(
            ApiUrls.NUMB_CHANGE_CARD_TASK, json, object : DataCallback {
                override fun onDataLoaded(dataObject: Any?) {
                    if (dataObject != null) {
                        val bean = dataObject as NumbActiveChangeCardTaskResponseBean
                        // quarter and period are passed back with the data so the view knows which
                        // request this answers.
                        view?.setChangeCardTaskData(bean.data, quarter, period)
                    }
                }

                override fun getDataFail(dataObject: String?, code: Int) {
                    view?.getDataFail(dataObject, code)
                }
            }, NumbActiveChangeCardTaskResponseBean::class.java
        )
    }

    /**
     * 请求主页面数据
     */
    fun requestMainData() {
        // Also called from requestSignReward after a successful sign, so the page reloads with
        // fresh data.
        ApiRequest.postForObject(
            ApiUrls.NUMB_MAIN_DATA, JsonUtil.toJsonString(UploadBaseInfo()), object : DataCallback {
                override fun onDataLoaded(dataObject: Any?) {
                    if (dataObject != null) {
                        val bean = dataObject as NumbActiveMainDataResponseBean
                        view?.setMainData(bean.data)
                    }
                }

                // A failure does not retry; the error and its code go to the view.
                override fun getDataFail(dataObject: String?, code: Int) {
                    view?.getDataFail(dataObject, code)
                }
            }, NumbActiveMainDataResponseBean::class.java
        )
    }

    /**
     * 上传移动Token
     */
    fun uploadMobileToken(token: String, rewardPosition: Int = 1) {
        // rewardPosition defaults to 1 and is not sent to the server. It is kept in the callback
        // and returned to the view on success.
        ApiRequest.postForObject(ApiUrls.MOBILE_TOKEN,
            JsonUtil.toJsonString(UploadMobileTokenInfo(token)),
            object : DataCallback {
                override fun onDataLoaded(dataObject: Any?) {
                    // Runs on any success, even when dataObject is null, because the parsed
                    // UserInfo is never read.
                    view?.setMobileResult(rewardPosition)
                }

                override fun getDataFail(dataObject: String?, code: Int) {
                    view?.getDataFail(dataObject)
                }

            }, UserInfo::class.java
        )
    }

    /**
     * 请求抖动卡片
     */
    fun requestShakeCard(quarter: Int, period: Int) {
        // Same request body as requestChangeCard, but posted to the shake card task endpoint.
        val json = JsonUtil.toJsonString(ReqNumbActiveShakeCardTaskBean(quarter, period))
        ApiRequest.postForObject(
            ApiUrls.NUMB_SHAKE_CARD_TASK, json, object : DataCallback {
                override fun onDataLoaded(dataObject: Any?) {
                    if (dataObject != null) {
                        val bean = dataObject as NumbActiveShakeCardTaskResponseBean
                        view?.setShakeCardTaskData(bean.data, quarter, period)
                    }
                }

                override fun getDataFail(dataObject: String?, code: Int) {
                    view?.getDataFail(dataObject, code)
                }
            }, NumbActiveShakeCardTaskResponseBean::class.java
        )
    }

    /**
     * 领取翻一翻奖励
     */
    fun receiveShakeReward(
        quarter: Int, period: Int, rewardPosition: Int, profitMoney: String = "", packageName: String = ""
    ) {
        // profitMoney and packageName default to empty strings. The ad listeners pass the ecpm as
        // profitMoney, and ShakeCardRewardListener passes neither.
        val json = JsonUtil.toJsonString(
            ReqReceiveShakeCardBean(
                quarter, period, rewardPosition, profitMoney, packageName
            )
        )
        ApiRequest.postForObject(
            ApiUrls.NUMB_RECEIVE_SHAKE_CARD, json, object : DataCallback {
                override fun onDataLoaded(dataObject: Any?) {
                    if (dataObject != null) {
                        val bean = (dataObject as ReceiveCardRewardBean)
                        view?.setReceiveCardTaskReward(bean.data)
                    }
                }

                // Errors from claiming the reward go to the view with their code, and no retry
                // happens here.
                override fun getDataFail(dataObject: String?, code: Int) {
                    view?.getDataFail(dataObject, code)
                }

            }, ReceiveCardRewardBean::class.java
        )
    }

    /**
     * 上传支付宝授权码
     */
    fun uploadAuthCode(code: String, invitePosition: Int) {
        // invitePosition is sent with the code; AlipayAuthListener calls this with 4.
        val json = JsonUtil.toJsonString(UploadAuthBean(code, invitePosition))
        ApiRequest.postForObject(
            ApiUrls.UPLOAD_AUTH_CODE, json, object : DataCallback {
                override fun onDataLoaded(dataObject: Any?) {
                    // Success is signalled without reading the response, so a null result still
                    // counts as success.
                    view?.uploadCodeSuccess()
                }

                override fun getDataFail(dataObject: String?, code: Int) {
                    // Only the message is passed on, as in uploadMobileToken.
                    view?.getDataFail(dataObject)
                }
            }, BaseInfo::class.java
        )
    }

    /**
     * 使用卡片
     */
    fun useCard(cardType: String, changePosition: String = "") {
        // changePosition defaults to empty and is echoed back to the view with the response.
        val json = JsonUtil.toJsonString(ReqNumbActiveUseCardBean(cardType, changePosition))
        ApiRequest.postForObject(ApiUrls.NUMB_USE_CARD, json, object : DataCallback {
            override fun onDataLoaded(dataObject: Any?) {
                // A null result is dropped, so neither useCardResponse nor noCard is called on
                // that path.
                if (dataObject != null) {
                    val bean = dataObject as UseCardResponseBean
                    view?.useCardResponse(bean.data, changePosition)
                }
            }

            override fun getDataFail(dataObject: String?, code: Int) {
                when (code) {
                    // These three codes are reported through noCard with the code itself; any
                    // other failure goes to getDataFail.
                    110002, 110003, 110004 -> {
                        view?.noCard(code)
                    }

                    else -> {
                        view?.getDataFail(dataObject, code)
                    }
                }
            }
        }, UseCardResponseBean::class.java)
    }

    /**
     * 领取签到奖励, 成功后重新拉取主页面数据
     */
    fun requestSignReward(id: String) {
        ApiRequest.postForObject(ApiUrls.DO_SIGN, JsonUtil.toJsonString(UploadSignRewardInfo(id)), object : DataCallback {
            override fun onDataLoaded(dataObject: Any?) {
                // The view gets no direct sign result; it sees the reloaded main data through
                // setMainData instead.
                requestMainData()
            }

            override fun getDataFail(dataObject: String?, code: Int) {
                // A failed sign skips the reload.
                view?.getDataFail(dataObject, code)
            }
        }, BaseInfo::class.java)
    }
}
