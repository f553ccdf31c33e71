/*
 * Handles a debounced tap on a LinearLayout in SubmitScreenShotActivity that flips the selected
 * state of the remind_select ImageView.
 */
package com.evvorix.xiaozhuo.view.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.lastClickTime

class DebouncedClickListener (private val target: View, private val intervalMillis: Long,private val activity: SubmitScreenShotActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()

        // 检查点击间隔，或者检查控件是否是Checkable（即选择控件）
        if (currentTime - target.lastClickTime > intervalMillis || target is Checkable) {
            // This listener stores the time through the lastClickTime extension property on
            // target, where the other listeners use the getter and setter functions.
            target.lastClickTime = currentTime

            // 切换提醒的选中状态
            (target as LinearLayout).run {
                // The new state is the negation of the current one, so each accepted tap toggles
                // it, and two taps inside intervalMillis toggle it only once.
                activity.findViewById<ImageView>(R.id.remind_select).isSelected = !activity.findViewById<ImageView>(R.id.remind_select).isSelected
            }

        }
    }
}
