/*
 * Spaces the items of a LinearLayoutManager list. It picks offsets by orientation and by whether
 * an item is first or last in the adapter, and the includeEdge flag changes the horizontal rules.
 */
package com.evvorix.xiaozhuo.customview.recyclerViewHelper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration (//水平间距
    private val horizontalSpace: Int,
    //竖直间距
    private val verticalSpace: Int,
    //横向间隔右侧和左侧是否保留间距
    private val includeEdge: Boolean = false
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val layoutManager = (parent.layoutManager as LinearLayoutManager)
        if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
            // Only the last item also gets a bottom gap. With the top gap every item gets, a
            // verticalSpace of 10 gives 10 px above the first item, 10 between neighbors and 10
            // below the last.
            if(parent.getChildAdapterPosition(view) == layoutManager.itemCount - 1) {
                outRect.bottom = verticalSpace
            }
            outRect.top = verticalSpace

            outRect.apply {
                right = horizontalSpace
                left = horizontalSpace
            }
        }
        else {
            // In horizontal mode the last item gets a trailing right gap, whatever includeEdge is.
            if(parent.getChildAdapterPosition(view) == layoutManager.itemCount - 1) {
                outRect.apply {
                    right = horizontalSpace
                }
            }
            if (includeEdge) {
                // With includeEdge, only the first item gains a left gap; the other items get no
                // left, top or bottom offset here.
                if(parent.getChildAdapterPosition(view) == 0) {
                    outRect.apply {
                        left = horizontalSpace
                    }
                }
            }
            else{
                // Without includeEdge, each item gets left, top and bottom gaps, so neighbors are
                // horizontalSpace apart.
                outRect.apply {
                    top = verticalSpace
                   left = horizontalSpace
                    bottom = verticalSpace
                }
            }
        }
    }
}
