package com.taldarex.wuye.V2.learn.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.taldarex.wuye.Base.LazyFragment;
import com.taldarex.wuye.Interface.TabSelectListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.learn.adapter.LearnSimpleAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 问答: the questions asked on the learning platform, newest or most answered first.
 */
public class QuestionsAndAnswersFragment extends LazyFragment {

    private static final String[] PATHS = {"/learn/question/list?sort=new", "/learn/question/list?sort=hot"};
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    ImageView questions_and_answers_quiz;
    MagicIndicator magic_indicator;
    private LearnSimpleAdapter mAdapter;
    private String mPath = PATHS[0];

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_questions_and_answers;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        mAdapter = new LearnSimpleAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.load(mPath, swipeRefreshLayout);
            }
        });
        TabUtils.initBlueTab(getContext(), new ArrayList<>(Arrays.asList("最新", "热门")), magic_indicator, new TabSelectListener() {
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
        return "问答";
    }
}
