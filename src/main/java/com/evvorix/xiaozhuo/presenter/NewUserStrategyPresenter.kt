/*
 * Fetches the new-user strategy detail for one task id and hands it to NewUserStrategyView. The id
 * is sent inside UploadFastBean, the reply is requested as NewUserStrategyInfo, and failures pass
 * only the message to the view.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.NewUserStrategyInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadFastBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.NewUserStrategyView

class NewUserStrategyPresenter : BasePresenter<NewUserStrategyView>() {

    private val requestManager by lazy { CallbackDispatcher() }

    fun requestNewUserStrategy(task_id: Int) {
        requestManager.requestWithDispatchTyped(
            view,
            ApiUrls.NEW_USER_STRATEGY,
            JsonUtil.toJsonString(UploadFastBean(task_id)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // A reply of another type becomes null, and updateDetail still runs with that
                    // null.
                    val bean = data as? NewUserStrategyInfo
                    view?.updateDetail(bean)
                }

                override fun getDataFail(msg: String, wonCode: Int) {
                    view?.getDataFail(msg)
                }

            },
            NewUserStrategyInfo::class.java
        )
    }
}
