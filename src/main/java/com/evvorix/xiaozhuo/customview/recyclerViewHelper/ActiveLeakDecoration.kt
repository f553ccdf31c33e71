/*
 * Adds a 15dp top gap above each item of a vertical LinearLayoutManager list, except the item at
 * adapter position 1. A missing or horizontal layout manager gets no offset.
 */
package com.evvorix.xiaozhuo.customview.recyclerViewHelper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.utils.DensityUtils

class ActiveLeakDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        //适用于只有垂直方向的
        val layoutManager = parent.layoutManager as LinearLayoutManager?
        if (layoutManager == null || layoutManager.orientation != LinearLayoutManager.VERTICAL) {
            return
        }

        // Position 1 gets no top gap, so it sits flush under position 0; a view with no adapter
        // position yields -1 and still gets the gap.
        if(parent.getChildAdapterPosition(view) != 1)
            outRect.top = DensityUtils.dpToPx(15f)
    }
}
