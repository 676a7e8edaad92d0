/*
 * Builds the message tab as a two-page ViewPager, pushed reports first and learning messages
 * second, with a MagicIndicator tab strip. Titles come from mTitles, which is handed to TabUtils.
 * refreshFragmentTitle edits that same list and asks the navigator to refresh, so the report page
 * can rename its tab.
 */
package com.taldarex.wuye.V2.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.taldarex.wuye.Base.HSFragment;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 消息 tab: pushed reports (日报, retitled 周报/月报 by its own tabs) and learning messages, one
 * page each.
 */
public class NotifyFragment extends HSFragment {

    @BindView(R.id.fit_layout)
    LinearLayout fit_layout;
    @BindView(R.id.notify_magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.notify_view_page)
    ViewPager mViewPager;
    /**
     * Final and reused: initView clears and refills it instead of replacing it, so the reference
     * given to TabUtils stays the one refreshFragmentTitle edits.
     */
    private final List<String> mTitles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notify;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        // FragmentPagerAdapter reattaches fragments already held by the child manager for a
        // position, so getItem is consulted only when a page is first created.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DailyNotifyFragment());
        fragments.add(new LearnNotifyFragment());
        mTitles.clear();
        mTitles.add("日报");
        mTitles.add("学习消息");
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        TabUtils.initTab(getContext(), mTitles, mViewPager, mMagicIndicator);
    }

    /**
     * 日报页切换日/周/月后更新标题
     */
    public void refreshFragmentTitle(String title) {
        // Index 0 is the report tab, so a title of 周 gives 周报. Calling this before initView has
        // filled the list throws IndexOutOfBoundsException.
        mTitles.set(0, title + "报");
        // Covers calls made before TabUtils has set a navigator on the indicator.
        if (mMagicIndicator.getNavigator() != null) {
            mMagicIndicator.getNavigator().notifyDataSetChanged();
        }
    }

    @Override
    protected void fragmentVisible() {
        setFitsSystemWindows(fit_layout, true);
    }

    @Override
    protected void fragmentInvisible() {
        setFitsSystemWindows(fit_layout, false);
    }

    @Override
    public String getTitle() {
        return "消息";
    }
}
