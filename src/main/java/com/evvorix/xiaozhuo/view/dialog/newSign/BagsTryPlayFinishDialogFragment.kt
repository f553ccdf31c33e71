/*
 * Shows a popup for a finished try-play task, filled from a PopData read from the arguments under
 * "data". Its button, debounced by FinishClickListener, closes the dialog and then finishes the
 * activity hosting it.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.BagsTryPlayTaskBean
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class BagsTryPlayFinishDialogFragment : BaseDialogFragment() {

    /**
     * The read happens on the first access to popData in setupViews. A missing arguments bundle or
     * key leaves popData null, and the subtitle and button get null text.
     */
    private val popDataLazy =
        lazy { arguments?.getParcelable<BagsTryPlayTaskBean.Data.PopData?>("data") }

    private val popData: BagsTryPlayTaskBean.Data.PopData?
    by popDataLazy

    override fun getLayoutId(): Int {
        return R.layout.dialog_bags_try_play_finish
    }

    override fun setupViews(view: View) {
        configureDialog()
        // For a title "Done" this gives "* Done *". colorText colours index 0 and colorSpan
        // colours the last index, so only the two asterisks take the blue colour while the words
        // keep their default.
        val title = StringBuilder().append("* ").append(popData?.title).append(" *").toString()
        requireView().findViewById<TextView?>(R.id.dialog_title_tv)?.text = title.run {
            val spannable = SpanUtil.colorText(
                this,
                Color.parseColor("#009cff"),
                0,
                1
            )
            SpanUtil.colorSpan(
                spannable,
                Color.parseColor("#009cff"),
                title.length - 1,
                title.length
            )
            spannable
        }
        requireView().findViewById<TextView?>(R.id.dialog_request_tv)?.text = popData?.subTitle
        requireView().findViewById<Button>(R.id.dialog_button).text = popData?.btnDesc
        requireView().findViewById<View>(R.id.dialog_button).setOnClickListener(
            FinishClickListener(
                requireView().findViewById<View>(R.id.dialog_button), 800, this
            )
        )
    }

    /**
     * A press is taken only when more than intervalMillis have passed since the time stored for
     * target, or when target is Checkable. It then dismisses the dialog and finishes the host
     * activity; the finish is skipped if the fragment has no activity.
     */
    class FinishClickListener(
        private val target: View,
        private val intervalMillis: Long,
        private val fragment: BagsTryPlayFinishDialogFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(target) > intervalMillis || target is Checkable) {
                setLastClickTime(target, currentTimeMillis)
                val button = target as Button
                fragment.dismissAllowingStateLoss()
                fragment.activity?.finish()
            }
        }

    }


}
