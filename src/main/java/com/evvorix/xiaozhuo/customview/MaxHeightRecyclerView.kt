/*
 * RecyclerView that caps its measured height and coordinates touch handling with its parent.
 * onMeasure swaps in an AT_MOST spec when a positive cap was read in init. dispatchTouchEvent
 * claims the gesture on down and, on each move, lets the parent take over only when this list
 * cannot scroll further in the dominant direction.
 */
package com.evvorix.xiaozhuo.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R

class MaxHeightRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,defStyle:Int = 0) : RecyclerView(context,attrs,defStyle){

    private var maxHeight = 0

    init {
        // 最大高度读自与 NewMaxHeightRecyclerView 同一属性（nm1MaxHeight），未设置时为0，不限高
        val array = context.obtainStyledAttributes(attrs, R.styleable.NewMaxHeightRecyclerView, defStyle, 0)
        // getLayoutDimension also accepts match_parent and wrap_content, returned as -1 and -2.
        // Like the default 0, they fail the maxHeight > 0 test, so no cap applies.
        maxHeight = array.getLayoutDimension(R.styleable.NewMaxHeightRecyclerView_nm1MaxHeight, 0)
        array.recycle()
    }

    private var lastX = 0
    private var lastY = 0
    private var interceptEnabled = true

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // When disabled, the event is consumed here and never reaches super, so the list and its
        // children receive no touches.
        if (!interceptEnabled) {
            return true
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x.toInt()
                lastY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val curX = ev.x.toInt()
                val curY = ev.y.toInt()
                // Deltas are measured from the down point, since lastX and lastY change only on
                // ACTION_DOWN. Example: down at (100,50), move to (60,55). 40 beats 5, so the
                // direction is +40, and the parent is kept out only if the list can still scroll
                // toward positive x.
                if (Math.abs(curX - lastX) > Math.abs(curY - lastY)) {
                    //左右滑动
                    parent.requestDisallowInterceptTouchEvent(canScrollHorizontally(lastX - curX))
                } else {
                    //上下滑动
                    parent.requestDisallowInterceptTouchEvent(canScrollVertically(lastY - curY))
                }
            }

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
        // Example: with a cap of 300 px, content of 500 measures 300 and content of 200 measures
        // 200. The incoming height spec is ignored whenever the cap applies.
        if (maxHeight > 0) {
            heightSpecMe = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, heightSpecMe)
    }

}
