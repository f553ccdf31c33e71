/*
 * Presenter that turns task actions into JSON POST requests and hands each reply to the attached
 * SurpriseTaskView. Every method builds an upload bean, serialises it with JsonUtil and sends it
 * by one of three routes. The first is ApiRequest.postForObject directly. The second is the lazily
 * built CallbackDispatcher, which this presenter's requests share and which also receives the
 * view. The third is a fresh TaskStatusApi whose IndexedSessionCallback also reports bind-phone,
 * logout, re-login and version-update events. Each callback looks the view up again with a safe
 * call, so a reply that arrives while getView() returns null is dropped.
 */
package com.evvorix.xiaozhuo.presenter

import com.google.gson.JsonArray
import com.evvorix.xiaozhuo.api.TaskStatusApi
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.BaseInfo
import com.evvorix.xiaozhuo.bean.TaskStatusInfo
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo
import com.evvorix.xiaozhuo.bean.responseBean.RespSurPriseDataBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReceiveKeepTaskBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadExcludeRepeatInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadFailMessageInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadGiveUpSurpriseBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadInstallStatusBean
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
import com.evvorix.xiaozhuo.view.SurpriseTaskView

class TaskPresenter7 : BasePresenter<SurpriseTaskView>() {

    /**
     * Built on first use and then reused by every dispatcher-routed request of this presenter
     * instance; Kotlin's default lazy initialisation is synchronized.
     */
    private val requestHelper by lazy { CallbackDispatcher() }

    fun receiveKeepTask(taskId: Int) {
        // Posts straight through ApiRequest, so the view is not passed along with the request. The
        // bean pairs taskId with a fixed 1.
        ApiRequest.postForObject(
            ApiUrls.RECEIVE_KEEP_TASK,
            JsonUtil.toJsonString(ReceiveKeepTaskBean(taskId, 1)),
            object : DataCallback {
                override fun onDataLoaded(obj: Any?) {
                    // The safe cast means a reply of another type reaches the view as null rather
                    // than throwing.
                    getView()?.checkReceiveKeepTask(obj as? ReceiveKeepTaskInfo)
                }

                override fun getDataFail(msg: String, code: Int) {
                    getView()?.getDataFail(msg)
                }
            }, ReceiveKeepTaskInfo::class.java
        )
    }

    /**
     * Only success or failure matters here: the response body is ignored and the failure message
     * is not shown, so the submit control is simply enabled or disabled.
     */
    fun submitTaskStart(taskId: Int) {
        val apiUrls = ApiUrls.SUBMIT_TASK_START
        val taskInfo = UploadTaskStatusInfo(taskId)
        val json = JsonUtil.toJsonString(taskInfo)
        requestHelper.requestWithDispatchTyped(
            getView(),
            apiUrls, json, object : DataCallback {
                override fun onDataLoaded(obj: Any?) {
                    getView()?.setSubmitEnabled(true)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    getView()?.setSubmitEnabled(false)
                }
            }, TaskStatusInfo::class.java
        )
    }

    //查询任务状态.
    fun queryTaskStatus(taskId: Int) {
        val apiUrls = ApiUrls.QUERY_TASK_STATUS
        val taskInfo = UploadTaskStatusInfo(taskId)
        val json = JsonUtil.toJsonString(taskInfo)
        // The task detail, status, install and result calls send similar JSON but report to
        // different view methods: Start, Pending, Done and End.
        requestHelper.requestWithDispatchTyped(
            getView(),
            apiUrls, json, object : DataCallback {
                override fun onDataLoaded(obj: Any?) {
                    val info = obj as? TaskStatusInfo
                    getView()?.showTaskStatusPending(info)
                }
                override fun getDataFail(msg: String?, code: Int) {
                    getView()?.getDataFail(msg)
                }
            }, TaskStatusInfo::class.java
        )
    }

    //查询设备认证状态.
    fun uploadDeviceStatus() {
        val apiUrls = ApiUrls.AUTH_DEVICE_STATUS
        val input = JsonUtil.toJsonString(UploadBaseInfo())
        requestHelper.requestWithDispatchTyped(
            getView(),
            apiUrls, input, object : DataCallback {
                override fun onDataLoaded(obj: Any?) {
                    // Unlike the safe casts elsewhere, this cast throws ClassCastException if the
                    // reply is a non-null object of another type.
                    val respInfo = obj as AuthDeviceStatusInfo?
                    getView()?.updateMobileStatus(respInfo)

                }

                override fun getDataFail(msg: String?, code: Int) {
                    getView()?.getDataFail(msg)
                }

            }, AuthDeviceStatusInfo::class.java
        )
    }


