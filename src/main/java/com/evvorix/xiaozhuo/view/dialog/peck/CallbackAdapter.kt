/*
 * Turns the listener's task-start callback into a dialog-refresh event for the owning fragment's
 * labelId.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.navigation.EventDispatcher

class CallbackAdapter(private val fragment: PeckTaskDialogFragment2) : TaskActionListener {
    override fun onTaskStart() {
        super.onTaskStart()
        EventDispatcher.postRefreshTaskDialog(fragment.labelId)
    }
}
