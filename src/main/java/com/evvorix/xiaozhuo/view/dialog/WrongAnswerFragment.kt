/*
 * Dialog that reports how many wrong answers have been given so far and closes on its confirm
 * button. create stores the count in the arguments, so the count survives recreation of the
 * fragment.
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
 * 答错提示: the current question was answered wrong (errorCount times so far); the user answers again.
 */
class WrongAnswerFragment : DialogFragment() {

    /**
     * The companion is named factory, so callers may write either WrongAnswerFragment.create(n) or
     * WrongAnswerFragment.factory.create(n).
     */
    companion object factory {
        fun create(errorCount: Int): WrongAnswerFragment = WrongAnswerFragment().apply {
            arguments = Bundle().apply { putInt("errorCount", errorCount) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tips, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments give 0. For example, create(2) shows 已错2次.
        val count = arguments?.getInt("errorCount") ?: 0
        view.findViewById<TextView>(R.id.tips_content_tv).text = "回答错误（已错${count}次），请重新作答"
        view.findViewById<View>(R.id.tips_confirm_btn).setOnClickListener { dismissAllowingStateLoss() }
    }
}
