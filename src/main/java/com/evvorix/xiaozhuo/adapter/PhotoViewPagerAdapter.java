/*
 * Feeds a fixed list of PhotoViews to a ViewPager as its pages, one per index. instantiateItem
 * attaches the list's view to the container and returns that same view as the page key, which is
 * why isViewFromObject compares by identity. destroyItem detaches the view again. The context
 * argument is not kept.
 */
package com.evvorix.xiaozhuo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bm.library.PhotoView;

import java.util.List;

public class PhotoViewPagerAdapter extends PagerAdapter {
    private List<PhotoView> photoViews;

    public PhotoViewPagerAdapter(Context context, List<PhotoView> photoViews) {
        this.photoViews = photoViews;
    }

    @Override
    public int getCount() {
        return photoViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {//instantiateItem实例化一个对象、代表、典型的
        container.addView(photoViews.get(position));
        return photoViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(photoViews.get(position));
    }
}
