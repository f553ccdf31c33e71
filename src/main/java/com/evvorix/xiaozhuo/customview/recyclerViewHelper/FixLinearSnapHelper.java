package com.evvorix.xiaozhuo.customview.recyclerViewHelper;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearSnapHelper that can be attached again without throwing (attachToRecyclerView first detaches).
 */
public class FixLinearSnapHelper extends LinearSnapHelper {

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        recyclerView.setOnFlingListener(null);
        super.attachToRecyclerView(recyclerView);
    }
}
