package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean

/**
 * Extends BaseView with callbacks for a whole UnderWayTaskBean or one of its nested beans.
 */
interface UnderWayTaskListView : BaseView {

    fun updateTaskList(bean: UnderWayTaskBean?)
    /**
     * This and the next two callbacks each take one nested bean, which may be null, instead of the
     * whole list bean.
     */
    fun updateGoldTask(bean: UnderWayTaskBean.GoldTaskBean?)
    fun updateTask(bean: UnderWayTaskBean.TaskBean?)
    fun updateResetTask(bean: UnderWayTaskBean.ResetTaskBean?)

}
