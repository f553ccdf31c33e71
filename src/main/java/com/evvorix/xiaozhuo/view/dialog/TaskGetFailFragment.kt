/*
 * Dialog that shows a title and a content text from its arguments and closes on its confirm
 * button. A missing argument Bundle or key leaves that text empty.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evvorix.xiaozhuo.R

/**
 * 不能开始该任务: shows arguments "title" and "content" (why a CPL task can't start) until closed.
 */
class TaskGetFailFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_task_get_fail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // There is no factory, so the caller must build the Bundle with the exact keys "title" and
        // "content".
        view.findViewById<TextView>(R.id.task_get_fail_title_tv).text = arguments?.getString("title") ?: ""
        view.findViewById<TextView>(R.id.task_get_fail_content_tv).text = arguments?.getString("content") ?: ""
        // dismissAllowingStateLoss lets a late tap close the dialog even after the host has saved
        // its state.
        view.findViewById<View>(R.id.task_get_fail_confirm_btn).setOnClickListener { dismissAllowingStateLoss() }
    }
}
