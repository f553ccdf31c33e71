/*
 * Drives the new-user task screen. Each public method builds an upload bean, serializes it with
 * JsonUtil, posts it through the shared CallbackDispatcher to one ApiUrls endpoint, and forwards
 * the result to the attached NewUserTaskView2. Typed requests pass the expected response class,
 * and their callbacks cast data to that class before unwrapping it. Every view call goes through
 * view?, so a result that arrives with no view attached is dropped. Failures mostly go to the
 * view's getDataFail, and the main-data and award requests add their own handling on top.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.AdvertBean
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.NewUserTaskAwardBean
import com.evvorix.xiaozhuo.bean.NewUserTaskMainDataBean
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadMobileTokenInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadPositionBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadSignAdvertStatusBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.NewUserTaskView2

class MainTaskPresenter : BasePresenter<NewUserTaskView2>() {

    /**
     * Created on first use and shared by every request in this presenter.
     */
    private val requestManager by lazy { CallbackDispatcher() }

    /**
     * Read only by the main-data failure path, which also tells the view to show its failure state
     * while this is true.
     */
    private var mainDataActive: Boolean = true

    /**
     * The position is echoed back to setAdvertData so the view can tell which slot the ads belong
     * to. A reply that is not an AdvertBean is dropped.
     */
    fun requestAdvert(position: Int) {
        requestManager.requestWithDispatchTyped(
            view,
            ApiUrls.ADVERT_POSITION,
            JsonUtil.toJsonString(UploadPositionBean(position)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    (data as? AdvertBean)?.let { view?.setAdvertData(it.data, position) }
                }

                override fun getDataFail(msg: String, wonCode: Int) {
                    view?.getDataFail(msg)
                }

            },
            AdvertBean::class.java
        )
    }

    /**
     * Only advertType, advertId, reportType, reportStep and isSuccess go to the server. hasAward
     * and tipsText are captured by the callback and handed to the view.
     */
    fun reportAdStatus(
        advertType: Int,
        advertId: Int,
        reportType: Int,
        reportStep: Int,
        isSuccess: Int,
        hasAward: Boolean,
        tipsText: String = ""
    ) {
        requestManager.requestWithDispatch(
            view,
            ApiUrls.SIGN_ADVERT_STATUS,
            JsonUtil.toJsonString(
                UploadSignAdvertStatusBean(
                    advertType,
                    advertId,
                    reportType,
                    reportStep,
                    isSuccess
                )
            ),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // only the closing step is passed on to the view
                    if (reportStep == 2) {
                        // isSuccess becomes a Boolean by comparison with 1. For example,
                        // reportStep 2 with isSuccess 0 reports a failed ad, and any other step
                        // updates nothing.
                        view?.setAdReportSuccess(
                            advertType,
                            isSuccess == 1,
                            hasAward,
                            tipsText
                        )
                    }
                }

                override fun getDataFail(msg: String, wonCode: Int) {
                    view?.getDataFail(msg)
                }

            }
        )
    }

    fun requestMainTaskData() {
        requestManager.requestWithDispatchTyped(
            view,
            ApiUrls.NEW_USER_TASK_MAIN,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // A failed cast hands null to setMainData, so the view must accept a missing
                    // payload.
                    view?.setMainData((data as? NewUserTaskMainDataBean)?.data)
                }

                override fun getDataFail(msg: String, wonCode: Int) {
                    // The failure-state call runs before the generic error message.
                    if (mainDataActive) {
                        view?.setMainDataFail()
                    }
                    view?.getDataFail(msg)
                }

            },
            NewUserTaskMainDataBean::class.java
        )
    }

    fun requestMobileStatus() {
        requestManager.requestWithDispatchTyped(
            view,
            ApiUrls.MOBILE_STATUS,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // A null reply is passed on to the view as null.
                    view?.updateMobileStatus(data as AuthDeviceStatusInfo?)
                }

                override fun getDataFail(msg: String, wonCode: Int) {
                    view?.getDataFail(msg)
                }
            },
            AuthDeviceStatusInfo::class.java
        )
    }

    /**
     * The token is sent wrapped in UploadMobileTokenInfo. The reply is read as a UserInfo, or as
     * null if it is another type.
     */
    fun bindMobileToken(token: String) {
        requestManager.requestWithDispatchTyped(
            view,
            ApiUrls.MOBILE_TOKEN,
            JsonUtil.toJsonString((UploadMobileTokenInfo(token))),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    view?.getMobileResult(data as? UserInfo)
                }

                override fun getDataFail(msg: String, wonCode: Int) {
                    view?.getDataFail(msg)
                }
            },
            UserInfo::class.java
        )
    }

    fun requestNewUserTaskAward() {
        requestManager.requestWithDispatchTyped(
            view,
            ApiUrls.NEW_USER_TASK_AWARD,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    view?.setNewUserTaskAward((data as? NewUserTaskAwardBean)?.data)
                }

                override fun getDataFail(msg: String, wonCode: Int) {
                    // Code 1000 goes only to showErrorTip, without the message. Every other code
                    // reaches the two-argument getDataFail with both the message and the code.
                    when (wonCode) {
                        1000 -> view?.showErrorTip(wonCode)
                        else -> view?.getDataFail(msg, wonCode)
                    }
                }

            },
            NewUserTaskAwardBean::class.java
        )
    }

}
