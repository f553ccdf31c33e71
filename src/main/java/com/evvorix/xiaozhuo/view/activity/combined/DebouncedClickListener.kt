/*
 * Applies only the shared debounce gate to clickView, not to the clicked view parameter. A click
 * counts when more than debounceMillis have passed or when clickView is Checkable.
 */
package com.evvorix.xiaozhuo.view.activity.combined

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/** 一般防抖（无业务时仅防重复点击） */
class DebouncedClickListener(
    private val clickView: View,
    private val debounceMillis: Long
) : View.OnClickListener {
    override fun onClick(view: View) {
        val isClickable = clickView is Checkable
        val current = System.currentTimeMillis()
        if (current - clickView.getLastClickTime() > debounceMillis || isClickable) {
            // Only a click that counts updates the stored time.
            clickView.setLastClickTime(current)
        }
    }
}
