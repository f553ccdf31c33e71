/*
 * Shows a login help dialog with a message from the "toast" argument, a cancel button and a
 * customer service button. Each button keeps its own last-click time through getLastClickTime, so
 * a fast tap on one does not block the other. configureDialog runs before any view is filled.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.FragmentHelper

class LoginHelpDialogFragment : BaseDialogFragment() {

    companion object {

        fun newInstance(toast: String): LoginHelpDialogFragment {

            return LoginHelpDialogFragment().apply {
                val bundle = Bundle().apply {
                    putString("toast", toast)
                }
                arguments = bundle
            }
        }
    }

    override fun setupViews(view: View) {
        configureDialog()
        val bundle = arguments
        // With no arguments the content text keeps its layout value, but both buttons are still
        // wired.
        if (null != bundle) {
            requireView().findViewById<TextView>(R.id.help_login_content).text =
                bundle.getString("toast", "")
        }
        initClickListeners()
    }

    private fun initClickListeners() {
        val cancelButton = requireView().findViewById<View>(R.id.help_login_cancel)
        cancelButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val current = System.currentTimeMillis()
                val last = getLastClickTime(cancelButton)
                // A click counts only if more than 800 ms have passed since this button's last
                // accepted click, or if the button is Checkable. For example, a click 300 ms after
                // the last one is dropped and its time is not stored.
                if (current - last > 800 || cancelButton is Checkable) {
                    setLastClickTime(cancelButton, current)
                    dismissAllowingStateLoss()
                }
            }
        })
        val serviceButton = requireView().findViewById<View>(R.id.help_login_service)
        serviceButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val current = System.currentTimeMillis()
                val last = getLastClickTime(serviceButton)
                if (current - last > 800 || serviceButton is Checkable) {
                    setLastClickTime(serviceButton, current)
                    // The helper receives this fragment rather than the host activity.
                    FragmentHelper.openCustomerService(this@LoginHelpDialogFragment)
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_login_helper
    }
}
