/*
 * Loads the sign-packet summary and then its paged record list through one CallbackDispatcher, and
 * keeps the next page number in pageIndex. The success handler of loadSignMainData calls
 * loadSignRecords(true), which resets paging to page 1. Later calls with false fetch the following
 * pages.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.SignPacketRecordBean
import com.evvorix.xiaozhuo.bean.SignPacketRecordMainDataBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadPageInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.SignPacketRecordView

class SignRecordPresenter : BasePresenter<SignPacketRecordView>() {

    /**
     * Next page to request. It starts at 0, so a first call with isFirstPage false would ask for
     * page 0.
     */
    private var pageIndex = 0
    private val helper by lazy { CallbackDispatcher() }

    fun loadSignRecords(isFirstPage: Boolean) {
        if (isFirstPage) {
            // Reset only on a first-page load; otherwise the page advanced by the last success is
            // requested.
            pageIndex = 1
        }
        val body = UploadPageInfo(
            pageIndex
        )
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.SIGN_PACKET_RECORD_LIST,
            JsonUtil.toJsonString(body),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        // Advanced only on a non-null response, so a failed or empty load asks for
                        // the same page next time. Example: a first-page load sends 1, success
                        // sets 2, and the next load-more sends 2.
                        pageIndex++
                        val data = data as SignPacketRecordBean
                        // isFirstPage is passed through so the view can tell a reload from a
                        // further page.
                        view?.setSignPacketRecordListData(data.data.toMutableList(), isFirstPage)
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg, code)
                }

            },
            SignPacketRecordBean::class.java
        )


    }

    fun loadSignMainData() {
        val body = UploadBaseInfo()
        helper.requestWithDispatchTyped(
            view,
           ApiUrls.SIGN_PACKET_RECORD_MAIN_DATA,
            JsonUtil.toJsonString(body),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        val data = data as SignPacketRecordMainDataBean
                        view?.setSignPacketRecordMainData(data.data)
                        // The record list loads only after summary data arrives; a failed or null
                        // summary leaves the list unloaded.
                        loadSignRecords(true)
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg,code)
                }
            },
            SignPacketRecordMainDataBean::class.java
        )

    }

}
