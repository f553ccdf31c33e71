/*
 * Debounces taps on a button, then starts the pre-sign popup check through the presenter if the
 * fragment's countdown is at zero, and otherwise shows the seconds left.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.evvorix.xiaozhuo.presenter.SignInPresenter
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/* 按钮类（Button） */
class DebouncedButtonClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: NewSignDetailFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // With an interval of 500 ms, a tap 300 ms after the last one returns here, while
        // Checkable views are never dropped.
        if (now - target.getLastClickTime() <= intervalMillis && target !is Checkable) return
        target.setLastClickTime(now)
        val view = target as Button

        if (fragment.timerStep == 0) {
            (fragment.presenter as SignInPresenter).loadSignPrePopCheck()
        } else {
            ToastHelper.showBottomToast("${fragment.timerStep}秒后再次尝试")
        }
    }
}
