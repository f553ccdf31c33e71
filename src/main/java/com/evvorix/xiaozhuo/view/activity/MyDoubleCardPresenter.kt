/*
 * Requests one page of double-card data per call and passes the parsed MyDoubleCardBean or the
 * error message to the attached view. loadPage advances the shared page counter before sending,
 * and the failure callback rolls it back so that the same page is asked for again.
 */
package com.evvorix.xiaozhuo.view.activity

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.MyDoubleCardBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadPageInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.view.DoubleCardView
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil

class MyDoubleCardPresenter : BasePresenter<DoubleCardView>() {
    private var page = 0
    private var pageSize = 15

    private val requestHelperLazy = lazy { CallbackDispatcher() }
    private val requestHelper: CallbackDispatcher
        get() = requestHelperLazy.value

    fun loadPage(type: Int, isReload: Boolean) {
        page = if (isReload) 1 else page + 1
        val requestedPage = page
        val url = ApiUrls.MY_DOUBLE_CARD
        val uploadPageInfo = UploadPageInfo(page, pageSize, type)
        val jsonParam = JsonUtil.toJsonString(uploadPageInfo)
        requestHelper.requestWithDispatchTyped(view, url, jsonParam, object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                view?.showDoubleCard(data as? MyDoubleCardBean)
            }

            override fun getDataFail(msg: String?, code: Int) {
                // The rollback runs only if no later loadPage has moved page since this request.
                // For example, if page 2 fails while still current, page returns to 1, so the next
                // call requests 2 again.
                if (page == requestedPage) page = requestedPage - 1
                view?.getDataFail(msg)
            }
        }, MyDoubleCardBean::class.java)
    }
}
