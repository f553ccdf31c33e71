/*
 * Extends BaseView with two callbacks, one delivering gift data and one delivering reward data,
 * both non-null.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.GiftRewardBean
import com.evvorix.xiaozhuo.bean.responseBean.RespGiftData

interface GiftView : BaseView {

    fun getGiftData(data: RespGiftData.Data)
    fun getRewardData(data: GiftRewardBean.Data)
}
