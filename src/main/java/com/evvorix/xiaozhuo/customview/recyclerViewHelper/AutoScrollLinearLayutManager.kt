/*
 * Replaces the default smooth scroll with a LinearSmoothScroller whose pace comes from the
 * scrollSpeed field and is scaled by screen density. The scroller finds its direction through this
 * layout manager.
 */
package com.evvorix.xiaozhuo.customview.recyclerViewHelper

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class AutoScrollLinearLayutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    /**
     * Milliseconds the scroller takes to travel one inch of screen, so larger values scroll
     * slower.
     */
    private var scrollSpeed = 500f

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int,
    ) {
        val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(
            recyclerView?.context
        ) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Example: at 480 dpi, 500 / 480 ≈ 1.04 ms per pixel, so a 1000 px distance takes
                // about one second.
                return scrollSpeed / displayMetrics.densityDpi
            }

            // Delegates to the enclosing layout manager so the scroller can tell which way to move
            // toward a target that is off screen.
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                return this@AutoScrollLinearLayutManager.computeScrollVectorForPosition(
                    targetPosition
                )
            }
        }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}
