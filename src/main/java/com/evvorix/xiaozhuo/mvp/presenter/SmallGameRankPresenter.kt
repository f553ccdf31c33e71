/*
 * Drives the small-game ranking screen. Each method builds a request bean from its arguments,
 * posts it as JSON to one ApiUrls endpoint, and passes the parsed reply or the failure message to
 * the attached SmallGameRankView. Only loadRankList keeps state, which is the page counter.
 * markRuleShown and loadInvalidInfo report to the server with an EmptyResponseCallback, which is
 * given no view.
 */
package com.evvorix.xiaozhuo.mvp.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.presenter.EmptyResponseCallback
import com.evvorix.xiaozhuo.smallGame.bean.requestBean.UploadGameIdAndTypeAndPageBean
import com.evvorix.xiaozhuo.smallGame.bean.requestBean.UploadGameIdBean
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameRankDataBean
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameRankListDataBean
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.mvp.view.SmallGameRankView

/**
 * 小游戏排行榜: 游戏信息, 当前/昨日排名 (10 条一页), 领取排行榜奖励
 */
class SmallGameRankPresenter : BasePresenter<SmallGameRankView>() {
    /**
     * Page last requested, starting at 1 and shared by both rank types. After type 1 reaches page
     * 3, a load-more for type 2 asks for page 4, so switching type needs refresh.
     */
    private var page = 1

    fun loadGameInfo(gameId: String?) {
        ApiRequest.postForObject(ApiUrls.SMALL_GAME_RANK_INFO, JsonUtil.toJsonString(UploadGameIdBean(gameId)), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                (data as H5SmallGameRankDataBean?)?.let { view?.setH5SmallGameRankData(it.data) }
            }

            override fun getDataFail(msg: String, code: Int) {
                view?.getDataFail(msg)
            }
        }, H5SmallGameRankDataBean::class.java)
    }

    // type: 1 当前排名, 2 昨日排名
    fun loadRankList(type: Int, gameId: String?, refresh: Boolean) {
        // The counter moves before the request is sent, so two load-mores fired before either
        // reply ask for pages n + 1 and n + 2.
        if (refresh) page = 1 else page++
        ApiRequest.postForObject(ApiUrls.SMALL_GAME_RANK_LIST, JsonUtil.toJsonString(UploadGameIdAndTypeAndPageBean(type, page, 10, gameId)), object : DataCallback {
            // A null reply reaches neither callback on the view and leaves the advanced page in
            // place.
            override fun onDataLoaded(data: Any?) {
                (data as H5SmallGameRankListDataBean?)?.let { view?.setH5SmallGameRankListData(it.data, refresh) }
            }

            override fun getDataFail(msg: String, code: Int) {
                // Undo the advance so the next load-more asks for the same page again; a failed
                // refresh keeps page at 1.
                if (!refresh) page--
                view?.getDataFail(msg)
            }
        }, H5SmallGameRankListDataBean::class.java)
    }

    fun receiveAward(gameId: String?) {
        ApiRequest.postForStatus(ApiUrls.SMALL_GAME_RANK_AWARD, JsonUtil.toJsonString(UploadGameIdBean(gameId)), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                view?.setH5SmallGameRankAwardData()
            }

            override fun getDataFail(msg: String, code: Int) {
                view?.getDataFail(msg)
            }
        })
    }

    // 规则弹窗已弹出
    fun markRuleShown(gameId: String?) {
        ApiRequest.postForStatus(ApiUrls.SMALL_GAME_RULE_ALERT, JsonUtil.toJsonString(UploadGameIdBean(gameId)), EmptyResponseCallback())
    }

    // 失效奖励弹窗已弹出 (未领取的奖励作废)
    fun loadInvalidInfo(gameId: String?) {
        ApiRequest.postForStatus(ApiUrls.SMALL_GAME_RANK_INVALID, JsonUtil.toJsonString(UploadGameIdBean(gameId)), EmptyResponseCallback())
    }
}
