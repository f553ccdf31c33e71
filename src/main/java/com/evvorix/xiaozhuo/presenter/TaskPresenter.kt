/*
 * Loads the in-progress recommended tasks and the talent tasks not yet started, and uploads an
 * authorization code for a task. All three are JSON posts through one lazily created
 * CallbackDispatcher bound to the view. Each request names the bean class its response is parsed
 * into, and success callbacks pass the result to TalentTaskView. None of the calls depends on the
 * result of another.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.BaseInfo
import com.evvorix.xiaozhuo.bean.UnderWayRecTaskBean
import com.evvorix.xiaozhuo.bean.response.TalentUnStartTaskBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadAuthBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.TalentTaskView

class TaskPresenter : BasePresenter<TalentTaskView>() {

    private val helper by lazy { CallbackDispatcher() }

    fun loadRecTask(){
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.UNDERWAY_REC_TASK,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // Uses a safe cast, so a null or differently typed response reaches the view
                    // as null instead of being skipped.
                    view?.updateRecTaskView(data as? UnderWayRecTaskBean)
                }
                override fun getDataFail(msg: String?, code: Int) {
                    // Only the message is forwarded, here and in uploadCode, while
                    // loadTalentUnStartTask also forwards the code.
                    view?.getDataFail(msg)
                }
            },
            UnderWayRecTaskBean::class.java
        )
    }

    fun loadTalentUnStartTask() {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.TALENT_UNSTART_TASK,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // A null response is dropped and the view is not told anything.
                    if (data !=null)
                        view?.updateTalentUnStartTask(data as TalentUnStartTaskBean)
                }
                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg,code)
                }
            },
            TalentUnStartTaskBean::class.java
        )
    }

    fun uploadCode(code:String,taskId:Int){
        // The response is parsed only as BaseInfo, and its content is never read.
        val reqObj = UploadAuthBean(code, taskId)
        val body = JsonUtil.toJsonString(reqObj)
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.UPLOAD_AUTH_CODE,
            body,
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // Success is reported without looking at data, so even a null payload counts
                    // as a successful upload.
                    view?.uploadCodeSuccess()
                }
                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            },
            BaseInfo::class.java
        )
    }

}
