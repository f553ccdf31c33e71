/*
 * Minutes-and-seconds countdown held in a single timer field shared by startCountdown and
 * cancelTimer. startCountdown builds a timer only when none exists. cancelTimer stops the timer
 * and clears the field, so the next start can use a new duration and listener. When the count
 * ends, both labels reset to "00" and the caller's listener fires.
 */
package com.evvorix.xiaozhuo.customview

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.TimeUtils

class TreasureCountDownText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {
    private var timer: CountDownTimer? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.view_time_treasure,
            this,
            true
        )

    }


    /**
     * 当分钟和秒钟都是0时  显示00
     */
    @SuppressLint("SetTextI18n")
    private fun resetTimeText() {
        findViewById<TextView>(R.id.tv_min).text = "00"
        findViewById<TextView>(R.id.tv_second).text = "00"
    }


    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }


    // Restarts an existing timer; otherwise counts down `time` seconds
    fun startCountdown(time: Long, mListener: FinishListener) {
        // CountDownTimer.start restarts an existing timer from its original full duration. In that
        // case the new time and listener are ignored, so cancelTimer must come first to change
        // them.
        timer?.start() ?: run {
            // A negative time only shows 00/00: no timer is created and the listener is never
            // called.
            if (time < 0) {
                resetTimeText()
            } else {
                // time is in seconds and ticks come every 1000 ms, so 90 becomes 90000 ms. Only
                // the minutes and seconds fields are displayed, so any hours part is not shown.
                timer = object : CountDownTimer(time * 1000, 1000) {
                    override fun onTick(l: Long) {
                        val timeBean = TimeUtils.toHoursMinutesSeconds(l)
                        findViewById<TextView>(R.id.tv_min)?.text = timeBean.minutes
                        findViewById<TextView>(R.id.tv_second)?.text = timeBean.seconds
                    }

                    override fun onFinish() {
                        resetTimeText()
                        mListener.onFinish2()
                    }
                }
                timer?.start()
            }
        }
    }

    interface FinishListener {
        fun onFinish2()
    }
}
