/*
 * Shows a reward-received dialog with the message passed as "rewardMsg", and closes it when its
 * button is tapped. The factory packs the message into arguments and setupViews copies it into the
 * reward text view. The nested listener throttles taps with a timestamp kept on the button view
 * and then dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.active

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class ActiveLeakReceivedDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * The message travels in the arguments Bundle, so it survives the fragment being recreated
         * by the system.
         */
        fun newInstance(rewardMsg: String): ActiveLeakReceivedDialogFragment {
            return ActiveLeakReceivedDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("rewardMsg", rewardMsg)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_active_leak_received
    }

    override fun setupViews(view: View) {
        configureDialog()
        // If arguments are absent the label is not touched, and the layout's default text stays
        // visible.
        arguments?.let {
            requireView().findViewById<TextView>(R.id.dialog_tv_reward_desc).text = it.getString("rewardMsg")
        }
        requireView().findViewById<View>(R.id.dialog_tv_btn).apply {
            setOnClickListener(DebouncedClickListener(this, 800, this@ActiveLeakReceivedDialogFragment))
        }
    }

    // Ignores repeated clicks within debounceTime ms; checkable views always pass.
    class DebouncedClickListener(private val target: View, private val debounceTime: Long, private val dialog: ActiveLeakReceivedDialogFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // The elapsed time must exceed the limit strictly: with 800 ms, a gap of exactly 800
            // is still rejected and 801 is accepted.
            if (currentTime - target.getLastClickTime() > debounceTime || target is Checkable) {
                target.setLastClickTime(currentTime)
                (target as TextView).let {
                    // dismissAllowingStateLoss does not throw when the host has already saved its
                    // state, which a late tap can reach.
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}
