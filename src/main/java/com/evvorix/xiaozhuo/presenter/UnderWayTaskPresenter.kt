/*
 * Fetches in-progress task data for the view. Three methods use the shared CallbackDispatcher with
 * a fixed result class. requestTaskByType instead posts through OkHttpUtils directly, because its
 * result class depends on the requested type. It checks the response code itself and then passes
 * the parsed object to dispatchResult. That method calls the view update that matches the same
 * type.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.ExamineFailInfo
import com.evvorix.xiaozhuo.bean.UnderWayRecTaskBean
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskStatusInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadUnderWayTaskInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.view.UnderWayTaskView
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class UnderWayTaskPresenter : BasePresenter<UnderWayTaskView>() {
    private val requestHelper by lazy { CallbackDispatcher() }

    fun loadUnderWayTask() {
        val path = ApiUrls.UNDER_WAY_TASK_URL
        // The info bean is built here without arguments, unlike the (type, state) form used in
        // requestTaskByType.
        val upData = JsonUtil.toJsonString(UploadUnderWayTaskInfo())
        val callback = object : DataCallback {
            override fun onDataLoaded(o: Any?) {
                view?.updateTaskList(o as? UnderWayTaskBean)
            }

            override fun getDataFail(message: String?, code: Int) {
                view?.getDataFail(message)
            }
        }
        requestHelper.requestWithDispatchTyped(
            view, path, upData, callback,
            UnderWayTaskBean::class.java
        )
    }

    fun loadExamineFail(failTaskIdStr: String) {
        val path = ApiUrls.EXAMINE_FAIL_URL
        // The failing task ids are sent as one string inside UploadTaskStatusInfo.
        val upData = JsonUtil.toJsonString(UploadTaskStatusInfo(failTaskIdStr))
        val callback = object : DataCallback {
            override fun onDataLoaded(o: Any?) {
                view?.showExamineFail(o as ExamineFailInfo?)
            }

            override fun getDataFail(message: String?, code: Int) {
                view?.getDataFail(message)
            }
        }
        requestHelper.requestWithDispatchTyped(
            view, path, upData, callback,
            ExamineFailInfo::class.java
        )
    }

    fun loadRecTask() {
        val path = ApiUrls.UNDER_WAY_REC_TASK_URL
        val upData = JsonUtil.toJsonString(UploadBaseInfo())
        val callback = object : DataCallback {
            override fun onDataLoaded(o: Any?) {
                view?.updateRecTaskView(o as? UnderWayRecTaskBean)
            }

            override fun getDataFail(message: String?, code: Int) {
                view?.getDataFail(message)
            }
        }
        requestHelper.requestWithDispatchTyped(
            view, path, upData, callback,
            UnderWayRecTaskBean::class.java
        )
    }

    fun requestTaskByType(type: Int, state: Int) {
        val path = ApiUrls.UNDER_WAY_TASK_BY_TYPE_URL
        val upBean = UploadUnderWayTaskInfo(type, state)
        val upData = JsonUtil.toJsonString(upBean)
        // Types 1, 2 and 3 choose the nested bean class used for parsing; dispatchResult relies on
        // the same numbering.
        val taskClass: Class<*>? = when (type) {
            1 -> UnderWayTaskBean.TaskBean::class.java
            2 -> UnderWayTaskBean.GoldTaskBean::class.java
            3 -> UnderWayTaskBean.ResetTaskBean::class.java
            else -> null
        }
        // Any other type, for example 4, shows a bottom toast and returns before any request is
        // made.
        if (taskClass == null) {
            ToastHelper.showBottomToast("请检查请求参数是否正确")
            return
        }
        OkHttpUtils.post().url(path)
            .addParams("data", upData)
            .build()
            .execute(object : StringCallback() {
                override fun onResponse(response: String?, id: Int) {
                    // A null response is ignored, so the view gets no callback at all.
                    if (response != null) {
                        // Only code 200 counts as success; the data part is then parsed into the
                        // class chosen above.
                        if (JsonUtil.getCode(response) == 200) {
                            dispatchResult(type, JsonUtil.parseData(response, taskClass))
                        } else {
                            // For any other code, the server's message is passed to the view.
                            view?.getDataFail(JsonUtil.getMessage(response))
                        }
                    }
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    // Every transport error reports the same fixed text, and the exception is
                    // discarded.
                    view?.getDataFail("网络连接超时")
                }
            })
    }

    // Hands the parsed task to the view method matching the requested type
    private fun dispatchResult(type: Int, data: Any?) {
        // Each cast matches the class that requestTaskByType chose for the same type, and types
        // outside 1 to 3 never reach this point.
        when (type) {
            1 -> view?.updateTask(data as UnderWayTaskBean.TaskBean?)
            2 -> view?.updateGoldTask(data as UnderWayTaskBean.GoldTaskBean?)
            3 -> view?.updateResetTask(data as UnderWayTaskBean.ResetTaskBean?)
        }
    }
}
