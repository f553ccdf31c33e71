/*
 * Extends BaseView with callbacks for a possibly null UnderWayRecTaskBean, an upload success
 * signal, and a possibly null TalentUnStartTaskBean.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.UnderWayRecTaskBean
import com.evvorix.xiaozhuo.bean.response.TalentUnStartTaskBean

interface TalentTaskView : BaseView {

    fun updateRecTaskView(bean: UnderWayRecTaskBean?)
    fun uploadCodeSuccess()
    fun updateTalentUnStartTask(bean: TalentUnStartTaskBean?)
}
