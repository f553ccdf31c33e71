/*
 * Asks the peck page's presenter for the home dialog, showing the loading dialog first. A click
 * within time ms of the last recorded click on target is dropped unless target is Checkable.
 * Unlike the tab listeners, every accepted click sends a request.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/**
 * 回归用户卡片: asks for the home dialog, which brings the throw-back dialog (ApiUrls.homeDialog).
 */
class ThrowBackClickListener(private val target: View, private val time: Long, private val fragment: PeckChildFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if ((currentClickTime - target.getLastClickTime() > time) || (target is Checkable)) {
            target.setLastClickTime(currentClickTime)
            fragment.showLoadingDialog()
            fragment.getPresenter().requestHomeDialog()
        }
    }
}
