/*
 * Dialog that shows the bind-phone message passed to newInstance under "bindPhoneLine" and closes
 * on its single button.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evvorix.xiaozhuo.R

/**
 * 金币红包：需绑定手机号才可领取的提示 (code 1000)
 */
class GoldRedPackageRewardDialogFragment : BaseDialogFragment() {

    override fun getLayoutId() = R.layout.dialog_gold_red_package_reward

    override fun setupViews(view: View) {
        // Without arguments the text is set to null, and the TextView shows it as empty.
        view.findViewById<TextView>(R.id.dialog_tips_tv).text = arguments?.getString("bindPhoneLine")
        view.findViewById<TextView>(R.id.dialog_button).setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        /**
         * The message travels in the arguments Bundle, so it is still there when the fragment is
         * recreated.
         */
        fun newInstance(bindPhoneLine: String) = GoldRedPackageRewardDialogFragment().apply {
            arguments = Bundle().apply { putString("bindPhoneLine", bindPhoneLine) }
        }
    }
}
