/*
 * Shows the result of receiving a subsidy from the Parcelable RespSubsidyReceiveBean.Data passed
 * through newInstance. The title, reward amount, description and button label all come from that
 * object, and the button reports to the listener inherited from the base class before closing.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.RespSubsidyReceiveBean
import com.evvorix.xiaozhuo.utils.lastClickTime
import com.evvorix.xiaozhuo.utils.view.RewardTextUtils

class SubsidyReceiveDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object {
        fun newInstance(data: RespSubsidyReceiveBean.Data): SubsidyReceiveDialogFragment {
            val args = Bundle().apply {
                putParcelable("data", data)
            }
            return SubsidyReceiveDialogFragment().apply {
                arguments = args
            }
        }
    }

    override fun setupViews(rootView: View) {
        configureDialog()
        arguments?.let {
            // This return leaves setupViews itself, not just the let block, so a missing bean
            // leaves every view as laid out and the button without a click handler.
            val data = it.getParcelable<RespSubsidyReceiveBean.Data>("data") ?: return
            requireView().findViewById<TextView>(R.id.dialog_tv_title).text = data.receiveTitle
            requireView().findViewById<TextView>(R.id.dialog_tv_reward).run {
                // The amount is written through RewardTextUtils rather than set directly; the unit
                // beside it is fixed to yuan below.
                RewardTextUtils.setRewardText(this, data.receiveMoney)
            }
            requireView().findViewById<TextView>(R.id.dialog_tv_reward_unit).text = "元"
            requireView().findViewById<TextView>(R.id.dialog_tv_desc).text = data.receiveDesc
            requireView().findViewById<TextView>(R.id.dialog_tv_btn).run {
                text = data.buttonMsg
                setOnClickListener {
                    val current = System.currentTimeMillis()
                    // ignore repeated clicks within 800 ms
                    if (current - it.lastClickTime > 800 || it is Checkable) {
                        it.lastClickTime = current
                        // onTaskStart runs before the dismiss is requested, so the callback fires
                        // while the fragment is still attached.
                        listener?.onTaskStart()
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_subsidy_receive_tip
    }

}
