/*
 * Puts edgeSpace before the first item and after the last item of a LinearLayoutManager list, and
 * leaves inner items without an offset.
 */
package com.evvorix.xiaozhuo.customview.recyclerViewHelper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StartAndEndItemDecoration(private val edgeSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager as LinearLayoutManager?
        if (layoutManager != null) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = edgeSpace
            }
            // A single-item list is both first and last, so that item gets both the left and the
            // right gap.
            if (parent.getChildAdapterPosition(view) == layoutManager.itemCount - 1) {
                outRect.right = edgeSpace
            }
        }
    }
}
