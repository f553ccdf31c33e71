/*
 * Throttled click listener for a LinearLayout. Its only effects are storing the click time on the
 * target and casting the target. It takes no fragment and starts no action.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class LinearLayoutClickListener(
    private val target: View,
    private val intervalMillis: Long
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = target.getLastClickTime()
        // Checkable的点击不需要防重检测
        if (currentTime - lastClickTime > intervalMillis || target is Checkable) {
            target.setLastClickTime(currentTime)
            // A target that is not a LinearLayout throws ClassCastException here.
            val linearLayout = target as LinearLayout
            // 啥也不干
        }
    }
}
