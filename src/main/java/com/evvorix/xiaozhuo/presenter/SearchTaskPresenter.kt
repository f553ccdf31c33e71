/*
 * Searches tasks by keyword and loads recommended tasks, both through one lazily created
 * CallbackDispatcher that receives the view, URL, JSON body and response class. Results are
 * safe-cast, so the view methods may receive null and have to accept it.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.SearchTaskBean
import com.evvorix.xiaozhuo.bean.UnderWayRecTaskBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadUnderWayTaskInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.SearchTaskView

class SearchTaskPresenter : BasePresenter<SearchTaskView>() {

    /**
     * The getter is given its own JVM name so the hand-written getNetworkManager does not clash
     * with it.
     */
    @get:JvmName("networkManagerOf")
    private val networkManager: CallbackDispatcher by lazy {
        CallbackDispatcher()
    }

    private fun getNetworkManager(): CallbackDispatcher {
        return networkManager
    }


    fun searchTasks(keywords: String) {
        val url = ApiUrls.SEARCH_TASK
        getNetworkManager().requestWithDispatchTyped(
            getView(),
            url,
            JsonUtil.toJson(UploadUnderWayTaskInfo(keywords)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // keywords goes back with the result so the view knows which query produced
                    // it; a missing or differently typed result arrives as null.
                    view?.updateDetailView(data as? SearchTaskBean, keywords)
                }

                override fun getDataFail(fail: String?, type: Int) {
                    view?.getDataFail(fail)
                }
            },
            SearchTaskBean::class.java
        )
    }


    fun loadRecTasks(){
        val url = ApiUrls.UNDERWAY_REC_TASK
        getNetworkManager().requestWithDispatchTyped(
            getView(),
            url,
            JsonUtil.toJson(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // As in searchTasks, a null result is passed through to the view rather than
                    // skipped.
                    view?.updateRecTaskView(data as? UnderWayRecTaskBean)
                }

                override fun getDataFail(fail: String?, type: Int) {
                    view?.getDataFail(fail)
                }
            },
            UnderWayRecTaskBean::class.java
        )
    }
}
