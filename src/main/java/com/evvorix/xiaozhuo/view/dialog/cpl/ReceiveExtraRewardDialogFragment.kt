/*
 * Dialog that shows a reward string passed in through its arguments. Both its action text and its
 * close image get throttled listeners that only dismiss it.
 */
package com.evvorix.xiaozhuo.view.dialog.cpl

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class ReceiveExtraRewardDialogFragment : BaseDialogFragment() {
    override fun getLayoutId() = R.layout.dialog_receive_extra_reward


    override fun setupViews(view: View) {

        arguments?.let {
            (getView()?.findViewById<View>(R.id.reward_tv) as TextView).text =
                it.getString("reward", "")
        }

        // Both listeners use an 800 ms repeat window.
        getView()?.findViewById<View>(R.id.action_button)!!.run {
            setOnClickListener(ActionClickListener(this, 800, this@ReceiveExtraRewardDialogFragment))
        }

        getView()?.findViewById<View>(R.id.close_iv)!!.run {
            setOnClickListener(CloseClickListener(this, 800, this@ReceiveExtraRewardDialogFragment))
        }

    }


    companion object {
        /**
         * Stores the reward under the "reward" key that setupViews reads back.
         */
        fun newInstance(reward: String): ReceiveExtraRewardDialogFragment {
            val args = Bundle()
            args.putString("reward", reward)
            val fragment = ReceiveExtraRewardDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
