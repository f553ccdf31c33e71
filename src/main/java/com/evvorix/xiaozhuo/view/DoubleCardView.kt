/*
 * Extends BaseView with one callback that receives a possibly null MyDoubleCardBean.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.MyDoubleCardBean

interface DoubleCardView : BaseView {

    fun showDoubleCard(bean: MyDoubleCardBean?)
}
