/*
 * Inflates a minutes-and-seconds layout and fills it from a single Long through
 * TimeUtils.toMinutesSeconds, writing the returned min and second strings into two text views.
 */
package com.evvorix.xiaozhuo.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.TimeUtils

class CombinedCountdownTextView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : LinearLayout(context, attrs, defStyle) {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    init {
        //初始化布局
        LayoutInflater.from(context).inflate(R.layout.combined_countdown_view_layout, this, true)

    }

    /**
     * There is no range check here: zero or negative times go to TimeUtils unchanged, and both
     * views are rewritten on every call.
     */
    fun setTime(time: Long) {
        val toTimeBean = TimeUtils.toMinutesSeconds(time)
        val minText = findViewById<TextView>(R.id.tv_minute)
        minText.text = toTimeBean.min
        val secondText = findViewById<TextView>(R.id.tv_second)
        secondText.text = toTimeBean.second

    }
}
