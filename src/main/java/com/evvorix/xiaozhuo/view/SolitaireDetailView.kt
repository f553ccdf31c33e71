/*
 * Shares four callback signatures with HorseRaceView yet is a separate interface; in place of
 * horse race data and advert info it adds showNoDataView and showHorseRaceLamp.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.HorseRaceLampBean
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireDetailBean
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireVideoSuccessBean

interface SolitaireDetailView : BaseView {

    fun getSolitaireDetailData(data: SolitaireDetailBean.Data)
    /**
     * Takes no argument and signals only that there is no data.
     */
    fun showNoDataView()
    fun solitaireTimeOut()
    fun getNewBarrageMsgData(data: List<SolitaireDetailBean.Data.UserReceiveList>)
    fun solitaireReportSuccess(data: SolitaireVideoSuccessBean.DataBean)
    /**
     * Receives a non-null array of lamps rather than a whole HorseRaceDataBean.
     */
    fun showHorseRaceLamp(lamps: Array<HorseRaceLampBean.HorseRaceLamp>)

}
