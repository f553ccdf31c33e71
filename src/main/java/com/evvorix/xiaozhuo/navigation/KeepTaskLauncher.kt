/*
 * Starts a keep task by posting a JSON body to the server and, once the reply arrives, opening the
 * matching task screen. Each public entry point builds an upload object, serializes it with
 * JsonUtil and passes it to ApiRequest.postAndDispatch together with a private callback that holds
 * the Activity used to launch the next screen. Both callbacks close the loading dialog first,
 * whatever the outcome, and then either start an activity or react to the error code. On the
 * source-based path, isCpaTaskType decides whether the reply goes to CpaTaskActivity or
 * TaskActivity.
 */
package com.evvorix.xiaozhuo.navigation

import android.app.Activity
import android.content.Intent
import com.evvorix.xiaozhuo.bean.uploadBean.UploadKeepTaskInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskStatusInfo
import com.evvorix.xiaozhuo.callback.IndexedDataCallback
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity
import com.evvorix.xiaozhuo.view.activity.TaskActivity

class KeepTaskLauncher{
    companion object {

        fun startKeepTask(activity: Activity, contentAdId: Int) {
            // Reports status 0 for the given ad id; the status reply, not this call, decides which
            // screen opens.
            uploadTaskStatus(activity, contentAdId, 0)
        }

        fun startKeepTaskWithSource(activity: Activity, barrageId: Int, isPresent: Boolean, source: String) {
            // The callback keeps barrageId and source so that the TaskActivity fallback can pass
            // them on after the reply.
            uploadKeepTask(activity, barrageId, isPresent, source)
        }

        private fun uploadTaskStatus(activity: Activity, taskId: Int, status: Int) {
            val uploadTaskInfo = UploadTaskStatusInfo(taskId, status)
            ApiRequest.postAndDispatch(
                ApiUrls.TASK_STATUS,
                JsonUtil.toJsonString(uploadTaskInfo),
                KeepTaskStatusCallback(activity)
            )
        }

        private fun uploadKeepTask(activity: Activity, barrageId: Int, isPresent: Boolean, source: String) {
            ApiRequest.postAndDispatch(
                ApiUrls.KEEP_TASK,
                JsonUtil.toJsonString(UploadKeepTaskInfo(barrageId, source)),
                KeepTaskCallback(activity, barrageId, source)
            )
        }

        //在CpaTaskActivity中打开的任务类型
        fun isCpaTaskType(taskType: Int): Boolean {
            // Membership test over a fixed set: types 1, 2, 3, 7 and 61 return true, so 7 gives
            // true and 4 gives false.
            return when (taskType) {
                1,
                2,
                3,
                7,
                61
                  -> {
                    true
                }

                else -> {
                    false
                }
            }
        }

        private class KeepTaskStatusCallback(private val activity: Activity) : IndexedDataCallback {
            override fun onDataLoaded(type: Int, data: Any?) {
                EventDispatcher.postCloseLoadingDialog()
                // If toJsonString yields null, nothing is launched, although the loading dialog
                // has already been closed.
                JsonUtil.toJsonString(data)?.let {
                    val intent = Intent(activity, CpaTaskActivity::class.java)
                    intent.putExtra("taskType", type)
                    intent.putExtra("content", it)
                    activity.startActivity(intent)
                }
            }

            override fun getDataFail(msg: String?, errCode: Int) {
                EventDispatcher.postCloseLoadingDialog()
                when (errCode) {
                    // Error 1103 dispatches the new-user task dialog and opens the main screen
                    // instead of showing a toast.
                    1103 -> {
                        EventDispatcher.postShowNewUserTaskDialogAndOpenMain(activity)
                    }

                    else -> {
                        ToastHelper.showBottomToast(msg)
                    }
                }
            }
        }

        private class KeepTaskCallback(private val activity: Activity, private val barrageId: Int, private val source: String) : IndexedDataCallback {
            override fun onDataLoaded(type: Int, data: Any?) {
                EventDispatcher.postCloseLoadingDialog()
                // CPA types receive the serialized reply as the content extra; every other type
                // opens TaskActivity with the stored barrageId and source.
                if (isCpaTaskType(type)) {
                    JsonUtil.toJsonString(data)?.let {
                        val intent = Intent(activity, CpaTaskActivity::class.java)
                        intent.putExtra("taskType", type)
                        intent.putExtra("content", it)
                        activity.startActivity(intent)
                    }
                } else {
                    TaskActivity.launchWithSource(activity, -5, barrageId, source, "", -1, -1)
                }
            }

            override fun getDataFail(msg: String?, errCode: Int) {
                EventDispatcher.postCloseLoadingDialog()
                when (errCode) {
                    1103 -> {
                        EventDispatcher.postShowNewUserTaskDialogAndOpenMain(activity)
                    }

                    else -> {
                        ToastHelper.showBottomToast(msg)
                    }
                }
            }
        }

    }
}
