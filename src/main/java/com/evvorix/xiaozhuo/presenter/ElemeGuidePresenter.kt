/*
 * Loads the guide main data through a CallbackDispatcher and passes its data field to the view, or
 * the failure message to getDataFail.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.ElemeGuideMainBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.ElemeGuideView

/**
 * The single request goes through a lazily created CallbackDispatcher, with view passed at call
 * time.
 */
class ElemeGuidePresenter : BasePresenter<ElemeGuideView>() {

    /**
     * Built on the first loadElemeGuideMain call and reused for later ones.
     */
    private val requestManager by lazy {
        CallbackDispatcher()
    }

    fun loadElemeGuideMain() {
        requestManager.requestWithDispatchTyped(
            view,
            ApiUrls.ELEME_GUIDE_MAIN,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // view is read again when the callback runs, so if the view is gone by then,
                    // this step is skipped whatever was passed to the dispatcher.
                    view?.let {
                        val mainData = (data as ElemeGuideMainBean).data
                        it.setElemeGuideMainData(mainData)
                    }
                }

                override fun getDataFail(msg: String, code: Int) {
                    view?.let {
                        it.getDataFail(msg)
                    }
                }
            },
            ElemeGuideMainBean::class.java
        )
    }


}
