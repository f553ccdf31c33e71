/*
 * Shows the reward just earned from the bundled ReceiveAlipayPacketBean and offers one button to
 * continue. setupViews closes the dialog at once when the bean is missing. Otherwise it picks the
 * title and up-icon from doubleCount, formats rewardMoney through RewardTextUtils, and wires the
 * button to notify the listener and close.
 */
package com.evvorix.xiaozhuo.view.dialog.first

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveAlipayPacketBean
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.RewardTextUtils
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

/**
 * Dialog to show the initial earned Alipay reward.
 */
class FirstGetAliPayRewardDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object {
        /**
         * Stores the bean under "data", the key setupViews reads.
         */
        fun newInstance(data: ReceiveAlipayPacketBean): FirstGetAliPayRewardDialogFragment {
            val fragment = FirstGetAliPayRewardDialogFragment()
            val args = Bundle().apply { putParcelable("data", data) }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_first_get_alipay_reward

    override fun setupViews(view: View) {
        // Returns before configureDialog, so a dialog without data is dismissed without being
        // configured.
        val data = arguments?.getParcelable<ReceiveAlipayPacketBean>("data") ?: run {
            dismissAllowingStateLoss()
            return
        }
        configureDialog()

        // Only a count of exactly zero selects the plain title with the icon hidden; any other
        // count, for example 2, shows the doubled title and the icon.
        if (data.data.doubleCount == 0) {
            requireView().findViewById<TextView>(R.id.dialog_tv_title).text = "获得支付宝现金"
            ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_iv_up))
        } else {
            requireView().findViewById<TextView>(R.id.dialog_tv_title).text = "翻倍获得支付宝现金"
            ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_iv_up))
        }

        RewardTextUtils.setMoneyText(requireView().findViewById(R.id.dialog_tv_reward), data.data.rewardMoney)

        requireView().findViewById<ConstraintLayout>(R.id.dialog_double_card_btn).apply {
            setOnClickListener {
                val time = System.currentTimeMillis()
                // Ignore repeated clicks within 800 ms
                if (time - getLastClickTime(this) > 800 || this is Checkable) {
                    // The listener is told onTaskFinished before the dialog is dismissed, the
                    // reverse of the order the doubled-reward dialog uses when it closes itself.
                    setLastClickTime(this, time)
                    listener?.onTaskFinished()
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
