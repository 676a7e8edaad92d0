/*
 * Shows the user's evaluations under two tabs, waiting and done. It hands its own views, the tab
 * names and two state paths to LearnTabListFragment.initTabList.
 */
package com.taldarex.wuye.V2.learn.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.taldarex.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 考评: the evaluations waiting for the user and those done.
 */
public class CheckAndEvaluateFragment extends LearnTabListFragment {

    /**
     * Indexed by tab position: state=0 belongs to 待考评, state=1 to 已考评.
     */
    private static final String[] PATHS = {"/learn/evaluation/list?state=0", "/learn/evaluation/list?state=1"};
    MagicIndicator magic_indicator;
    RecyclerView rlv;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_and_evaluate;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // The first tab's path starts loading at once, with the refresh layout passed so its
        // spinner is stopped when the reply arrives.
        initTabList(rlv, swipeRefreshLayout, magic_indicator, new String[]{"待考评", "已考评"}, PATHS);
    }

    @Override
    public String getTitle() {
        return "考评";
    }
}