    //本机号码一键登录.
    fun uploadMobileToken(token: String) {
        val apiUrls = ApiUrls.MOBILE_TOKEN_LOGIN
        val input = JsonUtil.toJsonString(UploadMobileTokenInfo(token))
        requestHelper.requestWithDispatchTyped(
            getView(),
            apiUrls, input, object : DataCallback {
                override fun onDataLoaded(obj: Any?) {
                    val userInfo = obj as? UserInfo
                    getView()?.getMobileResult(userInfo)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    getView()?.getDataFail(msg)
                }

            }, UserInfo::class.java
        )
    }

    fun uploadFailMessage(userTaskId: String, reasonStr: String) {
        val apiUrls = ApiUrls.UPLOAD_FAIL_MESSAGE
        // The fail-message bean carries the string userTaskId, a fixed 5 and the free-text reason,
        // in that order.
        val input = JsonUtil.toJsonString(
            UploadFailMessageInfo(
                userTaskId,
                5,
                reasonStr
            )
        )
        requestHelper.requestWithDispatchTyped(
            getView(),
            apiUrls, input, object : DataCallback {
                override fun onDataLoaded(obj: Any?) {
                   getView()?.showTaskStatus(obj as? TaskStatusInfo)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    getView()?.getDataFail(msg)
                }

            }, TaskStatusInfo::class.java
        )
    }

    fun giveUpSurprise(taskId: Int, giveUpReason: String) {
        val apiUrls = ApiUrls.GIVE_UP_SURPRISE
        val jsonParam = JsonUtil.toJsonString(UploadGiveUpSurpriseBean(taskId, giveUpReason))
        // Sent directly through ApiRequest. The reply is read only as BaseInfo, and neither
        // outcome uses its data: success asks the view to offer a retry, and failure discards msg
        // and shows the empty state.
        ApiRequest.postForObject(apiUrls, jsonParam, object : DataCallback {
            override fun onDataLoaded(obj: Any?) {
                getView()?.showRetry()
            }

            override fun getDataFail(msg: String?, code: Int) {
                getView()?.showNoData()
            }
        }, BaseInfo::class.java)
    }

    /**
     * The defaults let callers send only the task id: uploadInstallStatus(42) posts taskId 42, an
     * empty packageMd5 and installFlag 0.
     */
    fun uploadInstallStatus(taskId: Int, packageMd5: String = "", installFlag: Int = 0) {
        val apiUrls = ApiUrls.UPLOAD_INSTALL_STATUS
        val input = JsonUtil.toJsonString(UploadInstallStatusBean(taskId, packageMd5, installFlag))
        requestHelper.requestWithDispatchTyped(
            getView(),
            apiUrls, input, object : DataCallback {
                override fun onDataLoaded(obj: Any?) {
                    getView()?.showTaskStatusDone(obj as? TaskStatusInfo)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    getView()?.getDataFail(msg)
                }
            }, TaskStatusInfo::class.java
        )
    }

    fun uploadTaskResult(taskId: Int) {
        val apiUrls = ApiUrls.UPLOAD_TASK_RESULT
        val taskInfo = UploadTaskStatusInfo(taskId)
        val json = JsonUtil.toJsonString(taskInfo)
        requestHelper.requestWithDispatchTyped(
            getView(),
            apiUrls, json, object : DataCallback {
                override fun onDataLoaded(obj: Any?) {
                    getView()?.showTaskStatusEnd(obj as? TaskStatusInfo)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    getView()?.getDataFail(msg)
                }

            }, TaskStatusInfo::class.java
        )
    }

    fun requestTaskList(
        type: Int,
        page: Int,
        isLoadMore: Boolean, isNewPage: Boolean
    ) {
        // Each call creates a new TaskStatusApi. isNewPage becomes the integer flag sent to
        // startTask (true → 1, false → 0). isLoadMore is not sent; it is only handed back to the
        // view with the result.
        TaskStatusApi().startTask(type, page, if (isNewPage) 1 else 0, object :
            IndexedSessionCallback {
            override fun onDataLoaded(code: Int, datas: Any) {
                getView()?.showOperationResult(code, datas, isLoadMore)
            }

            override fun bindPhone() {
                getView()?.bindPhone()
            }

            override fun getDataError(msg: String?) {
                getView()?.getDataError(msg)
            }

            override fun getDataFail(errCode: String?) {
                // This is the only session callback in this method that hides the loading
                // indicator before it reports the error.
                getView()?.hideLoading()
                getView()?.getDataFail(errCode)
            }

            override fun loginOut(errCode: String?) {
                getView()?.loginOut(errCode)
            }

            override fun resetLogin() {
                getView()?.resetLogin()
            }

            override fun versionUpdate() {
                getView()?.versionUpdate()
            }

        })
    }

