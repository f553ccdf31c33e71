/*
 * Handles a tap on a change-card task and the closing of the change-card dialog. A task with
 * rewardStatus 0 is routed by its rewardPosition. Position 10 opens the CPA task page, 11 opens a
 * CPD task dialog, 12 posts an event and opens the main screen, and 13 opens the task page. A task
 * with rewardStatus 1 and position 11 asks the presenter for the reward directly. When the task
 * finishes, the fragment's changeCardTaskDialog is set to null.
 */
package com.evvorix.xiaozhuo.module.numb

import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveChangeCardTaskResponseBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.module.numb.dialog.ChangeCardTaskDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.NumbActiveCPDTaskDialogFragment
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity
import com.evvorix.xiaozhuo.view.activity.TaskActivity

//换卡任务回调
class ChangeCardTaskListener(private val dialog: ChangeCardTaskDialogFragment,
                             private val fragment: NumbActiveFragment
):TaskActionListener{

    override fun onTaskFinished() {
        fragment.changeCardTaskDialog = null
    }

    override fun onChangeCardTask(task: NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task) {
        when (task.rewardStatus){
            0 -> {
                when(task.rewardPosition){
                    //跳转CPA任务页
                    10 -> {
                        // If the launch fails, the exception is ignored and the dialog is still
                        // dismissed below. This happens when toInt cannot parse taskId, or when
                        // requireContext throws because the dialog has no context.
                        try {
                            CpaTaskActivity.launchWithSonTask(
                                dialog.requireContext(),
                                task.taskId.toInt(),
                                task.sonTaskIdStr
                            )
                        }catch (_:Exception){

                        }
                        dialog.dismissAllowingStateLoss()
                    }
                    //弹出CPD任务弹窗
                    11 -> {
                        // This local dialog hides the change-card dialog, which is not dismissed
                        // in this branch. The CPD dialog's button then leads to
                        // ChangeCardTaskCallback.
                        val dialog = NumbActiveCPDTaskDialogFragment.newInstance(
                            task,
                            task.cpdPosition)
                        dialog.setButtonClickCallback(ChangeCardTaskCallback(fragment, task))
                        fragment.showChildDialogFragment(dialog)
                    }
                    12 -> {
                        try {
                            EventDispatcher.postPeckOneWithTagTaskAndOpenMain(
                                dialog.requireContext(),
                                1,
                                task.taskId.toInt()
                            )
                        }catch (_:Exception){

                        }
                        dialog.dismissAllowingStateLoss()
                    }
                    //跳转任务页
                    13 -> {
                        TaskActivity.launch(
                            dialog.requireContext(),
                            -5,
                            task.taskId.toInt()
                        )
                        dialog.dismissAllowingStateLoss()
                    }
                }
            }
            // Only status 1 with position 11 claims a reward here; other positions at status 1,
            // and any other status, do nothing.
            1 -> {
                if (task.rewardPosition == 11) {
                    (fragment.presenter as NumbActivePresenter).receiveReward(
                        fragment.getQuarter2(),
                        fragment.getPeriod2(),
                        task.rewardPosition,
                        packageName = task.packageName)
                }
            }
        }
    }
}
