/*
 * Throttles clicks and switches the fragment's currentRecTab to 1, restyling the tabs and
 * requesting that tab's data behind a loading dialog.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class Tab1ClickListener(private val target: View, private val time: Long, private val fragment: PeckChildFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if ((currentClickTime - target.getLastClickTime() > time) || (target is Checkable)) {
            target.setLastClickTime(currentClickTime)
            // Tapping tab 1 while currentRecTab is already 1 sends no request. Coming from tab 3,
            // it sets 1, restyles the tabs and calls requestHomeRec(1).
            if (fragment.currentRecTab!=1){
                fragment.currentRecTab = 1;
                fragment.updateRecTabStyles();
                fragment.showLoadingDialog();
                fragment.getPresenter().requestHomeRec(fragment.currentRecTab);
            }
        }

    }
}
