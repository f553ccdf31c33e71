/*
 * Each smooth scroll uses a LinearSmoothScroller built for that call, whose time per pixel is the
 * stock value times speed.
 */
package com.evvorix.xiaozhuo.customview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smoothScrollToPosition speed is scaled: speed multiplies the time per
 * pixel, so 0.1f scrolls ten times faster than the default (1f).
 */
public class MyScrollLinearLayoutManager extends LinearLayoutManager {
    private final float speed;

    public MyScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // A speed of 1f keeps the stock pace.
        this(context, orientation, reverseLayout, 1f);
    }

    public MyScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout, float speed) {
        super(context, orientation, reverseLayout);
        this.speed = speed;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Only smooth scrolls use speed; scrollToPosition still jumps at once.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Larger values slow the scroll: 2f doubles the milliseconds per pixel and so
                // halves the pace.
                return super.calculateSpeedPerPixel(displayMetrics) * speed;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
