/*
 * Declares, on top of BaseView, two callbacks that hand an implementer non-null active-leak data
 * and its reward data.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.ActiveLeakData
import com.evvorix.xiaozhuo.bean.responseBean.ActiveLeakRewardData

interface ActiveLeakView : BaseView {

    fun getLeakData(data: ActiveLeakData.DataBean)
    fun getRewardData(data: ActiveLeakRewardData.DataBean)
}