    fun checkRepeatApp(appName: String, appPackageName: String) {
        val apiUrls = ApiUrls.CHECK_REPEAT_APP
        // Only the app name and package name carry data; the two long fields and the int field are
        // sent as zero.
        val reqJson = JsonUtil.toJsonString(
            UploadExcludeRepeatInfo(appName, appPackageName, 0L, 0L, 0)
        )
        // Uses the untyped dispatcher call. Both callbacks are empty, so neither the result nor a
        // failure of this check reaches the view from here.
        requestHelper.requestWithDispatch(getView(),
            apiUrls, reqJson, object : DataCallback {
                override fun onDataLoaded(obj: Any?) {
                }

                override fun getDataFail(msg: String?, code: Int) {

                }
            })
    }


    fun submitTask2(taskId: Int, source: Int, orderInfo: JsonArray) {
        // The JsonArray is embedded as its string form, so the order data travels as one JSON
        // string field next to taskId and source. The reply code and raw data go unchanged to the
        // view's submitTask.
        TaskStatusApi().queryTaskStatus(
            JsonUtil.toJsonString(UploadTaskStatusInfo(taskId, orderInfo.toString(), source))
            , object : IndexedSessionCallback {
                override fun onDataLoaded(code: Int, datas: Any) {
                    getView()?.submitTask(code, datas)
                }

                override fun bindPhone() {
                    getView()?.bindPhone()
                }

                override fun getDataError(msg: String) {
                    getView()?.getDataError(msg)
                }

                override fun getDataFail(errCode: String) {
                    getView()?.getDataFail(errCode)
                }

                override fun loginOut(errCode: String) {
                    getView()?.loginOut(errCode)
                }

                override fun resetLogin() {
                    getView()?.resetLogin()
                }

                override fun versionUpdate() {
                    getView()?.versionUpdate()
                }
            })
    }

    fun requestSurpriseData(taskId: Int) {
        val apiUrls = ApiUrls.SURPRISE_DATA
        val input = JsonUtil.toJsonString(UploadSurpriseBean(0, taskId))
        // The request bean puts a leading 0 before taskId.
        ApiRequest.postForObject(apiUrls,
            input,
            object : DataCallback {
                override fun onDataLoaded(obj: Any?) {
                    // A null reply is skipped without telling the view. Any other reply is
                    // hard-cast to RespSurPriseDataBean, and only its data field is shown.
                    if (obj != null) {
                        getView()?.showSurpriseData((obj as RespSurPriseDataBean).data)
                    }
                }

                override fun getDataFail(msg: String, code: Int) {
                    // This is the only failure handler in this file that passes the numeric error
                    // code on to the view.
                    getView()?.showPromptError(msg, code)
                }
            }, RespSurPriseDataBean::class.java
        )
    }

    // 查询任务详情.
    fun queryTaskDetail(taskId: Int) {
        val apiUrls = ApiUrls.TASK_DETAIL
        val taskInfo = UploadTaskStatusInfo(taskId)
        val json = JsonUtil.toJsonString(taskInfo)
        // The reply is cast safely, so the view's start-stage handler may receive null.
        requestHelper.requestWithDispatchTyped(
            getView(),
            apiUrls, json, object : DataCallback {
                override fun onDataLoaded(obj: Any?) {
                    val info = obj as? TaskStatusInfo
                    getView()?.showTaskStatusStart(info)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    getView()?.getDataFail(msg)
                }
            }, TaskStatusInfo::class.java
        )
    }


    /**
     * userTaskId may be null and is put into the bean as it is.
     */
    fun uploadTaskUrl(taskId: Int,userTaskId:String?,originUrl:String) {
        val apiUrls = ApiUrls.UPLOAD_TASK_URL
        val taskInfo = UploadTaskUrlInfo(taskId,userTaskId,originUrl)
        val json = JsonUtil.toJsonString(taskInfo)
        // The untyped dispatcher call has empty callbacks, so the upload gives the caller and the
        // view no feedback.
        requestHelper.requestWithDispatch(
            getView(),
            apiUrls, json, object : DataCallback {
                override fun onDataLoaded(obj: Any?) {
                }

                override fun getDataFail(msg: String?, code: Int) {
                }
            }
        )
    }
}
