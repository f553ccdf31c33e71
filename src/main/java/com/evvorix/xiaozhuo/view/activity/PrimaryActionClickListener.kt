/*
 * Handles a debounced tap on an ImageView that shows a loading dialog and then calls
 * requestShakeCard with the activity's quarter and period.
 */
package com.evvorix.xiaozhuo.view.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class PrimaryActionClickListener(private val targetView: View, private val interval: Long,private val activity: NumbActiveActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - getLastClickTime(targetView) > interval || targetView is Checkable) {
            setLastClickTime(targetView, currentTime)
            (targetView as ImageView).also {
                // The loading dialog is shown before the request call; nothing in this listener
                // dismisses it.
                activity.showLoadingDialog2()
                activity.presenter.requestShakeCard(activity.quarter,activity.period)
            }
        }
    }
}
