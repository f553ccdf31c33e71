/*
 * Sends task-screen actions to the server and passes each reply back to a TaskSubmitDetailView
 * through the presenter's view reference. Most methods turn a small upload bean into JSON with
 * JsonUtil. They hand it, with the view, a DataCallback and the expected result class, to one
 * lazily created CallbackDispatcher. Starting and finishing a task go through a new TaskSubmitApi
 * each time, with a session callback that forwards the login, phone-binding, version and error
 * cases one by one. The two screenshot methods build multipart OkHttp posts themselves, parse the
 * body in parseNetworkResponse and post the view update to the main looper.
 */
package com.evvorix.xiaozhuo.presenter

import com.google.gson.JsonArray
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
import com.evvorix.xiaozhuo.bean.uploadBean.UploadExcludeRepeatInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadFailMessageInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadImageInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadInstallStatusBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadMobileTokenInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskStatusInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskUrlInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.callback.IndexedSessionCallback
import com.evvorix.xiaozhuo.callback.SessionCallback
import com.evvorix.xiaozhuo.view.TaskSubmitDetailView
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.Logger
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.callback.StringCallback
import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.URLEncoder
import okhttp3.Call
import okhttp3.Response

class TaskUploadPresenter : BasePresenter<TaskSubmitDetailView>() {

    /**
     * Created on first use and then shared by every method that calls requestWithDispatch or
     * requestWithDispatchTyped; the screenshot, error-report and keep-task calls do not go through
     * it.
     */
    private val httpHelper by lazy { CallbackDispatcher() }

