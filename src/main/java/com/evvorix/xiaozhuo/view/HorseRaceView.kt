/*
 * Extends BaseView with callbacks for solitaire detail, new barrage messages, a report result,
 * horse race data and advert info.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.HorseRaceDataBean
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireDetailBean
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireVideoSuccessBean

interface HorseRaceView : BaseView {

    fun getSolitaireDetailData(data: SolitaireDetailBean.Data)
    /**
     * Takes no argument; the implementer learns only that the solitaire timed out.
     */
    fun solitaireTimeOut()
    /**
     * Takes just the nested UserReceiveList entries rather than a whole SolitaireDetailBean.Data.
     */
    fun getNewBarrageMsgData(data: List<SolitaireDetailBean.Data.UserReceiveList>)
    fun solitaireReportSuccess(data: SolitaireVideoSuccessBean.DataBean)
    fun getHorseRaceLamp(data: HorseRaceDataBean.DataBean)
    /**
     * Receives the same SolitaireDetailBean.Data type as getSolitaireDetailData, so both read one
     * bean shape.
     */
    fun getAdvertInfo(data: SolitaireDetailBean.Data)

}
