/*
 * Text view that runs one CountDownTimer at a time and forwards its ticks and finish to a caller's
 * listener. startCountDown cancels any running timer before starting a new one, and cancelTimer
 * stops it. The text itself is not set here, so the listener must update it.
 */
package com.evvorix.xiaozhuo.customview

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 倒计时文本
 * */
class CountDownTv(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : AppCompatTextView(context, attrs, defStyle) {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Bridges CountDownTimer callbacks to OnCountDownListener. Its seconds argument already holds
     * milliseconds, and ticks come every 1000 ms.
     */
    private class CountDownTimerCallback(
        private val listener: OnCountDownListener,
        seconds: Long,
    ) : CountDownTimer(seconds, 1000) {

        override fun onFinish() {
            listener.onFinish()
        }

        override fun onTick(millisUntilFinished: Long) {
            listener.onTick(millisUntilFinished)
        }

    }

    // 使用CountDownTimer实现倒计时功能
    private var timer: CountDownTimer? = null

    /**
     * 启动倒计时
     *
     * @param seconds  倒计时秒数
     * @param listener 倒计时监听器：提供onTick,onFinish两个方法，分别在每秒调用和结束时调用
     */
    fun startCountDown(seconds: Long, listener: OnCountDownListener) {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        // Zero finishes at once without a timer. Negative input returns with neither callback,
        // after the old timer has already been cancelled.
        if (seconds == 0L) {
            listener.onFinish()
            return
        }
        if (seconds < 0L) {
            return
        }

        // Converts to milliseconds: 5 becomes 5000, so onTick reports the remaining millis
        // counting down from about 5000, and onFinish follows.
        val callback = CountDownTimerCallback(listener, seconds * 1000)

        timer = callback.start()
    }


    fun cancelTimer() {
        if (timer != null) {
            timer?.cancel()
        }
        timer = null
    }

    /**
     * Both methods have empty defaults, so a caller overrides only the ones it needs.
     */
    interface OnCountDownListener {
        fun onTick(millis: Long) {}
        fun onFinish() {}
    }


}
