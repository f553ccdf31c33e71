/*
 * Hosts an inflated countdown layout and offers setters for its background, helper text color and
 * inner padding. The init block assigns mView, and every setter reads child views through it by
 * id. Ids looked up with ?. are skipped silently when absent, while view_layout is dereferenced
 * directly and so must exist in the layout.
 */
package com.evvorix.xiaozhuo.customview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.DensityUtils

class CashCountDownTextView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : FrameLayout(context, attrs, defStyle) {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflating with attachToRoot true returns the root that was passed in, so mView is this view
     * itself. It is set once in init, before any setter can run.
     */
    private var mView: View

    /**
     * 改变时间背景
     * */
    private fun setTimeBackground(mId: Int) {
        mView.findViewById<TextView>(R.id.view_hours_tv)?.setBackgroundResource(mId)
        mView.findViewById<TextView>(R.id.view_minute_tv)?.setBackgroundResource(mId)
        mView.findViewById<TextView>(R.id.view_second_tv)?.setBackgroundResource(mId)
    }

    /**
     * 超时提示的显示状态
     * */
    private fun setTimeOutVisibility(visibility: Int) {
        mView.findViewById<TextView>(R.id.view_time_out_tv)?.visibility = visibility
    }

    /**
     * 正常计时各视图的显示状态
     * */
    private fun setTimeViewVisibility(visibility: Int) {
        mView.findViewById<TextView>(R.id.view_help_view1)?.visibility = visibility
        mView.findViewById<TextView>(R.id.view_help_view2)?.visibility = visibility
        mView.findViewById<TextView>(R.id.view_help_view3)?.visibility = visibility
        mView.findViewById<TextView>(R.id.view_hours_tv)?.visibility = visibility
        mView.findViewById<TextView>(R.id.view_minute_tv)?.visibility = visibility
        mView.findViewById<TextView>(R.id.view_second_tv)?.visibility = visibility
        mView.findViewById<TextView>(R.id.view_next_tv)?.visibility = visibility
    }

    /**
     * 背景图片
     * */
    fun setLayoutBackgroundResource(lId: Int) {
        // Zero is treated as no background: it paints transparent instead of calling
        // setBackgroundResource(0).
        if (lId == 0) {
            mView.findViewById<LinearLayout>(R.id.view_layout).setBackgroundColor(Color.TRANSPARENT)
        } else {
            mView.findViewById<LinearLayout>(R.id.view_layout).setBackgroundResource(lId)

        }

    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
     * IllegalArgumentException for an unrecognised string. Because the first call fails before any
     * color is set, a bad value changes no view.
     */
    fun setOtherColor(color: String) {
        mView.findViewById<TextView>(R.id.view_help_view1)?.setTextColor(Color.parseColor(color))
        mView.findViewById<TextView>(R.id.view_help_view2)?.setTextColor(Color.parseColor(color))
        mView.findViewById<TextView>(R.id.view_help_view3)?.setTextColor(Color.parseColor(color))
    }

    /**
     * This single-argument overload is separate from View.setPadding. It pads the inner
     * view_layout, not this frame, with top and bottom 0 and a right edge from
     * DensityUtils.dpToPx(6f) truncated to Int, replacing any padding the layout file gave
     * view_layout.
     */
    fun setPadding(paddingLeft: Int) {
        mView.findViewById<LinearLayout>(R.id.view_layout).setPadding(
            paddingLeft,
            0,
            DensityUtils.dpToPx(6f).toInt(),
            0
        )
    }

    fun setFinishCallbackListener(listener: OnFinishListener) {
    }

    interface OnFinishListener


    init {
        //初始化布局
        mView = LayoutInflater.from(context)
            .inflate(R.layout.cpd_view_cash_count_down_text_view, this, true)
    }
}
