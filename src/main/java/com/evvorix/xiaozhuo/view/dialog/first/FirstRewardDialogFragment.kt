/*
 * Shows the first-reward dialog. setupViews puts an optional "reward" string from the arguments
 * into the reward text and starts a rotating animation on the background. It then wires the single
 * button so that an accepted click dismisses the dialog and then calls the listener's onTaskStart.
 */
package com.evvorix.xiaozhuo.view.dialog.first

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.lastClickTime
import com.evvorix.xiaozhuo.utils.view.setRewardText
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

/**
 * 首次领取奖励弹窗
 * */
class FirstRewardDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    override fun getLayoutId(): Int = R.layout.dialog_first_reward

    override fun setupViews(view: View) {
        // Without arguments the reward text keeps whatever the layout defines, but the animation
        // and button are still set up.
        arguments?.let {
            val rewardValue = it.getString("reward", "")
            val rewardTv: TextView = requireView().findViewById(R.id.dialog_tv_reward)
            rewardTv.setRewardText(rewardValue)
        }
        this.configureDialog()
        val bgFan: ImageView = requireView().findViewById(R.id.dialog_out_bg)
        bgFan.animation = AnimationUtils.loadAnimation(attachActivity, R.anim.rotate_fan_scale)
        requireView().findViewById<View>(R.id.dialog_btn).setOnClickListener {
            val now = System.currentTimeMillis()
            // Debounce: a click 500 ms after the last accepted one is dropped. Only gaps over 800
            // ms, or Checkable views, pass and refresh the timestamp.
            if (now - it.lastClickTime > 800 || it is Checkable) {
                it.lastClickTime = now
                val next = it as ImageView
                // Dismissal comes before the callback here, so the listener runs while the dialog
                // is already leaving.
                dismissAllowingStateLoss()
                getListener()?.onTaskStart()
            }
        }
    }
}
