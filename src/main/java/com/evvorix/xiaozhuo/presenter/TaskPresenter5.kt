/*
 * Sends the task detail screen's network requests and passes each result to one TaskDetailView
 * method. Each public method builds a request body and sends it by one of four routes: the shared
 * CallbackDispatcher, ApiRequest.postForObject, OkHttpUtils directly, or a new TaskApi for calls
 * that need session handling. Several calls parse a TaskStatusInfo and differ only in URL and in
 * the view method they call: showTaskStatusPending, showTaskStatus, showTaskStatusDone,
 * showTaskStatusEnd or showTaskStatusStart. The lazily built dispatcher is the only state the
 * presenter keeps, and no call order is required between methods.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.BaseInfo
import com.evvorix.xiaozhuo.bean.QuestionAnswerInfo
import com.evvorix.xiaozhuo.bean.TaskStatusInfo
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo
import com.evvorix.xiaozhuo.bean.responseBean.RespSurPriseDataBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReceiveKeepTaskBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadExcludeRepeatInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadFailMessageInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadGiveUpSurpriseBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadMobileTokenInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadSurpriseBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskStatusInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskUrlInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.callback.IndexedSessionCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.TaskDetailView
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

/**
 * Presenter for the task detail screen. Each method builds an upload bean, serialises it with
 * JsonUtil and forwards the result to view. Every view call uses ?., so a response that
 * arrives after the view is gone does nothing.
 */
class TaskPresenter5 : BasePresenter<TaskDetailView>() {
    /**
     * Built on the first getHelper call and reused after that, so every dispatched request from
     * this presenter goes through one CallbackDispatcher. Kotlin's default lazy is synchronized,
     * so two first calls at once still create only one instance.
     */
    private val helperHolder by lazy {
        com.evvorix.xiaozhuo.utils.CallbackDispatcher()
    }

    private fun getHelper(): CallbackDispatcher = helperHolder

    /**
     * Posts a ReceiveKeepTaskBean built from taskId and a fixed 1, parsed as ReceiveKeepTaskInfo.
     * Because of as?, a null bean or a bean of another type reaches checkReceiveKeepTask as null
     * rather than throwing.
     */
    fun receiveKeepTask(taskId: Int) {
        val uploadReceiveKeepTaskData =
            JsonUtil.toJsonString(ReceiveKeepTaskBean(taskId, 1))

        // This call goes straight through ApiRequest, not the dispatcher, and view is not
        // passed to it.
        ApiRequest.postForObject(ApiUrls.receiveKeepTaskUrl, uploadReceiveKeepTaskData, object :
            DataCallback {
            override fun onDataLoaded(bean: Any?) {
                view?.checkReceiveKeepTask(bean as? ReceiveKeepTaskInfo)
            }

            override fun getDataFail(mes: String, isNet: Int) {
                view?.getDataFail(mes)
            }
        }, ReceiveKeepTaskInfo::class.java)
    }

    /**
     * Sends a one-argument UploadTaskStatusInfo to queryTaskStatusUrl and reports the parsed
     * status through showTaskStatusPending.
     */
    fun queryTaskStatus(taskId: Int) {

        val json = UploadTaskStatusInfo(taskId)

        getHelper().requestWithDispatchTyped(
            view,
            ApiUrls.queryTaskStatusUrl,
            JsonUtil.toJsonString(json),
            object : DataCallback {
                override fun onDataLoaded(bean: Any?) {
                    view?.showTaskStatusPending(bean as? TaskStatusInfo)
                }

                override fun getDataFail(mes: String, isNet: Int) {
                    view?.getDataFail(mes)
                }
            },
            TaskStatusInfo::class.java
        )
    }

