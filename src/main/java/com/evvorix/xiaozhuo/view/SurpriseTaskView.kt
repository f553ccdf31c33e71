/*
 * Extends BaseView with callbacks for a surprise task screen: a general status plus four
 * phase-specific status callbacks, operation and submit results, keep-task checks, mobile status,
 * and empty, retry and error states.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.TaskStatusInfo
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo
import com.evvorix.xiaozhuo.bean.responseBean.RespSurPriseDataBean

interface SurpriseTaskView : BaseView {

    fun hideLoading()
    fun showTaskStatus(taskStatusInfo: TaskStatusInfo?)
    /**
     * The isAnswer flag travels with the raw code and untyped data, which the implementer must
     * cast.
     */
    fun showOperationResult(code: Int, data: Any?, isAnswer: Boolean)
    /**
     * This and the next three callbacks take the same TaskStatusInfo? type, so the callback chosen
     * carries the phase.
     */
    fun showTaskStatusStart(taskStatusInfo: TaskStatusInfo?)
    fun showTaskStatusEnd(taskStatusInfo: TaskStatusInfo?)
    fun showTaskStatusPending(taskStatusInfo: TaskStatusInfo?)
    fun showTaskStatusDone(taskStatusInfo: TaskStatusInfo?)
    fun checkReceiveKeepTask(data: ReceiveKeepTaskInfo?)
    fun getMobileResult(userInfo: UserInfo?)
    fun updateMobileStatus(authDeviceStatusInfo: AuthDeviceStatusInfo?)
    /**
     * Like showOperationResult, passes a raw code and untyped data.
     */
    fun submitTask(code: Int, data: Any?)
    fun showSurpriseData(data: RespSurPriseDataBean.DataBean?)
    fun showNoData()
    /**
     * Takes a plain flag for enabling or disabling submission.
     */
    fun setSubmitEnabled(isEnabled: Boolean)
    /**
     * The message is non-null and arrives with an integer code.
     */
    fun showPromptError(message: String,code: Int)
    fun showRetry()

}
