/*
 * Handles a tap on a claimable sign-card row after the first by posting a "finishSignBagsTask"
 * event that carries only whether a video must be watched. Taps are throttled against a last-click
 * time kept for itemView, in the same way as FirstSignCardClickListener.
 */
package com.evvorix.xiaozhuo.adapter

import android.os.Bundle
import android.view.View
import android.widget.Checkable

import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.NewSignDetailBean
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

import org.greenrobot.eventbus.EventBus

class SignCardClickListener(
    private val itemView: View,
    private val delay: Long,
    private val clockIn: NewSignDetailBean.Data.LuckyBag.ClockIn
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime: Long = System.currentTimeMillis()
        // Checkable views bypass the delay. All other views need more than delay milliseconds
        // since the last accepted tap.
        if (currentClickTime - getLastClickTime(itemView) > delay || itemView is Checkable) {
            setLastClickTime(itemView, currentClickTime)

            EventBus.getDefault().post(
                EventBusEntity(
                    "finishSignBagsTask",
                    Bundle().apply {
                        putBoolean("isNeedPlayVideo", clockIn.needWatchVideo == 1)
                    }
                )
            )
        }
    }
}
