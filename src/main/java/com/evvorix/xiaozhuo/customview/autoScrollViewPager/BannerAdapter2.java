/*
 * Feeds a ViewPager with one center-cropped ImageView per banner entry, loading each bannerUrl
 * through ImageLoader2 and reporting taps by page position to the listener given at construction.
 * Pages are built on demand in instantiateItem and taken out again in destroyItem, and the
 * ImageView itself is the page key that isViewFromObject matches.
 */
package com.evvorix.xiaozhuo.customview.autoScrollViewPager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evvorix.xiaozhuo.bean.UnderwayCplTaskNewInfo;
import com.evvorix.xiaozhuo.utils.ImageLoader2;
import com.evvorix.xiaozhuo.utils.OnItemClickListener;

import java.util.List;

/**
 * 任务列表顶部轮播: one image (bannerUrl) a page; a tap reports the page's position.
 */
public class BannerAdapter2 extends PagerAdapter {
    private final List<UnderwayCplTaskNewInfo.BannerDataBean> bannerList;
    private final OnItemClickListener listener;

    public BannerAdapter2(List<UnderwayCplTaskNewInfo.BannerDataBean> bannerList, OnItemClickListener listener) {
        this.bannerList = bannerList;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing rather than failing;
        // instantiateItem reads the list without this check, because the pager only asks for
        // positions below this count.
        return bannerList == null ? 0 : bannerList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader2.loadImage(container.getContext(), bannerList.get(position).getBannerUrl(), imageView);
        imageView.setOnClickListener(v -> {
            // position is captured when the page is built, so a tap on page 2 reports 2; with a
            // null listener, taps do nothing.
            if (listener != null) listener.onItemClick(position);
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
