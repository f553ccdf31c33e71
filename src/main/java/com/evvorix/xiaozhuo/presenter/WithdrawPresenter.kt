/*
 * Drives the withdrawal screen: main info, cash-item checks, withdrawal submission, voice and text
 * verification codes, code upload, ad data and the video reward. Five calls go through
 * CallbackDispatcher.requestWithDispatchTyped with safe casts, so an unexpected type reaches the
 * view as null. The other three use ApiRequest.postForObject and unwrap the data field only when
 * the response is non-null. Errors go to getDataFail, except one withdraw error code, which calls
 * unIdentityWx instead. The only state is the lazily built dispatcher.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.AuthCodeInfo
import com.evvorix.xiaozhuo.bean.BaseInfo
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.WithDrawaStepTwoActivity3Bean
import com.evvorix.xiaozhuo.bean.WithDrawalCashItemCheckBean
import com.evvorix.xiaozhuo.bean.responseBean.RespAllAdBean
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqAdPosition
import com.evvorix.xiaozhuo.bean.uploadBean.UploadAuthBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadCashIdBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadGetCodeBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadWithDrawalBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.WithdrawView

/**
 * Presenter for WithdrawView; it holds nothing besides the request dispatcher.
 */
class WithdrawPresenter : BasePresenter<WithdrawView>() {

    /**
     * Built on first use and shared by the five dispatched requests.
     */
    private val requestHelper by lazy { CallbackDispatcher() }

    /**
     * 获取提现页面的主要信息
     *
     */
    fun getMainInfo() {

        // getView() is read when the request is issued and given to the dispatcher; the callbacks
        // read getView() again when the response arrives.
        requestHelper.requestWithDispatchTyped(
            getView(),
            ApiUrls.WITHDRAWAL_MAIN_INFO,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    getView()?.setMainInfo(data as? WithDrawaStepTwoActivity3Bean)
                }

                override fun getDataFail(errorMessage: String, errorCode: Int) {
                    getView()?.getDataFail(errorMessage)
                }
            },
            WithDrawaStepTwoActivity3Bean::class.java
        )

    }


    /**
     * 提现
     *
     */
    fun withdraw(id: String, way: String, code: String, idcard: String,
                 realname: String, phoneNum: String, alipay: String) {


        // Arguments follow the bean's constructor order, which puts code before way, unlike the
        // order of this method's parameters.
        requestHelper.requestWithDispatchTyped(
            getView(),
            ApiUrls.WITHDRAWAL,
            JsonUtil.toJsonString(
                UploadWithDrawalBean(
                    id,
                    code,
                    way,
                    idcard,
                    realname,
                    phoneNum,
                    alipay
                )
            ),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    getView()?.withDrawalSuccess(data as? TaskSuccessInfo)
                }

                override fun getDataFail(errorMessage: String, errorCode: Int) {
                    // Error code 2020 is the one case sent to unIdentityWx; every other code,
                    // along with its message, goes to getDataFail.
                    if (errorCode == 2020) {
                        getView()?.unIdentityWx()
                    } else {
                        getView()?.getDataFail(errorMessage)
                    }
                }
            },
            TaskSuccessInfo::class.java
        )
    }

    /**
     * 点击提现项检查当前提现的额度，价格
     *
     * @param cashId 提现项id
     */
    fun checkCashItem(cashId: Int) {

        // The second field of UploadCashIdBean is always sent as 0.
        requestHelper.requestWithDispatchTyped(
            getView(),
            ApiUrls.CHECK_CASH_ITEM,
            JsonUtil.toJsonString(
                UploadCashIdBean(
                    cashId,
                    0
                )
            ),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    getView()?.checkCashItemBack(data as? WithDrawalCashItemCheckBean)
                }

                override fun getDataFail(errorMessage: String, errorCode: Int) {
                    getView()?.getDataFail(errorMessage)
                }
            },
            WithDrawalCashItemCheckBean::class.java
        )

    }

    /**
     * The bean receives idcard before realname, unlike the order of this method's parameters. It
     * differs from getAuthCode only in its endpoint and in the view hook, setVoiceAuthCodeData.
     */
    fun getVoiceAuthCode(realname: String, idcard: String, mobile: String) {

        requestHelper.requestWithDispatchTyped(
            getView(),
            ApiUrls.GET_VOICE_AUTH_CODE,
            JsonUtil.toJsonString(
                UploadGetCodeBean(
                    idcard,
                    realname,
                    mobile
                )
            ),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    getView()?.setVoiceAuthCodeData(data as? AuthCodeInfo)
                }

                override fun getDataFail(errorMessage: String, errorCode: Int) {
                    getView()?.getDataFail(errorMessage)
                }
            },
            AuthCodeInfo::class.java
        )

    }

    /**
     * Sends the same UploadGetCodeBean as getVoiceAuthCode, but to GET_AUTH_CODE, and the result
     * goes to setAuthCodeData.
     */
    fun getAuthCode(realname: String, idcard: String, mobile: String) {

        requestHelper.requestWithDispatchTyped(
            getView(),
            ApiUrls.GET_AUTH_CODE,
            JsonUtil.toJsonString(
                UploadGetCodeBean(
                    idcard,
                    realname,
                    mobile
                )
            ),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    getView()?.setAuthCodeData(data as? AuthCodeInfo)
                }

                override fun getDataFail(errorMessage: String, errorCode: Int) {
                    getView()?.getDataFail(errorMessage)
                }
            },
            AuthCodeInfo::class.java
        )

    }

    /**
     * Success calls uploadCodeSuccess without reading the response, so any successful callback
     * counts, even one with null data.
     */
    fun uploadAuthCode(code: String, type: Int) {
        val url = ApiUrls.UPLOAD_AUTH_CODE
        val json = JsonUtil.toJsonString(
            UploadAuthBean(
                code,
                type
            )
        )

        ApiRequest.postForObject(
            url,
            json,
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    getView()?.uploadCodeSuccess()
                }

                override fun getDataFail(errorMessage: String, errorCode: Int) {
                    getView()?.getDataFail(errorMessage)
                }
            },
            BaseInfo::class.java
        )
    }

    /**
     * 广告信息
     *
     * @param pos 广告位置
     */
    fun getAdData(pos: Int) {
        // pos is wrapped in ReqAdPosition. Only a non-null RespAllAdBean reaches getAdDataSuccess,
        // through its data field; a null response is dropped without notice.
        ApiRequest.postForObject(
            ApiUrls.AD_DATA,
            JsonUtil.toJsonString(
                ReqAdPosition(
                    pos
                )
            ),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        val info = data as RespAllAdBean
                        getView()?.getAdDataSuccess(info.data)
                    }
                }

                override fun getDataFail(errorMessage: String, errorCode: Int) {
                    getView()?.getDataFail(errorMessage)
                }
            },
            RespAllAdBean::class.java
        )
    }

    /**
     * 获取支付宝提现的激励视频广告奖励
     *
     */
    fun getAliPayReward() {

        // Posts a default UploadBaseInfo. Success passes the VideoRewardSuccessBean's data to
        // getAliPayRewardSuccess, and a null response is ignored.
        val url = ApiUrls.ALIPAY_REWARD
        val json = JsonUtil.toJsonString(UploadBaseInfo())

        ApiRequest.postForObject(
            url,
            json,
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        val info = data as VideoRewardSuccessBean
                        getView()?.getAliPayRewardSuccess(info.data)
                    }
                }

                override fun getDataFail(errorMessage: String, errorCode: Int) {
                    getView()?.getDataFail(errorMessage)
                }
            },
            VideoRewardSuccessBean::class.java
        )
    }

}
