/*
 * Pages forward on a timer: one Runnable, posted on the view's own queue, advances the page and
 * reposts itself while autoScroll is set. startAutoScroll and stopAutoScroll set the flag and add
 * or clear the pending post.
 */
package com.evvorix.xiaozhuo.customview.autoScrollViewPager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 自动轮播的 ViewPager: after startAutoScroll it moves to the next page every interval ms, back to
 * the first after the last; it stops when detached.
 */
public class AutoScrollViewPager extends ViewPager {
    private static final long DEFAULT_INTERVAL = 3000;
    private long interval = DEFAULT_INTERVAL;
    private boolean autoScroll = false;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter, or fewer than two pages, the loop ends without reposting, so
            // startAutoScroll must be called again later.
            if (!autoScroll || adapter == null || adapter.getCount() <= 1) return;
            // With 3 pages, page 2 moves to (2+1)%3, which is page 0.
            setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        // A post already pending keeps its old delay; the new interval applies from the next
        // repost.
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Clearing the pending post first keeps repeated starts from stacking several loops.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(scrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Reattaching the view does not restart the scrolling.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
