/*
 * Fetches the current numb data for one period and passes it to a CurrentNumbView. The period is
 * wrapped in ReqPreActiveBean, serialized to JSON and posted to CURRENT_NUMB. The response is
 * parsed as CurrentNumbResponseBean and unwrapped to its data.
 */
package com.evvorix.xiaozhuo.module.numb

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.responseBean.CurrentNumbResponseBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqPreActiveBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil

class CurrentNumbPresenter : BasePresenter<CurrentNumbView>() {

    fun requestCurrentNumb(period: String) {
        val json: String = JsonUtil.toJsonString(ReqPreActiveBean(period))
        ApiRequest.postForObject(
            ApiUrls.CURRENT_NUMB, json, object : DataCallback {
                override fun onDataLoaded(dataObject: Any?) {
                    // A null result is dropped without telling the view, and because view is
                    // nullable nothing is delivered while it is null.
                    if (dataObject != null) {
                        val bean: CurrentNumbResponseBean = dataObject as CurrentNumbResponseBean
                        view?.setCurrentNumbData(bean.data)
                    }
                }

                override fun getDataFail(dataObject: String?, code: Int) {
                    view?.getDataFail(dataObject, code)
                }
            }, CurrentNumbResponseBean::class.java
        )
    }
}
