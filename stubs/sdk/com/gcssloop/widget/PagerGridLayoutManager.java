// Stand-in for gcssloop's PagerGridLayoutManager (com.gcssloop.widget:pagerlayoutmanager, jcenter only):
// lays the items out as pages of rows x columns and shows one page at a time. Paging is by
// smoothNextPage()/scrollToPosition() (no finger scrolling in the stand-in).
package com.gcssloop.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    private int page;
    private int pageCount = -1;
    private PageListener pageListener;

    public interface PageListener {
        /** The number of pages changed. */
        void onPageSizeChanged(int pageSize);

        /** The page now shown. */
        void onPageSelect(int pageIndex);
    }

    /**
     * The orientation argument is ignored here. The library uses it to page horizontally or
     * vertically.
     */
    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
        if (listener != null && pageCount >= 0) {
            listener.onPageSizeChanged(pageCount);
            listener.onPageSelect(page);
        }
    }

    /** Shows the next page; stays on the last one. */
    public void smoothNextPage() {
        // The page changes at once with a relayout, with no animated scroll as in the library.
        if (page + 1 < pageCount) setPage(page + 1);
    }

    @Override
    public void scrollToPosition(int position) {
        setPage(position / (rows * columns));
    }

    private void setPage(int newPage) {
        if (newPage == page) return;
        page = newPage;
        requestLayout();
        if (pageListener != null) pageListener.onPageSelect(page);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int perPage = rows * columns;
        int count = state.getItemCount();
        int pages = (count + perPage - 1) / perPage;
        if (pages != pageCount) {
            pageCount = pages;
            if (pageListener != null) pageListener.onPageSizeChanged(pages);
        }
        if (page >= pages) page = Math.max(0, pages - 1);
        int cellW = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
        int cellH = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        for (int i = page * perPage; i < Math.min(count, (page + 1) * perPage); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            int cell = i % perPage;
            int left = getPaddingLeft() + (cell % columns) * cellW;
            int top = getPaddingTop() + (cell / columns) * cellH;
            measureChildWithMargins(child, getWidth() - cellW, getHeight() - cellH);
            layoutDecoratedWithMargins(child, left, top, left + cellW, top + cellH);
        }
    }
}
