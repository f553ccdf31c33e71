/*
 * Extends BaseView with the same four task callbacks as UnderWayTaskListView plus recommended-task
 * and examine-failure callbacks; it does not extend that interface.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.ExamineFailInfo
import com.evvorix.xiaozhuo.bean.UnderWayRecTaskBean
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean

interface UnderWayTaskView : BaseView {

    fun updateTaskList(bean: UnderWayTaskBean?)
    fun updateGoldTask(bean: UnderWayTaskBean.GoldTaskBean?)
    fun updateResetTask(bean: UnderWayTaskBean.ResetTaskBean?)
    fun updateTask(bean: UnderWayTaskBean.TaskBean?)
    /**
     * Takes a possibly null UnderWayRecTaskBean, as UnderWayRecTaskView does.
     */
    fun updateRecTaskView(bean: UnderWayRecTaskBean?)
    /**
     * The ExamineFailInfo may be null, so implementers must check it.
     */
    fun showExamineFail(info: ExamineFailInfo?)

}
