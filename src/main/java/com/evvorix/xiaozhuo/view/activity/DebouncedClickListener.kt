package com.evvorix.xiaozhuo.view.activity

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class DebouncedClickListener(private val targetView: View, private val interval: Long) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // A click counts only if more than interval ms passed since the last recorded one.
        // Checkable views always pass.
        if (currentTime - getLastClickTime(targetView) > interval || targetView is Checkable) {
            setLastClickTime(targetView, currentTime)
        }
    }
}
