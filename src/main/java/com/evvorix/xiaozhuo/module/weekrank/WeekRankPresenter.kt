/*
 * Issues the week rank screen's requests and forwards each decoded reply to one WeekRankView
 * method: week rank data, recommended tasks, a page of day ranks, data after a menu change, and
 * the result of claiming all rank rewards. Each request names its response class, and its callback
 * casts a non-null reply to that class. Null replies and a missing view are dropped. Failures pass
 * only the message to getDataFail. The only state is pageIndex, which is used by the paged day
 * rank request.
 */
package com.evvorix.xiaozhuo.module.weekrank

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.responseBean.DayRankDataBean
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveAllRankRewardResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.WeekRankCplRecommendBean
import com.evvorix.xiaozhuo.bean.responseBean.WeekRankDataBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqWeekRankChangeBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadPageInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil

class WeekRankPresenter : BasePresenter<WeekRankView>() {

    /**
     * Number of the last day rank page requested; 0 means none has been requested yet.
     */
    private var pageIndex: Int = 0

    fun requestWeekRank() {
        ApiRequest.postForObject(ApiUrls.WEEK_RANK_DATA, JsonUtil.toJsonString(UploadBaseInfo()), object : DataCallback {
            override fun onDataLoaded(response: Any?) {
                if (response != null) getView()?.getWeekRankData((response as WeekRankDataBean).data)
            }

            override fun getDataFail(message: String, code: Int) {
                getView()?.getDataFail(message)
            }

        }, WeekRankDataBean::class.java)
    }

    fun requestCplRecommend() {
        ApiRequest.postForObject(ApiUrls.WEEK_RANK_CPL_RECOMMEND, JsonUtil.toJsonString(UploadBaseInfo()), object : DataCallback {
            override fun onDataLoaded(response: Any?) {
                if (response != null) getView()?.getCplRecommendTaskData((response as WeekRankCplRecommendBean).data)
            }

            override fun getDataFail(message: String, code: Int) {
                getView()?.getDataFail(message)
            }

        }, WeekRankCplRecommendBean::class.java)
    }

    /**
     * isFirst restarts at page 1; otherwise the next page is requested, 15 rows each. Example: a
     * first call asks for page 1, and two more calls ask for pages 2 and 3. If page 3 fails, the
     * failure handler steps back to 2, so the following call asks for page 3 again. isFirst is
     * passed on so the view can tell a first page from a later one.
     */
    fun requestDayRank(isFirst: Boolean) {
        if (isFirst) {
            pageIndex = 0
        }
        pageIndex += 1
        ApiRequest.postForObject(ApiUrls.DAY_RANK_DATA, JsonUtil.toJsonString(UploadPageInfo(pageIndex, 15)), object : DataCallback {
            override fun onDataLoaded(response: Any?) {
                if (response != null) {
                    getView()?.setDayRankData((response as DayRankDataBean).data, isFirst)
                }
            }

            override fun getDataFail(message: String, code: Int) {
                getView()?.getDataFail(message)
                pageIndex--
            }

        }, DayRankDataBean::class.java)
    }

    /**
     * Uses the same response class as requestWeekRank but reports to getChangeMenuView.
     */
    fun requestChangeMenu(configId: Int) {
        ApiRequest.postForObject(ApiUrls.WEEK_RANK_CHANGE, JsonUtil.toJsonString(ReqWeekRankChangeBean(configId)), object : DataCallback {
            override fun onDataLoaded(response: Any?) {
                if (response != null) getView()?.getChangeMenuView((response as WeekRankDataBean).data)
            }

            override fun getDataFail(message: String, code: Int) {
                getView()?.getDataFail(message)
            }

        }, WeekRankDataBean::class.java)
    }

    fun requestReceiveAllReward() {
        ApiRequest.postForObject(ApiUrls.RECEIVE_ALL_RANK_REWARD, JsonUtil.toJsonString(UploadBaseInfo()), object : DataCallback {
            override fun onDataLoaded(response: Any?) {
                if (response != null) getView()?.setReceiveAllRankRewardData((response as ReceiveAllRankRewardResponseBean).data)
            }

            override fun getDataFail(message: String, code: Int) {
                getView()?.getDataFail(message)
            }

        }, ReceiveAllRankRewardResponseBean::class.java)
    }
}
