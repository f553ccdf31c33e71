/*
 * Shows a recharge guide dialog with the app name and icon from arguments. Up to two task and
 * reward rows come from a CplRuleBean that callers must put in MiscUtils' temp cache under
 * "rechangeActivityGuideBean" before setupViews runs. Confirm taps go through
 * DebouncedClickListener, which posts an EventBus message "change_cpl_tab" and dismisses.
 * newInstance fills only arguments; nothing else is set on the fragment.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Checkable
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.TaskInfo
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import org.greenrobot.eventbus.EventBus

/**
 * 充值活动引导
 * */
class RechargeActivityGuideFragment: BaseDialogWithButtonClickCallbackFragment() {

    override fun setupViews(view: View) {
        // With null arguments nothing is filled and the confirm button gets no listener.
        arguments?.apply {
            requireView().findViewById<TextView>(R.id.dialog_app_name).text = getString("appName")
            val iconUrl = getString("iconUrl")
            ImageLoader2.loadActivityImage(getAttachActivity(),iconUrl,requireView().findViewById<ImageView>(R.id.dialog_app_icon))
            // A missing or different cached value leaves the rows unfilled.
            val data = MiscUtils.popTempCache("rechangeActivityGuideBean") as? TaskInfo.DataBean.ContentDataBean.CplRuleBean

            val alertList = data?.specialAlert
            // Each row needs at least two entries. The second row is filled when there are
            // at least two rows.
            if (alertList != null && alertList.isNotEmpty()){
                requireView().findViewById<TextView>(R.id.rechange_task_tv_1).text = alertList[0][0]
                requireView().findViewById<TextView>(R.id.rechange_reward_tv_1).text = alertList[0][1]
                if (alertList.size >= 2){
                    requireView().findViewById<TextView>(R.id.rechange_task_tv_2).text = alertList[1][0]
                    requireView().findViewById<TextView>(R.id.rechange_reward_tv_2).text = alertList[1][1]
                }
            }

            // The listener stores its last-click time on the confirm view itself, with an 800 ms
            // window.
            requireView().findViewById<View>(R.id.dialog_confirm_layout).setOnClickListener(DebouncedClickListener(requireView().findViewById<View>(R.id.dialog_confirm_layout),800,this@RechargeActivityGuideFragment))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_recharge_activity_guide
    }

    /**
     * Accepts a click only when enough time has passed since the last accepted one; an accepted
     * click posts the event and dismisses the fragment.
     */
    class DebouncedClickListener(
        private val view: View,
        private val intervalMillis: Long,
        private val fragment: RechargeActivityGuideFragment
    ) : View.OnClickListener {
        override fun onClick(v: View){
            val currentTimeMillis = System.currentTimeMillis()
            // Example with 800 ms: last accepted at 10000, a tap at 10500 gives 500, which is not
            // above 800, so it is ignored; a tap at 10900 gives 900 and passes. A Checkable view
            // passes regardless of time.
            if (currentTimeMillis - view!!.getLastClickTime() > intervalMillis
                || view is Checkable
            ) {
                // The time is recorded before posting, so taps within the next 800 ms are
                // filtered.
                view!!.setLastClickTime(currentTimeMillis)
                // The confirm view must be a RelativeLayout, or this cast throws
                // ClassCastException.
                view as RelativeLayout
                EventBusEntity().apply {
                    msg = "change_cpl_tab"
                }.also {
                    EventBus.getDefault().post(it)
                }
                // Allowing state loss keeps dismissal from throwing if the host has already saved
                // its state.
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    companion object RechargeGuideFactory {
        fun newInstance(iconUrl: String,appName: String,packageName:String) : RechargeActivityGuideFragment{
            return RechargeActivityGuideFragment().apply {
                arguments = Bundle().apply {
                    putString("iconUrl",iconUrl)
                    putString("appName",appName)
                    putString("packageName",packageName)
                }
            }
        }
    }
}
