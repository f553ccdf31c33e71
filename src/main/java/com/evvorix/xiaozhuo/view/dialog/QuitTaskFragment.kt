package com.evvorix.xiaozhuo.view.dialog

import android.view.View
import android.widget.TextView
import com.evvorix.xiaozhuo.R

/**
 * 放弃任务成功: shown by PeckChildFragment.showQuitTask after postTaskStatus succeeds; the
 * button only closes it.
 */
class QuitTaskFragment : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.dialog_quit_task

    override fun setupViews(view: View) {
        view.findViewById<TextView>(R.id.dialog_quit_task_btn).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(): QuitTaskFragment = QuitTaskFragment()
    }
}
