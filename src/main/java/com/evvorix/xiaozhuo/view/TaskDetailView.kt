/*
 * Extends BaseView with callbacks for a task detail screen; it matches SurpriseTaskView except
 * that it adds showQuestionAnswer and getTaskRewardResult and lacks submitTask and
 * setSubmitEnabled.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.QuestionAnswerInfo
import com.evvorix.xiaozhuo.bean.TaskStatusInfo
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo
import com.evvorix.xiaozhuo.bean.responseBean.RespSurPriseDataBean

interface TaskDetailView : BaseView {

    fun hideLoading()
    fun showTaskStatus(taskStatusInfo: TaskStatusInfo?)
    /**
     * Passes a raw code, untyped data and an isAnswer flag; the implementer must interpret the
     * code and cast the data.
     */
    fun showOperationResult(code: Int, data: Any?, isAnswer: Boolean)
    /**
     * Pairs an integer code with a possibly null QuestionAnswerInfo.
     */
    fun showQuestionAnswer(code: Int, answerInfo: QuestionAnswerInfo?)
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
    fun updateMobileStatus(authDeviceStatusInfo: AuthDeviceStatusInfo?)
    /**
     * Takes a raw code and untyped data, like showOperationResult.
     */
    fun getTaskRewardResult(code: Int, data: Any?)
    fun showSurpriseData(data: RespSurPriseDataBean.DataBean?)
    fun showNoData()
    /**
     * The message is non-null and comes with an integer code.
     */
    fun showPromptError(message: String,code: Int)
    fun showRetry()

}
