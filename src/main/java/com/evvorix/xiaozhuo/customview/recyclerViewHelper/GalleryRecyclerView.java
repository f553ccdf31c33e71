package com.evvorix.xiaozhuo.customview.recyclerViewHelper;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 画廊式横向列表: pages snap one at a time, the page in the middle is full size and its neighbours
 * shrink (ScaleAnimManager); scrollManager reports the page selected when a scroll ends.
 */
public class GalleryRecyclerView extends RecyclerView {
    private final GalleryItemDecoration decoration = new GalleryItemDecoration();
    private final ScaleAnimManager animManager = new ScaleAnimManager();
    private final GalleryScrollHelper scrollManager;

    public GalleryRecyclerView(Context context) {
        this(context, null);
    }

    public GalleryRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addItemDecoration(decoration);
        scrollManager = new GalleryScrollHelper(this);
        scrollManager.attachScrollListener();
        scrollManager.attachSnapHelper(1);
    }

    public GalleryItemDecoration getDecoration() {
        // 首次布局时子项尚未测量，pageWidth 仍为 0：按已布局的第一个子项补算
        if (decoration.pageWidth == 0 && getChildCount() > 0) {
            decoration.getItemOffsets(new Rect(), getChildAt(0), this, null);
        }
        return decoration;
    }

    public ScaleAnimManager getAnimManager() {
        return animManager;
    }

    public GalleryScrollHelper getScrollManager() {
        return scrollManager;
    }

    /** 直接滚到第 position 页 (scrolled by pages so the scroll offset follows) */
    public void scrollToItem(int position) {
        post(() -> {
            int pageWidth = decoration.pageWidth;
            if (pageWidth > 0) {
                scrollBy(pageWidth * (position - scrollManager.getCurrentPage()), 0);
            } else {
                scrollToPosition(position);
            }
        });
    }

    public void smoothScrollToItem(int position) {
        post(() -> {
            int pageWidth = decoration.pageWidth;
            if (pageWidth > 0) {
                smoothScrollBy(pageWidth * (position - scrollManager.getCurrentPage()), 0);
            } else {
                smoothScrollToPosition(position);
            }
        });
    }

    /** 首次显示: scale the pages for the current one */
    public void initPosition() {
        post(() -> animManager.animate(this, scrollManager.getCurrentPage(), 0));
    }
}
