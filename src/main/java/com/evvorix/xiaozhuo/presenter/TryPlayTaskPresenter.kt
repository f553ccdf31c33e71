/*
 * Loads the try-play task list and uploads status changes for a single task. Both requests go
 * through the shared CallbackDispatcher. Results come back to the view through DataCallback
 * objects.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.BagsTryPlayTaskBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBagsTryPlayTaskStatusBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.BagsTryPlayView

class TryPlayTaskPresenter : BasePresenter<BagsTryPlayView>() {
    private val requestHelper by lazy { CallbackDispatcher() }

    fun loadTryPlayTask() {
        val upData = JsonUtil.toJsonString(UploadBaseInfo())
        val callback = object : DataCallback {
            override fun onDataLoaded(o: Any?) {
                // If the reply is not a BagsTryPlayTaskBean, the view receives null instead of a
                // list.
                view?.setBagsTryPlayTaskData((o as? BagsTryPlayTaskBean)?.data)
            }

            override fun getDataFail(message: String?, code: Int) {
                // Unlike startTryPlayTask, this failure path also forwards the error code.
                view?.getDataFail(message, code)
            }
        }

        requestHelper.requestWithDispatchTyped(view, ApiUrls.BAGS_TRY_PLAY_TASK_URL, upData, callback, BagsTryPlayTaskBean::class.java)
    }

    fun startTryPlayTask(taskId: String, position: Int, status: Int) {
        // Only taskId and status are uploaded; position stays local.
        val upData = JsonUtil.toJsonString(UploadBagsTryPlayTaskStatusBean(taskId, status))
        val callback = object : DataCallback {
            override fun onDataLoaded(o: Any?) {
                // Position and status are echoed from the arguments, so the view can update that
                // row without reading the reply.
                view?.setTaskOpenSuccessData(position, status)
            }

            override fun getDataFail(message: String?, code: Int) {
                view?.getDataFail(message)
            }
        }

        requestHelper.requestWithDispatch(view, ApiUrls.BAGS_TRY_PLAY_TASK_STATUS_URL, upData, callback)
    }
}
