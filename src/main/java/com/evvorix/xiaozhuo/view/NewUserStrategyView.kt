/*
 * Extends BaseView with one callback that receives a possibly null NewUserStrategyInfo detail.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.NewUserStrategyInfo

interface NewUserStrategyView : BaseView {

    fun updateDetail(bean: NewUserStrategyInfo?)
}
