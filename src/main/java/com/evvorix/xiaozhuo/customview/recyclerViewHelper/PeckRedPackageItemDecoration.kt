package com.evvorix.xiaozhuo.customview.recyclerViewHelper

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * 红包横向列表间距: the first item gets the edge margin (dimension edgeRes, 0 = none) on its left, every
 * item spacePx on its right; top is topPx.
 */
class PeckRedPackageItemDecoration(
    context: Context,
    private val topPx: Int,
    @DimenRes edgeRes: Int,
    private val spacePx: Int
) : RecyclerView.ItemDecoration() {
    private val edgePx = if (edgeRes != 0) context.resources.getDimensionPixelSize(edgeRes) else 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = topPx
        outRect.left = if (position == 0) edgePx else 0
        outRect.right = spacePx
    }
}
