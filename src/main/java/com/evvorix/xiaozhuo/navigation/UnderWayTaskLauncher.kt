/*
 * Sends an in-progress task's type, id and sub-task id string to the server, then routes the reply
 * to a task screen. Two entry points post the same UploadUnderWayTaskInfo body to different
 * endpoints, and each is paired with its own callback that stores the context and task id needed
 * to open TaskActivity later. On success, a callback closes the loading dialog and picks
 * CpaTaskActivity for types accepted by isCpaTaskType, or TaskActivity otherwise. On failure, it
 * maps known error codes to dispatched events and shows a toast for all other codes. The two
 * string helpers join task ids into a comma-separated string.
 */
package com.evvorix.xiaozhuo.navigation

import android.content.Context
import android.content.Intent
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadUnderWayTaskInfo
import com.evvorix.xiaozhuo.callback.IndexedDataCallback
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity
import com.evvorix.xiaozhuo.view.activity.TaskActivity

class UnderWayTaskLauncher{
    companion object {

        fun uploadUnderWayTask(context: Context, taskType: Int, taskId: Int, sonTaskIdStr: String) {
            // Always passes an empty source, so the source extra that UnderWayTaskCallback adds
            // for CpaTaskActivity is empty on this path.
            postUnderWayTask(context, taskType, taskId, sonTaskIdStr, "")
        }

        /**
         * Sends the same body as uploadUnderWayTask but to the status endpoint, with a callback
         * that adds no source extra.
         */
        fun reportUnderWayTaskStatus(context: Context, taskType: Int, taskId: Int, sonTaskIdStr: String) {
            postUnderWayTaskStatus(context, taskType, taskId, sonTaskIdStr)
        }

        private fun postUnderWayTask(context: Context, taskType: Int, taskId: Int, taskIdStr: String, source: String) {
            val uploadUnderWayTaskInfo = UploadUnderWayTaskInfo(taskType, taskId, taskIdStr)
            ApiRequest.postAndDispatch(
                ApiUrls.UNDER_WAY_TASK,
                JsonUtil.toJsonString(uploadUnderWayTaskInfo),
                UnderWayTaskCallback(context, taskId, source)
            )
        }

        private fun postUnderWayTaskStatus(context: Context, taskType: Int, taskId: Int, taskIdStr: String) {
            val uploadUnderWayTaskInfo = UploadUnderWayTaskInfo(taskType, taskId, taskIdStr)
            ApiRequest.postAndDispatch(
                ApiUrls.UNDER_WAY_TASK_STATUS,
                JsonUtil.toJsonString(uploadUnderWayTaskInfo),
                UnderWayTaskStatusCallback(context, taskId)
            )
        }

        //在CpaTaskActivity中打开的任务类型
        fun isCpaTaskType(taskType: Int): Boolean {
            // Same set as KeepTaskLauncher.isCpaTaskType (1, 2, 3, 7, 61); changing one without
            // the other makes the two launchers route the same type differently.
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

        private class UnderWayTaskStatusCallback(private val context: Context, private val taskId: Int) : IndexedDataCallback {
            override fun onDataLoaded(type: Int, data: Any?) {
                EventDispatcher.postCloseLoadingDialog()
                if (isCpaTaskType(type)) {
                    JsonUtil.toJsonString(data)?.let {
                        val intent = Intent(context, CpaTaskActivity::class.java)
                        intent.putExtra("taskType", type)
                        intent.putExtra("content", it)
                        context.startActivity(intent)
                    }
                } else {
                    TaskActivity.launch(context, -5, taskId)
                }
            }

            override fun getDataFail(msg: String?, errCode: Int) {
                EventDispatcher.postCloseLoadingDialog()
                // Codes 602 and 605 hand off to the main screen with a red packet or surprise-task
                // event; any unmatched code, including 191101002 here, falls through to a toast.
                when (errCode) {
                    602 -> {
                        EventDispatcher.postRedPackageAndOpenMain(context)
                    }

                    605 -> {
                        EventDispatcher.postShowSurpriseTaskDialogAndOpenMain(context)
                    }

                    1103 -> {
                        EventDispatcher.postShowNewUserTaskDialogAndOpenMain(context)
                    }

                    else -> {
                        ToastHelper.showBottomToast(msg)
                    }
                }
            }
        }

        private class UnderWayTaskCallback(private val context: Context, private val taskId: Int, private val source: String) : IndexedDataCallback {
            override fun onDataLoaded(type: Int, data: Any?) {
                EventDispatcher.postCloseLoadingDialog()
                if (isCpaTaskType(type)) {
                    // Null data is skipped before serializing, so no CpaTaskActivity opens for an
                    // empty reply.
                    data?.let {
                        JsonUtil.toJsonString(it)?.let {
                            val intent = Intent(context, CpaTaskActivity::class.java)
                            intent.putExtra("taskType", type)
                            intent.putExtra("content", it)
                            intent.putExtra("source", source)
                            context.startActivity(intent)
                        }
                    }
                } else {
                    TaskActivity.launch(context, -5, taskId)
                }
            }

            override fun getDataFail(msg: String?, errCode: Int) {
                EventDispatcher.postCloseLoadingDialog()
                when (errCode) {
                    602 -> {
                        EventDispatcher.postRedPackageAndOpenMain(context)
                    }

                    605 -> {
                        EventDispatcher.postShowSurpriseTaskDialogAndOpenMain(context)
                    }

                    1103 -> {
                        EventDispatcher.postShowNewUserTaskDialogAndOpenMain(context)
                    }

                    // Among these callbacks, only this one handles 191101002, and it asks the
                    // in-progress task dialog to refresh instead of navigating.
                    191101002 -> {
                        EventDispatcher.postRefreshUnderWayTaskDialog()
                    }

                    else -> {
                        ToastHelper.showBottomToast(msg)
                    }
                }
            }
        }

        fun dailyTaskIdsToString(dailyTaskBean: UnderWayTaskBean.DailyTaskBean?): String {
            // A null bean returns an empty string; an empty id collection also gives an empty
            // string, because 0..lastIndex is then 0..-1 and the loop body never runs.
            if(dailyTaskBean == null) return ""

            val idSB = StringBuilder()
            for (i in 0..dailyTaskBean.taskId.lastIndex) {
                // A comma follows every id but the last, so ids [3, 8, 12] give 3,8,12 and a
                // single id 5 gives 5.
                if (i != dailyTaskBean.taskId.size - 1) {
                    idSB.append(dailyTaskBean.taskId[i])
                    idSB.append(",")
                } else {
                    idSB.append(dailyTaskBean.taskId[i])
                }
            }

            return idSB.toString()
        }


        fun taskIdsToString(allTaskId: IntArray): String {
            val taskIdSB = java.lang.StringBuilder()
            // Joins an IntArray the same way dailyTaskIdsToString does: [4, 9] gives 4,9 and an
            // empty array gives an empty string; there is no null case because the parameter is
            // non-null.
            for (i in allTaskId.indices) {
                if (i != allTaskId.size - 1) {
                    taskIdSB.append(allTaskId[i])
                    taskIdSB.append(",")
                } else {
                    taskIdSB.append(allTaskId[i])
                }
            }
            return taskIdSB.toString()
        }

    }
}
