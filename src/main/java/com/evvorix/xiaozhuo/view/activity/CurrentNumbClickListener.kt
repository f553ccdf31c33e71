/*
 * Handles a debounced tap on a TextView that opens CurrentNumbActivity from NumbActiveActivity,
 * passing the activity's period converted to a string.
 */
package com.evvorix.xiaozhuo.view.activity

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.module.numb.CurrentNumbActivity
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class CurrentNumbClickListener(private val targetView: View, private val interval: Long,private val activity: NumbActiveActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // The tap is ignored within interval ms of the last recorded click unless targetView is
        // Checkable.
        if (currentTime - getLastClickTime(targetView) > interval || targetView is Checkable) {
            setLastClickTime(targetView, currentTime)
            (targetView as TextView).also {
                CurrentNumbActivity.start(activity,activity.period.toString())
            }
        }
    }
}
