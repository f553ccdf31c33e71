/*
 * Closes the activity on click, but ignores clicks that arrive within time ms of the last accepted
 * one unless the view is Checkable.
 */
package com.evvorix.xiaozhuo.view.activity

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class ViewClickFinishListener(private val view: View,private val time: Long,private val activity: BagsTryPlayTaskActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val newClickTime = System.currentTimeMillis()
        val clickTime = newClickTime - view.getLastClickTime()
        // With time set to 800, a click 500 ms after the last accepted one is ignored.
        if(clickTime>time||view is Checkable){
            view.setLastClickTime(newClickTime)
            activity.finish()
        }
    }
}
