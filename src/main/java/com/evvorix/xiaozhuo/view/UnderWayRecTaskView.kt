package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.UnderWayRecTaskBean

/**
 * Extends BaseView with one callback receiving a possibly null UnderWayRecTaskBean.
 */
interface UnderWayRecTaskView : BaseView {

    fun updateRecTaskView(bean: UnderWayRecTaskBean?)
}
