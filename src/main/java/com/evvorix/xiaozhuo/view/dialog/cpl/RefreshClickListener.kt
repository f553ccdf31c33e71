/*
 * Handles the refresh-tips dialog's left button with the same click throttle as
 * CancelClickListener. It looks up the first CPLTaskFragment held by the dialog's FragmentManager
 * and calls openAppSettings on it, then dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.cpl

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.fragment.CPLTaskFragment

class RefreshClickListener(
    private val target: View,
    private val delayMillis: Long,
    private val tipsFragment: CplRefreshTipsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if(currentTime - target.getLastClickTime() > delayMillis || target is Checkable) {
            target.setLastClickTime(currentTime)
            // requireFragmentManager throws if the dialog is no longer attached. When no
            // CPLTaskFragment is in the list, settings are not opened and the dialog is still
            // dismissed.
            val fragments = tipsFragment.requireFragmentManager().fragments
            for (fragment in fragments) {
                if (fragment is CPLTaskFragment) {
                    fragment.openAppSettings()
                    break
                }
            }
            tipsFragment.dismissAllowingStateLoss()
        }
    }
}
