/*
 * Loads the paged bounty-challenge list for a filter type, ten per page. One page counter is kept
 * across all calls, and refresh is passed through to the view with the data.
 */
package com.evvorix.xiaozhuo.mvp.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.smallGame.bean.requestBean.UploadTypeAndPageBean
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameAllLevelBean
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.mvp.view.H5SmallGameAllLevelView

/**
 * 全部赏金挑战, 按筛选 tab 分页, 10 个一页
 */
class H5SmallGameAllLevelPresenter : BasePresenter<H5SmallGameAllLevelView>() {
    private var page = 1

    fun loadLevels(type: Int, refresh: Boolean) {
        // The counter is not kept per type: switching type without refresh continues from the
        // previous type's page number.
        if (refresh) page = 1 else page++
        ApiRequest.postForObject(ApiUrls.SMALL_GAME_ALL_LEVEL, JsonUtil.toJsonString(UploadTypeAndPageBean(type, page, 10)), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                (data as H5SmallGameAllLevelBean?)?.let { view?.setH5SmallGameAllLevelData(it.data, refresh) }
            }

            override fun getDataFail(msg: String, code: Int) {
                // Rolls back a failed load-more, but never below 1; a failed refresh leaves page
                // at 1.
                if (!refresh && page > 1) page--
                view?.getDataFail(msg)
            }
        }, H5SmallGameAllLevelBean::class.java)
    }
}
