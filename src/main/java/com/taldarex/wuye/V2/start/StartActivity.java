/*
 * Shows a three-page swipeable intro built from StartFragment pages, with a row of dot indicators
 * that follows the current page. initView finds the views, builds the fragment list and one dot
 * per fragment, and then attaches an adapter backed by that same list. setListener then recolours
 * the dots whenever a new page is selected. The fragment list and the dots must match by index, so
 * dot i belongs to page i. For one package name a protocol dialog is also shown at start.
 */
package com.taldarex.wuye.V2.start;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.ProtocolDialog;

import java.util.ArrayList;

public class StartActivity extends FragmentActivity {

    private ViewPager viewPager;

    private LinearLayout llPoints;

    /**
     * Holds the pages for both the adapter and the dot loop, so its size sets both the page count
     * and the dot count.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        initView();
        setListener();
    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Walks all pages so that exactly one dot uses the current drawable; for example,
                // selecting position 2 marks dot 2 as current and dots 0 and 1 as normal.
                for (int i = 0; i < fragments.size(); i++) {
                    if (i == position) {
                        llPoints.getChildAt(i).setBackgroundResource(R.drawable.indicator_current);
                    } else {
                        llPoints.getChildAt(i).setBackgroundResource(R.drawable.indicator_normal);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });

    }

    /**
     * 创建数据
     */
    private void initDatas() {
        fragments = new ArrayList<>();
        // Page numbers 1 to 3 choose the image each StartFragment shows and whether it shows the
        // text that ends the intro.
        fragments.add(StartFragment.newInstance(1));
        fragments.add(StartFragment.newInstance(2));
        fragments.add(StartFragment.newInstance(3));

        int size = fragments.size();
        //循环创建指示点
        for (int i = 0; i < size; i++) {
          // Dots are added in page order, so child index i of llPoints is the dot for page i.
          createNewPointView();
        }
        //默认第一个为选中状态

        llPoints.getChildAt(0).setBackgroundResource(R.drawable.indicator_current);
    }

    /**
     * 初始化控件
     */
    private void initView() {

        //初始化控件
        viewPager = (ViewPager) findViewById(R.id.vp_begin);
        llPoints = (LinearLayout) findViewById(R.id.ll_points);
        // Must run after llPoints is found, because it adds the dots to it and highlights child 0.
        initDatas();
        //创建适配器
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);

            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        //适配器关联View
        viewPager.setAdapter(adapter);
        //设置缓存的页面数
        viewPager.setOffscreenPageLimit(5);
        viewPager.setCurrentItem(0);

        if (getPackageName().equals("com.xinyuan.wuye")) {
            new ProtocolDialog(this).show();
        }

    }

    /**
     * 创建一个点
     */
    private void createNewPointView() {
        View pointView = new View(this);
        pointView.setBackgroundResource(R.drawable.indicator_normal);
        // Each dot is 30 by 30 pixels with 20 pixels on each side, so the edges of neighbouring
        // dots are 40 pixels apart.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(30, 30);
        layoutParams.rightMargin = 20;
        layoutParams.leftMargin = 20;
        pointView.setLayoutParams(layoutParams);
        llPoints.addView(pointView);
    }
}
