/*
 * Requests, for the time-limited trial games screen, the game list for a chosen tab and the reward
 * for a played game, each as one POST with a JSON body built from a request bean. Replies are cast
 * to the expected response bean and their data passed to the attached view; a failure sends only
 * the message to getDataFail.
 */
package com.evvorix.xiaozhuo.mvp.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.smallGame.bean.requestBean.UploadGameIdAndPlayTimeBean
import com.evvorix.xiaozhuo.smallGame.bean.requestBean.UploadTypeBean
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.AllLimitTimeH5SmallGameDataBean
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.GetSmallGameLimitTimeAwardBean
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.mvp.view.AllH5SmallGameView

/**
 * 全部限时试玩小游戏
 */
class AllLimitTimeH5SmallGamePresenter : BasePresenter<AllH5SmallGameView>() {

    // type: 选中的 tab (0, 1, 2)
    fun loadAllH5SmallGameData(type: Int) {
        // type is handed back to the view with the list, so the list can be placed under the tab
        // that asked for it.
        ApiRequest.postForObject(ApiUrls.SMALL_GAME_ALL_LIMIT_TIME, JsonUtil.toJsonString(UploadTypeBean(type)), object : DataCallback {
            // A null payload is dropped silently, and view is read when the reply arrives, so if
            // it is null by then nothing is delivered.
            override fun onDataLoaded(data: Any?) {
                (data as AllLimitTimeH5SmallGameDataBean?)?.let { view?.setAllH5SmallGameData(it.data, type) }
            }

            override fun getDataFail(msg: String, code: Int) {
                view?.getDataFail(msg)
            }
        }, AllLimitTimeH5SmallGameDataBean::class.java)
    }

    // 领取限时试玩奖励
    fun getSmallGameLimitTimeAward(gameId: String?, playTime: String?) {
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
