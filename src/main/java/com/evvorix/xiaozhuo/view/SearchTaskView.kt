/*
 * Extends BaseView with callbacks for a possibly null search task detail with a non-null tips
 * string, and a possibly null UnderWayRecTaskBean.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.SearchTaskBean
import com.evvorix.xiaozhuo.bean.UnderWayRecTaskBean

interface SearchTaskView : BaseView {

    fun updateDetailView(bean: SearchTaskBean?, tips: String)
    fun updateRecTaskView(bean: UnderWayRecTaskBean?)
}
