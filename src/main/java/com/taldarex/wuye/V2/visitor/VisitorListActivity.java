/*
 * Hosts two tabs over a ViewPager. TabUtils links the two titles to the MagicIndicator and the
 * pager, and a PagerAdapter supplies VisitorStatisticsFragment and VisitorMangerFragment. Tab
 * titles and fragments correspond by list position. The back button reaches onViewClick through
 * VisitorListActivity_ViewBinding and closes the screen.
 */
package com.taldarex.wuye.V2.visitor;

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

public class VisitorListActivity extends TaldarexBaseActivity {


    TextView taldarex_title;
    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_list);
        // Fills taldarex_title, mMagicIndicator and mViewPager, which initView uses right after.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        taldarex_title.setText("访客管理");
        // Index 0 is the statistics tab and index 1 the management tab. This order must match the
        // fragments list below.
        List<String> titles = new ArrayList<>();
        titles.add("访客统计");
        titles.add("访客管理");
        TabUtils.initTab(this, titles, mViewPager, mMagicIndicator);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new VisitorStatisticsFragment());
        fragments.add(new VisitorMangerFragment());
        // Uses the activity's support fragment manager, so the pages are child fragments of this
        // activity.
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
    }

    /**
     * Package-private so the generated binding in this package can call it. It is wired only to
     * taldarex_back.
     */
    void onViewClick(View view) {
        if (view.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }
    }

}
