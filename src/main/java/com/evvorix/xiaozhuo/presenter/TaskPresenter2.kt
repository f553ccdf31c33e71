/*
 * Drives a mobile task screen by posting JSON bodies to task, device-auth and token endpoints and
 * turning each reply or failure into a call on the view. Every method except submitTaskStatus goes
 * through ApiRequest.postForObject with the endpoint, the serialized upload bean, a DataCallback
 * and a reply class. Each callback then casts responseBean back to that class. submitTaskStatus
 * instead uses OkHttpUtils directly and reads code, status and message from the raw reply string
 * itself. No state is kept here beyond the view held by the base presenter, so the methods have no
 * required order, but a reply only reaches the screen while view is set.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.NewDailyTaskInfo
import com.evvorix.xiaozhuo.bean.StartTaskInfo
import com.evvorix.xiaozhuo.bean.TaskStatusInfo
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.responseBean.CPDListResponseBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadDailyTaskInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadMobileTokenInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadStartDailyTaskInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskStatusInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadVideoTaskInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.MobileTaskView
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

/**
 * Each request posts a JSON body and hands the outcome to view through safe calls, so a reply
 * that arrives while view is null is dropped.
 */
class TaskPresenter2 : BasePresenter<MobileTaskView>() {

    /**
     * The body carries only the base upload info. A null bean is skipped, and a non-null one is
     * cast with a plain as, so it is handed to showCPDList together with the literal 5.
     */
    fun loadCpdList() {
        val json = JsonUtil.toJsonString(UploadBaseInfo())
        ApiRequest.postForObject(ApiUrls.CPD_LIST, json, object : DataCallback {
            override fun onDataLoaded(responseBean: Any?) {
                responseBean?.let {
                    view?.showCPDList(it as CPDListResponseBean, 5)
                }
            }
            override fun getDataFail(msg: String?, errorCode: Int) {
                // This failure path forwards errorCode as well as msg; most other failure paths
                // here pass only the message.
                view?.getDataFail(msg, errorCode)
            }
        }, CPDListResponseBean::class.java)
    }

    // 提交每日任务
    fun reportDailyTaskSubmit(taskId: Int, sonTaskIndex: Int) {
        // Submit, update and finish build the same UploadDailyTaskInfo body from taskId and
        // sonTaskIndex and expect the same BaseInfo reply. They differ only in endpoint, and on
        // success none of them reads the reply; each just calls showEmptyTask.
        ApiRequest.postForObject(
            ApiUrls.DAILY_TASK_SUBMIT,
            JsonUtil.toJsonString(UploadDailyTaskInfo(taskId, sonTaskIndex)),
            object : DataCallback {
                override fun onDataLoaded(responseBean: Any?) {
                    view?.showEmptyTask()
                }

                override fun getDataFail(msg: String?, errorCode: Int) {
                    view?.getDataFail(msg)
                }
            },
            com.evvorix.xiaozhuo.bean.BaseInfo::class.java
        )
    }

    // 开始每日任务
    fun startDailyTask(taskId: Int) {
        ApiRequest.postForObject(
            ApiUrls.DAILY_TASK_START,
            JsonUtil.toJsonString(UploadStartDailyTaskInfo(taskId)),
            object : DataCallback {
                // The reply body is not read; any success only triggers this view call.
                override fun onDataLoaded(responseBean: Any?) {
                    view?.showLoadingError()
                }

                override fun getDataFail(msg: String?, errorCode: Int) {
                    view?.getDataFail(msg)
                }
            },
            com.evvorix.xiaozhuo.bean.BaseInfo::class.java
        )
    }

    fun loadMobileStatus() {
        ApiRequest.postForObject(ApiUrls.DEVICE_AUTH_STATUS, JsonUtil.toJsonString(UploadBaseInfo()), object : DataCallback {
            override fun onDataLoaded(responseBean: Any?) {
                // A nullable cast with as still throws when a non-null reply of another type
                // arrives, whereas the as? casts elsewhere in this class turn such a mismatch into
                // null.
                view?.updateMobileStatus(responseBean as AuthDeviceStatusInfo?)
            }

            override fun getDataFail(msg: String?, errorCode: Int) {
                view?.getDataFail(msg)
            }

        }, AuthDeviceStatusInfo::class.java)

    }

