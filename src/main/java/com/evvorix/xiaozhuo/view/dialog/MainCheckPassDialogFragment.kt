package com.evvorix.xiaozhuo.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evvorix.xiaozhuo.R

/**
 * 任务审核通过: MainActivity adds it (through CheckPassDialogHolder) when MAIN_CHECK_TASK_STATUS_URL
 * reports status 1; arguments "price", "name", "taskDataId". A second result while it is shown
 * goes through updateContentFromBundle.
 */
class MainCheckPassDialogFragment : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.dialog_main_check_pass

    override fun setupViews(view: View) {
        arguments?.let { updateContentFromBundle(it) }
        view.findViewById<TextView>(R.id.dialog_check_pass_btn).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    fun updateContentFromBundle(bundle: Bundle) {
        val root = view ?: return
        root.findViewById<TextView>(R.id.dialog_check_pass_name_tv).text = bundle.getString("name", "")
        root.findViewById<TextView>(R.id.dialog_check_pass_price_tv).text =
            getString(R.string.add_money_unit, bundle.getString("price", ""))
    }
}
