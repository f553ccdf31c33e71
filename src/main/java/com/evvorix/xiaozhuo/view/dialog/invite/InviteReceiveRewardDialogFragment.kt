/*
 * Shows the reward dialog of the invite flow, with a title that embeds the reward amount taken
 * from the fragment arguments. The close icon and the bottom button both only dismiss the dialog.
 * Each does so through its own listener, using the same 800 ms debounce stored on the clicked
 * view. The amount is supplied through newInstance; if no arguments are set, the title keeps its
 * layout text.
 */
package com.evvorix.xiaozhuo.view.dialog.invite

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

/**
 * Description: 邀请好友-获得余额奖励弹窗
 */
class InviteReceiveRewardDialogFragment : BaseDialogFragment() {

    private class DismissClickListener(private val target: View, private val delayMillis: Long, private val fragment: InviteReceiveRewardDialogFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val clickTime = System.currentTimeMillis()
            // Checkable views skip the time check. Other views need more than delayMillis since
            // the last stored click, so a second tap 500 ms after the first is ignored.
            if (target is Checkable || clickTime - target.getLastClickTime() > delayMillis) {
                target.setLastClickTime(clickTime)
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    private class ButtonClickListener(private val target: View, private val delayMillis: Long, private val fragment: InviteReceiveRewardDialogFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val clickTime = System.currentTimeMillis()
            if (target is Checkable || clickTime - target.getLastClickTime() > delayMillis) {
                target.setLastClickTime(clickTime)
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_invite_receive_reward
    }
    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        configureDialog()
        // The reward text is placed inside the title template and also handed to colorLiteral
        // together with a parsed color value. A null reward turns into the text null inside the
        // template.
        arguments?.let { args ->
            requireView().findViewById<TextView>(R.id.dialog_tv_title).text = "获得${args.getString(ARG_IS_REWARD)}余额".colorLiteral(args.getString(ARG_IS_REWARD), Color.parseColor("#ff5757"))
        }
        // The target passed to each listener is the same view it is set on, so each button keeps
        // its own debounce timestamp.
        requireView().findViewById<View>(R.id.dialog_iv_close).setOnClickListener(DismissClickListener(this.requireView().findViewById(R.id.dialog_iv_close), 800L, this@InviteReceiveRewardDialogFragment))
        requireView().findViewById<View>(R.id.dialog_tv_btn).setOnClickListener(ButtonClickListener(this.requireView().findViewById(R.id.dialog_tv_btn), 800L, this@InviteReceiveRewardDialogFragment))
    }

    companion object {
        private const val ARG_IS_REWARD = "reward"
        /**
         * @param reward 奖励
         */
        fun newInstance(reward: String) = InviteReceiveRewardDialogFragment().apply {
            // Storing the reward in the arguments Bundle keeps it across fragment recreation,
            // which setupViews relies on when it reads it back.
            arguments = Bundle().apply { putString(ARG_IS_REWARD, reward) }
        }
    }
}
