/*
 * Handles taps on the packet banner's close view: a throttled tap stores a true flag under a
 * session-specific key in SpUtil and removes the banner from the activity's decor view.
 */
package com.evvorix.xiaozhuo.utils.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class CloseNotificationClickListener(
    private val targetView: View, private val throttleMs: Long,
    private val session: Int, private val currentActivity: Activity,
    private val notificationView: View,
) : View.OnClickListener {

    override fun onClick(view: View?) {

        val currentTimeMillis = System.currentTimeMillis()

        // A tap passes only when more than throttleMs has elapsed since the stored click time.
        // With 800, a last click at 1000 and now 1500, the gap is 500, so the tap is ignored.
        // Checkable views always pass.
        if (currentTimeMillis - targetView.getLastClickTime() > throttleMs || targetView is Checkable) {

            // targetView must be an ImageView and currentActivity a BaseActivity, or the casts
            // below throw.
            targetView.setLastClickTime(currentTimeMillis)

            (targetView as ImageView).let {

                SpUtil.put(

                    "packetLinkSession$session", true

                )

                (currentActivity as BaseActivity<*, *>).window.decorView.let { decorView ->

                    (decorView as ViewGroup).removeView(notificationView)

                }

            }

        }

    }

}
