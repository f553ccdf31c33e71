/*
 * Shows the weekly ranking rules in a full-width dialog docked at the bottom of the screen,
 * displaying a time string passed in by the caller. newInstance puts the time into the arguments.
 * onStart sets the window's position, size and animation each time the fragment starts. setupViews
 * fills in the time, calls configureDialog, and wires a close icon that ignores repeat taps within
 * 800 ms.
 */
package com.evvorix.xiaozhuo.module.weekrank.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class WeekRankRuleDialogFragment : BaseDialogFragment() {

    /**
     * The window is set up here because the dialog and its window exist by onStart; the safe calls
     * make this a no-op if either is null.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

    companion object {

        fun newInstance(time: String) = WeekRankRuleDialogFragment().apply {
            arguments = Bundle().apply {
                putString("time", time)
            }
        }
    }

    override fun getLayoutId() = R.layout.dialog_week_rank_rule

    override fun setupViews(rootView: View) {
        arguments?.let {
            // A missing or null time shows empty text rather than failing.
            view!!.findViewById<TextView>(R.id.time_tv).text = it.getString("time") ?: ""
        }

        configureDialog()

        val closeButton = view!!.findViewById<View>(R.id.close_iv)
        closeButton.setOnClickListener(
            CloseButtonClickListener(closeButton, 800, this)
        )
    }

    private class CloseButtonClickListener(val view: View, val interval: Long, val fragment: WeekRankRuleDialogFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            val current = System.currentTimeMillis()
            // This uses the same throttle as elsewhere: a tap is accepted only if more than 800 ms
            // have passed since the last accepted tap on this view, unless the view is Checkable.
            if (current - view.getLastClickTime() > interval || view is Checkable) {
                view.setLastClickTime(current)
                view as ImageView
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
