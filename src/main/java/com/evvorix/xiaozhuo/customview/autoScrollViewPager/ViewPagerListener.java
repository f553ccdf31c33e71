package com.evvorix.xiaozhuo.customview.autoScrollViewPager;

/**
 * 轮播页切换: the page now shown.
 */
public interface ViewPagerListener {
    void onPageSelected(int position);
}
