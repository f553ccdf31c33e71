/*
 * Extends BaseView with callbacks for a task submit screen: status with start and end variants,
 * submit results, keep-task checks, mobile status, a reward view, screenshot submission and a
 * generic task result.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.SubmitTaskInfo
import com.evvorix.xiaozhuo.bean.TaskStatusInfo
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo
import com.evvorix.xiaozhuo.bean.responseBean.ScreenShotAutoSubmitBean

interface TaskSubmitView : BaseView {

    fun hideLoading()
    fun showTaskStatus(taskStatusInfo: TaskStatusInfo?)
    /**
     * Pairs an integer code with a possibly null SubmitTaskInfo.
     */
    fun submitTaskResult(code: Int, submitTaskInfo: SubmitTaskInfo?)
    /**
     * Together with showTaskStatusEnd, shares the TaskStatusInfo? type; only the callback chosen
     * tells the phase.
     */
    fun showTaskStatusStart(taskStatusInfo: TaskStatusInfo?)
    fun showTaskStatusEnd(taskStatusInfo: TaskStatusInfo?)
    fun checkReceiveKeepTask(data: ReceiveKeepTaskInfo?)
    fun getMobileResult(userInfo: UserInfo?)
    fun openRewardView(taskSuccessInfo: TaskSuccessInfo?)
    fun updateMobileStatus(authDeviceStatusInfo: AuthDeviceStatusInfo?)
    fun showScreenShotSubmit(info: ScreenShotAutoSubmitBean?)
    /**
     * Takes a raw code and untyped data, which the implementer must interpret and cast.
     */
    fun showTaskResult(code: Int,data: Any?)

}
