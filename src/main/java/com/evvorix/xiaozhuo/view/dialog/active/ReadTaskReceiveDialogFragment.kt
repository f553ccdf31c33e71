/*
 * Shows a reading-task reward dialog with a reward line and a description, both taken from
 * arguments. The button reports the task start to the listener from
 * BaseDialogWithButtonClickCallbackFragment and then dismisses. Clicks are throttled by a
 * timestamp stored on the button view.
 */
package com.evvorix.xiaozhuo.view.dialog.active

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class ReadTaskReceiveDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object {
        /**
         * Both strings are stored in the arguments Bundle under "reward" and "desc", the keys
         * setupViews reads.
         */
        fun newInstance(reward: String, desc: String): ReadTaskReceiveDialogFragment {
            return ReadTaskReceiveDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("reward", reward)
                    putString("desc", desc)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_read_task_receive
    }

    override fun setupViews(view: View) {
        configureDialog()
        arguments?.let {
            // Unlike the description, the reward is read without a default, so a missing value
            // leaves the text null.
            requireView().findViewById<TextView>(R.id.dialog_tv_reward).text = it.getString("reward")
            // The default applies when "desc" is absent or mapped to null, and then the label
            // shows empty text.
            requireView().findViewById<TextView>(R.id.tv_dialog_des).text = it.getString("desc", "")
        }
        requireView().findViewById<View>(R.id.dialog_view_btn).apply {
            setOnClickListener(DebouncedClickListener(this, 800, this@ReadTaskReceiveDialogFragment))
        }
    }

    // Ignores repeated clicks within debounceTime ms; checkable views always pass.
    class DebouncedClickListener(private val target: View, private val debounceTime: Long, private val dialog: ReadTaskReceiveDialogFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // With the 800 ms limit, a repeat tap 400 ms later is dropped, and one 1200 ms later
            // is accepted.
            if (currentTime - target.getLastClickTime() > debounceTime || target is Checkable) {
                target.setLastClickTime(currentTime)
                // When no listener is set, the call is skipped and the dialog still closes.
                // Otherwise the callback fires first.
                dialog.getListener()?.onTaskStart()
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
