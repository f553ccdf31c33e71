/*
 * Debounced handler for a red package whose sign has not started, where each accepted tap only
 * shows a toast reminding the user to come back and sign.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.customview.WillSignRedPackageView
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/* 未开始签到红包（WillSignRedPackageView） */
class WillSignRedPackageClickListener(
    private val target: View,
    private val intervalMillis: Long
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() <= intervalMillis && target !is Checkable) return
        target.setLastClickTime(now)
        // The cast throws ClassCastException on any other view, so this listener only fits
        // WillSignRedPackageView.
        val view = target as WillSignRedPackageView
        ToastHelper.showBottomToast("签到未开始不要忘记来签到哦~")
    }
}
