/*
 * Linear layout manager that keeps LinearLayoutManager's layout but reports that it cannot scroll
 * on either axis, so a RecyclerView using it does not scroll on drag.
 */
package com.evvorix.xiaozhuo.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 禁止滚动的 LinearLayoutManager
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager  {

    /**
     * orientation and reverseLayout pass straight to LinearLayoutManager; the overrides below
     * block both axes whichever orientation is chosen.
     */
    public NoScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NoScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 禁止垂直滚动
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
    /**
     * 禁止水平滚动
     */
    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
