package com.taldarex.wuye.V2.learn.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.taldarex.wuye.Base.LazyFragment;
import com.taldarex.wuye.Interface.TabSelectListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.learn.adapter.LearnSimpleAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 考评: the evaluations waiting for the user and those done.
 */
public class CheckAndEvaluateFragment extends LazyFragment {

    private static final String[] PATHS = {"/learn/evaluation/list?state=0", "/learn/evaluation/list?state=1"};
    MagicIndicator magic_indicator;
    RecyclerView rlv;
    SwipeRefreshLayout swipeRefreshLayout;
    private LearnSimpleAdapter mAdapter;
    private String mPath = PATHS[0];

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_and_evaluate;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        mAdapter = new LearnSimpleAdapter();
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv.setAdapter(mAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.load(mPath, swipeRefreshLayout);
            }
        });
        TabUtils.initBlueTab(getContext(), new ArrayList<>(Arrays.asList("待考评", "已考评")), magic_indicator, new TabSelectListener() {
            @Override
            public void tabSelect(int i) {
                mPath = PATHS[i];
                swipeRefreshLayout.setRefreshing(true);
                mAdapter.load(mPath, swipeRefreshLayout);
            }
        });
        mAdapter.load(mPath, swipeRefreshLayout);
    }

    @Override
    public String getTitle() {
        return "考评";
    }
}
