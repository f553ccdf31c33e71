/*
 * Drives the server side of the task submit screen: device auth and phone binding, keep-task
 * receipt, start and end status queries, failure reports, reward opening and two multipart
 * screenshot uploads. The plain JSON calls post through the shared CallbackDispatcher or
 * ApiRequest and forward a typed result or a failure message. openTaskReward and submitReward
 * instead go through TaskSubmitApi and TaskStartRequest, whose session callbacks also relay login,
 * phone-binding and version events. The screenshot uploads build OkHttp form posts directly, parse
 * the body while still inside the network callback, then post the result to the main looper.
 * uploadErrorMessage sends and forgets.
 */
package com.evvorix.xiaozhuo.presenter

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonArray
import com.evvorix.xiaozhuo.api.TaskStartRequest
import com.evvorix.xiaozhuo.api.TaskSubmitApi
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.SubmitTaskInfo
import com.evvorix.xiaozhuo.bean.TaskStatusInfo
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo
import com.evvorix.xiaozhuo.bean.responseBean.ScreenShotAutoSubmitBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReceiveKeepTaskBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadErrMsg
import com.evvorix.xiaozhuo.bean.uploadBean.UploadFailMessageInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadImageInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadMobileTokenInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskStatusInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.callback.IndexedSessionCallback
import com.evvorix.xiaozhuo.callback.SessionCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.Logger
import com.evvorix.xiaozhuo.view.TaskSubmitView
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.Callback
import java.io.File
import java.net.URLEncoder
import java.util.HashMap
import java.util.LinkedHashMap
import okhttp3.Call
import okhttp3.Response

/**
 * Hands each reply to the attached TaskSubmitView, which is looked up again with getView() when
 * the reply arrives.
 */
class TaskPresenter3 : BasePresenter<TaskSubmitView>() {

    /**
     * Built on first use and shared by every dispatcher-based request in this presenter.
     */
    private val requestHelper by lazy { CallbackDispatcher() }

    /**
     * Sends each screenshot as its own multipart part, plus one data field with the task id, the
     * per-image creation times and the order info as a JSON string; the reply is parsed as
     * ScreenShotAutoSubmitBean for showScreenShotSubmit.
     */
    fun updateScreenShot(
        taskId: Int,
        uploadBitmapMap: LinkedHashMap<Int, File>,
        uploadImageCreateTime: HashMap<Int, Long>,
        orderInfo: JsonArray
    ) {
        val postFormBuilder = OkHttpUtils.post()
        // Keys are walked in the map's insertion order, and each key names its part, so a file
        // stored under key 2 goes out as mFile[2]; the file name is URL-encoded, so a b.png is
        // sent as a+b.png.
        uploadBitmapMap.keys.forEach {
            val fileTmp = uploadBitmapMap[it]
            postFormBuilder.addFile(
                "mFile[$it]",
                URLEncoder.encode(fileTmp?.name, "UTF-8"),
                fileTmp
            )
        }
        postFormBuilder
            .url(ApiUrls.screenShotAutoSubmitUrl)
            .addParams(
                "data",
                JsonUtil.toJsonString(
                    UploadImageInfo(taskId, uploadImageCreateTime, orderInfo.toString())
                )
            )
            .build()
            .execute(object : Callback<Any>() {

                // The body is read here, once, because an OkHttp body can be consumed only once.
                // The view is notified on the main thread from here, so onResponse receives only Unit.
                private fun handleResponse(response: Response?): Any {
                    val result = response?.body()?.string()
                    // result is null when the response or its body is null, and that null is
                    // handed to parseObject unchanged.
                    val bean = JsonUtil.parseObject(result, ScreenShotAutoSubmitBean::class.java)
                    Handler(Looper.getMainLooper()).post {
                        getView()?.showScreenShotSubmit(bean)
                    }
                    return Unit
                }

                override fun onResponse(response: Any?, id: Int) {
                    Logger.debug("screenShot update onResponse =${response}")
                }

                override fun parseNetworkResponse(response: Response?, id: Int): Any {
                    return handleResponse(response)
                }

                // Network errors never reach the parse step; the view gets the exception message,
                // or the exception's string form when there is no message.
                override fun onError(call: Call?, e: java.lang.Exception?, id: Int) {
                    getView()?.getDataFail(e?.message ?: e.toString())
                }
            })
    }

