/*
 * Loads the paged list of ranking games, ten per page with type fixed at 1, and keeps the current
 * page number in page. It also tells the server that a game's rule dialog was shown.
 */
package com.evvorix.xiaozhuo.mvp.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.presenter.EmptyResponseCallback
import com.evvorix.xiaozhuo.smallGame.bean.requestBean.UploadGameIdBean
import com.evvorix.xiaozhuo.smallGame.bean.requestBean.UploadTypeAndPageBean
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.AllRankH5SmallGameDataBean
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.mvp.view.AllRankH5SmallGameView

/**
 * 所有冲榜游戏, 10 个一页
 */
class AllRankH5SmallGamePresenter : BasePresenter<AllRankH5SmallGameView>() {
    private var page = 1

    fun loadAllRankH5SmallGameData(isFirstPage: Boolean) {
        // page is moved before the request so that the body carries the page asked for: a first
        // load sends 1, and each later call sends the next page.
        if (isFirstPage) page = 1 else page++
        ApiRequest.postForObject(ApiUrls.SMALL_GAME_ALL_RANK, JsonUtil.toJsonString(UploadTypeAndPageBean(1, page, 10)), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                (data as AllRankH5SmallGameDataBean?)?.let { view?.setAllRankH5SmallGameData(it.data, isFirstPage) }
            }

            override fun getDataFail(msg: String, code: Int) {
                // A failed later page steps page back so the next call asks for the same page
                // again. For example, if page 3 fails, page returns to 2 and the next load asks
                // for 3.
                if (!isFirstPage) page--
                view?.getDataFail(msg)
            }
        }, AllRankH5SmallGameDataBean::class.java)
    }

    // 规则弹窗已弹出
    fun handleRuleAlert(gameId: String?) {
        // The reply goes to EmptyResponseCallback and the view is not called.
        ApiRequest.postForStatus(ApiUrls.SMALL_GAME_RULE_ALERT, JsonUtil.toJsonString(UploadGameIdBean(gameId)), EmptyResponseCallback())
    }
}