    /**
     * Sends a default-constructed UploadBaseInfo, so the request fields come from that class and
     * not from the caller.
     */
    fun uploadBaseInfo() {

        getHelper().requestWithDispatchTyped(
            view,
            ApiUrls.uploadBaseInfoUrl,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                // This bean is non-null and cast with as, so updateMobileStatus is reached only
                // when the parsed result is an AuthDeviceStatusInfo. Any other type throws a
                // ClassCastException.
                override fun onDataLoaded(bean: Any) {
                    view?.updateMobileStatus(bean as AuthDeviceStatusInfo)
                }

                override fun getDataFail(mes: String, isNet: Int) {
                    view?.getDataFail(mes)
                }
            },
            AuthDeviceStatusInfo::class.java
        )
    }

    /**
     * Wraps the token in UploadMobileTokenInfo and passes the parsed UserInfo to getMobileResult,
     * or null if the type does not match.
     */
    fun uploadMobileToken(token: String) {

        val uploadMobileTokenData = UploadMobileTokenInfo(token)

        getHelper().requestWithDispatchTyped(
            view,
            ApiUrls.uploadMobileTokenUrl,
            JsonUtil.toJsonString(uploadMobileTokenData),
            object : DataCallback {
                override fun onDataLoaded(bean: Any?) {
                    view?.getMobileResult(bean as? UserInfo)
                }

                override fun getDataFail(mes: String, isNet: Int) {
                    view?.getDataFail(mes)
                }
            },
            UserInfo::class.java
        )
    }

    /**
     * The report carries userTaskId, a fixed 5 and the free-text reason. The returned
     * TaskStatusInfo comes back through showTaskStatus.
     */
    fun reportTaskFailure(userTaskId: String, reasonStr: String) {

        val uploadFailMessageData = UploadFailMessageInfo(userTaskId, 5, reasonStr)

        getHelper().requestWithDispatchTyped(
            view,
            ApiUrls.reportTaskFailureUrl,
            JsonUtil.toJsonString(uploadFailMessageData),
            object : DataCallback {
                override fun onDataLoaded(bean: Any?) {
                    view?.showTaskStatus(bean as? TaskStatusInfo)
                }

                override fun getDataFail(mes: String, isNet: Int) {
                    view?.getDataFail(mes)
                }
            },
            TaskStatusInfo::class.java
        )
    }

    /**
     * Uses neither ApiRequest nor the dispatcher. The JSON goes as a form parameter named data,
     * and the raw response string is checked here with JsonUtil. taskId is sent as a string in the
     * bean's second argument.
     */
    fun reportTaskReward(taskUserId: Int, taskId: Int) {

        val json = UploadTaskStatusInfo(taskUserId, taskId.toString())

        OkHttpUtils.post()
            .url(ApiUrls.reportTaskRewardUrl)
            .addParams("data", JsonUtil.toJsonString(json))
            .build()
            .execute(object : StringCallback() {
                // The view gets the result only when the code is 200. Any other code is reported
                // to the view as a failure.
                override fun onResponse(response: String, id: Int) {
                    if (200 == JsonUtil.getCode(response)) {
                        // Inside a 200 response, status picks the parse type. With status 1 the
                        // body is parsed as TaskSuccessInfo and the flag is 1; with any other
                        // status, such as 0, it is parsed as TaskStatusInfo and the flag is 0. The
                        // view must therefore read the flag before casting.
                        if (1 == JsonUtil.getStatus(response)) {
                            view?.getTaskRewardResult(1, JsonUtil.parseObject(response, TaskSuccessInfo::class.java))
                        } else {
                            view?.getTaskRewardResult(0, JsonUtil.parseObject(response, TaskStatusInfo::class.java))
                        }
                    } else {
                        view?.getDataFail("请求失败，请重试")
                    }
                }

                // Transport errors never reach the code and status checks. The view gets one fixed
                // timeout message whatever the exception was.
                override fun onError(call: Call, e: Exception, id: Int) {
                    view?.getDataFail("网络连接超时，请重试")
                }
            })
    }

    /**
     * The response body and the failure message are both ignored. onDataLoaded always calls
     * showRetry and getDataFail always calls showNoData, and BaseInfo serves only as the parse
     * target.
     */
    fun giveUpSurprise(taskId: Int, giveUpReason: String) {
        val uploadGiveUpData = UploadGiveUpSurpriseBean(taskId, giveUpReason)
        ApiRequest.postForObject(
            ApiUrls.giveUpSurpriseUrl,
            JsonUtil.toJsonString(uploadGiveUpData),
            object : DataCallback {
                override fun onDataLoaded(bean: Any?) {
                    view?.showRetry()
                }

                override fun getDataFail(mes: String, isNet: Int) {
                    view?.showNoData()
                }
            },
            BaseInfo::class.java
        )
    }

    /**
     * Differs from loadTaskStatusAlt only in its URL and in reporting through showTaskStatusDone
     * rather than showTaskStatusEnd.
     */
    fun loadTaskStatus(userTaskId: Int) {

        val json = UploadTaskStatusInfo(userTaskId)

        getHelper().requestWithDispatchTyped(
            view,
            ApiUrls.loadTaskStatusUrl,
            JsonUtil.toJsonString(json),
            object : DataCallback {
                override fun onDataLoaded(bean: Any?) {
                    view?.showTaskStatusDone(bean as? TaskStatusInfo)
                }

                override fun getDataFail(mes: String, isNet: Int) {
                    view?.getDataFail(mes)
                }
            },
            TaskStatusInfo::class.java
        )
    }

    fun loadTaskStatusAlt(userTaskId: Int) {

        val json = UploadTaskStatusInfo(userTaskId)

        getHelper().requestWithDispatchTyped(
            view,
            ApiUrls.loadTaskStatusAltUrl,
            JsonUtil.toJsonString(json),
            object : DataCallback {
                override fun onDataLoaded(bean: Any?) {
                    view?.showTaskStatusEnd(bean as? TaskStatusInfo)
                }

                override fun getDataFail(mes: String, isNet: Int) {
                    view?.getDataFail(mes)
                }
            },
            TaskStatusInfo::class.java
        )
    }

    /**
     * Starts the task through a new TaskApi instance and sends isRestart as 1 or 0. status is
     * never sent; it is handed back to showOperationResult together with the callback's index.
     * Phone binding, logout, re-login and version-update signals go straight to the view.
     */
    fun fetchTaskData(
        userTaskId: Int,
        type: Int,
        status: Boolean,
        isRestart: Boolean,

        ) {
        val isRestartInt = if (isRestart) 1 else 0
        com.evvorix.xiaozhuo.api.TaskApi().startTask(userTaskId, type, isRestartInt, object : IndexedSessionCallback {
            override fun onDataLoaded(index: Int, bean: Any) {
                view?.showOperationResult(index, bean, status)
            }

            override fun bindPhone() {
                view?.bindPhone()
            }

            override fun getDataError(mes: String) {
                view?.getDataError(mes)
            }

            // Only this failure path calls hideLoading. The error and session callbacks leave the
            // loading state to the view.
            override fun getDataFail(mes: String) {
                view?.hideLoading()
                view?.getDataFail(mes)
            }

            override fun loginOut(mes: String) {
                view?.loginOut(mes)
            }

            override fun resetLogin() {
                view?.resetLogin()
            }

            override fun versionUpdate() {
                view?.versionUpdate()
            }
        })
    }

    /**
     * Uses the same callback set as fetchTaskData, except that getDataError is reported through
     * the view's getDataFail and loading state is never touched.
     */
    fun fetchQuestionAnswer(userTaskId: Int, questionId: Int, answerType: Int) {
        com.evvorix.xiaozhuo.api.TaskApi().getAnswer(
            userTaskId,
            questionId,
            answerType,
            object : IndexedSessionCallback {
                // bean is nullable and cast with as?, so a missing answer, or one of another type,
                // reaches showQuestionAnswer as null.
                override fun onDataLoaded(index: Int, bean: Any?) {
                    view?.showQuestionAnswer(index, bean as? QuestionAnswerInfo)
                }

                override fun bindPhone() {
                    view?.bindPhone()
                }

                override fun getDataError(mes: String) {
                    view?.getDataFail(mes)
                }

                override fun getDataFail(mes: String) {
                    view?.getDataFail(mes)
                }

                override fun loginOut(mes: String) {
                    view?.loginOut(mes)
                }

                override fun resetLogin() {
                    view?.resetLogin()
                }

                override fun versionUpdate() {
                    view?.versionUpdate()
                }
            })
    }

    /**
     * Both callbacks are empty, so neither success nor failure reaches the view. The untyped
     * requestWithDispatch is used, with no response class, and the three trailing zeros are fixed
     * in this call.
     */
    fun uploadExcludeRepeat(appName: String, appPackageName: String) {
        val json = UploadExcludeRepeatInfo(appName, appPackageName, 0, 0, 0)

        val callback = object : DataCallback {
            override fun onDataLoaded(bean: Any?) {}

            override fun getDataFail(mes: String, isNet: Int) {}
        }
        getHelper().requestWithDispatch(view, ApiUrls.uploadExcludeRepeatUrl, JsonUtil.toJsonString(json), callback)

    }

    /**
     * Posts UploadSurpriseBean(0, type) through ApiRequest. This is the only method that passes
     * isNet to the view, through showPromptError.
     */
    fun fetchSurprise(type: Int) {

        val json = UploadSurpriseBean(0, type)
        ApiRequest.postForObject(
            ApiUrls.fetchSurpriseUrl,
            JsonUtil.toJsonString(json),
            object : DataCallback {
                override fun onDataLoaded(bean: Any?) {
                    // A null bean is dropped without any view call. Otherwise the bean is cast
                    // with as to RespSurPriseDataBean and only its data field is shown.
                    bean?.let { view?.showSurpriseData((it as RespSurPriseDataBean).data) }
                }

                override fun getDataFail(mes: String, isNet: Int) {
                    view?.showPromptError(mes, isNet)
                }
            },
            RespSurPriseDataBean::class.java
        )
    }

    /**
     * On success the status is shown through showTaskStatusStart. The empty getDataFail means the
     * view never hears of a failed call.
     */
    fun reportTaskStatus(userTaskId: Int) {

        val uploadTaskStatus = UploadTaskStatusInfo(userTaskId)

        val callback = object : DataCallback {
            override fun onDataLoaded(bean: Any?) {
                view?.showTaskStatusStart(bean as? TaskStatusInfo)
            }

            override fun getDataFail(mes: String, isNet: Int) {}
        }
        getHelper().requestWithDispatchTyped(
            view,
            ApiUrls.reportTaskStatusUrl,
            JsonUtil.toJsonString(uploadTaskStatus),
            callback,
            TaskStatusInfo::class.java
        )
    }

    fun uploadTaskUrl(taskID: Int, url: String?, originUrl: String) {

        // This local url hides the parameter. The nullable url string goes into UploadTaskUrlInfo
        // with taskID and originUrl, and from here on url names that bean.
        val url = UploadTaskUrlInfo(taskID, url, originUrl)

        // Both callbacks are empty, so the upload result is never shown on the view.
        val callback = object : DataCallback {
            override fun onDataLoaded(bean: Any?) {}

            override fun getDataFail(mes: String, isNet: Int) {}
        }
        getHelper().requestWithDispatch(view, ApiUrls.taskUrlUploadUrl, JsonUtil.toJsonString(url), callback)
    }
}
