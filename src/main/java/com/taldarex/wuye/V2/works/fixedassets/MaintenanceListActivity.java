/*
 * Pages through maintenance history for the asset id from the extra "fixed_asset_maintance_id".
 * Requests go to the shared FixedMaintenanceManager, and results return asynchronously through the
 * Observer callback update, which hands pages to setData. Pages are numbered from 0, and the page
 * counter advances only after a non-empty page. A pull-to-refresh that arrives while a request is
 * in flight is held back until that response is handled, then run from page 0. The activity
 * unregisters from the manager in onDestroy.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.adapter.MaintenanceAdapter;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedMaintenanceHistoryBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedMaintenanceOutBean;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedMaintenanceManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MaintenanceListActivity extends TaldarexBaseActivity implements Observer {

    ImageView taldarex_back;
    TextView taldarex_title;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    private List<FixedMaintenanceHistoryBean> mList;
    private MaintenanceAdapter mAdapter;
    private FixedMaintenanceManager manager;
    /**
     * Next page to request: it starts at 0 and is reset to 0 on refresh.
     */
    private int mPageNum;
    /**
     * A page returning fewer than this many items is treated as the last one.
     */
    private int mPageSize = 10;
    private String id;
    /**
     * True from sending a request until the manager notifies.
     */
    private boolean mLoading;
    /**
     * Set when a refresh arrives during a request; update runs that refresh once the response is
     * handled.
     */
    private boolean mRefreshPending;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintennance_list);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("fixed_asset_maintance_id");
        initView();
        initData();
    }

    private void initView() {
        taldarex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        taldarex_title.setText("维保列表");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new MaintenanceAdapter(R.layout.item_fixed_maintenance,mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getListData();
            }
        },recyclerView);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page now would let an in-flight page 2 response be treated as page
                // 0, clearing the list and showing page 2 as the first page.
                if (mLoading){
                    mRefreshPending = true;
                    return;
                }
                // Page 0 makes setData clear the old rows before adding the new ones.
                mPageNum = 0;
                getListData();
            }
        });
    }

    private void initData() {
        manager = FixedMaintenanceManager.getInstnce();
        // Registering before the first request means that request's response is not missed.
        manager.addObserver(this);
        getListData();
    }

    private void getListData() {
        mLoading = true;
        // Page number and size are sent as strings, for example "0" and "10" for the first page.
        manager.requestList(String.valueOf(mPageNum), String.valueOf(mPageSize),id);
    }

    @Override
    public void update(Observable o, Object arg) {
        // The refresh spinner stops on every notification, whatever the source.
        swipeRefreshLayout.setRefreshing(false);
        // Only manager notifications end a request and clear the loading flag.
        if (o instanceof FixedMaintenanceManager){
            mLoading = false;
            if (arg instanceof FixedMaintenanceOutBean){
                setData((FixedMaintenanceOutBean) arg);
            }else {
                // Any result that is not a page counts as a failed load; a string result is also
                // shown as a toast.
                if (arg instanceof String) {
                    CommonToast.getInstance((String) arg).show();
                }
                if (mAdapter != null){
                    mAdapter.loadMoreFail();
                }
            }
            // The held-back refresh runs only after the current result has been applied, with the
            // spinner shown again.
            if (mRefreshPending){
                mRefreshPending = false;
                mPageNum = 0;
                swipeRefreshLayout.setRefreshing(true);
                getListData();
            }
        }else if (arg instanceof String) {
            //toast
            CommonToast.getInstance((String) arg);
        }
    }

    private void setData(FixedMaintenanceOutBean arg) {
        List<FixedMaintenanceHistoryBean> list = arg.maintenanceHistory;
        // Example: page 0 returns 10 items, so loading more stays open, the list is replaced and
        // mPageNum becomes 1. Page 1 then returns 4 items, so loading more ends, the items are
        // appended and mPageNum becomes 2.
        if (list != null && list.size() > 0){
            if (list.size() < mPageSize){
                mAdapter.loadMoreEnd();
            }else {
                mAdapter.loadMoreComplete();
            }
            if (mPageNum == 0){
                mList.clear();
            }
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            mPageNum ++;
        }else {
            // An empty first page still clears rows left from before the refresh.
            if (mPageNum == 0){
                mList.clear();
                mAdapter.notifyDataSetChanged();
            }
            // An empty or null page always ends loading more, and mPageNum stays unchanged.
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer stops the shared manager from calling back into a destroyed
        // activity.
        if (manager != null){
            manager.deleteObserver(this);
        }
    }
}
