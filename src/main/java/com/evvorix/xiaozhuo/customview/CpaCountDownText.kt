/*
 * Shows an hours-minutes-seconds countdown inside time_layout, filled from one Long through
 * TimeUtils.toHoursMinutesSeconds. For a non-positive time, setTime hides the layout. Otherwise it
 * passes the layout to ViewVisibilityUtils.showProgress and rewrites the three digit views.
 */
package com.evvorix.xiaozhuo.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.TimeUtils
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

class CpaCountDownText(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : LinearLayout(context, attrs, defStyle) {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    init {
        //初始化布局
        LayoutInflater.from(context).inflate(R.layout.cpa_count_down_text, this, true)

    }

    fun setTime(time: Long) {
        // Zero and negative times end here. The digit views keep their previous text, hidden
        // rather than cleared, until a later positive call rewrites them.
        if (time <= 0) {
            val timeLayout = findViewById<ConstraintLayout>(R.id.time_layout)
            ViewVisibilityUtils.hide(timeLayout)
            return
        }
        val timeLayout = findViewById<ConstraintLayout>(R.id.time_layout)
        ViewVisibilityUtils.showProgress(timeLayout)
        val toTimeBean = TimeUtils.toHoursMinutesSeconds(time)
        val h = findViewById<TextView>(R.id.tv_hour)
        h.text = toTimeBean.hours
        val min = findViewById<TextView>(R.id.tv_min)
        min.text = toTimeBean.minutes
        val secondText = findViewById<TextView>(R.id.tv_second)
        secondText.text = toTimeBean.seconds

    }
}
