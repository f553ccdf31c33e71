/*
 * Pages through a prepared list of views. instantiateItem adds the view at a position to the
 * pager's container and returns that same view as the page key, and destroyItem removes it.
 * isViewFromObject matches pages by identity. Positions index straight into the list, so the list
 * must not change while the pager uses it.
 */
package com.evvorix.xiaozhuo.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class TaskViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public TaskViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));

    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because each page's key object is the page view itself.
        return view == object;
    }
}
