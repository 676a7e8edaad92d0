/*
 * Shows news items in one list, which two tabs switch between newest and most read. The selected
 * path is kept in mPath, so pull-to-refresh reloads whichever tab was chosen last. Tapping a row
 * opens ConsultDetailActivity with the row's id as ifmId.
 */
package com.taldarex.wuye.V2.learn.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.taldarex.wuye.Base.LazyFragment;
import com.taldarex.wuye.Interface.TabSelectListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.learn.activity.ConsultDetailActivity;
import com.taldarex.wuye.V2.learn.adapter.LearnSimpleAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 资讯: the learning platform's news, newest or most read first.
 */
public class ConsultationFragment extends LazyFragment {

    /**
     * Indexed by tab position: 0 is 最新 and 1 is 热门.
     */
    private static final String[] PATHS = {"/learn/consult/list?sort=new", "/learn/consult/list?sort=hot"};
    MagicIndicator magic_indicator;
    RecyclerView rlv_consult;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private LearnSimpleAdapter mAdapter;
    /**
     * Starts on the first tab's path, matching the tab shown first.
     */
    private String mPath = PATHS[0];

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consultation;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        mAdapter = new LearnSimpleAdapter();
        rlv_consult.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv_consult.setAdapter(mAdapter);
        mAdapter.opens(ConsultDetailActivity.class, "ifmId", "id");
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.load(mPath, mSwipeRefreshLayout);
            }
        });
        TabUtils.initBlueTab(getContext(), new ArrayList<>(Arrays.asList("最新", "热门")), magic_indicator, new TabSelectListener() {
            @Override
            public void tabSelect(int i) {
                mPath = PATHS[i];
                // The spinner is set by hand because a load started from code does not show it;
                // load stops it when the reply or failure arrives.
                mSwipeRefreshLayout.setRefreshing(true);
                mAdapter.load(mPath, mSwipeRefreshLayout);
            }
        });
        // The refresh layout is passed even though no spinner was started, so this first load only
        // stops a spinner that is already off.
        mAdapter.load(mPath, mSwipeRefreshLayout);
    }

    @Override
    public String getTitle() {
        return "资讯";
    }
}
