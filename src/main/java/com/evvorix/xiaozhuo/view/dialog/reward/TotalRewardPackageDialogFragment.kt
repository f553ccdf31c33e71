/*
 * Shows a reward-packet dialog built from a HomeDialogDataBean.Data parcelable stored under "data"
 * in the arguments. setupViews fills a three-column grid with the packet list, sets the button and
 * subtitle texts, and makes the button tell the listener onTaskStart before closing. If the
 * arguments or the data are missing, the layout keeps its default content and the button gets no
 * click listener.
 */
package com.evvorix.xiaozhuo.view.dialog.reward

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.PeckStrategyRecyclerViewAdapter
import com.evvorix.xiaozhuo.bean.HomeDialogDataBean
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

/**
 * 红包奖励弹窗
 */
class TotalRewardPackageDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    override fun getLayoutId(): Int = R.layout.dialog_reward_packet_tail
    override fun setupViews(view: View) {
        configureDialog()
        val args = arguments
        if (args == null)
            return
        val data = args.getParcelable<HomeDialogDataBean.Data>("data")
        if (data!=null){
            // A three-column vertical grid, so seven packets fill three rows (3 + 3 + 1).
            requireView().findViewById<RecyclerView>(R.id.dialog_packet_rv).layoutManager = GridLayoutManager(attachActivity,3,GridLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.dialog_packet_rv).adapter = PeckStrategyRecyclerViewAdapter(attachActivity, data.packetList.toMutableList())
            requireView().findViewById<TextView>(R.id.dialog_tv_btn).text = data.btnDesc
            requireView().findViewById<TextView>(R.id.dialog_tv_desc).text = data.subTitle
            val btnReceive = requireView().findViewById<View>(R.id.dialog_tv_btn)
            btnReceive.setOnClickListener {
                // 800ms 内的重复点击忽略
                val currentTimeMillis = System.currentTimeMillis()
                // Debounce: a tap counts only if more than 800 ms have passed since the last
                // recorded tap on this view, and a Checkable view always passes.
                if (currentTimeMillis - btnReceive.getLastClickTime() > 800L || btnReceive is Checkable) {
                    btnReceive.setLastClickTime(currentTimeMillis)
                    //开始任务
                    (btnReceive as TextView).let {
                        // The listener hears onTaskStart before the dialog is dismissed, so it can
                        // react while the fragment is still attached.
                        listener?.onTaskStart()
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }
}
