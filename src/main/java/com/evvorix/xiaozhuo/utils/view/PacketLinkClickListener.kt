/*
 * Handles taps on the packet banner's receive button. A throttled tap logs an analytics event and
 * stores a true flag under the session key in SpUtil. It then finishes the activity that shows the
 * banner and starts RedPacketSolitaireActivity from hostActivity.
 */
package com.evvorix.xiaozhuo.utils.view

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.ad.RedPacketSolitaireActivity

class PacketLinkClickListener(
    private val targetView: View, private val throttleMs: Long,
    private val currentActivity: Activity, private val session: Int, private val hostActivity: Activity,
) : View.OnClickListener {

    override fun onClick(view: View?) {

        val currentTimeMillis = System.currentTimeMillis()

        // The throttle matches the close listener: with 800 ms, taps less than 800 ms after the
        // stored click are dropped, and Checkable views always pass. targetView must be a Button,
        // or the cast below throws.
        if (currentTimeMillis - targetView.getLastClickTime() > throttleMs || targetView is Checkable) {

            targetView.setLastClickTime(currentTimeMillis)

            (targetView as Button).let {

                MobclickAgent.onEvent(
                    currentActivity,
                    "solitaire_float_banner_enter"
                )

                // This is the same key the close listener writes, so a session is marked whichever
                // button is used.
                SpUtil.put(

                    "packetLinkSession$session", true

                )

                // Finishing the current activity also removes the banner, because the banner lives
                // in that activity's decor view.
                currentActivity.finish()

                RedPacketSolitaireActivity.start2(hostActivity)

            }

        }

    }

}
