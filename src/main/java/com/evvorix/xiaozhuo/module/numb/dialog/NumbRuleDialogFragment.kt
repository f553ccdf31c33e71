/*
 * Shows the activity rules in a vertical list, with a close icon that dismisses the dialog.
 * newInstance packs an ArrayList of ActivityRule under "data", and setupViews reads it back to
 * build the list's adapter. Unlike the other dialogs here, it does not call configureDialog.
 */
package com.evvorix.xiaozhuo.module.numb.dialog

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveMainDataResponseBean
import com.evvorix.xiaozhuo.module.numb.adapter.NumbRuleAdapter
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import kotlinx.android.synthetic.main.dialog_no_rule.*
import java.util.ArrayList

class NumbRuleDialogFragment: BaseDialogFragment() {

    override fun setupViews(view: View) {
        // If arguments are null, nothing is wired, not even the close button. If only the rule
        // list is missing, the list stays empty but closing still works.
        arguments?.let { bundle ->
            bundle.getParcelableArrayList<NumbActiveMainDataResponseBean.Data.ActivityRule>("data")?.let {
                dialog_no_rule_rv.layoutManager = LinearLayoutManager(attachActivity)
                val adapter = NumbRuleAdapter(attachActivity, it)
                dialog_no_rule_rv.adapter = adapter
                // The adapter is already attached to the list with the full rule list at this
                // point.
                adapter.notifyDataSetChanged()
            }
            //关闭按钮
            val closeView = dialog_close_iv
            closeView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Ignore clicks within 800 ms of the previous one
                    val currentTimeMillis = System.currentTimeMillis()
                    // Same throttle as the other dialogs: clicks at most 800 ms after the last
                    // accepted one are ignored, unless the view is Checkable.
                    if (currentTimeMillis - closeView.getLastClickTime() > 800L || closeView is Checkable) {
                        closeView.setLastClickTime(currentTimeMillis)
                        dismissAllowingStateLoss()
                    }
                }
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_no_rule

    companion object {
        /**
         * An ArrayList is required because putParcelableArrayList accepts only that type.
         */
        fun newInstance(data: ArrayList<NumbActiveMainDataResponseBean.Data.ActivityRule>): NumbRuleDialogFragment {
            return NumbRuleDialogFragment().also {
                it.arguments = Bundle().apply {
                    putParcelableArrayList("data", data)
                }
            }
        }
    }
}
