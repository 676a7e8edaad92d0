package com.taldarex.wuye.V2.learn.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.taldarex.wuye.Base.LazyFragment;
import com.taldarex.wuye.Interface.TabSelectListener;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.learn.adapter.LearnSimpleAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * A learning-platform page of one list under blue tabs (考评, 问答): each tab loads its own server path
 * into the list; pulling down reloads the selected one.
 */
abstract class LearnTabListFragment extends LazyFragment {

    private LearnSimpleAdapter mAdapter;
    private String mPath;

    /** Sets up the list and tabs with the views the subclass has bound; paths[i] belongs to tabs[i]. */
    LearnSimpleAdapter initTabList(RecyclerView list, final SwipeRefreshLayout swipeRefreshLayout, MagicIndicator magicIndicator,
                     String[] tabs, final String[] paths) {
        mPath = paths[0];
        mAdapter = new LearnSimpleAdapter();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(mAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.load(mPath, swipeRefreshLayout);
            }
        });
        TabUtils.initBlueTab(getContext(), new ArrayList<>(Arrays.asList(tabs)), magicIndicator, new TabSelectListener() {
            @Override
            public void tabSelect(int i) {
                mPath = paths[i];
                swipeRefreshLayout.setRefreshing(true);
                mAdapter.load(mPath, swipeRefreshLayout);
            }
        });
        mAdapter.load(mPath, swipeRefreshLayout);
        return mAdapter;
    }
}
