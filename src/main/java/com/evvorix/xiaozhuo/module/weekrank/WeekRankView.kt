/*
 * Callbacks that WeekRankPresenter uses to deliver week rank, recommended task, day rank page,
 * menu change and claim-all reward results to the screen.
 */
package com.evvorix.xiaozhuo.module.weekrank

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.DayRankDataBean
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveAllRankRewardResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.WeekRankCplRecommendBean
import com.evvorix.xiaozhuo.bean.responseBean.WeekRankDataBean

interface WeekRankView : BaseView {
    fun getWeekRankData(mWeekRankDataBean: WeekRankDataBean.Data)
    fun getCplRecommendTaskData(listBeanX: WeekRankCplRecommendBean.Data?)
    /**
     * isFist carries the isFirst flag from the request that loaded this page.
     */
    fun setDayRankData(infoBeanX: DayRankDataBean.Data, isFist: Boolean)
    fun getChangeMenuView(listBeanX: WeekRankDataBean.Data)
    fun setReceiveAllRankRewardData(data: ReceiveAllRankRewardResponseBean.Data)
}
