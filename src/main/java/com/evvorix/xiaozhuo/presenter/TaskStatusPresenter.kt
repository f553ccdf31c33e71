/*
 * Reports task progress for the PeckView screen by posting JSON bodies straight through
 * ApiRequest.postAndDispatch, with no per-presenter dispatcher. Both methods handle replies the
 * same way. A non-null result goes to updateTaskData together with the what index that the
 * callback supplies, and a null result is skipped. On failure every code shows the message, and
 * code 190926001 also triggers peckOneAction.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.uploadBean.ReqTaskIdData
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskStatusInfo
import com.evvorix.xiaozhuo.callback.IndexedDataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.PeckView

class TaskStatusPresenter:BasePresenter<PeckView> (){
    public fun reportTaskStatus(taskId:Int,status:Int){
        ApiRequest.postAndDispatch(
            ApiUrls.TASK_STATUS,
            JsonUtil.toJsonString(UploadTaskStatusInfo(taskId, status)),
            object : IndexedDataCallback {
                override fun onDataLoaded(what: Int, data: Any?) {
                    data?.let {
                        view?.updateTaskData(what, it)
                    }
                }

                override fun getDataFail(msg: String, wonCode: Int) {
                    // Both branches call getDataFail. The only difference for 190926001 is the
                    // extra peckOneAction afterwards.
                    if (190926001 == wonCode) {
                        view?.getDataFail(msg)
                        view?.peckOneAction()
                    }else{
                        view?.getDataFail(msg)
                    }
                }

            })
    }

    /**
     * sonTaskId is sent as a String together with its parent taskId in ReqTaskIdData. Reply and
     * failure handling match reportTaskStatus exactly.
     */
    public fun reportSonTaskId(taskId:Int,sonTaskId:String){
        ApiRequest.postAndDispatch(
            ApiUrls.SON_TASK_ID,
            JsonUtil.toJsonString(ReqTaskIdData(taskId, sonTaskId)),
            object : IndexedDataCallback {
                override fun onDataLoaded(what: Int, data: Any?) {
                    data?.let {
                        view?.updateTaskData(what, it)
                    }
                }

                override fun getDataFail(msg: String, wonCode: Int) {
                    if (190926001 == wonCode) {
                        view?.getDataFail(msg)
                        view?.peckOneAction()
                    }else{
                        view?.getDataFail(msg)
                    }
                }

            })
    }
}
