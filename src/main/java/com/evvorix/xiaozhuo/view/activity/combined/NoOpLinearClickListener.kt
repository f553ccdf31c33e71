/*
 * Records accepted clicks on a LinearLayout without any other effect.
 */
package com.evvorix.xiaozhuo.view.activity.combined

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/** 空点击防抖占位（线性布局） */
class NoOpLinearClickListener(
    private val clickView: View,
    private val debounceMillis: Long
) : View.OnClickListener {
    override fun onClick(view: View) {
        val isClickable = clickView is Checkable
        val current = System.currentTimeMillis()
        // With debounceMillis 500 and a stored time of 1000, a click at 1400 is ignored because
        // 400 is not above 500, and the stored time stays at 1000.
        if (current - clickView.getLastClickTime() > debounceMillis || isClickable) {
            clickView.setLastClickTime(current)
            val ll = clickView as LinearLayout
        }
    }
}
