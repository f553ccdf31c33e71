/*
 * Routes a chosen change-card task to its next step based on its reward status and reward
 * position. With status 0, positions 10 to 13 open a CPA task screen, a CPD ad dialog, a
 * dispatched event or the task screen. With status 1, position 11 requests the shake reward
 * directly. Finishing the dialog clears the activity's reference to it.
 */
package com.evvorix.xiaozhuo.view.activity

import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveChangeCardTaskResponseBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.module.numb.NumbActivePresenter
import com.evvorix.xiaozhuo.module.numb.dialog.ChangeCardTaskDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.NumbActiveCPDTaskDialogFragment
import com.evvorix.xiaozhuo.navigation.EventDispatcher

internal class ChangeCardTaskListener(private val fragment: ChangeCardTaskDialogFragment, private val activity: NumbActiveActivity) : TaskActionListener {
    override fun onTaskFinished() {
        // Clears the activity's handle once the change-card dialog reports it has finished.
        activity.changeCardTaskDialog = null
    }

    override fun onChangeCardTask(task: NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task) {
        // Only statuses 0 and 1 are handled, and any other status does nothing.
        when (task.rewardStatus) {
            0 -> {
                when (task.rewardPosition) {
                    10 -> {
                        // A non-numeric taskId makes toInt throw, and a detached fragment makes
                        // requireContext throw. Both are swallowed along with launch failures, so
                        // the dismiss below still runs.
                        try {
                            CpaTaskActivity.launchWithSonTask(fragment.requireContext(), task.taskId.toInt(), task.sonTaskIdStr)
                        } catch (e: Exception) {
                            //ignore
                        }
                        fragment.dismissAllowingStateLoss()
                    }
                    11 -> {
                        // Position 11 keeps the change-card dialog open and shows a CPD dialog for
                        // the same task on top of it.
                        val adFragment = NumbActiveCPDTaskDialogFragment.newInstance(
                            task,
                            task.cpdPosition)
                        adFragment.setListener(object : TaskActionListener {
                            override fun onTaskStart() {
                                super.onTaskStart()
                                val presenter = activity.presenter as NumbActivePresenter
                                // The position passed is the task's rewardPosition, which is
                                // always 11 on this branch, together with the task's package name.
                                presenter.receiveShakeReward(activity.quarter, activity.period, task.rewardPosition, packageName = task.packageName)
                            }

                            override fun onButtonClick(position: Int) {
                                super.onButtonClick(position)
                                // Writes the clicked position into the shared task object, so
                                // later reads of cpdStatus on this task see the new value.
                                task.cpdStatus = position
                            }
                        })
                        activity.showDialogFragment(adFragment)
                    }
                    12 -> {
                        try {
                            EventDispatcher.postPeckOneWithTagTaskAndOpenMain(fragment.requireContext(), 1, task.taskId.toInt())
                        } catch (e: Exception) {
                            //ignore
                        }
                        fragment.dismissAllowingStateLoss()
                    }
                    13 -> {
                        // toInt and requireContext are not inside a try here, so their exceptions
                        // reach the caller and the dismiss is skipped.
                        TaskActivity.launch(fragment.requireContext(), -5, task.taskId.toInt())
                        fragment.dismissAllowingStateLoss()
                    }
                    else -> {
                    }
                }
            }
            // With status 1, only position 11 acts, requesting the reward without showing the CPD
            // dialog. Other positions are ignored.
            1 -> {
                when (task.rewardPosition) {
                    11 -> {
                        val presenter = activity.presenter as NumbActivePresenter
                        presenter.receiveShakeReward(activity.quarter, activity.period, task.rewardPosition, packageName = task.packageName)
                    }
                }
            }
        }
    }
}
