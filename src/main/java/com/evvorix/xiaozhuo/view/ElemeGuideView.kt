/*
 * Extends BaseView with one callback that hands an implementer non-null
 * ElemeGuideMainBean.DataBean content.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.ElemeGuideMainBean

interface ElemeGuideView : BaseView {

    fun setElemeGuideMainData(data: ElemeGuideMainBean.DataBean)
}
