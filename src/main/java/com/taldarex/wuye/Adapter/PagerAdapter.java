/*
 * Serves ViewPager pages from a list of fragments: page n is element n, and the page count is the
 * list size. The list is stored by reference, so the caller must not change it without the pager
 * being told.
 */
package com.taldarex.wuye.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面适配器：一页一个 Fragment，按列表顺序
 */
public class PagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> mFragments;

    public PagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
