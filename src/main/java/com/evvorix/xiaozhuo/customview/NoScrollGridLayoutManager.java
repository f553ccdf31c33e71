/*
 * Grid layout manager that lays items out as usual but reports that it cannot scroll on either
 * axis, so the RecyclerView does not scroll it by touch. Only the attribute-based constructor is
 * offered.
 */
package com.evvorix.xiaozhuo.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class NoScrollGridLayoutManager extends GridLayoutManager {


    public NoScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 禁止垂直滑动
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    /**
     * 禁止水平滑动
     */
    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
