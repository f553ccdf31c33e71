/*
 * Shows a tip dialog with the given numb string. Its close icon and left button only dismiss the
 * dialog, while the right button notifies the callback's onTaskStart and then dismisses.
 * newInstance stores the string in the arguments. setupViews calls configureDialog, fills
 * dialog_numb1_tv and binds the three listeners only when arguments exist, and otherwise dismisses
 * at once.
 */
package com.evvorix.xiaozhuo.module.numb.dialog

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

/**
 * 摇数币不匹配
 */
class ShakeNumbFailTipsDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object {
        fun newInstance(numb: String): ShakeNumbFailTipsDialogFragment {
            val dialog = ShakeNumbFailTipsDialogFragment()
            val bundle = Bundle()
            bundle.putString("numb", numb)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_with_shake_numb_fail_layout
    }

    override fun setupViews(view: View) {
        configureDialog()

        arguments?.let { args ->
            val numb = args.getString("numb", "")
            requireView().findViewById<TextView>(R.id.dialog_numb1_tv).text = numb
            // 800ms 内的重复点击不响应
            val closeIv = requireView().findViewById<ImageView>(R.id.dialog_close_iv)
            closeIv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // The timestamp is kept per view, so a quick tap on a different button is still
                // accepted. It is refreshed only on accepted taps, and Checkable views skip the
                // check.
                if (currentTimeMillis - closeIv.getLastClickTime() > 800L || closeIv is Checkable) {
                    closeIv.setLastClickTime(currentTimeMillis)
                    this.dismissAllowingStateLoss()
                }
            }
            val leftActionTv = requireView().findViewById<View>(R.id.dialog_left_action_tv)
            leftActionTv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - leftActionTv.getLastClickTime() > 800L || leftActionTv is Checkable) {
                    leftActionTv.setLastClickTime(currentTimeMillis)
                    this.dismissAllowingStateLoss()
                }
            }
            val rightActionTv = requireView().findViewById<View>(R.id.dialog_right_action_tv)
            rightActionTv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - rightActionTv.getLastClickTime() > 800L || rightActionTv is Checkable) {
                    rightActionTv.setLastClickTime(currentTimeMillis)
                    // The callback is notified before the dialog starts dismissing. If getCallback
                    // returns null, the tap only closes the dialog.
                    getCallback()?.onTaskStart()
                    this.dismissAllowingStateLoss()
                }
            }
        } ?: dismissAllowingStateLoss()
    }
}
