/*
 * Shows the first-time Alipay binding prompt: the first panel of dialog_first_bind_alipay is made
 * visible and the second hidden, and two buttons forward taps to the listener. Both buttons use
 * the same 800 ms click throttle, and neither dismisses the dialog itself.
 */
package com.evvorix.xiaozhuo.view.dialog.first

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

/**
 * Dialog to bind alipay for first use.
 */
class FirstBindAlipayDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object {
        /**
         * 获取DialogFragment 实例
         */
        fun newInstance(): FirstBindAlipayDialogFragment {
            val instance = FirstBindAlipayDialogFragment()
            return instance
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_first_bind_alipay

    override fun setupViews(view: View) {
        configureDialog()
        bindClickListeners()

        ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_ll_layout1))
        ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_ll_layout2))
    }

    /**
     * 初始化控件动作，按钮监听和点击动作
     */
    private fun bindClickListeners() {
        requireView().findViewById<TextView>(R.id.dialog_wx_btn).apply {
            setOnClickListener {
                // A tap counts only if more than 800 ms passed since the time last stored for this
                // view. For example, a last tap at 1000 and a new one at 1500 gives 500, so it is
                // dropped, while a new one at 1900 gives 900 and is accepted. The stored time is
                // updated only for accepted taps.
                val time = System.currentTimeMillis()
                // Ignore repeated clicks within 800 ms
                if (time - getLastClickTime(this) > 800 || this is Checkable) {
                    setLastClickTime(this, time)
                    listener?.onDismiss()
                }
            }
        }

        // The Alipay button reports onTaskClosed, while the button above reports onDismiss.
        requireView().findViewById<TextView>(R.id.dialog_alipay_btn).apply {
            setOnClickListener {
                val time = System.currentTimeMillis()
                if (time - getLastClickTime(this) > 800 || this is Checkable) {
                    setLastClickTime(this, time)
                    listener?.onTaskClosed()
                }
            }
        }
    }
}
