/*
 * Keeps a horizontal list usable inside a vertically scrolling parent. On each touch event it sets
 * whether the parent may intercept, then lets the normal dispatch run.
 */
package com.evvorix.xiaozhuo.customview.recyclerViewHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向滑动的 RecyclerView inside a vertical scroller: while a drag is mostly sideways the parent
 * is asked not to take the touch.
 */
public class HorizontalRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claims the gesture at touch-down, before any direction is known, so the parent
                // cannot take it on the first moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Ties count as sideways: a move of 10 px across and 10 px down still keeps the
                // parent out.
                boolean sideways = Math.abs(ev.getX() - downX) >= Math.abs(ev.getY() - downY);
                getParent().requestDisallowInterceptTouchEvent(sideways);
                break;
            default:
                // Up, cancel and every other action give interception back to the parent.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
