package com.evvorix.xiaozhuo.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import butterknife.ButterKnife
import butterknife.Unbinder
import com.evvorix.xiaozhuo.R

/**
 * 放弃任务弹框 (问卷任务未开始时): the button (bound by GiveUpTaskFragment_ViewBinding) asks for the
 * reason in FailMessageFragment, which hands it to the task fragment's giveUp.
 */
class GiveUpTaskFragment : DialogFragment() {

    private var unbinder: Unbinder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_give_up_task_confirm, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    fun clickEvent(view: View) {
        FailMessageFragment().show(parentFragmentManager, "failMessage")
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }
}
