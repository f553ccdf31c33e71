/*
 * Extends BaseView with callbacks for a mobile task screen: CPD lists, task start, reward, status
 * updates, daily tasks, and empty or error states.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.NewDailyTaskInfo
import com.evvorix.xiaozhuo.bean.StartTaskInfo
import com.evvorix.xiaozhuo.bean.TaskStatusInfo
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.responseBean.CPDListResponseBean

interface MobileTaskView  : BaseView{

    /**
     * Carries the taskId with the possibly null CPD list, as showTaskError does, so each result
     * can be matched to its task.
     */
    fun showCPDList(cpdBean: CPDListResponseBean?, taskId: Int)
    fun showTaskError(msg: String, taskId: Int)
    fun getMobileResult(userInfo: UserInfo?)
    fun startTaskResult(startTaskInfo: StartTaskInfo?)
    /**
     * Takes a raw code and untyped data; the implementer must interpret the code and cast the
     * data.
     */
    fun getTaskRewardResult(code: Int, data: Any?)
    fun updateMobileStatus(authDeviceStatusInfo: AuthDeviceStatusInfo?)
    fun updateTaskStatus(taskStatusInfo: TaskStatusInfo?)
    /**
     * Together with showLoadingError, takes no arguments and signals a state rather than
     * delivering data.
     */
    fun showEmptyTask()
    fun showLoadingError()
    fun showDailyTask(newDailyTaskInfo: NewDailyTaskInfo?)


}
