package com.evvorix.xiaozhuo.customview.recyclerViewHelper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.xiaozhuo.utils.ScreenUtil;

/**
 * 画廊间距: pageMargin dp on each side of every page, and the first and last pages pushed in so that
 * they can sit in the middle. pageWidth is one page plus its margins (px), measured from the items.
 */
public class GalleryItemDecoration extends RecyclerView.ItemDecoration {
    /** dp */
    public int pageMargin = 8;
    /** px, 0 until an item has been laid out */
    public int pageWidth = 0;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int margin = ScreenUtil.dp2px(parent.getContext(), pageMargin);
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int itemWidth = view.getLayoutParams() != null && view.getLayoutParams().width > 0
                ? view.getLayoutParams().width : view.getMeasuredWidth();
        int edge = Math.max((parent.getWidth() - itemWidth) / 2, margin);
        outRect.left = position == 0 ? edge : margin;
        outRect.right = position == count - 1 ? edge : margin;
        if (itemWidth > 0) {
            pageWidth = itemWidth + 2 * margin;
        }
    }
}
