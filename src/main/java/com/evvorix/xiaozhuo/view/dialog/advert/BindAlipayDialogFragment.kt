/*
 * Shows a two-button bind prompt whose buttons are wired in setupViews from the inflated layout.
 * Cancel dismisses the dialog and then calls the listener's onTaskFinished. Confirm only calls
 * onTaskStart and leaves the dialog open, so closing it after a confirm is up to whoever holds the
 * listener.
 */
package com.evvorix.xiaozhuo.view.dialog.advert

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class BindAlipayDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object {
        fun newInstance(): BindAlipayDialogFragment {
            val fragment = BindAlipayDialogFragment()
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_bind_alipay_layout
    }

    override fun setupViews(view: View) {
        setupButtons()
        configureDialog()
    }

    private fun setupButtons() {
        val cancel = requireView().findViewById<TextView>(R.id.dialog_bind_alipay_cancel)
        // Ignore repeated clicks within 800 ms
        cancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable view skips the time check entirely. For a plain TextView, after a click
            // at 500 ms, a click at 1000 ms is dropped (500 ≤ 800) and a click at 1400 ms passes
            // (900 > 800).
            if (currentTimeMillis - getLastClickTime(cancel) > 800L || cancel is Checkable) {
                setLastClickTime(cancel, currentTimeMillis)
                dismissAllowingStateLoss()
                listener?.onTaskFinished()
            }
        }

        val confirm = requireView().findViewById<TextView>(R.id.dialog_bind_alipay_confirm)
        confirm.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(confirm) > 800L || confirm is Checkable) {
                setLastClickTime(confirm, currentTimeMillis)
                listener?.onTaskStart()
            }
        }
    }
}
