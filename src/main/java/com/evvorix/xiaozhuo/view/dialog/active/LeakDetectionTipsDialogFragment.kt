/*
 * Shows a leak-detection tip with a title, a reward and a reward description, plus a shaking hand
 * graphic beside the action button. The factory stores the three strings in arguments, and
 * setupViews copies each into its own text view. setupViews then wires the button and attaches the
 * shake animation to the hand image. An accepted tap opens ActiveLeakActivity from the dialog's
 * host and then closes the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.active

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.ActiveLeakActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class LeakDetectionTipsDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * All three values go into the arguments Bundle under their own keys. setupViews reads
         * them back by the same keys, so any key rename must be made in both places.
         */
        fun newInstance(
            title: String,
            reward: String,
            rewardDes: String
        ): LeakDetectionTipsDialogFragment {
            return LeakDetectionTipsDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("reward", reward)
                    putString("rewardDes", rewardDes)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_leak_check_tips
    }

    override fun setupViews(view: View) {
        // When arguments are missing, none of the three labels is changed.
        arguments?.let {
            requireView().findViewById<TextView>(R.id.dialog_left_tv).text =
                it.getString("title")
            requireView().findViewById<TextView>(R.id.dialog_tv_reward).text =
                it.getString("reward")
            requireView().findViewById<TextView>(R.id.dialog_reward_desc).text =
                it.getString("rewardDes")
        }

        // The 800 ms limit matches the other dialogs in this package, and the listener keeps a
        // reference to this fragment so it can reach its host activity.
        requireView().findViewById<View>(R.id.iv_dialog_leak_btn).apply {
            setOnClickListener(
                DebouncedClickListener(
                    this,
                    800,
                    this@LeakDetectionTipsDialogFragment
                )
            )
        }
        // The shake comes from AnimatorHelper and is given ValueAnimator.INFINITE as its second
        // argument, so the hand keeps moving for as long as the view shows it.
        requireView().findViewById<ImageView>(R.id.dialog_leak_iv_hand)
            .setAnimation(
                AnimatorHelper.createHorizontalShakeAnimation(
                    2,
                    ValueAnimator.INFINITE
                )
            )
    }

    // Ignores repeated clicks within debounceTime ms; checkable views always pass.
    class DebouncedClickListener(
        private val target: View,
        private val debounceTime: Long,
        private val dialog: LeakDetectionTipsDialogFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // A tap at 300 ms after the previous accepted one is ignored, and a tap at 900 ms
            // after it goes through.
            if (currentTime - target.getLastClickTime() > debounceTime || target is Checkable) {
                target.setLastClickTime(currentTime)
                (target as TextView).let {
                    // The activity is launched using the dialog's host before the dialog is
                    // dismissed.
                    ActiveLeakActivity.launch(dialog.getAttachActivity())
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}
