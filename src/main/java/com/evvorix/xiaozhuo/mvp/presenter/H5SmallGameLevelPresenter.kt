/*
 * Serves a level-based game screen through three independent POSTs keyed by gameId: fetching the
 * level data, claiming one level's reward by ruleId, and telling the server the rule dialog has
 * been shown. The first two cast the reply to their response bean and hand its data to the view;
 * the third ignores the reply. The presenter keeps no state, so the calls do not depend on each
 * other's order.
 */
package com.evvorix.xiaozhuo.mvp.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.presenter.EmptyResponseCallback
import com.evvorix.xiaozhuo.smallGame.bean.requestBean.UploadGameIdAndRuleIdBean
import com.evvorix.xiaozhuo.smallGame.bean.requestBean.UploadGameIdBean
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameLevelBean
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameLevelGetAwardBean
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.mvp.view.H5SmallGameLevelView

/**
 * 关卡游戏: 关卡数据, 领取关卡奖励
 */
class H5SmallGameLevelPresenter : BasePresenter<H5SmallGameLevelView>() {

    fun getLevelData(gameId: String?) {
        ApiRequest.postForObject(ApiUrls.SMALL_GAME_LEVEL_INFO, JsonUtil.toJsonString(UploadGameIdBean(gameId)), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                (data as H5SmallGameLevelBean?)?.let { view?.setH5SmallGameLevelData(it.data) }
            }

            override fun getDataFail(msg: String, code: Int) {
                view?.getDataFail(msg)
            }
        }, H5SmallGameLevelBean::class.java)
    }

    /**
     * Both ids go into one UploadGameIdAndRuleIdBean body, and the presenter does not check either
     * one before sending.
     */
    fun receiveLevelAward(gameId: String?, ruleId: String?) {
        ApiRequest.postForObject(ApiUrls.SMALL_GAME_LEVEL_AWARD, JsonUtil.toJsonString(UploadGameIdAndRuleIdBean(gameId, ruleId)), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                (data as H5SmallGameLevelGetAwardBean?)?.let { view?.setH5SmallGameLevelGetAwardData(it.data) }
            }

            // Only msg reaches the view; code is dropped here, as in getLevelData.
            override fun getDataFail(msg: String, code: Int) {
                view?.getDataFail(msg)
            }
        }, H5SmallGameLevelGetAwardBean::class.java)
    }

    // 规则弹窗已弹出
    fun markRuleAlertShown(gameId: String?) {
        // Uses the same endpoint and body as handleRuleAlert in AllRankH5SmallGamePresenter; the
        // reply is discarded.
        ApiRequest.postForStatus(ApiUrls.SMALL_GAME_RULE_ALERT, JsonUtil.toJsonString(UploadGameIdBean(gameId)), EmptyResponseCallback())
    }
}
