/*
 * Requests the surprise packet data from the peck page's presenter, showing the loading dialog
 * first. A click within time ms of the last recorded click on target is dropped unless target is
 * Checkable; each accepted click sends a new request.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/**
 * 惊喜红包浮窗: opens the surprise packet dialog (ApiUrls.surprise).
 */
class SurpriseFloatClickListener(private val target: View, private val time: Long, private val fragment: PeckChildFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if ((currentClickTime - target.getLastClickTime() > time) || (target is Checkable)) {
            target.setLastClickTime(currentClickTime)
            fragment.showLoadingDialog()
            fragment.getPresenter().requestSurprise()
        }
    }
}
