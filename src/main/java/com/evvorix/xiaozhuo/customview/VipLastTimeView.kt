/*
 * Hours, minutes and seconds countdown from a millisecond duration. setLastTime replaces any
 * running timer. The view also keeps an absolute deadline on the elapsedRealtime clock. Detaching
 * cancels the timer but keeps the reference, and reattaching restarts it with whatever time is
 * left before that deadline.
 */
package com.evvorix.xiaozhuo.customview

import android.content.Context
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.TimeUtils

class VipLastTimeView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var timer: CountDownTimer? = null
    /**
     * The deadline as an elapsedRealtime value; it is read only when the view is reattached.
     */
    private var endTime = 0L
    private var contentView : View

    init {
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.item_level_last_time_layout, this, true)
    }

    fun setLastTime(lastTime: Long) {
        // Cancels the old timer first so two timers never write to the same labels.
        val currentTimer = timer
        if (currentTimer != null) {
            currentTimer.cancel()
            timer = null
        }
        if (lastTime > 0) {
            val createNewTimer = object : CountDownTimer(lastTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val timeBean = TimeUtils.toHoursMinutesSeconds(millisUntilFinished)
                    contentView.findViewById<TextView>(R.id.tv_hour).text = timeBean.hours
                    contentView.findViewById<TextView>(R.id.tv_minute).text = timeBean.minutes
                    contentView.findViewById<TextView>(R.id.tv_second).text = timeBean.seconds
                }

                override fun onFinish() {

                }
            }
            timer = createNewTimer
            // elapsedRealtime ignores wall-clock changes and keeps counting during device sleep.
            endTime = SystemClock.elapsedRealtime() + lastTime
            createNewTimer.start()
        } else {
            // Zero or negative input shows unpadded "0" labels and leaves timer null.
            contentView.findViewById<TextView>(R.id.tv_hour).text = "0"
            contentView.findViewById<TextView>(R.id.tv_minute).text = "0"
            contentView.findViewById<TextView>(R.id.tv_second).text = "0"
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A non-null timer means a countdown was started. For example, endTime 100000 and now
        // 40000 restart the count with 60000 ms. If the deadline has passed, the labels keep their
        // last tick.
        if (timer != null) {
            val remaining = endTime - SystemClock.elapsedRealtime()
            if (remaining > 0) setLastTime(remaining)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
    }

}