    fun submitMobileToken(token : String) {
        // The token is wrapped in UploadMobileTokenInfo, and on success the view gets the
        // UserInfo, or null if the reply is some other type.
        ApiRequest.postForObject(ApiUrls.MOBILE_TOKEN_LOGIN, JsonUtil.toJsonString(UploadMobileTokenInfo(token)), object : DataCallback {
            override fun onDataLoaded(responseBean: Any?) {
                view?.getMobileResult(responseBean as? UserInfo)
            }

            override fun getDataFail(msg: String?, errorCode: Int) {
                view?.getDataFail(msg)
            }

        }, UserInfo::class.java)
    }

    fun loadNewDailyTasks(taskId: Int) {
        val taskStatusInfo = UploadTaskStatusInfo(taskId)
        val json = JsonUtil.toJsonString(taskStatusInfo)
        // The body has the same UploadTaskStatusInfo shape as in loadTaskStatus, built from taskId
        // alone, but the reply is read as NewDailyTaskInfo.
        ApiRequest.postForObject(ApiUrls.DAILY_TASK_DETAIL, json, object : DataCallback {
            override fun onDataLoaded(responseBean: Any?) {
                view?.showDailyTask(responseBean as? NewDailyTaskInfo)
            }

            override fun getDataFail(msg: String?, errorCode: Int) {
                view?.getDataFail(msg)
            }

        }, NewDailyTaskInfo::class.java)
    }

    // 上报每日任务
    fun reportDailyTaskUpdate(taskId: Int, sonTaskIndex: Int) {
        ApiRequest.postForObject(ApiUrls.DAILY_TASK_UPDATE, JsonUtil.toJsonString(UploadDailyTaskInfo(taskId, sonTaskIndex)), object : DataCallback {
            override fun onDataLoaded(responseBean: Any?) {
                view?.showEmptyTask()
            }

            override fun getDataFail(msg: String?, errorCode: Int) {
                view?.getDataFail(msg)
            }
        }, com.evvorix.xiaozhuo.bean.BaseInfo::class.java)
    }

    // 上报每日任务
    fun reportDailyTaskFinish(taskId: Int, sonTaskIndex: Int) {
        ApiRequest.postForObject(ApiUrls.DAILY_TASK_FINISH, JsonUtil.toJsonString(UploadDailyTaskInfo(taskId, sonTaskIndex)), object : DataCallback {
            override fun onDataLoaded(responseBean: Any?) {
                view?.showEmptyTask()
            }

            override fun getDataFail(msg: String?, errorCode: Int) {
                view?.getDataFail(msg)
            }
        }, com.evvorix.xiaozhuo.bean.BaseInfo::class.java)
    }

    // 开始子任务
    fun startSonTask(taskId: Int, sonTaskIdStr: String, sonIndex: Int) {
        // Both son-task start methods post to START_SON_TASK and report through startTaskResult.
        // The interaction variant below only adds sonTaskInteractionIdStr to the body.
        ApiRequest.postForObject(
            ApiUrls.START_SON_TASK,
            JsonUtil.toJsonString(UploadStartDailyTaskInfo(taskId, sonTaskIdStr, sonIndex)),
            object : DataCallback {
                override fun onDataLoaded(responseBean: Any?) {
                    view?.startTaskResult(responseBean as? StartTaskInfo)
                }

                override fun getDataFail(msg: String?, errorCode: Int) {
                    view?.getDataFail(msg)
                }
            },
            StartTaskInfo::class.java
        )
    }

