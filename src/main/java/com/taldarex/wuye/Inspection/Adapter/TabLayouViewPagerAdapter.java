package com.taldarex.wuye.Inspection.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.taldarex.wuye.Base.LazyFragment;

import java.util.List;

/**
 * Pages of a TabLayout + ViewPager: one fragment per tab, each tab titled by its fragment's
 * getTitle().
 */
public class TabLayouViewPagerAdapter extends FragmentPagerAdapter {

    private List<LazyFragment> mFragments;

    public TabLayouViewPagerAdapter(List<LazyFragment> fragments, FragmentManager fm) {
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

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragments.get(position).getTitle();
    }
}
