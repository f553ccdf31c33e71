/*
 * Tracks horizontal scrolling of a gallery RecyclerView to drive item scaling and page-selection
 * callbacks. The listener registered by attachScrollListener accumulates dx into a pixel offset,
 * which a posted task splits by page width into a page and a fraction for ScaleAnimManager. When
 * scrolling goes idle, a snap position is reported to the page listener.
 */
package com.evvorix.xiaozhuo.customview.recyclerViewHelper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.xiaozhuo.utils.DensityUtils;

/**
 * RecyclerView核心工具类
 * 负责绑定Snap助手，并实现滑动监听、页面选中回调的逻辑
 */
public class GalleryScrollHelper {

    private GalleryRecyclerView recyclerView;
    private int currentPage = 0;
    /**
     * Total horizontal scroll in pixels, clamped so it never drops below 0; both the page math and
     * getSnapPosition read it.
     */
    private int scrollOffset = 0;
    private OnPageChangedListener pageListener;

    GalleryScrollHelper(GalleryRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private int getFirstVisiblePosition(RecyclerView recyclerView) {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int visiblePosition = lm.findFirstCompletelyVisibleItemPosition();
        return visiblePosition;
    }

    private void onScrolledBy(final RecyclerView recyclerView, int dx) {
        scrollOffset += dx;
        if (scrollOffset < 0) scrollOffset = 0;
        // The work runs on a later UI pass and reads scrollOffset at that time. Example: with a
        // page width of 300 and an offset of 450, offset is 1.5, currentPage is 1 and the animator
        // gets fraction 0.5.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int pageWidth = GalleryScrollHelper.this.recyclerView.getDecoration().pageWidth;
                float offset = (float) scrollOffset / pageWidth;
                currentPage = (int) offset;
                GalleryScrollHelper.this.recyclerView.getAnimManager().animate(recyclerView, currentPage, offset - currentPage);
            }
        });
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getSnapPosition(RecyclerView recyclerView) {
        // Below 120 px of accumulated scroll, page 0 is reported whatever the layout. Beyond that
        // the first completely visible item is used, which is RecyclerView.NO_POSITION if no item
        // is fully visible.
        if (scrollOffset < 120)
            return 0;
        else
            return getFirstVisiblePosition(recyclerView);
    }
    /**
     * 为视图添加滚动监听
     */
    public void attachScrollListener() {
        GalleryScrollListener listener = new GalleryScrollListener();
        recyclerView.addOnScrollListener(listener);
    }

    /**
     * 绑定Snap助手
     */
    public void attachSnapHelper(int mode) {
        // Mode 0 uses FixLinearSnapHelper and mode 1 PagerSnapHelper; any other value attaches no
        // snap helper.
        switch (mode) {
            case 0:
                FixLinearSnapHelper sh = new FixLinearSnapHelper();
                sh.attachToRecyclerView(recyclerView);
                break;

            case 1:
                PagerSnapHelper ph = new PagerSnapHelper();
                ph.attachToRecyclerView(recyclerView);
                break;

        }

    }

    /**
     * 设置页面切换监听回调
     */
    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.pageListener = listener;
    }

    public void adjustScrollOffset() {
        // pageMargin is in dp and is converted to pixels first, so the offset stays in the same
        // unit as dx.
        int spacing = DensityUtils.dpToPx(recyclerView.getDecoration().pageMargin);
        scrollOffset += spacing;
    }

    public interface OnPageChangedListener {

        /**
         * 滑动停止时回调
         * @param position 停止之后选中的页面位置
         */
        void onPageSelected(int position);
    }

    class GalleryScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (pageListener != null) {
                    pageListener.onPageSelected(getSnapPosition(recyclerView));
                }
            }
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            onScrolledBy(recyclerView, dx);
        }
    }
}
