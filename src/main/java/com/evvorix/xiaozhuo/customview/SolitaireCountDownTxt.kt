/*
 * Shows one fixed snapshot of time left as hours, minutes and seconds, followed by a suffix. It
 * holds no timer, so callers must call setCountDown again for every update. A flag of 1 gives the
 * suffix "后开始" and any other value gives "后结束". Each part comes from
 * TimeUtils.toMinutesSecondsAlone, and an empty part shows as "00".
 */
package com.evvorix.xiaozhuo.customview

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.TimeUtils

@SuppressLint("SetTextI18n")
class SolitaireCountDownTxt : LinearLayout {

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_solitaire_countdown, this, true)

    }

    fun setCountDown(millisUntilFinished: Long, flag: Int) {
        if (flag == 1) {
            findViewById<TextView>(R.id.tv4).text = "后开始"
        } else {
            findViewById<TextView>(R.id.tv4).text = "后结束"
        }
        // All three parts come from this one call, so hours, minutes and seconds always match the
        // same millisUntilFinished.
        val timeBean = TimeUtils.toMinutesSecondsAlone(millisUntilFinished)
        if (TextUtils.isEmpty(timeBean.hours)) {
            findViewById<TextView>(R.id.tv1).text = "00"
        } else {
            findViewById<TextView>(R.id.tv1).text = timeBean.hours
        }
        // Minutes fall back to "00" only when both hours and minutes are empty; if hours is set
        // and minutes is empty, the minute view gets the empty string.
        if (TextUtils.isEmpty(timeBean.hours) && TextUtils.isEmpty(timeBean.minutes)) {
            findViewById<TextView>(R.id.tv2).text = "00"
        } else {
            findViewById<TextView>(R.id.tv2).text = timeBean.minutes
        }
        if (TextUtils.isEmpty(timeBean.seconds)) {
            findViewById<TextView>(R.id.tv3).text = "00"
        } else {
            findViewById<TextView>(R.id.tv3).text = timeBean.seconds
        }
    }
}
