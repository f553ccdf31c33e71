/*
 * Extends BaseView with a single callback receiving a possibly null NewPeckTabBean.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.NewPeckTabBean

interface PeckTabView : BaseView {

    fun showPeckTab(bean: NewPeckTabBean?)
}
