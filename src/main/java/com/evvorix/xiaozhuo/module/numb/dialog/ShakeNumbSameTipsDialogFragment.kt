/*
 * Shows a tip dialog for a numb string that is already active. The left button notifies the
 * callback's onTaskStart and dismisses, while the right button and the close icon only dismiss.
 * newInstance stores the string in the arguments, and setupViews reads it back into dialog_numb_tv
 * before binding the listeners. This dialog does not call configureDialog in setupViews.
 */
package com.evvorix.xiaozhuo.module.numb.dialog

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

/**
 * 摇的数币已经激活过
 */
class ShakeNumbSameTipsDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object {
        fun newInstance(numb: String): ShakeNumbSameTipsDialogFragment {
            val dialog = ShakeNumbSameTipsDialogFragment()
            val bundle = Bundle()
            bundle.putString("numb", numb)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_with_shake_numb_same_layout
    }

    override fun setupViews(view: View) {
        // When the arguments or the numb key are missing, the dialog is dismissed, but execution
        // goes on and the listeners below are still bound.
        arguments?.getString("numb")?.let { numb ->
            requireView().findViewById<TextView>(R.id.dialog_numb_tv).text = numb
        } ?: dismissAllowingStateLoss()
        // 800ms 内的重复点击不响应
        val leftActionTv = requireView().findViewById<View>(R.id.dialog_left_action_tv)
        leftActionTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Each view keeps its own last-click time, updated only when a tap is accepted, and a
            // Checkable view bypasses the 800 ms gap.
            if (currentTimeMillis - leftActionTv.getLastClickTime() > 800L || leftActionTv is Checkable) {
                leftActionTv.setLastClickTime(currentTimeMillis)
                // The callback hears about the tap before dismissal. With no callback set, the tap
                // just closes the dialog.
                getCallback()?.onTaskStart()
                dismissAllowingStateLoss()
            }
        }
        val rightActionTv = requireView().findViewById<View>(R.id.dialog_right_action_tv)
        rightActionTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - rightActionTv.getLastClickTime() > 800L || rightActionTv is Checkable) {
                rightActionTv.setLastClickTime(currentTimeMillis)
                dismissAllowingStateLoss()
            }
        }
        val closeIv = requireView().findViewById<View>(R.id.dialog_close_iv)
        closeIv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - closeIv.getLastClickTime() > 800L || closeIv is Checkable) {
                closeIv.setLastClickTime(currentTimeMillis)
                dismissAllowingStateLoss()
            }
        }
    }
}
