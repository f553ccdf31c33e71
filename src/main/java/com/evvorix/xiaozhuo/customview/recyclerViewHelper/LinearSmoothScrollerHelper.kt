package com.evvorix.xiaozhuo.customview.recyclerViewHelper

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller that brings the target item to the start of the list.
 */
class LinearSmoothScrollerHelper(context: Context) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
