/*
 * Handles a tap on the first sign-card row by posting a "finishBagsFirstSignCard" event on the
 * default EventBus. The event carries the clock-in's video flag, its multiple flag, the multiple
 * count and the reward money. Repeated taps are throttled through a last-click time stored against
 * itemView.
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

class FirstSignCardClickListener(
    private val itemView: View,
    private val delay: Long,
    private val clockIn: NewSignDetailBean.Data.LuckyBag.ClockIn
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentClickTime: Long = System.currentTimeMillis()
        // Taps within delay milliseconds of the last accepted one are dropped, so with delay 800 a
        // second tap 500 ms later is ignored. Checkable views skip this check.
        if (currentClickTime - getLastClickTime(itemView) > delay || itemView is Checkable) {
            setLastClickTime(itemView, currentClickTime)

            EventBus.getDefault().post(
                EventBusEntity(
                    "finishBagsFirstSignCard",
                    Bundle().apply {
                        putBoolean("isNeedPlayVideo", clockIn.needWatchVideo == 1)
                        putBoolean("isDouble", clockIn.isMultiple == 1)
                        putInt("doubleNum", clockIn.multiple)
                        putFloat("baseMoney", clockIn.rewardMoney)
                    }
                )
            )
        }
    }
}
