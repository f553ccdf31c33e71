/*
 * Shows a dialog with a time string taken from its arguments, a close button and an action button
 * that opens WeekRankActivity. newInstance stores the time under the "time" key, and setupViews
 * reads it back; without arguments the dialog dismisses itself instead of wiring any views. Both
 * buttons use nested listeners that drop taps arriving within 800 ms of the previous recorded tap
 * on the same view. A short pulse animation scales the action button once during setup, and
 * onDestroyView cancels it so its update listener does not run after the view is gone.
 */
package com.evvorix.xiaozhuo.module.weekrank

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class CPLWeekRankApplyDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object {
        fun newInstance(time: String): CPLWeekRankApplyDialogFragment {
            val fragment = CPLWeekRankApplyDialogFragment()
            val bundle = Bundle()
            bundle.putString("time", time)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Held so onDestroyView can cancel the pulse; null before setupViews runs and after the view
     * is destroyed.
     */
    private var animator: ValueAnimator? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here matters because the update listener calls requireView, which throws once
        // the fragment's view has been destroyed.
        animator?.cancel()
        animator = null
    }

    override fun setupViews(view: View) {
        val bundle = arguments
        if (bundle != null) {
            configureDialog()

            val timeTv = requireView().findViewById<TextView>(R.id.dialog_time_tv)
            timeTv.text = bundle.getString("time", "")

            val closeIv = requireView().findViewById<ImageView>(R.id.dialog_close_iv)
            closeIv.setOnClickListener(
                CloseClickListener(closeIv, 800L, this)
            )

            val actionIv = requireView().findViewById<ImageView>(R.id.dialog_action_iv)
            actionIv.setOnClickListener(
                ActionClickListener(actionIv, 800L, this)
            )

            // Scale goes 1 → 1.05 → 1 across 200 ms with linear timing, so the button grows by 5%
            // over about 100 ms and then shrinks back.
            animator = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
                addUpdateListener { animation ->
                    val animateValue = animation.animatedValue as Float
                    requireView().findViewById<ImageView>(R.id.dialog_action_iv).scaleX = animateValue
                    requireView().findViewById<ImageView>(R.id.dialog_action_iv).scaleY = animateValue
                }
                duration = 200
                interpolator = LinearInterpolator()
                start()
            }
        } else {
            dismissAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_cpl_week_rank_apply


    class CloseClickListener(
        private val target: ImageView,
        private val interval: Long,
        private val dialog: CPLWeekRankApplyDialogFragment
    ): View.OnClickListener {

        override fun onClick(p0: View?) {
            // A tap passes when more than interval ms (800 here) have elapsed since the time last
            // stored for target, or when target is Checkable; for example, a second tap 500 ms
            // after the first is ignored.
            val currentClickTimeInMillis = System.currentTimeMillis()
            // 忽略间隔时间内的重复点击
            if (
                currentClickTimeInMillis - getLastClickTime(
                    target
                ) > interval ||
                (target is Checkable)
            ){
                setLastClickTime(target, currentClickTimeInMillis)
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    class ActionClickListener(
        private val target: ImageView,
        private val interval: Long,
        private val dialog: CPLWeekRankApplyDialogFragment
    ): View.OnClickListener {

        override fun onClick(p0: View?) {
            val currentClickTimeInMillis = System.currentTimeMillis()
            // 忽略间隔时间内的重复点击
            if (
                currentClickTimeInMillis - getLastClickTime(
                    target
                ) > interval ||
                (target is Checkable)
            ){
                setLastClickTime(target, currentClickTimeInMillis)
                // WeekRankActivity is started first, and the dialog is dismissed afterwards.
                WeekRankActivity.start(dialog.getAttachActivity(), false)
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
