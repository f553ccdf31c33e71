/*
 * Shows the reward-claim-failed dialog. newInstance stores the reward amount and error message as
 * strings, and setupViews shows the amount plus a "失败原因:" line carrying the message. It binds two
 * debounced buttons: the left one calls the listener's onTaskStart and then dismisses, while the
 * right one only closes through dismissFragment. Without arguments the dialog dismisses itself at
 * once, so build it through newInstance.
 */
package com.evvorix.xiaozhuo.view.dialog.first

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.lastClickTime
import com.evvorix.xiaozhuo.utils.view.dismissFragment
import com.evvorix.xiaozhuo.utils.view.setRewardText
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

/**
 * 领取奖励失败
 * */
class ReceiveRewardFailDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    companion object Factory {
        fun newInstance(rewardMoney: String, errorMessage: String) = ReceiveRewardFailDialogFragment().apply {
            arguments = Bundle().apply {
                putString("rewardMoney", rewardMoney)
                putString("errorMessage", errorMessage)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_receive_reward_fail

    override fun setupViews(view: View) {
        arguments?.let {
            // A missing "rewardMoney" key falls back to "0" before it reaches setRewardText.
            val rewardMoneyValue = it.getString("rewardMoney", "0")
            val errorMessageValue = it.getString("errorMessage", "")
            val rewardMoney: TextView = requireView().findViewById(R.id.dialog_error_money_tv)
            rewardMoney.setRewardText(rewardMoneyValue)
            requireView().findViewById<TextView>(R.id.dialog_error_reason_tv).text =
                "失败原因:$errorMessageValue"
            // Both listeners are bound inside the arguments branch, so they exist only when
            // arguments are present.
            requireView().findViewById<View>(R.id.dialog_left_button).setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - it.lastClickTime > 800 || it is Checkable) {
                    it.lastClickTime = now
                    val button: Button = it as Button
                    getListener()?.onTaskStart()
                    dismissAllowingStateLoss()
                }
            }
            requireView().findViewById<View>(R.id.dialog_right_button).setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - it.lastClickTime > 800 || it is Checkable) {
                    it.lastClickTime = now
                    val button: Button = it as Button
                    // The right button skips onTaskStart, so closing here does not start the task.
                    dismissFragment(this@ReceiveRewardFailDialogFragment)
                }
            }
        } ?: run {
            // This runs only when arguments is null, because the let block ends with a
            // Unit-returning call and so never yields null.
            dismissAllowingStateLoss()
        }
    }
}