    /**
     * 汇报App安装状态
     */
    fun reportInstallStatus(taskId: Int, packageMD5: String = "", installStatus: Int = 0) {
        val url = ApiUrls.INSTALL_STATUS
        // Because of the defaults, a call with only taskId sends an empty hash and status 0; a
        // reply that is not a TaskStatusInfo reaches the view as null through the safe cast.
        httpHelper.requestWithDispatchTyped(view, url, JsonUtil.toJsonString(
            UploadInstallStatusBean(taskId, packageMD5, installStatus)
        ),  object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                view?.showTaskStatusDone(data as? TaskStatusInfo)
            }

            override fun getDataFail(errMsg: String?, id: Int) {
                view?.getDataFail(errMsg)
            }
        }, TaskStatusInfo::class.java)
    }

    /**
     * 完成App相关任务
     */
    fun finishTask(taskId: Int, keepNow: Int) {
        // A fresh TaskSubmitApi is made for each call, so nothing carries over from one finish to
        // the next.
        val session = TaskSubmitApi()
        // keepNow is sent as text in the status bean's second field, so 1 goes out as "1".
        val jsonBean = JsonUtil.toJsonString(
            UploadTaskStatusInfo(
                taskId,
                keepNow.toString()
            )
        )
        session.submitData(object : SessionCallback {
            override fun onDataLoaded(data: Any?) {
                // Unlike the safe casts elsewhere in this class, this cast throws
                // ClassCastException when a non-null result of another type arrives; null passes
                // through to the view.
                view?.openRewardView(data as TaskSuccessInfo?)
            }

            override fun loginOut(errMsg: String?) {
                view?.loginOut(errMsg)
            }

            override fun bindPhone() {
                view?.bindPhone()
            }

            override fun getDataFail(errMsg: String?) {
                view?.getDataFail(errMsg)
            }

            override fun resetLogin() {
                view?.resetLogin()
            }

            override fun getDataError(errMsg: String?) {
                view?.getDataError(errMsg)
            }

            override fun versionUpdate() {
                view?.versionUpdate()
            }
        }, jsonBean)
    }

    /**
     * 获取任务开始状态信息
     */
    fun fetchTaskState(taskId: Int) {
        // getDataFail is empty, so a failed request gives the view no error and only a successful
        // start status ever reaches it.
        httpHelper.requestWithDispatchTyped(view, ApiUrls.TASK_START_STATUS, JsonUtil.toJsonString(
            UploadTaskStatusInfo(taskId)
        ), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                view?.showTaskStatusStart(data as? TaskStatusInfo)
            }

            override fun getDataFail(errMsg: String?, id: Int) {
            }
        }, TaskStatusInfo::class.java)
    }

    /**
     * 获取任务状态信息
     */
    fun getTaskStatus(taskId: Int) {
        val url = ApiUrls.TASK_STATUS
        httpHelper.requestWithDispatchTyped(view, url,
            JsonUtil.toJsonString(
                UploadTaskStatusInfo(
                    taskId,
                )
            ),object : DataCallback {
                // The parsed TaskStatusInfo is not used here; a successful reply only hides the
                // loading state.
                override fun onDataLoaded(data: Any?) {
                    view?.hideLoading() // 下载完成后刷新页面状态 (showTaskStatus is the give-up result)
                }

                override fun getDataFail(errMsg: String?, id: Int) {
                    view?.getDataFail(errMsg)
                }
            }, TaskStatusInfo::class.java)
    }

    /**
     * 查看是否重复任务
     */
    fun checkExcludeRepeat(
        appName: String,
        appPackageName: String
    ) {
        val url = ApiUrls.EXCLUDE_REPEAT
        // Uses the untyped requestWithDispatch, and both callbacks are empty, so the view sees
        // nothing from this check; the last three bean fields go out as fixed zeros.
        httpHelper.requestWithDispatch(
            view, url,
            JsonUtil.toJsonString(
                UploadExcludeRepeatInfo(
                   appName,
                   appPackageName,
                   0L,
                   0L,
                   0
                )
            ),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {

                }

                override fun getDataFail(errMsg: String?, id: Int) {

                }
            }
        )
    }
    /**
     * 开始或者继续任务
     */
    fun submitTask(
        taskId: Int,
        userTaskId: Int,
        showOperation: Boolean,
        showFloat: Boolean
    ) {
        // showFloat goes to the server as 1 or 0, while showOperation is never sent and only comes
        // back to the view alongside the result.
        TaskSubmitApi().startTask(
            taskId,
            userTaskId,
            if (showFloat) 1 else 0,
            object : IndexedSessionCallback {

                // The first value from the callback is forwarded unchanged, together with the
                // caller's showOperation flag.
                override fun onDataLoaded(loginType: Int, data: Any) {
                    view?.showOperationResult(loginType, data, showOperation)
                }

                override fun loginOut(errMsg: String?) {
                    view?.loginOut(errMsg)
                }

                override fun bindPhone() {
                    view?.bindPhone()
                }

                override fun getDataFail(errMsg: String?) {
                    // Loading is hidden before the failure is shown; the other failure paths in
                    // this callback leave the loading state as it is.
                    view?.hideLoading()
                    view?.getDataFail(errMsg)
                }

                override fun resetLogin() {
                    view?.resetLogin()
                }

                override fun getDataError(errMsg: String?) {
                    view?.getDataError(errMsg)
                }

                override fun versionUpdate() {
                    view?.versionUpdate()
                }
            })
    }

    /**
     * 上传截图
     */
    fun uploadScreenShot(
        taskId: Int,
        uploadBitmapMap: LinkedHashMap<Int, File>,
        uploadImageCreateTime: HashMap<Int, Long>,
        orderInfo: JsonArray
    ) {
        val url = ApiUrls.SCREENSHOT_AUTO_SUBMIT
        // Keys are copied in the LinkedHashMap's insertion order, so parts go out in the order the
        // images were added; keys 3 and 7 give parts named mFile[3] and mFile[7].
        val keys = uploadBitmapMap.keys.toTypedArray()
        val builder = OkHttpUtils.post()
        var i = 0
        val len = uploadBitmapMap.size
        // The guard is needed because a do-while runs its body at least once: with an empty map,
        // keys[0] would throw, so an empty map posts only the data field.
        if (len > 0) {
            do {
                // The file name is URL-encoded as UTF-8 before it goes into the multipart header,
                // so a space becomes "+" and non-ASCII characters become percent escapes.
                val fileName = URLEncoder.encode(uploadBitmapMap[keys[i]]?.name, "UTF-8")
                builder.addFile(
                    "mFile[" + keys[i] + "]", fileName, uploadBitmapMap[keys[i]]
                )
                i++
            } while (i < len)
        }

        builder.url(url)
            .addParams(
                "data",
                JsonUtil.toJsonString(
                    UploadImageInfo(
                        taskId,
                        uploadImageCreateTime,
                        orderInfo.toString()
                    )
                )
            )
            .build().execute(object : Callback<Any>() {

                // The body is read and parsed here, and the view update is posted to the main
                // thread. An OkHttp body can be read only once, so it is read a single time and
                // kept in a local.
                override fun parseNetworkResponse(response: Response?, id: Int) {
                    val jsonData = response?.body()?.string()
                    val submitBean = JsonUtil.parseObject(
                        jsonData, ScreenShotAutoSubmitBean::class.java
                    )
                    // The view is read when the posted block runs, so a view that has gone to null
                    // in between is skipped by the null-safe call.
                    Handler(Looper.getMainLooper()).post {
                        view?.showScreenShotSubmit(submitBean)
                    }
                }

                // The body was already consumed in parseNetworkResponse, so this callback only
                // logs.
                override fun onResponse(response: Any?, id: Int) {

                    Logger.debug("screenShot update onResponse =$response")
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    // A transport failure passes on the exception's message, which may be null.
                    view?.getDataFail(e?.message)
                }
            })
    }

    /**
     * 提交截图
     */
    fun submitScreenShot(
        taskId: Int,
        uploadBitmapMap: LinkedHashMap<Int, File>,
        uploadImageCreateTime: HashMap<Int, Long>,
        orderInfo: JsonArray
    ) {
        val url = ApiUrls.SUBMIT_SCREENSHOT
        // The multipart parts are built exactly as in uploadScreenShot; only the URL and the
        // handling of the reply differ.
        val keys = uploadBitmapMap.keys.toTypedArray()
        val builder = OkHttpUtils.post()
        var i = 0
        val len = uploadBitmapMap.size
        if (len > 0) {
            do {
                val fileName = URLEncoder.encode(uploadBitmapMap[keys[i]]?.name, "UTF-8")
                builder.addFile(
                    "mFile[" + keys[i] + "]", fileName, uploadBitmapMap[keys[i]]
                )
                i++
            } while (i < len)
        }

        builder.url(url)
            .addParams(
                "data",
                JsonUtil.toJsonString(
                    UploadImageInfo(
                        taskId,
                        uploadImageCreateTime,
                        orderInfo.toString()
                    )
                )
            )
            .build().execute(object : Callback<Any>() {

                override fun parseNetworkResponse(response: Response?, id: Int) {
                    // The one body string feeds both the status and the parsed SubmitTaskInfo,
                    // because it cannot be read twice. The view update is posted to the main thread.
                    val body = response?.body()?.string()
                    val status = JsonUtil.getStatus(body)
                    val info = JsonUtil.parseObject(body, SubmitTaskInfo::class.java)
                    Handler(Looper.getMainLooper()).post {
                        // The status and the parsed SubmitTaskInfo reach the view as separate
                        // arguments within one main-thread update.
                        view?.submitTaskResult(status, info)
                    }
                }

                override fun onResponse(response: Any?, id: Int) {
                    Logger.debug("screenShot update onResponse =$response")
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    view?.getDataFail(e?.message)
                }
            })
    }

    /**
     * 获取设备授权状态
     */
    fun getDeviceAuthStatus() {
        val url = ApiUrls.DEVICE_AUTH_STATUS
        httpHelper.requestWithDispatchTyped(view, url,
            JsonUtil.toJsonString(UploadBaseInfo()),  object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // This is a hard cast: a non-null reply of another type throws, while null
                    // reaches the view as null.
                    view?.updateMobileStatus(data as AuthDeviceStatusInfo?)
                }

                override fun getDataFail(errMsg: String?, id: Int) {
                    view?.getDataFail(errMsg)
                }
            }, AuthDeviceStatusInfo::class.java
        )
    }

    /**
     * 提交手机 token
     */
    fun bindMobileToken(token: String) {
        val url = ApiUrls.MOBILE_TOKEN

        // The token is wrapped alone in its upload bean, and a UserInfo reply goes to
        // getMobileResult through a safe cast.
        httpHelper.requestWithDispatchTyped(view, url,
            JsonUtil.toJsonString(
                UploadMobileTokenInfo(
                    token,
                )
            ),object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    view?.getMobileResult(data as? UserInfo)
                }

                override fun getDataFail(errMsg: String?, id: Int) {
                    view?.getDataFail(errMsg)
                }
            }, UserInfo::class.java)
    }

    /**
     * 上报错误信息
     */
    fun reportErrorMessage(message: String?, name: String) {
        val url = ApiUrls.UPLOAD_ERROR_MESSAGE
        // The report is fire-and-forget, posted straight through OkHttpUtils with empty handlers,
        // so neither success nor failure reaches the view or the log.
        OkHttpUtils.post().url(url)
            .addParams("data", JsonUtil.toJsonString(
                UploadErrMsg(
                     message, name
                )
            ))
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {

                }

                override fun onResponse(response: String, id: Int) {

                }
            })

    }

    /**
     * 上报失败信息
     */
    fun reportTaskFailure(userTaskId: String, reasonStr: String) {
        val url = ApiUrls.UPLOAD_FAIL_MESSAGE
        // The user task id is sent as a string with the fixed code 5 and the reason text, and the
        // returned status goes to showTaskStatus.
        httpHelper.requestWithDispatchTyped(view, url,JsonUtil.toJsonString(
            UploadFailMessageInfo(
                userTaskId, 5, reasonStr
            )
        ), object : DataCallback {

            override fun onDataLoaded(data: Any?) {
                view?.showTaskStatus(data as? TaskStatusInfo)
            }

            override fun getDataFail(errMsg: String?, id: Int) {
                view?.getDataFail(errMsg)
            }

        }, TaskStatusInfo::class.java)
    }

    /**
     * 查询任务结束状态
     */
    fun queryTaskStatus(userTaskId: Int) {
        val url = ApiUrls.TASK_END_STATUS
        // The user task id fills the same status bean that other methods fill with a task id, and
        // the reply drives showTaskStatusEnd.
        httpHelper.requestWithDispatchTyped(view, url,JsonUtil.toJsonString(
            UploadTaskStatusInfo(
                userTaskId
            )
        ), object : DataCallback {

            override fun onDataLoaded(data: Any?) {
                view?.showTaskStatusEnd(data as? TaskStatusInfo)
            }

            override fun getDataFail(errMsg: String?, id: Int) {
                view?.getDataFail(errMsg)
            }

        }, TaskStatusInfo::class.java)
    }

    /**
     * 上报任务链接
     */
    fun uploadTaskUrl(taskId:Int, appUrl:String?, originUrl:String) {
        val requestUrl = ApiUrls.UPLOAD_TASK_URL
        // The reply is discarded because both callbacks are empty; appUrl may be null and is
        // passed on as given.
        httpHelper.requestWithDispatch(view, requestUrl,JsonUtil.toJsonString(
            UploadTaskUrlInfo(
                taskId, appUrl, originUrl
            )
        ), object : DataCallback {

            override fun onDataLoaded(data: Any?) {

            }

            override fun getDataFail(errMsg: String?, id: Int) {

            }

        })
    }

    /**
     * 验证是否还能做保活任务
     */
    fun receiveKeepTask(taskId:Int) {
        // This call goes through ApiRequest instead of httpHelper and passes no view along; the
        // bean's second field is the fixed value 1.
        ApiRequest.postForObject(ApiUrls.RECEIVE_KEEP_TASK,JsonUtil.toJsonString(
            ReceiveKeepTaskBean(
                taskId, 1
            )
        ),
            object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                view?.checkReceiveKeepTask(data as? ReceiveKeepTaskInfo)
            }
            // Unlike the other callbacks in this class, errMsg is declared non-null here.
            override fun getDataFail(errMsg: String, id: Int) {
                view?.getDataFail(errMsg)
            }
        }, ReceiveKeepTaskInfo::class.java)
    }
}
