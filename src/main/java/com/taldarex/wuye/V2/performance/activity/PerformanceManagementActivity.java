/*
 * Builds the two-tab performance screen: initView gives the tab strip its titles through TabUtils,
 * then fills the pager with one fragment per title, each of which loads its own list.
 */
package com.taldarex.wuye.V2.performance.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.taldarex.wuye.Adapter.PagerAdapter;
import com.taldarex.wuye.Base.BaseActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.performance.fragment.PerformanceAppraisalFragment;
import com.taldarex.wuye.V2.performance.fragment.PerformanceReviewFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * 绩效管理: two tabs, the user's own sheets (我的考核) and the months of the sheets the user reviews (绩效审核).
 */
public class PerformanceManagementActivity extends BaseActivity {

    MagicIndicator magicIndicator;
    ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_performance_management;
    }

    @Override
    public void initView() {
        TabUtils.initTab(this, Arrays.asList("我的考核", "绩效审核"), mViewPager, magicIndicator);
        // The fragments must stay in the same order as the titles above, since a tab and its page
        // share one index.
        List<Fragment> fragments = Arrays.<Fragment>asList(new PerformanceAppraisalFragment(), new PerformanceReviewFragment());
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
    }
}
