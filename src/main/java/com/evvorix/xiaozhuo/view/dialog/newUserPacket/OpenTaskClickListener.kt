/*
 * Debounced click listener for the open-task button. It accepts a click only when more than
 * intervalMillis has passed since the time stored on the target view, or when the target is
 * Checkable. It then reports onTaskStart through the fragment's companion and dismisses the
 * dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.newUserPacket

import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class OpenTaskClickListener internal constructor(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: NewUserPacketOpenTaskDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 记录当前的时间
        val currentTimeMillis = System.currentTimeMillis()
        // 获取上一次的点击时间
        val lastClickTime = target.getLastClickTime()
        // 对比两次时间的差值
        if (currentTimeMillis - lastClickTime > intervalMillis || target is Checkable) {
            // The time is recorded before the callback runs, so a second click during the callback
            // is measured from this one.
            target.setLastClickTime(currentTimeMillis)
            (target as Button)
            NewUserPacketOpenTaskDialogFragment.getCallback(fragment)?.onTaskStart()
            fragment.dismissAllowingStateLoss()
        }
    }
}
