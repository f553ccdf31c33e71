/*
 * Shows a dialog saying how many daily-ranking rewards were credited. It has an action button that
 * closes the dialog and opens the earnings detail screen, and a close icon that only closes it.
 * newInstance stores the count in the arguments, and setupViews reads it back and wires both
 * listeners. Each listener drops taps that come within 800 ms of the last accepted tap on the same
 * view, using a last-click time stored on that view.
 */
package com.evvorix.xiaozhuo.module.weekrank.dialog

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.MakeMoneyDetailActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class ReceiveAllRewardSuccessDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * The count is stored in the arguments under "count", so it survives fragment recreation;
         * setupViews reads it back with a default of 0.
         */
        fun newInstance(count: Int)  = ReceiveAllRewardSuccessDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("count", count)
            }
        }
    }

    override fun getLayoutId() = R.layout.dialog_receive_all_reward_success

    override fun setupViews(rootView: View) {
        arguments?.let {
            val count = it.getInt("count", 0)
            view!!.findViewById<TextView>(R.id.content_tv)
                .text = "待领日榜奖${count}条，已全部入账\n请去小啄账单查看详细"
        }

        val actionButton = view!!.findViewById<View>(R.id.action_button)
        actionButton.setOnClickListener(
                ActionButtonClickListener(actionButton, 800,this)
        )
        val closeButton = view!!.findViewById<View>(R.id.close_iv)
        closeButton.setOnClickListener(
            CloseButtonClickListener(closeButton, 800, this)
        )

    }

    private class ActionButtonClickListener(val view: View, val interval: Long,  val fragment: ReceiveAllRewardSuccessDialogFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            val current = System.currentTimeMillis()
            // Throttle example: the last accepted tap was at 1000 ms. A tap at 1500 ms gives 500,
            // which is not greater than 800, so it is ignored. A tap at 1900 ms gives 900 and is
            // accepted. A Checkable view skips the check entirely.
            if (current - view.getLastClickTime() > interval || view is Checkable) {
                // The time is recorded before dismissing, so a second tap that lands inside the
                // window does nothing instead of opening the detail screen twice.
                view.setLastClickTime(current)
                view as TextView
                // dismissAllowingStateLoss lets the dismissal go ahead even if the host has
                // already saved its state.
                fragment.dismissAllowingStateLoss()

                MakeMoneyDetailActivity.start(fragment.requireContext(),1)
            }
        }
    }

    private class CloseButtonClickListener(val view: View, val interval: Long, val fragment: ReceiveAllRewardSuccessDialogFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            val current = System.currentTimeMillis()
            if (current - view.getLastClickTime() > interval || view is Checkable) {
                view.setLastClickTime(current)
                view as ImageView
                fragment.dismissAllowingStateLoss()
            }
        }
    }

}
