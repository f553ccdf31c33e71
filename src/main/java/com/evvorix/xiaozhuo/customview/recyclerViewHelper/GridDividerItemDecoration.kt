/*
 * Spaces grid items so that every column ends up the same width. Each item's left and right
 * offsets are shares of horizontalSpace picked by its column, and verticalSpace separates the
 * rows.
 */
package com.evvorix.xiaozhuo.customview.recyclerViewHelper

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距: horizontalSpace between columns, verticalSpace between rows (px); includeEdge also puts
 * them around the outside.
 */
class GridDividerItemDecoration(
    context: Context,
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Any layout manager other than GridLayoutManager is treated as a single column.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, keeps outRect as it was
        // passed in.
        if (position < 0) return
        // With spanCount 3 and horizontalSpace 30, includeEdge gives columns left/right of 30/10,
        // 20/20 and 10/30, so each item loses 40 px. Without includeEdge they are 0/20, 10/10 and
        // 20/0, so each loses 20 px.
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount
            outRect.right = (column + 1) * horizontalSpace / spanCount
            if (position < spanCount) outRect.top = verticalSpace
            outRect.bottom = verticalSpace
        } else {
            outRect.left = column * horizontalSpace / spanCount
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
            if (position >= spanCount) outRect.top = verticalSpace
        }
    }
}
