/*
 * Callbacks that NumbActivePresenter uses to deliver each request's result to the numb activity
 * screen. Most receive the data part of a response bean, and some also get request values echoed
 * back.
 */
package com.evvorix.xiaozhuo.module.numb

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveChangeCardTaskResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveMainDataResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveShakeCardTaskResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveCardRewardBean
import com.evvorix.xiaozhuo.bean.responseBean.RespAllAdBean
import com.evvorix.xiaozhuo.bean.responseBean.UseCardResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean

interface NumbActiveView : BaseView {
    fun setMainData(data: NumbActiveMainDataResponseBean.Data)

    /**
     * quarter and period are the values requestChangeCard was called with.
     */
    fun setChangeCardTaskData(data: NumbActiveChangeCardTaskResponseBean.Data, quarter: Int, period: Int)
    /**
     * rewardPosition comes from uploadMobileToken's argument, or 1 when none is given, not from
     * the server.
     */
    fun setMobileResult(rewardPosition: Int)

    /**
     * 翻一翻任务返回
     * @param data 数据
     * @param quarter 档位
     * @param period 期数
     */
    fun setShakeCardTaskData(data: NumbActiveShakeCardTaskResponseBean.Data, quarter: Int, period: Int)

    /**
     * 集卡任务领取成功
     * @param data 数据
     */
    fun setReceiveCardTaskReward(data: ReceiveCardRewardBean.Data)

    /**
     * 授权领取奖励成功
     */
    fun getAliPayRewardSuccess(data: VideoRewardSuccessBean.DataBean)

    // 获取广告分成位信息
    fun getAdDataSuccess(data: RespAllAdBean.DataBean)

    /**
     * 上传支付宝授权码成功
     */
    fun uploadCodeSuccess()

    /**
     * 使用卡片成功
     * @param data 数据
     * @param changePosition 交换的位置
     */
    fun useCardResponse(data: UseCardResponseBean.Data, changePosition: String?)

    /**
     * Called by useCard with the failure code when the server fails with code 110002, 110003 or
     * 110004.
     */
    fun noCard(code: Int)
}
