/*
 * Extends BaseView with callbacks for non-null ad data and a non-null reward result.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.RespAllAdBean
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean

interface AdRewardView : BaseView {

    /**
     * Takes no argument, so the implementer learns only that the upload succeeded.
     */
    fun uploadCodeSuccess()
    fun getAdDataSuccess(data: RespAllAdBean.DataBean)
    fun getAliPayRewardSuccess(data: VideoRewardSuccessBean.DataBean)
}
