/*
 * Sends combined-task requests as JSON posts through ApiRequest.postForObject and routes each
 * parsed response or error to the attached CombinedTaskView. Each public method serializes one
 * request bean with JsonUtil and posts it to a fixed ApiUrls endpoint. It passes an anonymous
 * DataCallback and the class the response is parsed into. Results reach the view only through
 * getView()?, so a response that arrives while no view is attached is dropped. The presenter keeps
 * no state of its own, so it enforces no order between the start, step, fail and receive calls.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.BaseInfo
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.responseBean.CombinedReportStartBean
import com.evvorix.xiaozhuo.bean.responseBean.CombinedTaskData
import com.evvorix.xiaozhuo.bean.uploadBean.ReqCombinedReceiveBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqCombinedReportBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqCombinedTaskBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqCombinedTaskFailBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqReportStepBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadExcludeRepeatInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskUrlInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.CombinedTaskView

/**
 * 组合任务的业务实现。
 */
class CombinedTaskPresenter : BasePresenter<CombinedTaskView>() {


    /**
     * Posts data_type and page in a ReqCombinedTaskBean and hands the response's data field to
     * getCombinedTasksData. A null response is ignored rather than reported. Failures go to
     * getTaskDetailError, the same hook that reportTaskFail uses.
     */
    fun getCombinedTasks(data_type: Int, page: Int) {
        val url = ApiUrls.COMBINED_TASK_LIST
        val json = JsonUtil.toJsonString(
            ReqCombinedTaskBean(
                data_type,
                page
            )
        )
        ApiRequest.postForObject(
            url,
            json,
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        // The cast relies on ApiRequest having parsed the body into the
                        // CombinedTaskData class passed as the last argument.
                        val rows = (data as CombinedTaskData).data
                        getView()?.getCombinedTasksData(rows)
                    }
                }

                override fun getDataFail(errorMessage: String, errorCode: Int) {
                    getView()?.getTaskDetailError(errorMessage)
                }
            },
            CombinedTaskData::class.java
        )
    }

    /**
     * Fire-and-forget: the last three bean fields are fixed at 0L, 0L and 0, and the empty
     * callback means the view never learns whether the call succeeded.
     */
    fun excludeRepeatApp(appName: String, appPackageName: String) {
        ApiRequest.postForObject(
            ApiUrls.EXCLUDE_REPEAT_APP,
            JsonUtil.toJsonString(
                UploadExcludeRepeatInfo(
                    appName,
                    appPackageName,
                    0L,
                    0L,
                    0
                )
            ),
            NoOpCallback(),
            BaseInfo::class.java
        )
    }

    /**
     * The caller builds the whole request body. Success passes the CombinedReportStartBean's data
     * to getReportStartData. Failure goes to startTaskFail rather than the generic getDataFail.
     */
    fun reportStart(data: ReqCombinedReportBean) {

        ApiRequest.postForObject(
            ApiUrls.COMBINED_TASK_REPORT_START,
            JsonUtil.toJsonString(data),
            object : DataCallback {
                // This parameter shadows reportStart's own data argument, so inside the callback
                // data is the parsed response, not the request bean.
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        val info = (data as CombinedReportStartBean).data
                        getView()?.getReportStartData(info)
                    }
                }

                override fun getDataFail(errorMessage: String, errorCode: Int) {
                    getView()?.startTaskFail(errorMessage)
                }
            },
            CombinedReportStartBean::class.java
        )
    }

    /**
     * Only taskId and step are sent; nextStatus stays local and is echoed back to the view after
     * success. For example, reportStep(7, 2, 3) posts task 7 and step 2, then calls
     * changeTaskSubStatus(2, 3), so the view moves on only after the server accepts the step.
     */
    fun reportStep(taskId: Int, step: Int, nextStatus: Int) {
        val url = ApiUrls.COMBINED_TASK_REPORT_STEP
        val json = JsonUtil.toJsonString(
            ReqReportStepBean(
                taskId,
                step
            )
        )

        ApiRequest.postForObject(
            url,
            json,
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // The response body is not read, so any successful callback, even with null
                    // data, advances the sub-status.
                    getView()?.changeTaskSubStatus(step, nextStatus)
                }

                override fun getDataFail(errorMessage: String, errorCode: Int) {
                    getView()?.getDataFail(errorMessage)
                }
            },
            BaseInfo::class.java
        )
    }


    /**
     * failMsg defaults to an empty string. On success the same reason code is passed back to
     * taskFail. On failure the message goes to getTaskDetailError.
     */
    fun reportTaskFail(taskId: Int, subTaskId: Int, reason: Int, failMsg: String = "") {

        ApiRequest.postForObject(
            ApiUrls.COMBINED_TASK_FAIL,
            JsonUtil.toJsonString(
                ReqCombinedTaskFailBean(
                    taskId, subTaskId, reason, failMsg
                )
            ),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    getView()?.taskFail(reason)
                }

                override fun getDataFail(errorMessage: String, errorCode: Int) {
                    getView()?.getTaskDetailError(errorMessage)
                }
            },
            BaseInfo::class.java
        )
    }

    /**
     * url may be null while originUrl may not, and both are sent as given. The outcome is
     * discarded through NoOpUploadCallback.
     */
    fun uploadTaskUrl(taskId: Int, url: String?, originUrl: String) {

        ApiRequest.postForObject(
            ApiUrls.UPLOAD_TASK_URL,
            JsonUtil.toJsonString(
                UploadTaskUrlInfo(
                    taskId,
                    url,
                    originUrl
                )
            ),
            NoOpUploadCallback(),
            BaseInfo::class.java
        )
    }

    /**
     * Sends both ids and the two info strings. On success the TaskSuccessInfo's data field goes to
     * getReceiveData. A null response is ignored, and failures go to getDataFail.
     */
    fun receiveTaskReward(taskId: Int, subId: Int, mainInfo: String, secondInfo: String) {

        val url = ApiUrls.COMBINED_TASK_RECEIVE
        val json = JsonUtil.toJsonString(
            ReqCombinedReceiveBean(
                taskId, subId,
                mainInfo, secondInfo
            )
        )

        ApiRequest.postForObject(
            url,
            json,
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        val info = (data as TaskSuccessInfo).data
                        getView()?.getReceiveData(info)
                    }
                }

                override fun getDataFail(errorMessage: String, errorCode: Int) {
                    getView()?.getDataFail(errorMessage)
                }
            },
            TaskSuccessInfo::class.java
        )
    }

    // 领取奖励按钮 (combined_btn_receive): the same receive, with no task information to submit
    fun receiveReward(taskId: Int, subId: Int) = receiveTaskReward(taskId, subId, "", "")

    /**
     * Both methods return Unit, so the response and any error are swallowed; excludeRepeatApp uses
     * it.
     */
    private class NoOpCallback : DataCallback {
        override fun onDataLoaded(data: Any?) = Unit

        override fun getDataFail(errorMessage: String, errorCode: Int) = Unit
    }

    /**
     * Has the same empty behaviour, used by uploadTaskUrl.
     */
    private class NoOpUploadCallback : DataCallback {
        override fun onDataLoaded(data: Any?) = Unit

        override fun getDataFail(errorMessage: String, errorCode: Int) = Unit
    }
}
