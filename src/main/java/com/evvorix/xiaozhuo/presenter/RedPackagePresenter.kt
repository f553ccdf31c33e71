/*
 * Requests red-package task state for RedPackageView through a CallbackDispatcher that is built on
 * first use and then shared by all three methods. Each call passes the current view, a JSON body
 * and a callback, and the two typed calls also name RedPackageTaskStatusBean as the response
 * class.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.RedPackageTaskStatusBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadRedPackageRequestBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadRedPackageTaskStatusBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.RedPackageView

class RedPackagePresenter : BasePresenter<RedPackageView>() {

    /**
     * Kotlin's lazy is synchronized by default, so only one dispatcher is built even if the first
     * calls race.
     */
    private val serviceLazy = lazy { CallbackDispatcher() }
    private val service get() = serviceLazy.value

    /**
     * Discards both success and failure, for requests whose outcome the presenter does not use.
     */
    private class NoOpCallback : DataCallback {
        override fun onDataLoaded(data: Any?) {}
        override fun getDataFail(errMsg: String?, flag: Int) {}
    }

    fun fetchRedPackageStatus(activityId: Int, type: Int) {
        service.requestWithDispatchTyped(
            getView(),
            ApiUrls.redPackageStatusUrl,
            JsonUtil.toJsonString(UploadRedPackageRequestBean(activityId, type)),
            object : DataCallback {
                // The safe cast gives null when the payload is not a RedPackageTaskStatusBean, and
                // the view still receives refreshTaskDetail with that null and an empty string.
                override fun onDataLoaded(data: Any?) { getView()?.refreshTaskDetail(data as? RedPackageTaskStatusBean, "") }
                // On failure, refreshDetail runs before the error message is shown.
                override fun getDataFail(errMsg: String?, flag: Int) { getView()?.refreshDetail(); getView()?.getDataFail(errMsg) }
            },
            RedPackageTaskStatusBean::class.java
        )
    }

    fun updateTaskStatus(taskId: Int, origin: Int) {
        service.requestWithDispatchTyped(
            getView(),
            ApiUrls.updateTaskStatusUrl,
            JsonUtil.toJsonString(UploadRedPackageTaskStatusBean(taskId, origin)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) { getView()?.setTaskDetail(data as? RedPackageTaskStatusBean, taskId) }
                // Failures are ignored here. The view hears only about success, with the requested
                // taskId passed back alongside the bean.
                override fun getDataFail(errMsg: String?, flag: Int) {}
            },
            RedPackageTaskStatusBean::class.java
        )
    }

    fun loadBaseInfo() {
        service.requestWithDispatch(getView(), ApiUrls.baseInfoUrl, JsonUtil.toJsonString(UploadBaseInfo()), NoOpCallback())
    }
}
