/*
 * Debounced handler for a red package that is already signed, where each accepted tap only shows a
 * toast saying the reward was already claimed.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.customview.SignedRedPackageView
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/* 已签到红包（SignedRedPackageView） */
class SignedRedPackageClickListener(
    private val target: View,
    private val intervalMillis: Long
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() <= intervalMillis && target !is Checkable) return
        target.setLastClickTime(now)
        // The cast throws ClassCastException if this listener is set on any other view type.
        val view = target as SignedRedPackageView
        ToastHelper.showBottomToast("已领取过该签到奖励")
    }
}
