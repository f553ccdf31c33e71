/*
 * Dismisses a guide overlay. An accepted click clears the activity's guideShowing flag and removes
 * overlayView from the window's content frame.
 */
package com.evvorix.xiaozhuo.view.activity.combined

import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/** 点击关闭/收起覆盖层移除当前浮层 View */
class RemoveOverlayClickListener(
    private val clickView: View,
    private val debounceMillis: Long,
    private val activity: CombinedTasksActivity,
    private val overlayView: View
) : View.OnClickListener {
    override fun onClick(view: View) {
        val isClickable = clickView is Checkable
        val current = System.currentTimeMillis()
        if (current - clickView.getLastClickTime() > debounceMillis || isClickable) {
            clickView.setLastClickTime(current)
            // The flag is cleared before removal, so it reads false even if the overlay is not
            // currently in the content frame.
            activity.guideShowing = false
            val f = activity.window?.decorView as ViewGroup
            // android.R.id.content is the frame that holds the activity's layout, so the overlay
            // has to have been added there for this call to remove it.
            f.findViewById<FrameLayout>(android.R.id.content).removeView(overlayView)
        }
    }
}
