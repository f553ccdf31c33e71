/*
 * Shows a shake tip that takes no arguments and calls no listener; its one button only closes the
 * dialog, with fast repeat taps throttled.
 */
package com.evvorix.xiaozhuo.module.numb.dialog

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import kotlinx.android.synthetic.main.dialog_shake_tips.*

class NumbShakeTipsDialogFragment : BaseDialogFragment() {

    override fun setupViews(view: View) {
        // Run before the button is wired, just as in the guide dialog.
        configureDialog()
        val button = dialog_tv_btn
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Ignore clicks within 800 ms of the previous one
                val currentTimeMillis = System.currentTimeMillis()
                // A second tap 300 ms after an accepted one gives 300, which is not above 800, so
                // it is ignored. A Checkable button skips this check.
                if (currentTimeMillis - button.getLastClickTime() > 800L || button is Checkable) {
                    button.setLastClickTime(currentTimeMillis)
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.dialog_shake_tips

    companion object {
        fun newInstance(): NumbShakeTipsDialogFragment {
            return NumbShakeTipsDialogFragment()
        }
    }
}