    fun startSonTaskWithInteraction(taskId: Int, sonTaskIdStr: String, sonIndex: Int, sonTaskInteractionIdStr: String) {
        ApiRequest.postForObject(
            ApiUrls.START_SON_TASK,
            JsonUtil.toJsonString(UploadStartDailyTaskInfo(taskId, sonTaskIdStr,  sonIndex, sonTaskInteractionIdStr)),
            object : DataCallback {
                override fun onDataLoaded(responseBean: Any?) {
                    view?.startTaskResult(responseBean as? StartTaskInfo)
                }

                override fun getDataFail(msg: String?, errorCode: Int) {
                    view?.getDataFail(msg)
                }
            },
            StartTaskInfo::class.java
        )
    }

    /**
     * The JSON goes out as a form field named data instead of through ApiRequest, so this method
     * branches on the reply itself. Code 200 with status 1 calls getTaskRewardResult(1,
     * TaskSuccessInfo), and code 200 with any other status calls it with 0 and a TaskStatusInfo.
     * For example, code 200 with status 2 gives (0, TaskStatusInfo). Any other code sends the
     * server's message to getDataFail.
     */
    fun submitTaskStatus(taskId: Int, answerStatus: Int) {
        OkHttpUtils.post()
            .url(ApiUrls.SUBMIT_TASK_STATUS)
            .addParams("data", JsonUtil.toJsonString(UploadTaskStatusInfo(taskId, answerStatus.toString())))
            .build()
            .execute(object : StringCallback() {
                // Every transport error shows the same fixed message, and the exception is not
                // passed on.
                override fun onError(call: Call, e: Exception, id: Int) {
                    view?.getDataFail("网络连接超时，请重试")
                }

                override fun onResponse(response: String, id: Int) {
                    // Code is checked before status, so a status of 1 under a non-200 code still
                    // ends in getDataFail.
                    if (200 == JsonUtil.getCode(response)) {
                        if(1 == JsonUtil.getStatus(response)) {
                            view?.getTaskRewardResult(1, JsonUtil.parseObject(response, TaskSuccessInfo::class.java))
                        } else {
                            view?.getTaskRewardResult(0, JsonUtil.parseObject(response, TaskStatusInfo::class.java))
                        }
                    } else {
                        val errorMessage = JsonUtil.getMessage(response)
                        view?.getDataFail(errorMessage)
                    }
                }
            })
    }

    fun reportVideoTask(taskId: Int, sonTaskId: Int, sonTaskIndex: Int, playSecond: Int) {
        ApiRequest.postForObject(
            ApiUrls.REPORT_VIDEO_TASK,
            JsonUtil.toJsonString(UploadVideoTaskInfo(taskId, sonTaskId, sonTaskIndex, playSecond)),
            object : DataCallback {
                // Success reaches the view only when sonTaskIndex is 2, as showTaskError with an
                // empty message and 200. Reports for every other index finish without any view
                // call.
                override fun onDataLoaded(responseBean: Any?) {
                    if(sonTaskIndex == 2) {
                        view?.showTaskError("", 200)
                    }
                }

                override fun getDataFail(msg: String?, errorCode: Int) {
                    // Only failures with code 3003 are shown, with a null msg turned into an empty
                    // string; all other failures are dropped.
                    if (errorCode == 3003) {
                        view?.showTaskError(msg ?: "", errorCode)
                    }
                }
            },
            com.evvorix.xiaozhuo.bean.BaseInfo::class.java
        )
    }

    // 加载任务状态
    fun loadTaskStatus(taskId: Int) {
        ApiRequest.postForObject(
            ApiUrls.TASK_STATUS_URL,
            JsonUtil.toJsonString(UploadTaskStatusInfo(taskId)),
            object : DataCallback {
                override fun onDataLoaded(responseBean: Any?) {
                    // A reply that is not a TaskStatusInfo reaches the view as null rather than
                    // throwing.
                    view?.updateTaskStatus(responseBean as? TaskStatusInfo)
                }

                override fun getDataFail(msg: String?, errorCode: Int) {
                    // 任务状态查询失败，静默处理
                }
            },
            TaskStatusInfo::class.java
        )
    }
}
