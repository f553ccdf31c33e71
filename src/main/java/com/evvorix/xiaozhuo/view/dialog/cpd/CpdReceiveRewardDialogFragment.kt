/*
 * Shows a reward dialog: newInstance stores the reward string in the arguments, and setupViews
 * reads it back into the reward text view. setupViews then wires the open button and the close
 * icon to debounced listeners. Both listeners reach the host's TaskActionListener through
 * getCallback and then dismiss the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.cpd

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.utils.view.RewardTextUtils
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class CpdReceiveRewardDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object RewardDialogFactory {
        fun newInstance(reward: String): CpdReceiveRewardDialogFragment {
            val fragment = CpdReceiveRewardDialogFragment()
            val args = Bundle()
            args.putString("reward", reward)
            fragment.arguments = args
            return fragment
        }

        /**
         * Gives the click listeners in this package the listener held by the base class; it may be
         * null, and the listeners then skip the notification.
         */
        fun getCallback(fragment: CpdReceiveRewardDialogFragment): TaskActionListener? {
            return fragment.getListener()
        }
    }

    override fun getLayoutId(): Int {
        // Layout resource id
        return R.layout.dialog_cpd_receive_reward
    }

    override fun setupViews(view: View) {
        configureDialog()
        // With no arguments the reward text keeps its layout value, but both buttons are still
        // wired below.
        arguments?.let { bundle ->
            val tvReward: TextView = requireView().findViewById(R.id.dialog_cpd_reward_tv)
            val reward = bundle.getString("reward", "")
            RewardTextUtils.setRewardText(tvReward, reward)
        }
        val btnOpen: View = requireView().findViewById(R.id.dialog_cpd_reward_btn)
        btnOpen.setOnClickListener(ReceiveRewardButtonListener(btnOpen,800,this))
        val ivClose: View = requireView().findViewById(R.id.dialog_cpd_receive_reward_close)
        ivClose.setOnClickListener(ReceiveRewardCloseListener(ivClose,800,this))
    }
}
