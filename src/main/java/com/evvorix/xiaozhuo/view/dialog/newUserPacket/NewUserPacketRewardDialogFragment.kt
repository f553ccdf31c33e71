/*
 * Shows a short countdown dialog saying a red packet is being paid out, then passes control on.
 * The amount and the payout method come from the arguments. A 3-second CountDownTimer ticking
 * every second rewrites the description with the seconds left. When it finishes, it dismisses the
 * dialog and calls onTaskStart on the callback.
 */
package com.evvorix.xiaozhuo.view.dialog.newUserPacket

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment
import kotlinx.android.synthetic.main.fragment_dialog_new_user_packet_reward.*

class NewUserPacketRewardDialogFragment : BaseDialogWithButtonClickCallbackFragment() {


    companion object RewardFragmentFactory {
        fun newInstance(receiveReward: String, receiveMethod: String) =
            NewUserPacketRewardDialogFragment()
                .apply {
                    arguments = Bundle().also {
                        it.putString("receiveMoney", receiveReward)
                        it.putString("receiveMethod", receiveMethod)
                    }
                }
    }

    override fun setupViews(view: View) {
        configureDialog()
        arguments?.let {
            // A missing amount falls back to "0.5".
            val receiveMoney = it.getString("receiveMoney", "0.5")
            val receiveMethod = it.getString("receiveMethod", "")
            object : CountDownTimer(3000, 1000) {
                override fun onFinish() {
                    this@NewUserPacketRewardDialogFragment.dismissAllowingStateLoss()
                    // The callback is looked up after the dismiss call on the same fragment
                    // instance.
                    this@NewUserPacketRewardDialogFragment.getCallback()?.onTaskStart()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // The ?. skips the update when the view lookup returns null. Adding 1 makes
                    // the label count 3, 2, 1: a tick at 2990 ms shows 2 + 1 = 3, and one at 990
                    // ms shows 0 + 1 = 1.
                    dialog_receive_desc_tv?.text =
                        "${receiveMoney}元红包正发放至您的${receiveMethod}（${millisUntilFinished / 1000 + 1}s）"
                }
            }.start()
        } ?: kotlin.run {
            dismissAllowingStateLoss()
        }
    }

    override fun getLayoutId() = R.layout.fragment_dialog_new_user_packet_reward
}
