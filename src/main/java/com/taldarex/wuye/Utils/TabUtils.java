/*
 * Sets up tab strips built on the MagicIndicator library and switches the fragments behind a
 * bottom tab bar. createNavigator is the shared builder: its adapter draws grey titles that turn
 * blue when selected, plus a blue underline, and passes each tap to a TabSelectListener. initTab
 * hands the tap to a ViewPager and binds the pager back to the indicator. initBlueTab has no
 * pager, so it moves the indicator itself on each tap. Both return the navigator so callers can
 * refresh it after changing the titles.
 */
package com.taldarex.wuye.Utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.taldarex.wuye.Interface.TabSelectListener;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 底部标签切换页面; 顶部标签 (MagicIndicator) 的构建
 */
public class TabUtils {

    private static final int TAB_BLUE = Color.parseColor("#3E9FFE");
    private static final int TAB_GREY = Color.parseColor("#666666");

    /**
     * Shows fragment index in container (adding it the first time) and hides the others.
     */
    public static void switchFragment(FragmentManager fragmentManager, List<Fragment> fragments, int containerId, int index) {
        // One transaction per switch: the chosen fragment is added only the first time and then
        // shown, and the other added fragments are hidden, so each keeps its view and state
        // between switches.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // An index outside the list shows nothing and hides every added fragment.
            if (i == index) {
                if (!fragment.isAdded()) {
                    transaction.add(containerId, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Allowing state loss keeps a switch made after onSaveInstanceState from throwing, but
        // that switch may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 标签与 ViewPager 联动: a tap turns the page, paging moves the tab. The titles list is read
     * live, so changing it and calling notifyDataSetChanged on the returned navigator retitles.
     */
    public static CommonNavigator initTab(Context context, final List<String> titles, final ViewPager viewPager, MagicIndicator magicIndicator) {
        return initTab(context, titles, viewPager, magicIndicator, true);
    }

    /**
     * As above; with adjustMode false the tabs keep their own widths and the strip scrolls.
     */
    public static CommonNavigator initTab(Context context, final List<String> titles, final ViewPager viewPager, MagicIndicator magicIndicator,
                                          boolean adjustMode) {
        // No indicator is passed, so a tap only turns the pager, and the indicator follows through
        // the ViewPagerHelper binding.
        CommonNavigator navigator = createNavigator(context, titles, new TabSelectListener() {
            @Override
            public void tabSelect(int i) {
                viewPager.setCurrentItem(i);
            }
        }, null);
        // Set before setNavigator, which lays out the tabs when the navigator is attached; this
        // overrides the true set in createNavigator.
        navigator.setAdjustMode(adjustMode);
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        return navigator;
    }

    /**
     * 无 ViewPager 的蓝色标签: a tap selects the tab and reports it to the listener. The first tab
     * starts selected without a report.
     */
    public static CommonNavigator initBlueTab(Context context, List<String> titles, final MagicIndicator magicIndicator, final TabSelectListener listener) {
        return initBlueTab(context, titles, magicIndicator, true, listener);
    }

    /**
     * As above; adjustMode true spreads the tabs over the width, false lets them keep their own widths.
     */
    public static CommonNavigator initBlueTab(Context context, List<String> titles, final MagicIndicator magicIndicator,
                                              boolean adjustMode, final TabSelectListener listener) {
        CommonNavigator navigator = createNavigator(context, titles, listener, magicIndicator);
        navigator.setAdjustMode(adjustMode);
        magicIndicator.setNavigator(navigator);
        // Nothing else selects a tab here, so this marks tab 0 without calling the listener.
        magicIndicator.onPageSelected(0);
        return navigator;
    }

    private static CommonNavigator createNavigator(Context context, final List<String> titles, final TabSelectListener listener,
                                                   final MagicIndicator selectIndicator) {
        CommonNavigator navigator = new CommonNavigator(context);
        // A default only; both callers replace it before attaching the navigator.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read on every refresh, so the count follows the caller's list.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setNormalColor(TAB_GREY);
                titleView.setSelectedColor(TAB_BLUE);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a ViewPager the indicator receives page events directly:
                        // onPageSelected switches the title colours, and onPageScrolled with zero
                        // offset moves the underline under the tapped tab.
                        if (selectIndicator != null) {
                            selectIndicator.onPageSelected(index);
                            selectIndicator.onPageScrolled(index, 0, 0);
                        }
                        // The listener is called on every tap, including a tap on the tab already
                        // selected, and must not be null.
                        listener.tabSelect(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is as wide as the title text and 2 dp high.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(TAB_BLUE);
                return indicator;
            }
        });
        return navigator;
    }
}
