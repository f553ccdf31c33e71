/*
 * Handles a debounced tap on an ImageView that finishes NumbActiveActivity.
 */
package com.evvorix.xiaozhuo.view.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class FinishActivityClickListener(private val targetView: View, private val interval: Long,private val activity: NumbActiveActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Taps within interval ms of the last recorded one are dropped, so rapid repeats call
        // finish only once; a Checkable target skips this check.
        if (currentTime - getLastClickTime(targetView) > interval || targetView is Checkable) {
            setLastClickTime(targetView, currentTime)
            (targetView as ImageView).also {
                activity.finish()
            }
        }
    }
}
