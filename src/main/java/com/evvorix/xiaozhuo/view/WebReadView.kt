/*
 * Declares how an article list screen receives its read-detail data and its reward result; both
 * may be null, so implementations must handle an absent payload.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveWebReadBean
import com.evvorix.xiaozhuo.bean.responseBean.WebReadDetailBean

/**
 *  desc   : 文章列表
 */
interface WebReadView :BaseView{
    fun getWebReadDetail(detailData: WebReadDetailBean.Data?)
    fun getReceiveRewardData(rewardData: ReceiveWebReadBean.Data?)
}
