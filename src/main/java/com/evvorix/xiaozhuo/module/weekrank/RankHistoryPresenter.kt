/*
 * Fetches rank history for a RankHistoryView: loadMainData posts the base info and hands the list
 * reply's data to setMainData, while loadStageData posts a config id and a period and hands that
 * period's data to setStageData. Each request names its response class, and its callback casts a
 * non-null reply to that class before forwarding it. Failures of either request reach the view's
 * getDataFail with both the message and the code.
 */
package com.evvorix.xiaozhuo.module.weekrank

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.responseBean.CPLRankHistoryListResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.CPLRankHistoryResponseBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadConfigIdAndPeriodBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil

class RankHistoryPresenter : BasePresenter<RankHistoryView>() {

    fun loadMainData() {
        ApiRequest.postForObject(ApiUrls.CPL_RANK_HISTORY_LIST, JsonUtil.toJsonString(UploadBaseInfo()), object : DataCallback {
            override fun onDataLoaded(response: Any?) {
                // A null response calls no view method. If getView() returns null, the result is
                // discarded.
                response?.let {
                    getView()?.setMainData((it as CPLRankHistoryListResponseBean).data)
                }
            }

            override fun getDataFail(message: String, code: Int) {
                getView()?.getDataFail(message, code)
            }

        }, CPLRankHistoryListResponseBean::class.java)
    }

    /**
     * Used when one period is picked; configId and period are serialized together as the request
     * body.
     */
    fun loadStageData(configId: Int, period: String) {
        ApiRequest.postForObject(ApiUrls.CPL_RANK_HISTORY, JsonUtil.toJsonString(UploadConfigIdAndPeriodBean(configId, period)), object : DataCallback {
            override fun onDataLoaded(response: Any?) {
                // As in loadMainData, a null reply or a missing view drops the result.
                response?.let {
                    getView()?.setStageData((it as CPLRankHistoryResponseBean).data)
                }
            }

            override fun getDataFail(message: String, code: Int) {
                getView()?.getDataFail(message, code)
            }

        }, CPLRankHistoryResponseBean::class.java)
    }
}
