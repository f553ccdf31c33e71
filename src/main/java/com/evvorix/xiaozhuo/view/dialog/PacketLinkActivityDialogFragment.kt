/*
 * Shows a dialog for a red-packet solitaire session, filled from the PacketLinkDataBean that
 * newInstance stores under the "data" key. Closing the dialog or tapping its action button stores
 * true under packetLinkSession plus the session number, then dismisses. The action button also
 * logs an entry event and opens RedPacketSolitaireActivity. Without the argument the dialog
 * dismisses itself at once.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.PacketLinkActivityDialogBean
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.ad.RedPacketSolitaireActivity

class PacketLinkActivityDialogFragment :BaseDialogFragment() {

    companion object{
        /**
         * The only shown way to supply the argument; a fragment created without it is dismissed in
         * setupViews.
         */
        fun newInstance(data:PacketLinkActivityDialogBean.PacketLinkDataBean): PacketLinkActivityDialogFragment {
            val result = PacketLinkActivityDialogFragment()
            result.arguments = Bundle().apply {
                putParcelable("data",data)
            }
            return result
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.link_activity_dialog_fragment
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        // Runs before the data check, so it applies even when the dialog is dismissed at once.
        configureDialog()
        val data = this.arguments?.getParcelable<PacketLinkActivityDialogBean.PacketLinkDataBean>("data")
        if (data != null) {
            // Logged only when data is present, so the show event counts only dialogs that render
            // content.
            MobclickAgent.onEvent(attachActivity, "solitaire_float_dialog_show")
            val hourTv = requireView().findViewById<TextView>(R.id.packet_link_time_tv)
            hourTv.text = data.hour + "场"
            val money = requireView().findViewById<TextView>(R.id.packet_link_money_tv)
            money.text = data.topReward

            val closeImg = requireView().findViewById<View>(R.id.packet_link_close_iv)
            closeImg.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Clicks within 800 ms of the last accepted one on this view are ignored unless
                // the view is Checkable.
                if (currentTimeMillis - closeImg.getLastClickTime() > 800 || closeImg is Checkable) {
                    closeImg.setLastClickTime(currentTimeMillis)
                    this.dismissAllowingStateLoss()
                    // The key joins a fixed prefix with data.number, e.g. number 3 gives
                    // packetLinkSession3, so each session gets its own flag.
                    SpUtil.put("packetLinkSession" + data.number, true)
                }
            }

            val actionButton = requireView().findViewById<View>(R.id.packet_link_action_button)
            actionButton.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - actionButton.getLastClickTime() > 800 || actionButton is Checkable) {
                    actionButton.setLastClickTime(currentTimeMillis)
                    MobclickAgent.onEvent(attachActivity, "solitaire_float_dialog_enter")
                    RedPacketSolitaireActivity.start2(requireContext())
                    // Both buttons write the same per-session flag, so either choice sets it to
                    // true.
                    SpUtil.put("packetLinkSession" + data.number, true)
                    this.dismissAllowingStateLoss()
                }
            }
        } else {
            // With no data there is nothing to show, so the dialog closes before any listener or
            // analytics event is set up.
            dismissAllowingStateLoss()
        }
    }
}
