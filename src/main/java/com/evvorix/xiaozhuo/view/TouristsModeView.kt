/*
 * Declares the two callbacks by which a tourist-mode screen receives its main data and its
 * make-money data, both non-null.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.TouristsModeMainData
import com.evvorix.xiaozhuo.bean.TouristsModeMakeMoneyData

/**
 *  desc   : 游客模式View
 */
interface TouristsModeView : BaseView {
    fun getDetailData(detailData:TouristsModeMainData)
    fun getMakeMoneyData(makeMoneyData:TouristsModeMakeMoneyData)
}
