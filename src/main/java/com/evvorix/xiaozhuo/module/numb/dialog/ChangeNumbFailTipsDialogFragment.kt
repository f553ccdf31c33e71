/*
 * Shows a dialog with three number strings read from its arguments, plus close, left and right
 * actions. newInstance stores the strings under the keys "numb1" to "numb3", and setupViews reads
 * them back under the same keys, so both places must change together. Each action has its own
 * listener with an 800 ms debounce window. Close and left only dismiss the dialog. Right first
 * calls the callback's onTaskStart and then dismisses.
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
 * Relies on its arguments being set; build it through newInstance rather than the empty
 * constructor.
 */
class ChangeNumbFailTipsDialogFragment() : BaseDialogWithButtonClickCallbackFragment() {
    override fun getLayoutId(): Int {
        return R.layout.numb_dialog_change_numb_fail_tips
    }

    override fun setupViews(view: View) {
        configureDialog()

        val arguments = arguments
        if (arguments != null) {
            // A missing key falls back to an empty string, which leaves that number's view blank.
            val numb1 = arguments.getString("numb1", "")
            val numb2 = arguments.getString("numb2", "")
            val numb3 = arguments.getString("numb3", "")

            requireView().findViewById<TextView>(R.id.dialog_numb1_tv).text = numb1
            requireView().findViewById<TextView>(R.id.dialog_numb2_tv).text = numb2
            requireView().findViewById<TextView>(R.id.dialog_numb3_tv).text = numb3

            // 设置点击监听器
            requireView().findViewById<View>(R.id.dialog_close_iv)
                .setOnClickListener(CloseClickListener(requireView().findViewById<View>(R.id.dialog_close_iv), 800, this@ChangeNumbFailTipsDialogFragment))
            requireView().findViewById<View>(R.id.dialog_left_action_tv).setOnClickListener(LeftActionClickListener(requireView().findViewById<View>(R.id.dialog_left_action_tv), 800, this@ChangeNumbFailTipsDialogFragment))
            requireView().findViewById<View>(R.id.dialog_right_action_tv).setOnClickListener(RightActionClickListener(requireView().findViewById<View>(R.id.dialog_right_action_tv), 800, this@ChangeNumbFailTipsDialogFragment))
        } else {
            // Without arguments there is nothing to show, so the dialog closes itself at once.
            dismissAllowingStateLoss()
        }
    }

    class CloseClickListener(view: View, val mDelayMillis: Long, val fragment: ChangeNumbFailTipsDialogFragment) : View.OnClickListener {
        val mView: View

        init {
            mView = view
        }

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // The same rule holds in all three listeners: a tap passes only if more than
            // mDelayMillis ms have passed since the last recorded tap on this view, or if the view
            // is Checkable; with 800 ms, a second tap 300 ms after the first is dropped.
            if (currentTime - getLastClickTime(mView) > mDelayMillis || mView is Checkable) {
                setLastClickTime(mView, currentTime)
                val imageView = mView as ImageView
                // dismissAllowingStateLoss does not throw when the host's state has already been
                // saved, unlike a plain dismiss.
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    class LeftActionClickListener(view: View, val mDelayMillis: Long, val fragment: ChangeNumbFailTipsDialogFragment) : View.OnClickListener {
        val mView: View

        init {
            mView = view
        }

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - getLastClickTime(mView) > mDelayMillis || mView is Checkable) {
                setLastClickTime(mView, currentTime)
                val textView = mView as TextView
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    class RightActionClickListener(view: View, val mDelayMillis: Long, val fragment: ChangeNumbFailTipsDialogFragment) : View.OnClickListener {
        val mView: View

        init {
            mView = view
        }

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - getLastClickTime(mView) > mDelayMillis || mView is Checkable) {
                setLastClickTime(mView, currentTime)
                val textView = mView as TextView
                // The callback is optional; when it is null, the right action only dismisses the
                // dialog.
                if (fragment.getCallback() != null) {
                    fragment.getCallback()!!.onTaskStart()
                }
                // onTaskStart runs before the dismiss, while the dialog is still showing.
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    companion object Factory {
        /**
         * A fragment made here always has all three keys, so setupViews takes the display path and
         * never the self-dismiss path.
         */
        fun newInstance(numb1: String, numb2: String, numb3: String): ChangeNumbFailTipsDialogFragment {
            val fragment = ChangeNumbFailTipsDialogFragment()
            val args = Bundle()
            args.putString("numb1", numb1)
            args.putString("numb2", numb2)
            args.putString("numb3", numb3)
            fragment.arguments = args
            return fragment
        }
    }
}
