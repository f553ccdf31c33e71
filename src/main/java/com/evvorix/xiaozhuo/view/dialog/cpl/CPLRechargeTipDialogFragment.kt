/*
 * Shows a dialog that lists recharge explanation lines with one highlighted term, built from the
 * arguments packed by newInstance. setupViews reads "type", "list" and "highLight" from the
 * arguments, and the dialog dismisses itself if the bundle or the list is missing. Type 0 also
 * calls configureDialog and shows the content button area. The left button dismisses the dialog
 * and finishes the host TaskActivity. The right button calls listener onTaskStart and then
 * dismisses. Both buttons ignore repeat taps within 800 ms.
 */
package com.evvorix.xiaozhuo.view.dialog.cpl

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.RechargeExplainRecyclerViewAdapter
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.setVisible
import com.evvorix.xiaozhuo.view.activity.TaskActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment
import java.util.ArrayList

class CPLRechargeTipDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    /**
     * This uses view!!, so it must only run after the view exists; it is called only from
     * setupViews, and only when the list argument is present.
     */
    private fun bindButtons() {
        val leftButton = view?.findViewById<TextView>(R.id.dialog_btn_left)!!
        leftButton.setOnClickListener {
            // For example, if the last accepted tap was at 1000 ms, a tap at 1500 ms gives 500,
            // which is not over 800, so it is ignored; a tap at 1900 ms gives 900 and is accepted.
            // A Checkable button skips this check entirely.
            val currentTimeMillis = System.currentTimeMillis()
            //800ms 内的重复点击忽略
            if (currentTimeMillis - leftButton.getLastClickTime() > 800L || leftButton is Checkable) {
                // The time is stamped before acting, so a second tap in the same window is dropped
                // even while the dismiss is still running.
                leftButton.setLastClickTime(currentTimeMillis)
                // The host activity must be a TaskActivity, or the cast on the next line fails.
                dismissAllowingStateLoss()
                (mAttachActivity as TaskActivity).finish()
            }
        }
        val rightButton = view?.findViewById<TextView>(R.id.dialog_btn_right)!!
        rightButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - rightButton.getLastClickTime() > 800L || rightButton is Checkable) {
                rightButton.setLastClickTime(currentTimeMillis)
                // The listener is told first, then the dialog closes; if no listener is set, the
                // tap only dismisses.
                listener?.onTaskStart()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_cpl_rec_task_tip
    }

    override fun setupViews(view: View) {
        arguments?.run {
            if (getInt("type") == 0) {
                configureDialog()
            }
            // Inside this block, this is the list and gets passed to the adapter, while getInt and
            // getString still resolve to the outer Bundle. Both the null list and the null bundle
            // fall through to dismissAllowingStateLoss.
            getStringArrayList("list")?.run {
                getView()?.findViewById<View>(R.id.dialog_btn_content)!!
                    .setVisible(getInt("type") == 0)
                getView()?.findViewById<RecyclerView>(R.id.dialog_rv)!!.layoutManager =
                    LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                val explainAdapter = RechargeExplainRecyclerViewAdapter(requireContext(), this)
                // If no highlight was stored, an empty string is used.
                explainAdapter.setHighLight(getString("highLight", ""))
                getView()?.findViewById<RecyclerView>(R.id.dialog_rv)!!.adapter = explainAdapter
                bindButtons()
            } ?: dismissAllowingStateLoss()
        } ?: dismissAllowingStateLoss()
    }

    companion object {
        /**
         * The values go into the arguments Bundle rather than fields, so setupViews can read them
         * back after the fragment is recreated.
         */
        fun newInstance(
            list: ArrayList<String>,
            highLight: String,
            type: Int
        ) =
            CPLRechargeTipDialogFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList("list", list)
                    putString("highLight", highLight)
                    putInt("type", type)
                }
            }
    }

}
