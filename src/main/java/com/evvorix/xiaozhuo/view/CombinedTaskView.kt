/*
 * Extends BaseView with callbacks for combined task data, a start report, a received reward, and
 * several failure paths.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.responseBean.CombinedReportStartBean
import com.evvorix.xiaozhuo.bean.responseBean.CombinedTaskData

interface CombinedTaskView : BaseView {

    fun getCombinedTasksData(data: CombinedTaskData.Data)
    fun getReportStartData(data: CombinedReportStartBean.DataBean)
    /**
     * Unlike getTaskDetailError below, the message here is non-null.
     */
    fun startTaskFail(msg: String)
    fun getTaskDetailError(message: String?)
    fun getReceiveData(data: TaskSuccessInfo.DataBean)
    /**
     * Reports failure only as an integer code, so the implementer maps codes to behaviour.
     */
    fun taskFail(code:Int)
    /**
     * Status and sub-status arrive as raw integers whose meaning this interface does not fix.
     */
    fun changeTaskSubStatus(status:Int,subStatus:Int)
}
