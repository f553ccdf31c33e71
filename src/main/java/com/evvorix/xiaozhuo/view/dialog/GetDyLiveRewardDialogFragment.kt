/*
 * Shows the reward text passed in through newInstance and a button that, after the 800 ms click
 * guard, calls onTaskStart on the base class listener if one is set and then closes the dialog.
 * With no arguments bundle, the dialog closes itself as soon as its views are set up.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class GetDyLiveRewardDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_get_live_reward_layout
    }

    override fun setupViews(view: View) {
        configureDialog()
        val arguments = arguments
        if (arguments != null) {
            val rewardTv = requireView().findViewById<TextView>(R.id.dialog_get_reward_tv)
            // A bundle without the "reward" key yields null here, which leaves the TextView empty.
            val content = arguments.getString("reward")
            rewardTv.text = content
            val getReward = requireView().findViewById<View>(R.id.dialog_get_live_reward_btn)
            getReward.setOnClickListener(RewardCloseClickListener(getReward, 800, this))
        } else {
            // No click listener is attached in this branch, so the button is never wired before
            // the dialog goes away.
            dismissAllowingStateLoss()
        }
    }

    class RewardCloseClickListener(
        private val clickView: View,
        private val intervalMillis: Long,
        private val dialog: GetDyLiveRewardDialogFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentClickTime: Long = System.currentTimeMillis()
            val lastClickTime = clickView.getLastClickTime()
            val difference = currentClickTime - lastClickTime
            if (difference > intervalMillis || clickView is Checkable) {
                clickView.setLastClickTime(currentClickTime)
            } else {
                return
            }
            dialog.getListener()?.onTaskStart()
            dialog.dismissAllowingStateLoss()

        }
    }

    companion object {
        /**
         * Supplies the "reward" string that setupViews reads; the key must match the one used
         * there.
         */
        fun newInstance(reward: String): GetDyLiveRewardDialogFragment {
            val fragment = GetDyLiveRewardDialogFragment()
            val args = Bundle()
            args.putString("reward", reward)
            fragment.arguments = args
            return fragment
        }
    }
}
