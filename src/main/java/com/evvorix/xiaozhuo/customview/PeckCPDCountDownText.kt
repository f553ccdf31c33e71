/*
 * Shows a minutes-and-seconds countdown in an inflated layout, next to three labels the caller
 * sets. startCountDown builds one CountDownTimer whose ticks format the time left through
 * TimeUtils into the minute and second views. When it finishes, it zeroes both views and notifies
 * the listener. The timer is kept until cancelCountDown clears it, so a later startCountDown
 * restarts that same timer, with its first duration and listener, and ignores the new arguments.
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

@SuppressLint("SetTextI18n")
class PeckCPDCountDownText : LinearLayout {
    private var timer: CountDownTimer? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_peck_cpd_countdown, this, true)
    }

    private fun setZeroTime() {
        findViewById<TextView>(R.id.tv_min).text = "00"
        findViewById<TextView>(R.id.tv_second).text = "00"
    }

    fun setTexts(text1: String, text2: String, text3: String) {
        findViewById<TextView>(R.id.tv1).text = text1
        findViewById<TextView>(R.id.tv2).text = text2
        findViewById<TextView>(R.id.tv3).text = text3
    }

    fun cancelCountDown() {
        timer?.cancel()
        timer = null
    }

    fun interface CountDownListener {
        fun onCountDownFinished()
    }

    fun startCountDown(millisInFuture: Long, mListener: CountDownListener) {
        if (timer == null) {
            // Negative input only shows 00 and 00; no timer is made and the listener is never
            // called.
            if (millisInFuture < 0) {
                setZeroTime()
            } else {
                // The argument is multiplied by 1000, so it counts seconds: 90 gives a 90000 ms
                // timer that ticks once a second.
                timer = object : CountDownTimer(millisInFuture * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val timeBean = TimeUtils.toMinutesSecondsPadded(millisUntilFinished)
                        findViewById<TextView>(R.id.tv_min)?.text = timeBean.min
                        findViewById<TextView>(R.id.tv_second)?.text = timeBean.second
                    }

                    override fun onFinish() {
                        setZeroTime()
                        mListener.onCountDownFinished()
                    }
                }
                timer?.start()
            }
        } else {
            timer?.start()
        }
    }
}
