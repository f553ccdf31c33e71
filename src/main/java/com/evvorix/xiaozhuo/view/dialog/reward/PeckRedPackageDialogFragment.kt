/*
 * Shows a red-package dialog with one button. A tap that passes the 800 ms debounce closes the
 * dialog and reports onTaskStart to the listener.
 */
package com.evvorix.xiaozhuo.view.dialog.reward

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.lastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class PeckRedPackageDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    companion object Factory {
        fun create(): PeckRedPackageDialogFragment {
            return PeckRedPackageDialogFragment()
        }
    }

    private fun bindRedBagButton() {
        val redBagBtn = requireView().findViewById<ImageView>(R.id.dialog_red_bag_btn)
        redBagBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore repeated clicks within the debounce interval
            if (currentTimeMillis - redBagBtn.lastClickTime > 800L || redBagBtn is Checkable) {
                redBagBtn.lastClickTime = currentTimeMillis
                // Dismissal is requested before the listener call, which is the reverse of the
                // open dialog's order.
                dismissAllowingStateLoss()
                listener?.onTaskStart()
            }
        }
    }

    override fun setupViews(view: View) {
        configureDialog()
        bindRedBagButton()
    }

    override fun getLayoutId(): Int = R.layout.dialog_peck_red_package
}
