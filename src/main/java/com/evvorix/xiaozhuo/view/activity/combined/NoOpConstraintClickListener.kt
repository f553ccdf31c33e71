/*
 * Records accepted clicks on a ConstraintLayout and does nothing else, so its only effect is to
 * update the stored time used by the debounce check.
 */
package com.evvorix.xiaozhuo.view.activity.combined

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/** 空点击防抖占位（约束布局） */
class NoOpConstraintClickListener(
    private val clickView: View,
    private val debounceMillis: Long
) : View.OnClickListener {
    override fun onClick(view: View) {
        val isClickable = clickView is Checkable
        val current = System.currentTimeMillis()
        if (current - clickView.getLastClickTime() > debounceMillis || isClickable) {
            clickView.setLastClickTime(current)
            // Throws ClassCastException if clickView is not a ConstraintLayout.
            val cl = clickView as ConstraintLayout
        }
    }
}
