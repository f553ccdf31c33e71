/*
 * Reserves a gap after each list item but the last and paints that gap with a grey rectangle.
 * getItemOffsets makes the room and onDraw fills the same room, so both read the same orientation
 * and space, and isLast keeps the final item without a divider in both passes.
 */
package com.evvorix.xiaozhuo.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表分割线: a light grey line space px thick after every item but the last, along orientation.
 * In a vertical list the line is width px wide and centred (0 = the whole row).
 */
class MyRecyclerViewItemDecoration @JvmOverloads constructor(
    context: Context,
    private val orientation: Int,
    private val space: Int,
    private val width: Int = 0
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = Color.parseColor("#EEEEEE") }

    /**
     * Compares the adapter position with itemCount - 1; with no adapter the target is -1, which
     * matches only a view that has no adapter position.
     */
    private fun isLast(view: View, parent: RecyclerView): Boolean =
        parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view with no adapter position, for example one being removed, gets no gap.
        if (parent.getChildAdapterPosition(view) < 0 || isLast(view, parent)) return
        if (orientation == LinearLayoutManager.VERTICAL) outRect.bottom = space else outRect.right = space
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            if (orientation == LinearLayoutManager.VERTICAL) {
                val lineWidth = if (width > 0) width else parent.width
                // Centres the line: in a 1080 px list with width 600 the line starts at 240 px.
                val left = (parent.width - lineWidth) / 2f
                c.drawRect(left, child.bottom.toFloat(), left + lineWidth, (child.bottom + space).toFloat(), paint)
            } else {
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + space).toFloat(), child.bottom.toFloat(), paint)
            }
        }
    }
}
