/*
 * Extends BaseView with callbacks for a live screen: index data, list data, a fetched link or its
 * error, and an upload signal.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.RespLiveIndexBean
import com.evvorix.xiaozhuo.bean.responseBean.RespLiveLinkBean

interface LiveView : BaseView {

    fun getIndexData(data: RespLiveIndexBean.Data)
    /**
     * Reuses the index data type for list data; the isBack flag travels alongside it.
     */
    fun getLiveListData(data: RespLiveIndexBean.Data, isBack: Boolean)
    fun getLiveLink(data: RespLiveLinkBean.Data)
    fun getLinkError(message: String)
    fun uploadSuccess()
}
