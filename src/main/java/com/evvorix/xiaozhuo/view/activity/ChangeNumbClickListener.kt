/*
 * Handles a debounced tap on an image that calls useCard("2") on NumbActiveActivity's presenter,
 * either directly or only after the user confirms in a dialog. It reads three number TextViews
 * whose tags hold Boolean flags. If any flag is true, it shows ChangeNumbSameTipsDialogFragment
 * with all three texts and flags, and the dialog's listener makes the call. If all flags are
 * false, it calls useCard at once.
 */
package com.evvorix.xiaozhuo.view.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.module.numb.dialog.ChangeNumbSameTipsDialogFragment
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.hide

class ChangeNumbClickListener(private val targetView: View, private val interval: Long,private val activity: NumbActiveActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // A click counts only when more than interval ms have passed since the time stored for
        // targetView, or when targetView is Checkable, which bypasses the debounce; e.g. interval
        // 500 with a click 300 ms earlier drops this one.
        if (currentTime - getLastClickTime(targetView) > interval || targetView is Checkable) {
            setLastClickTime(targetView, currentTime)
            (targetView as ImageView).also {
                // A null tag on the third number view means the flags are not ready, so the tap
                // does nothing beyond updating the click time.
                if (activity.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)?.tag == null) {
                    return
                }
                activity.findViewById<LottieAnimationView>(R.id.numb_hand_click2)?.let {
                    it.hide()
                }
                // All three tags are cast to Boolean, so each must hold a Boolean once the third
                // is non-null.
                if ((activity.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).tag as Boolean) ||
                    (activity.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv).tag as Boolean) ||
                    (activity.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv).tag as Boolean)
                ) {
                    val dialogFragment =
                        ChangeNumbSameTipsDialogFragment.newInstance(activity.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).text.toString(),
                            activity.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).tag as Boolean,
                            activity.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv).text.toString(),
                            activity.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv).tag as Boolean,
                            activity.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv).text.toString(),
                            activity.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv).tag as Boolean)
                    // useCard runs here only when the dialog fires onTaskStart, so dismissing the
                    // dialog any other way uses no card.
                    dialogFragment.setListener(object : TaskActionListener {
                        override fun onTaskStart() {
                            super.onTaskStart()
                            activity.presenter.useCard("2")
                        }

                    })
                    activity.showDialogFragment(dialogFragment)
                    return
                }
                activity.presenter.useCard("2")
            }
        }
    }
}
