/*
 * Shows the combined task currently being played: both app icons, the joined app names, the
 * combined price and a give-up control that is hidden once the time limit has passed. The factory
 * stores a PeckOneResponseBean.DataBean under "data", and setupViews fills the views from it. The
 * confirm button reports onTaskStart and the give-up layout reports onTaskFinished through the
 * base class's listener. Each then dismisses the dialog, and each accepts at most one click per
 * 800 ms.
 */
package com.evvorix.xiaozhuo.view.dialog.combined

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.underlineAll
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class CombinedUnderWayTipDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    companion object {
        fun newInstance(dataBean: PeckOneResponseBean.DataBean) = CombinedUnderWayTipDialogFragment().apply {
            val args = Bundle()
            args.putParcelable("data", dataBean)
            arguments = args
        }
    }

    override fun getLayoutId() = R.layout.dialog_combined_under_way_tip

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        // Buttons are wired before the data is read, so they respond even when the arguments or
        // the bean are missing.
        setupButtons()
        arguments?.run {
            getParcelable<PeckOneResponseBean.DataBean>("data")?.let { combinedTaskData ->
                requireView().findViewById<TextView>(R.id.weight_dialog_title).setText("正在玩的任务")
                ImageLoader2.loadActivityImage(
                    attachActivity,
                    combinedTaskData.mainIconUrl,
                    requireView().findViewById(R.id.task_icon)
                )
                ImageLoader2.loadActivityImage(
                    attachActivity,
                    combinedTaskData.secondIconUrl,
                    requireView().findViewById(R.id.task_icon2)
                )
                requireView().findViewById<TextView>(R.id.task_name).text =
                    combinedTaskData.mainAppName + "+" + combinedTaskData.secondAppName
                requireView().findViewById<TextView>(R.id.task_reward_price).text = combinedTaskData.combinedPrice

                requireView().findViewById<TextView>(R.id.task_give_up_btn).text = "放弃任务".underlineAll()
                // A serverTime of 0 falls back to the device clock divided by 1000, in seconds.
                // The check below therefore compares taskStartTime and timeOutLimit in the same
                // unit.
                val curTime = when (combinedTaskData.serverTime) {
                    0L -> System.currentTimeMillis() / 1000
                    else -> combinedTaskData.serverTime
                }
                // Example: start 1000, limit 600, now 1600 gives 600 >= 600, so the give-up layout
                // is hidden exactly at the limit. The check runs once during setup and is not
                // repeated while the dialog is open.
                if (curTime - combinedTaskData.taskStartTime >= combinedTaskData.timeOutLimit) {
                    ViewVisibilityUtils.gone(requireView().findViewById<View>(R.id.task_confirm_btn_layout))
                }
            }
        }
    }

    private fun setupButtons() {
        val btnAction = requireView().findViewById<Button>(R.id.task_confirm_btn)
        btnAction.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (!(currentTimeMillis - btnAction.getLastClickTime() > 800 || btnAction is Checkable)) {
                return@setOnClickListener
            }
            btnAction.setLastClickTime(currentTimeMillis)
            // The listener is notified before dismissal, and with no listener the dialog just
            // closes.
            getListener()?.onTaskStart()
            dismissAllowingStateLoss()
        }
        // The click target is the whole layout, not the underlined text view inside it, so hiding
        // this layout removes the give-up action.
        val btnGiveUp = requireView().findViewById<LinearLayout>(R.id.task_confirm_btn_layout)
        btnGiveUp.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (!(currentTimeMillis - btnGiveUp.getLastClickTime() > 800 || btnGiveUp is Checkable)) {
                return@setOnClickListener
            }
            btnGiveUp.setLastClickTime(currentTimeMillis)
            // Giving up is reported through onTaskFinished; no separate give-up callback is used
            // here.
            getListener()?.onTaskFinished()
            dismissAllowingStateLoss()
        }
    }
}
