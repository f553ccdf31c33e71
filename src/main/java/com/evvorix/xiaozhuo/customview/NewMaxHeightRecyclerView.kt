/*
 * Open RecyclerView with the same height cap and parent-intercept logic as MaxHeightRecyclerView,
 * plus a styled flag that turns the touch logic off. Both settings are read once in init from the
 * NewMaxHeightRecyclerView styleable. onMeasure applies the cap, and dispatchTouchEvent asks the
 * parent to keep out or let go as the gesture proceeds.
 */
package com.evvorix.xiaozhuo.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R

open class NewMaxHeightRecyclerView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Passes null attrs, which then resolve through the two-argument constructor to defStyle 0.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    private var maxHeight: Int = 0
    private var lastX = 0
    private var lastY = 0
    private var interceptEnabled = true

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.NewMaxHeightRecyclerView,
            defStyle,
            0
        )
        // 下标1：最大高度，下标0：是否处理触摸拦截
        maxHeight = array.getLayoutDimension(1, 0)
        // The indices are raw positions in the styleable array, not the generated constants.
        // Without the attribute, the cap is 0, meaning none, and touch handling stays on.
        interceptEnabled = array.getBoolean(0, true);
        array.recycle()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Unlike MaxHeightRecyclerView, disabling here only skips the parent negotiation. The
        // event still goes to super, so scrolling and child clicks keep working.
        if (!interceptEnabled) {
            return super.dispatchTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x.toInt()
                lastY = ev.y.toInt()
                // Claiming the gesture on down stops a scrolling parent from taking the first
                // moves before the direction is known.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val curX = ev.x.toInt()
                val curY = ev.y.toInt()
                if (Math.abs(curX - lastX) > Math.abs(curY - lastY)) {
                    //左右滑动
                    parent.requestDisallowInterceptTouchEvent(canScrollHorizontally(lastX - curX))
                } else {
                    //上下滑动
                    parent.requestDisallowInterceptTouchEvent(canScrollVertically(lastY - curY))
                }
            }

            // Cancel and up both release the parent, so the next gesture starts from the default
            // intercept behaviour. Pointer down and up events carry an index in ev.action and
            // match none of these branches.
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var heightSpecMe = heightSpec
        if (maxHeight > 0) {
            // A positive cap replaces the parent's spec with AT_MOST, so the list is never taller
            // than maxHeight but may be shorter.
            heightSpecMe = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, heightSpecMe)
    }
}
