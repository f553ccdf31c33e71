package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class DebouncedClickListener(
    private val clickedView: View,
    private val minInterval: Long
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // Checkable views always pass. With minInterval 500 and a last click at 1000, a click at
        // 1500 is ignored and one at 1501 passes.
        if (now - clickedView.getLastClickTime() > minInterval ||
            clickedView is Checkable
        ) {
            clickedView.setLastClickTime(now)
        }
    }
}
