/*
 * Extends BaseView with ad-data, reward and upload-success callbacks matching AdRewardView's
 * signatures, plus setMineData for a non-null MineDataBean.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.MineDataBean
import com.evvorix.xiaozhuo.bean.responseBean.RespAllAdBean
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean

/**
 * Does not extend AdRewardView, so the two interfaces are not interchangeable despite shared
 * methods.
 */
interface MineAdView : BaseView {

    fun getAdDataSuccess(data: RespAllAdBean.DataBean)
    fun getAliPayRewardSuccess(data: VideoRewardSuccessBean.DataBean)
    fun uploadCodeSuccess()
    fun setMineData(data: MineDataBean)
}
