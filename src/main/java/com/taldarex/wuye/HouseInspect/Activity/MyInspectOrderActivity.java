/*
 * Hosts six InspectOrderFragment tabs in a ViewPager. Each tab gets a flag from "2" to "7" and a
 * matching title, and TabUtils wires up the indicator. It also passes its own activity results to
 * the visible tab and the tab after it, so those fragments can reload.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Adapter.PagerAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyInspectOrderActivity extends TaldarexBaseActivity {
    TextView mTvTitle;
    MagicIndicator mIndicator;
    ViewPager mViewPager;
    List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_inspect_order_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitle.setText("我的验房单");
        List<String> strings = new ArrayList<>();
        fragments = new ArrayList<>();
        // Titles and fragments are added in pairs, so title i labels fragment i.
        strings.add("未开始");
        fragments.add(InspectOrderFragment.getNewInstance("2"));
        strings.add("进行中");
        fragments.add(InspectOrderFragment.getNewInstance("3"));
        strings.add("待整改");
        fragments.add(InspectOrderFragment.getNewInstance("4"));
        strings.add("待复验");
        fragments.add(InspectOrderFragment.getNewInstance("5"));
        strings.add("已通过");
        fragments.add(InspectOrderFragment.getNewInstance("6"));
        strings.add("已交付");
        fragments.add(InspectOrderFragment.getNewInstance("7"));
        // With six fragments the limit is 5, so every other tab's page is kept instead of being
        // destroyed when the user switches tabs.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.setCurrentItem(0);
        TabUtils.initTab(this, strings, mViewPager, mIndicator, false);
    }

    /**
     * The generated binding calls this for the back view; ids other than taldarex_back are
     * ignored.
     */
    public void onClick(View view) {
        if (view.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the current tab and the next one receive the result. For example, index 1 forwards
        // to indices 1 and 2, and index 5 only to 5.
        int position = mViewPager.getCurrentItem();
        fragments.get(position).onActivityResult(requestCode, resultCode, data);
        // the last tab has no following tab to notify
        if (position + 1 < fragments.size()) {
            fragments.get(position + 1).onActivityResult(requestCode, resultCode, data);
        }
    }
}
