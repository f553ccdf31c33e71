/*
 * Shows the claim-timed-out dialog, which takes no arguments. Its one button, after the 800 ms
 * click debounce, calls EventDispatcher.postPeckOneAndOpenMain with the host activity and then
 * dismisses. It extends BaseDialogFragment, so there is no button-click listener to notify.
 */
package com.evvorix.xiaozhuo.view.dialog.first

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.lastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

/**
 * 领取超时弹窗
 * */
class GiftTimeOutDialogFragment : BaseDialogFragment() {
    companion object Factory {
        fun newInstance() = GiftTimeOutDialogFragment()
    }

    override fun getLayoutId(): Int = R.layout.dialog_gift_time_out

    override fun setupViews(view: View) {
        this.configureDialog()
        requireView().findViewById<View>(R.id.dialog_btn).setOnClickListener {
            val now = System.currentTimeMillis()
            // The timestamp is updated only on accepted clicks, so a run of rapid taps cannot keep
            // extending the blocked window.
            if (now - it.lastClickTime > 800 || it is Checkable) {
                it.lastClickTime = now
                val button: TextView = it as TextView
                EventDispatcher.postPeckOneAndOpenMain(attachActivity)
                dismissAllowingStateLoss()
            }
        }
    }
}
