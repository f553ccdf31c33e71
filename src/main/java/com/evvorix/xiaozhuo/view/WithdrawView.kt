/*
 * Extends BaseView with callbacks for a withdrawal flow: text and voice auth codes, main info,
 * withdrawal success, cash item checks, and ad and reward callbacks matching AdRewardView's
 * signatures.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.AuthCodeInfo
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.WithDrawaStepTwoActivity3Bean
import com.evvorix.xiaozhuo.bean.WithDrawalCashItemCheckBean
import com.evvorix.xiaozhuo.bean.responseBean.RespAllAdBean
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean

interface WithdrawView : BaseView {

    /**
     * Together with setVoiceAuthCodeData, receives a possibly null AuthCodeInfo.
     */
    fun setAuthCodeData(authCodeInfo: AuthCodeInfo?)
    /**
     * Success arrives as a possibly null TaskSuccessInfo.
     */
    fun withDrawalSuccess(successInfo: TaskSuccessInfo?)
    fun setVoiceAuthCodeData(authCodeInfo: AuthCodeInfo?)
    fun setMainInfo(withDrawaStepTwoActivity3Bean: WithDrawaStepTwoActivity3Bean?)
    /**
     * Takes no argument; it only signals this state.
     */
    fun unIdentityWx()
    fun uploadCodeSuccess()
    /**
     * This and getAliPayRewardSuccess take non-null beans, unlike the other callbacks here.
     */
    fun getAdDataSuccess(data: RespAllAdBean.DataBean)
    fun getAliPayRewardSuccess(data: VideoRewardSuccessBean.DataBean)
    /**
     * The check result bean may be null.
     */
    fun checkCashItemBack(bean: WithDrawalCashItemCheckBean?)
}
