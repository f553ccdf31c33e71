/*
 * Shows an install tips dialog with one action button. The button finishes the host activity,
 * dismisses the dialog and then posts the red-package-and-open-main event. A click less than 800
 * ms after the last accepted one is ignored.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class InstalledTipsDialogFragment : BaseDialogFragment() {

    override fun setupViews(view: View) {
        val actionButton = requireView().findViewById<View>(R.id.dialog_action_button)
        actionButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val current = System.currentTimeMillis()
                val last = getLastClickTime(actionButton)
                // Example: if the last accepted click was at 1000 ms, a click at 1500 ms gives 500
                // and is ignored, and one at 1900 ms gives 900 and is accepted. Checkable views
                // skip the time check.
                if (current - last > 800 || actionButton is Checkable) {
                    setLastClickTime(actionButton, current)
                    activity?.finish()
                    dismissAllowingStateLoss()
                    EventDispatcher.postRedPackageAndOpenMain(requireContext())
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_install_tips
    }
}
