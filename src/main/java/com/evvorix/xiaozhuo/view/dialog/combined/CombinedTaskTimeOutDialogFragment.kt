/*
 * Reuses the task-fail layout to show a timed-out message: setupViews replaces its title and body
 * texts, then wires the single button to call onTaskStart on the base class's listener. Unlike the
 * other dialogs' action buttons, this click does not dismiss the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.combined

import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class CombinedTaskTimeOutDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    companion object {
        fun newInstance() = CombinedTaskTimeOutDialogFragment()
    }

    override fun setupViews(view: View) {
        configureDialog()
        // These texts are set in code because the layout is the shared fail layout.
        requireView().findViewById<TextView>(R.id.fail_title).text = "本次任务已超时"
        requireView().findViewById<TextView>(R.id.fail_content).text = "任务没有在规定时间内完成，领取不到奖励哦~~"
        val btnDetail = requireView().findViewById<Button>(R.id.fail_task_button)
        btnDetail.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks less than 800 ms apart are ignored unless the view is Checkable.
            if (!(currentTimeMillis - btnDetail.getLastClickTime() > 800 || btnDetail is Checkable)) {
                return@setOnClickListener
            }
            btnDetail.setLastClickTime(currentTimeMillis)
            getListener()?.onTaskStart()
        }
    }

    override fun getLayoutId() = R.layout.dialog_task_fail
}
