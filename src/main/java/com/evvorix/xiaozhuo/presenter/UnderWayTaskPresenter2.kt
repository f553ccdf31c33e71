/*
 * Loads in-progress tasks for UnderWayTaskListView in two ways: the full list through a lazily
 * created CallbackDispatcher, and a single item through a direct OkHttpUtils form post. fetchTask
 * maps dataType 1, 2 or 3 to a response class, checks the response code itself and parses the
 * body. handleResult then routes the result to the view method for the same dataType. Any other
 * dataType shows a toast and never reaches the network.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadUnderWayTaskInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.view.UnderWayTaskListView
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

/**
 * 进行中任务的业务实现。
 */
class UnderWayTaskPresenter2 : BasePresenter<UnderWayTaskListView>() {

    /**
     * Created on first use and reused by every later request of this presenter.
     */
    private val requestHelper by lazy { CallbackDispatcher() }

    /**
     * Posts a default UploadUnderWayTaskInfo. The safe cast means a null or differently typed
     * result reaches updateTaskList as null instead of failing.
     */
    fun getUnderWayTask() {

        requestHelper.requestWithDispatchTyped(
            getView(),
            ApiUrls.UNDER_WAY_TASK_LIST,
            JsonUtil.toJsonString(UploadUnderWayTaskInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    getView()?.updateTaskList(data as? UnderWayTaskBean)
                }

                override fun getDataFail(errorMessage: String, errorCode: Int) {
                    getView()?.getDataFail(errorMessage)
                }
            },
            UnderWayTaskBean::class.java
        )

    }

    /**
     * For example, fetchTask(2, n) sends dataType 2 and totalTimes n, parses the body as
     * GoldTaskBean and ends in updateGoldTask.
     */
    fun fetchTask(dataType: Int, totalTimes: Int) {
        val url = ApiUrls.UNDER_WAY_TASK_ITEM
        val json = JsonUtil.toJsonString(
            UploadUnderWayTaskInfo(
                dataType,
                totalTimes
            )
        )

        val responseClass = when (dataType) {
            1 -> UnderWayTaskBean.TaskBean::class.java
            2 -> UnderWayTaskBean.GoldTaskBean::class.java
            3 -> UnderWayTaskBean.ResetTaskBean::class.java
            else -> null
        }

        // An unsupported dataType only shows a bottom toast and returns; the view's getDataFail is
        // not called.
        if (responseClass == null) {
            ToastHelper.showBottomToast("请检查请求参数是否正确")
            return
        }

        // Unlike the ApiRequest path, the JSON goes out as a form parameter named "data", and the
        // raw response string is checked and parsed here.
        OkHttpUtils
            .post()
            .url(url)
            .addParams("data", json)
            .build()
            .execute(
                object : StringCallback() {
                    override fun onResponse(response: String?, id: Int) {
                        // A null response body produces neither an update nor an error for the
                        // view.
                        if (response != null) {
                            // Only a code of 200 is parsed; any other code passes the message from
                            // the body to getDataFail.
                            if (JsonUtil.getCode(response) == 200) {
                                val data = JsonUtil.parseData(response, responseClass)
                                handleResult(dataType, data)
                            } else {
                                getView()?.getDataFail(JsonUtil.getMessage(response))
                            }
                        }
                    }

                    // Every transport error shows the same fixed timeout message, whatever the
                    // exception.
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        getView()?.getDataFail("网络连接超时")
                    }

                }
            )

    }

    /**
     * dataType has already been limited to 1, 2 or 3 by fetchTask, so the when needs no else. A
     * null parse result passes through the nullable casts to the view.
     */
    private fun handleResult(dataType: Int, data: Any?) {
            when (dataType) {
                1 -> getView()?.updateTask(data as UnderWayTaskBean.TaskBean?)
                2 -> getView()?.updateGoldTask(data as UnderWayTaskBean.GoldTaskBean?)
                3 -> getView()?.updateResetTask(data as UnderWayTaskBean.ResetTaskBean?)
            }
    }
}
