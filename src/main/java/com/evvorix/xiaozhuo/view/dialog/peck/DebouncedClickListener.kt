package com.evvorix.xiaozhuo.view.dialog.peck

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.lastClickTime

class DebouncedClickListener(private val target: View, private val delayMillis: Long) : View.OnClickListener {
    override fun onClick(v: View?) {
        // This is wall-clock time despite the name, so a system clock change shifts the window.
        val elapsedRealtime = System.currentTimeMillis()

        // Record the click only once the delay has passed, or always for checkable views
        if (elapsedRealtime - target.lastClickTime > delayMillis || target is Checkable) {
            // The timestamp is kept on target, not on the clicked view v.
            target.lastClickTime = elapsedRealtime
        }
    }

}
