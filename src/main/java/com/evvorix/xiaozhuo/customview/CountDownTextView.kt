/*
 * Hosts an inflated countdown layout and lets callers restyle it by level and change the
 * next-label text, helper text color and inner padding. setLevelColor ties the pieces together: it
 * maps a level to a color resource for the three digit views and a drawable for the container. All
 * access goes through mView by id. The text views use ?., but view_layout is called directly, so
 * the layout must contain it.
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

class CountDownTextView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : FrameLayout(context, attrs, defStyle) {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflating with attachToRoot true returns the root that was passed in, so this is the view
     * itself, assigned once in init.
     */
    private var mView: View

    /**
     * 改变时间背景
     * */
    private fun setTimeBackground(mId: Int) {
        // setLevelColor passes color resources here, and setBackgroundResource gives each of the
        // three digit views the same background.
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
        // Zero means no background and is painted transparent. setLevelColor passes a drawable id
        // in every branch, so its calls take the else branch.
        if (lId == 0) {
            mView.findViewById<LinearLayout>(R.id.view_layout).setBackgroundColor(Color.TRANSPARENT)
        } else {
            mView.findViewById<LinearLayout>(R.id.view_layout).setBackgroundResource(lId)

        }

    }

    /**
     * 等级颜色处理
     * */
    fun setLevelColor(level: Int) {
        // Levels 1 to 5 pick the matching color_N and hw_timer_bgN pair. Anything else, such as 0,
        // 6 or a negative, falls back to the level-1 pair. Example: level 3 gives color_3 digits
        // on hw_timer_bg3.
        when (level) {
            1 -> {
                setTimeBackground(R.color.color_1)
                setLayoutBackgroundResource(R.drawable.hw_timer_bg1)
            }

            2 -> {
                setTimeBackground(R.color.color_2)
                setLayoutBackgroundResource(R.drawable.hw_timer_bg2)
            }

            3 -> {
                setTimeBackground(R.color.color_3)
                setLayoutBackgroundResource(R.drawable.hw_timer_bg3)
            }

            4 -> {
                setTimeBackground(R.color.color_4)
                setLayoutBackgroundResource(R.drawable.hw_timer_bg4)
            }

            5 -> {
                setTimeBackground(R.color.color_5)
                setLayoutBackgroundResource(R.drawable.hw_timer_bg5)
            }

            else -> {
                setTimeBackground(R.color.color_1)
                setLayoutBackgroundResource(R.drawable.hw_timer_bg1)
            }
        }

    }

    fun setNextText(text: String) {
        // Only the text changes; the visibility of view_next_tv stays as the layout or a helper
        // last set it.
        mView.findViewById<TextView>(R.id.view_next_tv)?.text = text
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unrecognised string. The first call
     * fails before any color is set, so a bad value leaves all three views unchanged.
     */
    fun setOtherColor(color: String) {
        mView.findViewById<TextView>(R.id.view_help_view1)?.setTextColor(Color.parseColor(color))
        mView.findViewById<TextView>(R.id.view_help_view2)?.setTextColor(Color.parseColor(color))
        mView.findViewById<TextView>(R.id.view_help_view3)?.setTextColor(Color.parseColor(color))
    }

    /**
     * This overload pads the inner view_layout, not this frame, with top and bottom 0 and a right
     * edge of DensityUtils.dpToPx(6f) truncated to Int.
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
        mView = LayoutInflater.from(context).inflate(R.layout.cpd_view_fragment_task_count_down_text_view, this, true)
    }
}
