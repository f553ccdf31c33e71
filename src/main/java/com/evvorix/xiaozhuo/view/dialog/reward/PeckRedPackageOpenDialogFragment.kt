/*
 * Shows the result of opening a red package. A ReceiveBalanceBean.DataBean passed under the "data"
 * argument fills in the reward amount and a balance line, and the single button reports
 * onTaskStart and then closes the dialog. Use create so the argument is present. Without it the
 * texts keep their layout values, but the button still works.
 */
package com.evvorix.xiaozhuo.view.dialog.reward

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveBalanceBean
import com.evvorix.xiaozhuo.utils.lastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class PeckRedPackageOpenDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    companion object Factory {
        fun create(data: ReceiveBalanceBean.DataBean): PeckRedPackageOpenDialogFragment {
            return PeckRedPackageOpenDialogFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("data", data)
                arguments = bundle
            }
        }
    }

    private fun bindOpenButton() {
        val openBtn = requireView().findViewById<TextView>(R.id.dialog_iv_peck_bag_btn)
        openBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore repeated clicks within the debounce interval
            if (currentTimeMillis - openBtn.lastClickTime > 800L || openBtn is Checkable) {
                openBtn.lastClickTime = currentTimeMillis
                listener?.onTaskStart()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun setupViews(view: View) {
        configureDialog()
        // If the argument or the parcelable is missing, both text updates are skipped.
        arguments?.apply {
            getParcelable<ReceiveBalanceBean.DataBean>("data")?.also { data ->
                requireView().findViewById<TextView>(R.id.dialog_tv_reward).text = data.rewardMoney
                // balanceMoney is inserted as-is between the fixed prefix and suffix, with no
                // number formatting here.
                requireView().findViewById<TextView>(R.id.dialog_tv_desc).text = "当前钱包余额：${data.balanceMoney}元"
            }
        }
        bindOpenButton()
    }

    override fun getLayoutId(): Int = R.layout.dialog_peck_red_package_open

}
