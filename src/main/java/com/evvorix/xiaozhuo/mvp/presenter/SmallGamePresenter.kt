/*
 * Drives the small-game home screen with five independent POSTs: the home data, the recommended
 * and new games, a game list by category type, a time-limited trial reward, and a report that the
 * new-game dialog popped up. Calls that need no parameters send a fresh UploadBaseInfo as the
 * body. Each data reply is cast to its response bean and its data handed to the view, and any
 * failure hands only the message to getDataFail.
 */
package com.evvorix.xiaozhuo.mvp.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.presenter.EmptyResponseCallback
import com.evvorix.xiaozhuo.smallGame.bean.requestBean.UploadGameIdAndPlayTimeBean
import com.evvorix.xiaozhuo.smallGame.bean.requestBean.UploadRewardTypeBean
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.GetSmallGameLimitTimeAwardBean
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameBean
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.NewH5SmallGameBean
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.mvp.view.SmallGameView

/**
 * 小游戏首页: 首页数据, 推荐/分类游戏列表, 限时试玩奖励
 */
class SmallGamePresenter : BasePresenter<SmallGameView>() {

    // 首页数据 (H5SmallGameFragment)
    fun requestH5SmallGameData() {
        // Nothing is cached here, so each call makes a new request for the home data.
        ApiRequest.postForObject(ApiUrls.SMALL_GAME_INDEX, JsonUtil.toJsonString(UploadBaseInfo()), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                (data as H5SmallGameBean?)?.let { view?.setH5SmallGameData(it.data) }
            }

            override fun getDataFail(msg: String, code: Int) {
                view?.getDataFail(msg)
            }
        }, H5SmallGameBean::class.java)
    }

    // 新游弹窗已自动弹出
    fun reportNewGameAlertShown() {
        // The reply is discarded, and the view is not told whether the report arrived.
        ApiRequest.postForStatus(ApiUrls.SMALL_GAME_NEW_GAME_ALERT, JsonUtil.toJsonString(UploadBaseInfo()), EmptyResponseCallback())
    }

    // 推荐游戏 + 新游
    fun loadData() {
        // loadData and loadGameList both parse NewH5SmallGameBean but call different view methods,
        // so recommended and category lists stay apart.
        ApiRequest.postForObject(ApiUrls.SMALL_GAME_RECOMMEND, JsonUtil.toJsonString(UploadBaseInfo()), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                (data as NewH5SmallGameBean?)?.let { view?.setH5SmallGameRecommendGameData(it.data) }
            }

            override fun getDataFail(msg: String, code: Int) {
                view?.getDataFail(msg)
            }
        }, NewH5SmallGameBean::class.java)
    }

    // 分类游戏列表: type "0" 全部, "1" 冲榜, "3" 闯关
    fun loadGameList(type: String) {
        // type is sent as a string inside UploadRewardTypeBean and returned to the view with the
        // data, so a reply can be matched to its category, e.g. "3" for level games.
        ApiRequest.postForObject(ApiUrls.SMALL_GAME_TYPE_LIST, JsonUtil.toJsonString(UploadRewardTypeBean(type)), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                (data as NewH5SmallGameBean?)?.let { view?.setH5SmallGameTypeGameData(type, it.data) }
            }

            override fun getDataFail(msg: String, code: Int) {
                view?.getDataFail(msg)
            }
        }, NewH5SmallGameBean::class.java)
    }

    // 领取限时试玩奖励
    fun requestLimitTimeAward(gameId: String?, playTime: String?) {
        // Uses the same endpoint and body as getSmallGameLimitTimeAward in
        // AllLimitTimeH5SmallGamePresenter; the result reaches this presenter's own view.
        ApiRequest.postForObject(ApiUrls.SMALL_GAME_LIMIT_TIME_AWARD, JsonUtil.toJsonString(UploadGameIdAndPlayTimeBean(gameId, playTime)), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                (data as GetSmallGameLimitTimeAwardBean?)?.let { view?.setSmallGameLimitTimeAward(it.data) }
            }

            override fun getDataFail(msg: String, code: Int) {
                view?.getDataFail(msg)
            }
        }, GetSmallGameLimitTimeAwardBean::class.java)
    }
}
