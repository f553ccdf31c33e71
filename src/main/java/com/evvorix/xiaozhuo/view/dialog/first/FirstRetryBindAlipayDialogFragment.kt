/*
 * Shows the retry prompt for binding Alipay, reusing the dialog_first_bind_alipay layout with the
 * second panel visible and the first hidden, the reverse of the first-bind dialog. Three buttons
 * share the 800 ms click throttle. One opens customer service through FragmentHelper, one reports
 * onTaskFinished and leaves the dialog open, and one dismisses the dialog before reporting
 * onTaskCancelled.
 */
package com.evvorix.xiaozhuo.view.dialog.first

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.FragmentHelper
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

/**
 * Dialog prompting the user to retry binding Alipay.
 */
class FirstRetryBindAlipayDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object {
        fun newInstance(): FirstRetryBindAlipayDialogFragment = FirstRetryBindAlipayDialogFragment()
    }

    /**
     * Same layout as the first-bind dialog; which panel shows is decided only by the visibility
     * calls in setupViews.
     */
    override fun getLayoutId(): Int = R.layout.dialog_first_bind_alipay

    override fun setupViews(view: View) {
        configureDialog()
        bindClickListeners()

        ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_ll_layout1))
        ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_ll_layout2))
    }

    private fun bindClickListeners() {
        requireView().findViewById<TextView>(R.id.dialog_tv_service).apply {
            setOnClickListener {
                val time = System.currentTimeMillis()
                // Ignore repeated clicks within 800 ms
                if (time - getLastClickTime(this) > 800 || this is Checkable) {
                    // The time is stored before acting, so a second tap within 800 ms of this one
                    // is ignored even while customer service is opening.
                    setLastClickTime(this, time)
                    // 联系客服
                    FragmentHelper.openCustomerService(this@FirstRetryBindAlipayDialogFragment)
                }
            }
        }

        requireView().findViewById<TextView>(R.id.dialog_btn2).apply {
            setOnClickListener {
                val time = System.currentTimeMillis()
                if (time - getLastClickTime(this) > 800 || this is Checkable) {
                    setLastClickTime(this, time)
                    // There is no dismissal here, so the dialog stays on screen after this
                    // callback.
                    listener?.onTaskFinished()
                }
            }
        }

        requireView().findViewById<TextView>(R.id.dialog_btn3).apply {
            setOnClickListener {
                val time = System.currentTimeMillis()
                if (time - getLastClickTime(this) > 800 || this is Checkable) {
                    setLastClickTime(this, time)
                    dismissAllowingStateLoss()
                    listener?.onTaskCancelled()
                }
            }
        }
    }
}
