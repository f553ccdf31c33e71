/*
 * Handles the server traffic behind a red-packet detail view: ad lookups and ad-status reports,
 * task checks, device status, token login, packet details and claiming. Most calls go through one
 * lazily created CallbackDispatcher along with the current view; checkReceiveKeepTask posts
 * directly through ApiRequest instead. On success each call casts the payload to the response
 * class it requested and hands it to a RedPackageDetailView method. Failures usually pass the
 * server message to getDataFail, but selected codes are routed to showErrorTip or
 * showTipAndFinish, and getTaskTime shows a toast instead. No state is kept between calls apart
 * from the dispatcher.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.AdvertBean
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.RedPackageDetailBean
import com.evvorix.xiaozhuo.bean.RedPackageReceiveBean
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo
import com.evvorix.xiaozhuo.bean.uploadBean.ReceiveKeepTaskBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqReceiveRedPackageBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadMobileTokenInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadPositionBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadRedPackageRequestBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadSignAdvertStatusBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.view.RedPackageDetailView

class RedPacketPresenter3 : BasePresenter<RedPackageDetailView>() {

    /**
     * Created on first use and shared by every method except checkReceiveKeepTask.
     */
    private val requestManager by lazy { CallbackDispatcher() }

    /**
     * 广告查询
     */
    fun getAdvertData(position: Int) {
        requestManager.requestWithDispatchTyped(getView(), ApiUrls.ADVERT_BY_POSITION, JsonUtil
            .toJsonString(UploadPositionBean(position)), object :
            DataCallback {
            // A null or non-AdvertBean payload is skipped silently; otherwise its data field goes
            // to the view together with the requested position, so replies for different positions
            // can be told apart.
            override fun onDataLoaded(data: Any?) {
                (data as? AdvertBean)?.let { getView()?.setAdvertData(it.data, position) }
            }

            override fun getDataFail(error: String, code: Int) {
                getView()?.getDataFail(error)
            }
        }, AdvertBean::class.java)
    }

    /**
     * 上报广告状态
     */
    fun reportAdvert(
        position: Int, adId: Int, placeSide: Int, type: Int, reportStatus: Int,
        reward: Boolean, tipsText: String = ""
    ) {
        // Uses requestWithDispatch with no response class, unlike the other calls here, and the
        // success payload is never read.
        requestManager.requestWithDispatch(
            getView(), ApiUrls.SIGN_ADVERT_STATUS, JsonUtil
                .toJsonString(UploadSignAdvertStatusBean(position, adId, placeSide, type, reportStatus)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // Only type 2 reports notify the view on success, and reportStatus 1 becomes
                    // the boolean flag; reward and tipsText are echoed back unchanged. For
                    // example, type 2 with reportStatus 3 calls setAdReportSuccess(position,
                    // false, reward, tipsText), while type 1 does nothing on success.
                    if (type == 2) {
                        getView()?.setAdReportSuccess(position, reportStatus == 1, reward, tipsText)
                    }

                }

                override fun getDataFail(error: String, code: Int) {
                    getView()?.getDataFail(error)
                }
            }
        )
    }

    /**
     * 查询领取激励任务状况
     */
    fun checkReceiveKeepTask(taskId: Int) {
        // fromType is fixed at 5 for this query; only the task id varies.
        val json = JsonUtil.toJsonString(
            ReceiveKeepTaskBean(
                fromType = 5,
                userTaskDataId = taskId
            )
        )
        // This call skips the dispatcher and posts straight through ApiRequest, so no view is
        // handed to the request.
        ApiRequest.postForObject(
            ApiUrls.RECEIVE_KEEP_TASK_URL,
            json, object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // The safe cast means that a null or mismatched payload reaches the view as
                    // null.
                    getView()?.checkReceiveKeepTask(data as? ReceiveKeepTaskInfo)
                }

                override fun getDataFail(errMsg: String, code: Int) {
                    getView()?.getDataFail(errMsg)
                }

            }, ReceiveKeepTaskInfo::class.java
        )

    }


    /**
     * 获取奖励之前 做一次拦截验证
     */
    fun checkReceive(redPacketId: Int) {
        requestManager.requestWithDispatchTyped(
            getView(),
            ApiUrls.CHECK_RED_PACKAGE_RECEIVE,
            JsonUtil.toJsonString(UploadRedPackageRequestBean(redPacketId)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // The payload is requested as RedPackageReceiveBean, but only the fact of
                    // success is forwarded.
                    getView()?.checkReceiveReward()
                }

                override fun getDataFail(error: String, code: Int) {
                    // These four codes get a code-specific tip instead of the server message.
                    // receiveRedPackage checks the same set, so keep both lists in step.
                    if (code == 730 || code == 1000 || code == 1004 || code == 4003) {
                        getView()?.showErrorTip(code)
                    } else {
                        getView()?.getDataFail(error)
                    }
                }
            },
            RedPackageReceiveBean::class.java
        )
    }

    /**
     * 查询设备绑定状态
     */
    fun getMobileStatus() {
        requestManager.requestWithDispatchTyped(
            getView(),
            ApiUrls.DEVICE_AUTH_STATUS, JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // The nullable cast lets a null payload reach the view as null.
                    getView()?.updateMobileStatus(data as AuthDeviceStatusInfo?)
                }

                override fun getDataFail(error: String, code: Int) {
                    getView()?.getDataFail(error)
                }
            },
            AuthDeviceStatusInfo::class.java
        )
    }

    /**
     * 上传手机号 token
     */
    fun loginByToken(token: String) {
        requestManager.requestWithDispatchTyped(
            getView(),
            ApiUrls.MOBILE_TOKEN_LOGIN, JsonUtil.toJsonString(UploadMobileTokenInfo(token)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // The parsed UserInfo is forwarded and failures go to getDataFail, unlike
                    // bindMobileToken in MobileTaskPresenter, which posts to the same URL.
                    getView()?.getMobileResult(data as? UserInfo)
                }

                override fun getDataFail(error: String, code: Int) {
                    getView()?.getDataFail(error)
                }
            },
            UserInfo::class.java
        )
    }

    /**
     * 获取红包详情
     */
    fun getRedPackageDetail(subjectId: Int, appComData: String = "") {
        requestManager.requestWithDispatchTyped(
            getView(),
            ApiUrls.RED_PACKAGE_INFO, JsonUtil.toJsonString(UploadRedPackageRequestBean(subjectId, appComData)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // A null payload leaves the view untouched, so updateMainView only ever
                    // receives a bean.
                    data?.let {
                        getView()?.updateMainView(data as RedPackageDetailBean)
                    }
                }

                override fun getDataFail(error: String, code: Int) {
                    // Only code 1003 sends the server message to showTipAndFinish; every other
                    // code goes to getDataFail.
                    if (code == 1003) {
                        getView()?.showTipAndFinish(error)
                    } else {
                        getView()?.getDataFail(error)
                    }
                }
            }, RedPackageDetailBean::class.java
        )


    }

    /**
     *  获取红包
     */
    fun receiveRedPackage(subjectId: Int, sendWay: String = "wechat") {
        requestManager.requestWithDispatchTyped(
            getView(),
            ApiUrls.RECEIVE_RED_PACKAGE,
            JsonUtil.toJsonString(ReqReceiveRedPackageBean(subjectId, sendWay)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // The nullable cast passes a null payload through to goRewardView as null.
                    getView()?.goRewardView(data as RedPackageReceiveBean?)
                }

                override fun getDataFail(error: String, code: Int) {
                    // Same code set as checkReceive, handled the same way.
                    if (code == 730 || code == 1000 || code == 1004 || code == 4003) {
                        getView()?.showErrorTip(code)
                    } else {
                        getView()?.getDataFail(error)
                    }
                }
            }, RedPackageReceiveBean::class.java
        )
    }

    /**
     * Queries the same detail URL as getRedPackageDetail, but with the one-argument request bean,
     * and sends the result to refreshTaskTime instead of updateMainView.
     */
    fun getTaskTime(subjectId: Int) {
        requestManager.requestWithDispatchTyped(
            getView(),
            ApiUrls.RED_PACKAGE_INFO, JsonUtil.toJsonString(UploadRedPackageRequestBean(subjectId)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // The safe cast means that a null or mismatched payload reaches
                    // refreshTaskTime as null.
                    getView()?.refreshTaskTime(data as? RedPackageDetailBean)
                }

                override fun getDataFail(error: String, code: Int) {
                    // Failure shows a bottom toast directly and never reaches the view, unlike
                    // every other method in this class.
                    ToastHelper.showBottomToast(error)
                }
            }, RedPackageDetailBean::class.java
        )
    }
}
