/*
 * Backs the small-game browser's JS bridge. Each method sends one POST for a bridge request: ad
 * check, ad event report, high score, score submit, or saving and loading the game's local data.
 * Where the game expects an answer, jsCallbackName travels unchanged to the view with the result,
 * so the view can answer the JS callback that asked. Report and save calls pass the reply to
 * EmptyResponseCallback. The presenter holds no state of its own.
 */
package com.evvorix.xiaozhuo.mvp.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.presenter.EmptyResponseCallback
import com.evvorix.xiaozhuo.smallGame.bean.requestBean.UploadAdvertPlatformBean
import com.evvorix.xiaozhuo.smallGame.bean.requestBean.UploadGameIdAndDataBean
import com.evvorix.xiaozhuo.smallGame.bean.requestBean.UploadGameIdAndScoreBean
import com.evvorix.xiaozhuo.smallGame.bean.requestBean.UploadGameIdBean
import com.evvorix.xiaozhuo.smallGame.bean.requestBean.UploadVideoAdvertStatusBean
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.UserH5SmallGameHighScoreBean
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.VideoAdvertBean
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.mvp.view.H5SmallGameView
import com.google.gson.JsonObject

/**
 * 小游戏浏览器: the game's js bridge calls (成绩, 本地存档, 广告)
 */
class H5SmallGamePresenter : BasePresenter<H5SmallGameView>() {

    // 广告检查: advertType 5 视频, 4 插屏
    fun checkAdvert(advertType: Int, jsCallbackName: String?, gameId: String?) {
        // advertType and gameId go in one body, and the reply's data is handed to the view
        // together with jsCallbackName.
        ApiRequest.postForObject(ApiUrls.SMALL_GAME_CHECK_AD, JsonUtil.toJsonString(UploadAdvertPlatformBean(advertType, gameId)), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                (data as VideoAdvertBean?)?.let { view?.setH5SmallGameAdvertData(jsCallbackName, it.data) }
            }

            // The failure path does not carry jsCallbackName, so the view learns only the message,
            // not which JS call failed.
            override fun getDataFail(msg: String, code: Int) {
                view?.getDataFail(msg)
            }
        }, VideoAdvertBean::class.java)
    }

    // 广告展示/完成/点击上报 (stepType 1, 2, 3)
    fun reportAdEvent(taskId: Int, stepType: Int, itemId: Int, gameId: String?) {
        // The reply goes to EmptyResponseCallback, and the view is not called whether the report
        // succeeds or fails.
        ApiRequest.postForStatus(ApiUrls.SMALL_GAME_AD_STATUS, JsonUtil.toJsonString(UploadVideoAdvertStatusBean(taskId, stepType, itemId, gameId)), EmptyResponseCallback())
    }

    fun getHighScore(gameId: String?, jsCallbackName: String?) {
        ApiRequest.postForObject(ApiUrls.SMALL_GAME_HIGH_SCORE, JsonUtil.toJsonString(UploadGameIdBean(gameId)), object : DataCallback {
            // Passes false for the flag that submitRanking fills from its isSubmit argument.
            override fun onDataLoaded(data: Any?) {
                (data as UserH5SmallGameHighScoreBean?)?.let { view?.setUserHighGrade(it.data, jsCallbackName, false) }
            }

            override fun getDataFail(msg: String, code: Int) {
                view?.getDataFail(msg)
            }
        }, UserH5SmallGameHighScoreBean::class.java)
    }

    // 提交成绩; isSubmit 原样交回 setUserHighGrade
    fun submitRanking(gameId: String?, score: String?, jsCallbackName: String?, isSubmit: Boolean) {
        // postForStatus takes no response type, so on success the view gets null instead of score
        // data, plus the caller's jsCallbackName and isSubmit.
        ApiRequest.postForStatus(ApiUrls.SMALL_GAME_SUBMIT_SCORE, JsonUtil.toJsonString(UploadGameIdAndScoreBean(gameId, score)), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                view?.setUserHighGrade(null, jsCallbackName, isSubmit)
            }

            override fun getDataFail(msg: String, code: Int) {
                view?.getDataFail(msg)
            }
        })
    }

    fun saveLocalData(gameId: String?, localData: String?) {
        ApiRequest.postForStatus(ApiUrls.SMALL_GAME_SAVE_LOCAL_DATA, JsonUtil.toJsonString(UploadGameIdAndDataBean(gameId, localData)), EmptyResponseCallback())
    }

    // 本地存档: data 为存入的原文
    fun getLocalData(gameId: String?, jsCallbackName: String?) {
        ApiRequest.postForObject(ApiUrls.SMALL_GAME_LOCAL_DATA, JsonUtil.toJsonString(UploadGameIdBean(gameId)), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                // The reply is read as a raw Gson JsonObject and its "data" member taken as a
                // string. A null reply, a missing member or a JSON null all become an empty
                // string.
                val localData = (data as JsonObject?)?.get("data")
                view?.setH5SmallGameGetLocalData(if (localData == null || localData.isJsonNull) "" else localData.asString, jsCallbackName)
            }

            override fun getDataFail(msg: String, code: Int) {
                view?.getDataFail(msg)
            }
        }, JsonObject::class.java)
    }
}
