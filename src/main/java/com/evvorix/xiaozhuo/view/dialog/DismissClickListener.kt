/*
 * Dismisses the detail dialog on click, ignoring repeats that arrive within intervalMillis of the
 * last accepted click on the same view.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/**
 * 点击关闭弹窗，间隔时间内的重复点击忽略
 */

class DismissClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: AppDetailInfoDialogFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // The time is stored before dismissing. With 800 ms, clicks 500 ms apart close the dialog
        // only once; Checkable views always pass.
        if (currentTimeMillis - getLastClickTime(target) > intervalMillis || target is Checkable) {
            setLastClickTime(target, currentTimeMillis)
            fragment.dismissAllowingStateLoss()

        }
    }
}
