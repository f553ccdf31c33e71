/*
 * On a throttled click, makes the combined dialog's left and right buttons unclickable. It then
 * posts a refresh-task-dialog event that carries the fragment's labelId.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class DisableCombinedButtonsClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: PeckTaskDialogFragment2
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = target.getLastClickTime()
        // Checkable的点击不需要防重检测
        if (currentTime - lastClickTime > intervalMillis || target is Checkable) {
            target.setLastClickTime(currentTime)
            // The target must be a TextView, or this cast throws before any button is touched.
            val textView = target as TextView
            /**
             * 禁用左右按钮
             */
            val leftBtn: TextView = fragment.view?.findViewById<TextView>(R.id.dialog_combined_left_btn)!!
            leftBtn.isClickable = false
            val rightBtn: TextView = fragment.view?.findViewById<TextView>(R.id.dialog_combined_right_btn)!!
            rightBtn.isClickable = false
            // This runs only after both buttons have been found and disabled.
            EventDispatcher.postRefreshTaskDialog(fragment.labelId)
        }
    }
}
