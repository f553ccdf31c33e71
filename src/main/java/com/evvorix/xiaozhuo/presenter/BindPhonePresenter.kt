/*
 * Drives the phone binding and phone login screen. Each public method turns the mobile number, and
 * where needed the auth code, into JSON, posts it through NetworkHelper and passes the outcome to
 * the attached BindPhoneView. The codeType field, set by setCodeType, picks which endpoints the
 * SMS and voice code requests use, so it must be set before those calls. Every request forwards
 * the same session signals (error, failure, logout, re-login, bind-phone, version update) straight
 * to the view. Results that arrive while getView() returns null are dropped.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.AuthCodeInfo
import com.evvorix.xiaozhuo.bean.LoginSuccessInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadAuthCodeInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadMobileAndAuthCodeInfo
import com.evvorix.xiaozhuo.callback.SessionCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.NetworkHelper
import com.evvorix.xiaozhuo.view.BindPhoneView

class BindPhonePresenter : BasePresenter<BindPhoneView>() {

    // 1 selects the alternative code endpoints
    private var codeType: Int = 0

    /**
     * Picks the SMS endpoint from codeType. The value 1 gives phoneSmsCodeUrl, and any other
     * value, including the default 0, gives phoneGetCodeUrl. The response is parsed as
     * AuthCodeInfo and handed to setAuthCodeData.
     */
    fun sendSmsCode(mobile: String?) {
        val url = if (codeType == 1) ApiUrls.phoneSmsCodeUrl else ApiUrls.phoneGetCodeUrl
        val json = JsonUtil.toJsonString(UploadAuthCodeInfo(mobile))
        NetworkHelper.postDataRequest(url, json, object : SessionCallback {
            override fun onDataLoaded(data: Any) {
                getView()?.setAuthCodeData(data as AuthCodeInfo)
            }
            override fun bindPhone() { getView()?.bindPhone() }
            override fun getDataError(errMsg: String) { getView()?.getDataError(errMsg) }
            override fun getDataFail(errMsg: String) { getView()?.getDataFail(errMsg) }
            override fun loginOut(msg: String) { getView()?.loginOut(msg) }
            override fun resetLogin() { getView()?.resetLogin() }
            override fun versionUpdate() { getView()?.versionUpdate() }
        }, AuthCodeInfo::class.java)
    }

    /**
     * Posts mobile and authCode together to bindPhoneUrl through postRequest, which is given no
     * response class. The payload in onDataLoaded is ignored, and only bindPhoneSuccess is
     * signalled.
     */
    fun submitBindPhone(mobile: String?, authCode: String?) {
        val json = JsonUtil.toJsonString(UploadMobileAndAuthCodeInfo(mobile, authCode))
        NetworkHelper.postRequest(ApiUrls.bindPhoneUrl, json, object : SessionCallback {
            override fun onDataLoaded(data: Any) {
                getView()?.bindPhoneSuccess()
            }
            override fun bindPhone() { getView()?.bindPhone() }
            override fun getDataError(errMsg: String) { getView()?.getDataError(errMsg) }
            override fun getDataFail(errMsg: String) { getView()?.getDataFail(errMsg) }
            override fun loginOut(msg: String) { getView()?.loginOut(msg) }
            override fun resetLogin() { getView()?.resetLogin() }
            override fun versionUpdate() { getView()?.versionUpdate() }
        })
    }

    /**
     * Works like sendSmsCode but with the voice endpoints. codeType 1 gives phoneVoiceCodeUrl and
     * anything else gives getVoiceCodeUrl. The AuthCodeInfo result goes to setVoiceCodeData.
     */
    fun sendVoiceCode(mobile: String?) {
        val url = if (codeType == 1) ApiUrls.phoneVoiceCodeUrl else ApiUrls.getVoiceCodeUrl
        val json = JsonUtil.toJsonString(UploadAuthCodeInfo(mobile))
        NetworkHelper.postDataRequest(url, json, object : SessionCallback {
            override fun onDataLoaded(data: Any) {
                getView()?.setVoiceCodeData(data as AuthCodeInfo)
            }
            override fun bindPhone() { getView()?.bindPhone() }
            override fun getDataError(errMsg: String) { getView()?.getDataError(errMsg) }
            override fun getDataFail(errMsg: String) { getView()?.getDataFail(errMsg) }
            override fun loginOut(msg: String) { getView()?.loginOut(msg) }
            override fun resetLogin() { getView()?.resetLogin() }
            override fun versionUpdate() { getView()?.versionUpdate() }
        }, AuthCodeInfo::class.java)
    }

    /**
     * Sends the same mobile-plus-code body as submitBindPhone, but to loginByPhoneUrl, and passes
     * the parsed LoginSuccessInfo to the view's loginByPhone.
     */
    fun loginByPhone(mobile: String?, authCode: String?) {
        val json = JsonUtil.toJsonString(UploadMobileAndAuthCodeInfo(mobile, authCode))
        NetworkHelper.postDataRequest(ApiUrls.loginByPhoneUrl, json, object : SessionCallback {
            override fun onDataLoaded(data: Any) {
                getView()?.loginByPhone(data as LoginSuccessInfo)
            }
            override fun bindPhone() { getView()?.bindPhone() }
            override fun getDataError(errMsg: String) { getView()?.getDataError(errMsg) }
            override fun getDataFail(errMsg: String) { getView()?.getDataFail(errMsg) }
            override fun loginOut(msg: String) { getView()?.loginOut(msg) }
            override fun resetLogin() { getView()?.resetLogin() }
            override fun versionUpdate() { getView()?.versionUpdate() }
        }, LoginSuccessInfo::class.java)
    }

    /**
     * Stores the type without checks; only the value 1 changes behaviour. Requests already sent
     * keep the URL chosen when they were made.
     */
    fun setCodeType(type: Int) {
        codeType = type
    }
}