    /**
     * Claims the keep task for taskId; a reply of another type becomes null through the safe cast
     * before it reaches checkReceiveKeepTask.
     */
    fun receiveKeepTask(taskId: Int) {
        ApiRequest.postForObject(
            ApiUrls.receiveKeepTaskUrl, JsonUtil.toJsonString(
                ReceiveKeepTaskBean(
                    taskId,
                    1
                )
            ), object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    getView()?.checkReceiveKeepTask(data as? ReceiveKeepTaskInfo)

                }

                override fun getDataFail(msg: String, code: Int) {
                    getView()?.getDataFail(msg)
                }

            }, ReceiveKeepTaskInfo::class.java
        )
    }

    fun checkDeviceAuth() {
        requestHelper.requestWithDispatchTyped(getView(), ApiUrls.authDeviceStatusUrl, JsonUtil.toJsonString(
            UploadBaseInfo()
        ), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                getView()?.updateMobileStatus(data as AuthDeviceStatusInfo?)
            }

            override fun getDataFail(msg: String, code: Int) {
                getView()?.getDataFail(msg)
            }

        }, AuthDeviceStatusInfo::class.java)
    }

    /**
     * Sends the phone token for binding; the resulting UserInfo, or null for a reply of another
     * type, goes to getMobileResult.
     */
    fun bindMobile(token: String) {
        requestHelper.requestWithDispatchTyped(getView(),
            ApiUrls.bindMobile,
            JsonUtil.toJsonString(UploadMobileTokenInfo(token)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    getView()?.getMobileResult(data as? UserInfo)
                }

                override fun getDataFail(msg: String, code: Int) {
                    getView()?.getDataFail(msg)
                }
            }, UserInfo::class.java
        )
    }

    fun openTaskReward(taskId: Int, rewardNum: Int) {
        // A new TaskSubmitApi is created on each call, so no state carries over between reward
        // openings.
        val rewardService = TaskSubmitApi()

        // Every session outcome, from success through forced logout to a version update, is
        // relayed to the view method of the same name.
        rewardService.submitData(object : SessionCallback {
            override fun onDataLoaded(data: Any?) {
                getView()?.openRewardView(data as TaskSuccessInfo?)
            }

            override fun bindPhone() {
                getView()?.bindPhone()
            }

            override fun getDataError(msg: String) {
                getView()?.getDataError(msg)
            }

            override fun getDataFail(msg: String) {
                getView()?.getDataFail(msg)
            }

            override fun loginOut(msg: String) {
                getView()?.loginOut(msg)
            }

            override fun resetLogin() {
                getView()?.resetLogin()
            }

            override fun versionUpdate() {
                getView()?.versionUpdate()
            }
        }, JsonUtil.toJsonString(UploadTaskStatusInfo(taskId, rewardNum.toString())))


    }

    /**
     * Reports a failed user task with the given reason; the server's reply is shown to the view as
     * a task status.
     */
    fun reportTaskFailure(userTaskId: String, reasonStr: String) {
        requestHelper.requestWithDispatchTyped(getView(),
            ApiUrls.uploadFailMessageUrl,
            JsonUtil.toJsonString(
                UploadFailMessageInfo(
                    userTaskId,
                    5,
                    reasonStr
                )
            ),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    getView()?.showTaskStatus(data as? TaskStatusInfo)
                }

                override fun getDataFail(msg: String, code: Int) {
                    getView()?.getDataFail(msg)
                }

            }, TaskStatusInfo::class.java
        )
    }

    /**
     * Sends the same body shape as queryTaskResult, but this call targets the end-status URL and
     * feeds showTaskStatusEnd.
     */
    fun queryTaskStatus(taskId: Int) {
        requestHelper.requestWithDispatchTyped(getView(),
            ApiUrls.taskStatusEndUrl,
            JsonUtil.toJsonString(
                UploadTaskStatusInfo(taskId)
            ),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    getView()?.showTaskStatusEnd(data as? TaskStatusInfo)
                }

                override fun getDataFail(msg: String, code: Int) {
                    getView()?.getDataFail(msg)
                }

            }, TaskStatusInfo::class.java
        )
    }

    /**
     * overOne becomes an int flag, so true is sent as 1 and false as 0; the type index that comes
     * back with the result is passed to showTaskResult together with the data.
     */
    fun submitReward(type: Int, step: Int, overOne: Boolean) {


        val rewardService = TaskStartRequest()

        rewardService.startTaskWithResult(type, step, if (overOne) 1 else 0,
            object : IndexedSessionCallback {
                override fun onDataLoaded(type: Int, data: Any) {
                    getView()?.showTaskResult(type, data)
                }

                override fun bindPhone() {
                    getView()?.bindPhone()
                }

                override fun getDataError(msg: String) {
                    getView()?.getDataError(msg)

                }

                // This is the only branch of this callback that hides the loading indicator, and
                // it does so before reporting the message.
                override fun getDataFail(msg: String) {
                    getView()?.hideLoading()
                    getView()?.getDataFail(msg)
                }

                override fun loginOut(msg: String) {
                    getView()?.loginOut(msg)
                }

                override fun resetLogin() {
                    getView()?.resetLogin()
                }

                override fun versionUpdate() {
                    getView()?.versionUpdate()
                }
            })
    }

    /**
     * Uses the same multipart layout as updateScreenShot but posts to the upload URL; the reply
     * gives both a result code and a SubmitTaskInfo, which reach submitTaskResult together.
     */
    fun uploadScreenShot(
        taskId: Int,
        uploadBitmapMap: LinkedHashMap<Int, File>,

        uploadImageCreateTime: HashMap<Int, Long>,
        orderInfo: JsonArray
    ) {
        val url = ApiUrls.uploadScreenShotUrl
        val postFormBuilder = OkHttpUtils.post()
        uploadBitmapMap.keys.forEach {
            val fileTmp = uploadBitmapMap[it]
            postFormBuilder.addFile(
                "mFile[$it]",
                URLEncoder.encode(fileTmp?.name, "UTF-8"),
                fileTmp
            )
        }
        postFormBuilder
            .url(url)
            .addParams(
                "data",
                JsonUtil.toJsonString(
                    UploadImageInfo(taskId, uploadImageCreateTime, orderInfo.toString())
                )
            )
            .build()
            .execute(object : Callback<Any>() {

                private fun handleResponse(response: Response?): Any {
                    val result = response?.body()?.string()
                    println("11111111 screenShot upload success ,parseNetworkResponse =" + result)
                    // The one body string is parsed twice, once for the code and once for the full
                    // object, because the response body itself can be read only once.
                    val code = JsonUtil.parseResult(result)
                    val info = JsonUtil.parseObject(result, SubmitTaskInfo::class.java)
                    // Posted to the main looper so that the view is updated on the UI thread, the
                    // same way as in updateScreenShot.
                    Handler(Looper.getMainLooper()).post {
                        getView()?.submitTaskResult(code, info)
                    }
                    return Unit
                }

                override fun parseNetworkResponse(response: Response?, id: Int): Any {
                    return handleResponse(response)
                }


                override fun onResponse(response: Any?, id: Int) {
                    println("11111111 screenShot upload success ,response =" + response)


                }

                override fun onError(call: Call?, e: java.lang.Exception?, id: Int) {

                    e?.printStackTrace()
                    println("11111111 screenShot upload error = " + e)
                    getView()?.getDataFail(e?.message ?: e.toString())
                }

            })
    }

    /**
     * Counterpart of queryTaskStatus for the start-status URL; a successful reply goes to
     * showTaskStatusStart.
     */
    fun queryTaskResult(taskId: Int) {
        requestHelper.requestWithDispatchTyped(getView(),
            ApiUrls.taskStatusStartUrl,
            JsonUtil.toJsonString(UploadTaskStatusInfo(taskId)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    getView()?.showTaskStatusStart(data as? TaskStatusInfo)
                }

                override fun getDataFail(msg: String, code: Int) {

                }

            }, TaskStatusInfo::class.java
        )
    }

    /**
     * Posts the error text and a name as the data form field; the caller gets no signal of success
     * or failure.
     */
    fun uploadErrorMessage(errMsg: String?, name: String) {
        val errorMsg = UploadErrMsg(errMsg, name)
        OkHttpUtils.post().url(ApiUrls.uploadErrMsgUrl)
            .addParams("data", JsonUtil.toJsonString(errorMsg))
            .build().execute(
                QuietStringCallback()
            )
    }

}
