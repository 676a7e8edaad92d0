package com.taldarex.wuye.Inspection.Adapter;

import android.support.v4.app.FragmentManager;

import com.taldarex.wuye.Adapter.PagerAdapter;
import com.taldarex.wuye.Base.LazyFragment;

import java.util.List;

/**
 * Pages of a TabLayout + ViewPager: one fragment per tab, each tab titled by its fragment's
 * getTitle().
 */
public class TabLayouViewPagerAdapter extends PagerAdapter {

    private List<LazyFragment> mFragments;

    public TabLayouViewPagerAdapter(List<LazyFragment> fragments, FragmentManager fm) {
        super(fm, fragments);
        mFragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragments.get(position).getTitle();
    }
}
