/*
 * Extends BaseView with callbacks for new-user task main data or its failure, adverts, awards,
 * mobile status, error tips and ad reports.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.AdvertBean
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.NewUserTaskAwardBean
import com.evvorix.xiaozhuo.bean.NewUserTaskMainDataBean
import com.evvorix.xiaozhuo.bean.UserInfo

interface NewUserTaskView2 : BaseView {

    /**
     * Takes no argument, so the implementer gets no failure detail.
     */
    fun setMainDataFail()
    fun setMainData(data: NewUserTaskMainDataBean.Data?)
    /**
     * The index places the non-null advert data at a position.
     */
    fun setAdvertData(data: AdvertBean.Data, index: Int)
    fun setNewUserTaskAward(data: NewUserTaskAwardBean.Data?)
    fun getMobileResult(userInfo: UserInfo?)
    /**
     * Passes only an integer code, so the implementer chooses the tip to show.
     */
    fun showErrorTip(code:Int)
    fun updateMobileStatus(authDeviceStatusInfo: AuthDeviceStatusInfo?)
    /**
     * Reports the ad position and id with separate exposure and click flags, so one call can mark
     * either or both.
     */
    fun setAdReportSuccess(position: Int, isExposure: Boolean, isClick: Boolean, adId: String)
}
