package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.UnderWayRecTaskBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.UnderWayRecTaskView

class RecTaskPresenter : BasePresenter<UnderWayRecTaskView>() {

    /**
     * The dispatcher is created on the first loadRecTask call and reused after that.
     */
    private val loader by lazy { CallbackDispatcher() }

    fun loadRecTask() {
        // view is read when the call is made, so it must be set before loading. The callback
        // reads view again when the reply arrives.
        loader.requestWithDispatchTyped(
            view,
            ApiUrls.UNDER_WAY_REC_TASK_URL,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(responseBean: Any?) {
                    view?.updateRecTaskView(responseBean as? UnderWayRecTaskBean)
                }
                override fun getDataFail(msg: String?, errorCode: Int) {
                    view?.getDataFail(msg)
                }
            },
            UnderWayRecTaskBean::class.java
        )
    }
}
