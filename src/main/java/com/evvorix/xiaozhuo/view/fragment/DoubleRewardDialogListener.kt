/*
 * Connects task callbacks from a double-card reward dialog to the fragment. On start it closes the
 * dialog and requests the reward; on finish it also raises the fragment's double-card count and
 * submits the task.
 */
package com.evvorix.xiaozhuo.view.fragment

import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.view.dialog.double_.DoubleCardRewardDialogFragment

class DoubleRewardDialogListener(
    private val dialog: DoubleCardRewardDialogFragment,
    private val fragment: PeckChildFragment,
    private val firstId: Int,
    private val secondId: Int,
    private val tag: String
) : TaskActionListener {
    override fun onTaskStart() {
        dialog.dismissAllowingStateLoss()
        fragment.requestTaskReward(firstId, secondId, tag)
    }

    override fun onTaskFinished() {
        // The count rises only on finish, never on start.
        fragment.doubleCardCount = fragment.doubleCardCount + 1
        dialog.dismissAllowingStateLoss()
        fragment.submitTask(firstId, secondId, tag)
    }
}
