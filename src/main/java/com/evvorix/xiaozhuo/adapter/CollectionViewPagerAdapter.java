/*
 * Serves a caller-supplied list of fragments to a ViewPager, one page per fragment in list order.
 */
package com.evvorix.xiaozhuo.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CollectionViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    public CollectionViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager has no fragment for the
        // page yet.
        return fragments.get(position);
    }
}
