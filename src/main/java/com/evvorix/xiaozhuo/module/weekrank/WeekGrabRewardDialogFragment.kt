/*
 * Shows a dialog with a reward amount and a grab button. newInstance stores the amount in the
 * arguments under the key reward, and setupViews reads it back to fill the reward text. A
 * throttled tap on the button calls the listener's onTaskStart and then dismisses the dialog.
 */
package com.evvorix.xiaozhuo.module.weekrank

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.sizeRegex
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class WeekGrabRewardDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object {
        fun newInstance(reward: String): WeekGrabRewardDialogFragment {
            val fragment = WeekGrabRewardDialogFragment()
            val args = Bundle()
            args.putString("reward", reward)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dialog_week_grab_reward
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        configureDialog()
        // With no arguments the reward text keeps whatever the layout sets; a missing key falls
        // back to an empty string for both the text and the sizeRegex argument.
        arguments?.let {
            requireView().findViewById<TextView>(R.id.dialog_tv_reward).text =
                (it.getString("reward", "") + "元").sizeRegex(it.getString("reward", ""), 60)
        }
        requireView().findViewById<View>(R.id.dialog_iv_grab_btn).setOnClickListener(
            View.OnClickListener {
                val lastClickTime = getLastClickTime(it)
                val currentTime = System.currentTimeMillis()

                // Ignore repeated clicks within 800 ms
                if (currentTime - lastClickTime > 800 || it is Checkable) {
                    setLastClickTime(it, currentTime)
                    (it as ImageView).apply {
                        // A null listener skips the callback, but the dialog still closes.
                        this@WeekGrabRewardDialogFragment.getListener()?.onTaskStart()
                        dismissAllowingStateLoss()
                    }
                }
            }
        )
    }
}
