/*
 * Extends BaseView with callbacks for a task submit detail screen; compared with TaskSubmitView it
 * adds showOperationResult and the pending and done status callbacks, and lacks showTaskResult.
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

interface TaskSubmitDetailView : BaseView {

    fun hideLoading()
    fun showTaskStatus(taskStatusInfo: TaskStatusInfo?)
    /**
     * Passes a raw code, untyped data and an isAnswer flag; the data must be cast by the
     * implementer.
     */
    fun showOperationResult(code: Int, data: Any?, isAnswer: Boolean)
    /**
     * Pairs an integer code with a possibly null SubmitTaskInfo.
     */
    fun submitTaskResult(code: Int, submitTaskInfo: SubmitTaskInfo?)
    /**
     * This and the next three callbacks share the TaskStatusInfo? type, so the callback chosen
     * carries the phase.
     */
    fun showTaskStatusStart(taskStatusInfo: TaskStatusInfo?)
    fun showTaskStatusEnd(taskStatusInfo: TaskStatusInfo?)
    fun showTaskStatusPending(taskStatusInfo: TaskStatusInfo?)
    fun showTaskStatusDone(taskStatusInfo: TaskStatusInfo?)
    fun checkReceiveKeepTask(data: ReceiveKeepTaskInfo?)
    fun getMobileResult(userInfo: UserInfo?)
    /**
     * The TaskSuccessInfo may be null, so implementers must check it.
     */
    fun openRewardView(taskSuccessInfo: TaskSuccessInfo?)
    fun updateMobileStatus(authDeviceStatusInfo: AuthDeviceStatusInfo?)
    /**
     * Receives a possibly null ScreenShotAutoSubmitBean.
     */
    fun showScreenShotSubmit(info: ScreenShotAutoSubmitBean?)

}
