/*
 * Shows a two-page screen where a TabLayout is bound to a ViewPager holding an AbnormalFragment
 * and a RepairFragment. Each tab gets an inflated custom view whose label is restyled by
 * updateTabTextView: bold, dark and larger when selected, and normal, grey and smaller otherwise.
 * Setup happens once in initView from onCreate, and the back button finishes the activity.
 */
package com.taldarex.wuye.Inspection.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.Base.LazyFragment;
import com.taldarex.wuye.Inspection.Adapter.TabLayouViewPagerAdapter;
import com.taldarex.wuye.Inspection.fragment.AbnormalFragment;
import com.taldarex.wuye.Inspection.fragment.RepairFragment;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AbnormalRepairActivity extends TaldarexBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abnormal_repair);
        initView();
    }

    private void initView() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.taldarex_inspection_tab_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.taldarex_inspection_view_pager);
        // List order fixes page order: index 0 is the abnormal page and index 1 the repair page,
        // and the tab titles follow the adapter in this order.
        List<LazyFragment> mFragments = new ArrayList<LazyFragment>();
        mFragments.add(new AbnormalFragment());
        mFragments.add(new RepairFragment());
        TabLayouViewPagerAdapter mAdapter = new TabLayouViewPagerAdapter(mFragments, getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);

        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);


        // Custom views must be set before updateTabTextView runs, since it looks the label up
        // inside tab.getCustomView(). Tab 0 starts styled as selected because the pager opens on
        // its first page.
        for (int i =0;i<tabLayout.getTabCount();i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                tab.setCustomView(inflater.inflate(R.layout.tab_item, null));
            }

            if (i == 0){
                updateTabTextView(tabLayout.getTabAt(i),true);
            }else {
                updateTabTextView(tabLayout.getTabAt(i),false);
            }
        }
        // Only selection changes restyle a tab; reselecting the current tab leaves it as is.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab,true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * Restyles one tab's custom label and copies the tab's own text into it, since the custom view
     * replaces the default title. Sizes go through Utils.px2dip: 34 when selected and 32 when not.
     */
    private  void  updateTabTextView(TabLayout.Tab tab, boolean isSelect){
        if(isSelect) {
            TextView tabSelect = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
            tabSelect.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabSelect.setTextColor(getResources().getColor(R.color.v2_order_text_color_black));
            tabSelect.setTextSize(Utils.px2dip(34f));
            tabSelect.setText(tab.getText());
        }else{
            TextView tabSelect = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
            tabSelect.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabSelect.setTextSize(Utils.px2dip(32f));
            tabSelect.setTextColor(getResources().getColor(R.color.v2_order_text_color_999));
            tabSelect.setText(tab.getText());
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.xinyuan.wuye.R.id.taldarex_back){
            finish();
        }
    }
}
