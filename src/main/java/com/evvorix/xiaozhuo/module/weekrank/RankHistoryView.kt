/*
 * Contract for the rank history screen: one callback for the overall list with its periods, and
 * one for a single period's ranking.
 */
package com.evvorix.xiaozhuo.module.weekrank

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.CPLRankHistoryListResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.CPLRankHistoryResponseBean

interface RankHistoryView : BaseView {
    fun setMainData(data: CPLRankHistoryListResponseBean.Data)
    fun setStageData(data: CPLRankHistoryResponseBean.Data)
}
