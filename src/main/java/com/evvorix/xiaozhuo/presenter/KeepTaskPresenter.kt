/*
 * Sends three keep-task requests to the server and routes each reply back to the attached view.
 * Each method serialises an upload bean to JSON and wraps the view calls in a DataCallback. It
 * then hands the endpoint path, the JSON and the callback to the shared CallbackDispatcher. The
 * two typed calls also pass the class the reply should be parsed into. Every failure reaches
 * view.getDataFail with the message only, and the numeric code is dropped.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.responseBean.KeepTaskData
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo
import com.evvorix.xiaozhuo.bean.responseBean.Task
import com.evvorix.xiaozhuo.bean.uploadBean.ReceiveKeepTaskBean
import com.evvorix.xiaozhuo.bean.uploadBean.RequestKeepTaskBean
import com.evvorix.xiaozhuo.bean.uploadBean.UpReceiveKeepTaskBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.KeepTaskView

class KeepTaskPresenter : BasePresenter<KeepTaskView>() {
    /**
     * Created on the first request and reused by all three methods of this presenter.
     */
    private val requestHelper by lazy { CallbackDispatcher() }

    fun loadReceiveKeepTask(reportTaskId: Int, taskTypeId: Int, id: Int, keepType: Int) {
        val path = ApiUrls.RECEIVE_KEEP_TASK_URL
        // Maps the task type id to the keep type sent to the server
        val upKeepType = when (taskTypeId) {
            // For example, taskTypeId 601 sends 4, and any id not listed, such as 0, sends 1.
            777 -> 5
            601 -> 4
            10 -> 3
            else -> 1
        }
        // The constructor is positional, so the order reportTaskId, computed keep type, id, caller
        // keepType must match the bean's fields.
        val upData = JsonUtil.toJsonString(
            ReceiveKeepTaskBean(
                reportTaskId, upKeepType,
                id, keepType
            )
        )
        val callback = object : DataCallback {
            override fun onDataLoaded(o: Any?) {
                // The result is forwarded as Any?, so the view has to cast it to
                // ReceiveKeepTaskInfo itself.
                view?.checkReceiveKeepTask(o)
            }

            override fun getDataFail(message: String?, code: Int) {
                view?.getDataFail(message)
            }
        }
        requestHelper.requestWithDispatchTyped(view, path, upData, callback, ReceiveKeepTaskInfo::class.java)
    }

    /**
     * The taskId parameter is not uploaded; the bean uses data.taskId, and the parameter only
     * travels back to the view on success.
     */
    fun requestKeepTask(reportTaskId: Int, data: Task, taskTypeId: Int, keepType: Int, taskId: Int, type: Int) {
        val path = ApiUrls.REQUEST_KEEP_TASK_URL
        // Maps the task type id to the keep type sent to the server
        val upKeepType = when (taskTypeId) {
            // The switch reads the taskTypeId argument, while data.taskTypeId is uploaded
            // unchanged as a separate field.
            777 -> 5
            601 -> 4
            10 -> 3
            else -> 1
        }
        val upBean = RequestKeepTaskBean(
            reportTaskId,
            data.taskId.toInt(),
            data.taskTypeId.toInt(),
            upKeepType,
            keepType,
            type
        )
        val upData = JsonUtil.toJsonString(upBean)
        val callback = object : DataCallback {
            override fun onDataLoaded(o: Any?) {
                // A null or differently typed reply is replaced by a default KeepTaskData, so the
                // view always receives a non-null object.
                view?.startReceiveKeepTask(data, o as? KeepTaskData ?: KeepTaskData(), taskId)
            }

            override fun getDataFail(message: String?, code: Int) {
                view?.getDataFail(message)
            }
        }
        requestHelper.requestWithDispatchTyped(view, path, upData, callback, KeepTaskData::class.java)
    }

    fun updateKeepTask(upReceiveKeepTaskBean: UpReceiveKeepTaskBean) {
        val path = ApiUrls.UP_RECEIVE_KEEP_TASK_URL
        val upData = JsonUtil.toJsonString(upReceiveKeepTaskBean)
        val callback = object : DataCallback {
            override fun onDataLoaded(o: Any?) {
                // Success reports only the type taken from the bean that was sent; the reply body
                // is not read, which is why the untyped dispatch is used.
                view?.upReceiveKeepTask(upReceiveKeepTaskBean.type)
            }

            override fun getDataFail(message: String?, code: Int) {
                view?.getDataFail(message)
            }
        }
        requestHelper.requestWithDispatch(view, path, upData, callback)
    }
}
