/*
 * Shows a red-packet gift dialog built from a GiftRewardBean.Data. newInstance parcels the data
 * into the arguments under "data", and setupViews reads it back to fill the reward, title,
 * description and button text. A debounced button click calls the listener's onTaskStart and then
 * dismisses. Build it through newInstance so that the "data" key is present.
 */
package com.evvorix.xiaozhuo.view.dialog.first

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.GiftRewardBean
import com.evvorix.xiaozhuo.utils.lastClickTime
import com.evvorix.xiaozhuo.utils.view.setRewardText
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

/**
 * 首次领取红包弹窗
 * */
class GiftRewardDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    companion object Factory {
        fun newInstance(data: GiftRewardBean.Data) = GiftRewardDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("data", data)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_gift

    override fun setupViews(view: View) {
        this.configureDialog()
        arguments?.let {
            // If the arguments or the parcel are absent, every text stays as laid out, but the
            // button is still bound below.
            val data = it.getParcelable<GiftRewardBean.Data>("data")
            data?.let {
                val rewardMoney: TextView = requireView().findViewById(R.id.dialog_tv_reward)
                rewardMoney.setRewardText(data.rewardMoney)
                requireView().findViewById<TextView>(R.id.dialog_tv_title).text = data.title
                requireView().findViewById<TextView>(R.id.dialog_tv_desc).text = data.description
                requireView().findViewById<TextView>(R.id.dialog_btn).text = data.buttonMsg
            }
        }
        requireView().findViewById<View>(R.id.dialog_btn).setOnClickListener {
            val now = System.currentTimeMillis()
            // Same 800 ms debounce. For example, with the last accepted click at 10000 ms, a click
            // at 10700 ms is ignored and one at 10900 ms passes.
            if (now - it.lastClickTime > 800 || it is Checkable) {
                it.lastClickTime = now
                val button: TextView = it as TextView
                // Unlike the first-reward dialog, the callback fires before dismissal.
                getListener()?.onTaskStart()
                dismissAllowingStateLoss()
            }
        }
    }
}
