/*
 * Feeds a ViewPager with the fragments in the given list, one page per entry in list order. Page
 * count and page content both read that same list.
 */
package com.evvorix.xiaozhuo.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SplashPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public SplashPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        // Returns the fragment stored at index i, so i must lie within the list's bounds.
        return fragments.get(i);
    }
}
