/*
 * Dialog whose text comes wholly from its layout; its one button closes it.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.view.View
import android.widget.TextView
import com.evvorix.xiaozhuo.R

/**
 * 任务红包倒计时结束提示
 */
class TaskRedPackageTimeOutDialogFragment : BaseDialogFragment() {

    override fun getLayoutId() = R.layout.dialog_task_red_package_time_out

    override fun setupViews(view: View) {
        view.findViewById<TextView>(R.id.dialog_button).setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        /**
         * Takes no arguments, because there is nothing to fill in.
         */
        fun newInstance() = TaskRedPackageTimeOutDialogFragment()
    }
}
