/*
 * Shows one device's alarm history as a paged list under a header with the device's code, type,
 * location and total count. The activity registers as an Observer on the manager returned by
 * EnviromentalManger.getInstance() and asks it for a page. Results arrive through update, which
 * fills the header and then replaces or appends list rows. Pull-to-refresh resets the page counter
 * to zero, and the adapter's load-more callback requests the page the counter currently names. The
 * observer is removed in onDestroy.
 */
package com.taldarex.wuye.V2.environmental;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.environmental.adapter.EnvironmentHistoryAdapter;
import com.taldarex.wuye.V2.environmental.bean.EnvironmentHistoryInfo;
import com.taldarex.wuye.V2.environmental.bean.EnvironmentHistoryOutInfo;
import com.taldarex.wuye.V2.environmental.manager.EnviromentalManger;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 历史记录
 * 1. 数据请求
 * 2. 数据填充
 * 3. 数据展示
 */
public class EnvironmentHistoryActivity extends TaldarexBaseActivity implements Observer {

    TextView taldarex_title;

    RecyclerView recyclerView;

    SwipeRefreshLayout refresh;

    TextView tv_device_name, tv_type, tv_addr, tv_alarm_num;

    private List<EnvironmentHistoryInfo> mLists;
    private EnvironmentHistoryAdapter mAdapter;
    private EnviromentalManger mManger;
    /**
     * This is the zero-based page to request next, and it advances only after a non-empty page
     * arrives in setData.
     */
    private int mPageNum;
    /**
     * A page shorter than this size is taken as the last page.
     */
    private int mPageSize = 10;

    private String id, deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enviroment_history);
        initView();
        initData();
    }

    private void initView() {
        ButterKnife.bind(this);
        taldarex_title.setText(R.string.environment_history);

        mLists = new ArrayList<>();
        mAdapter = new EnvironmentHistoryAdapter(R.layout.item_environment_history, mLists);
        LinearLayoutManager manager = new LinearLayoutManager(this);

        // The header is added at position 0, and its four text views are looked up by hand because
        // the binding does not fill them.
        View view = LayoutInflater.from(this).inflate(R.layout.enviroment_header_layout, null);
        mAdapter.addHeaderView(view, 0);
        initHeadView(view);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getListData();
            }
        }, recyclerView);


        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While a load-more request is running, the refresh is cancelled instead of
                // starting a second request that could mix page zero with the pending page.
                if (mAdapter.isLoading()) {
                    refresh.setRefreshing(false);
                    return;
                }
                mPageNum = 0;
                getListData();
            }
        });
    }

    private void getListData() {
        // Numbers are sent as strings; deviceType and id come from the intent in initData and stay
        // null until it runs.
        mManger.requestHistory(String.valueOf(mPageNum), String.valueOf(mPageSize), deviceType, id);
    }

    private void initHeadView(View view) {
        tv_device_name = (TextView) view.findViewById(R.id.tv_device_name);
        tv_type = (TextView) view.findViewById(R.id.tv_type);
        tv_addr = (TextView) view.findViewById(R.id.tv_addr);
        tv_alarm_num = (TextView) view.findViewById(R.id.tv_alarm_num);

    }

    //注册监听
    private void initData() {
        id = getIntent().getStringExtra("environment_detail_id");
        deviceType = getIntent().getStringExtra("environment_detail_type");
        mManger = EnviromentalManger.getInstance();
        // Registration happens before the first request so that the reply reaches update.
        mManger.addObserver(this);
        getListData();
    }

    public void onViewClicked(View view) {
        if (view.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof EnviromentalManger) {
            refresh.setRefreshing(false);
            if (arg instanceof EnvironmentHistoryOutInfo) {
                setData((EnvironmentHistoryOutInfo) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg);
            }
        }
    }

    private void setData(EnvironmentHistoryOutInfo arg) {

        List<EnvironmentHistoryInfo> data = arg.data;

        tv_device_name.setText(arg.code == null ? "" : arg.code);

        tv_addr.setText(arg.location == null ? "" : arg.location);

        // If total is 5, the label reads "5" followed by the count string resource; a null total
        // leaves the label empty.
        tv_alarm_num.setText(arg.total == null ? "" : arg.total + getString(R.string.count));

        tv_type.setText(arg.servtype != null ? arg.servtype : "");

        if (data != null && data.size() > 0) {
            // With mPageSize at 10, a page of 10 items keeps load-more enabled and a page of 4
            // ends it. Page 0 replaces the list, later pages append, and the counter then moves up
            // by one.
            if (data.size() < mPageSize) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
            if (mPageNum == 0) {
                mLists.clear();
            }
            mLists.addAll(data);
            mAdapter.notifyDataSetChanged();
            mPageNum++;
        } else {
            // An empty first page clears the old rows so that a refresh leaves no stale data, and
            // any empty page ends load-more.
            if (mPageNum == 0) {
                mLists.clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mManger != null) {
            // Unregistering stops the manager from calling update on a destroyed activity.
            mManger.deleteObserver(this);
        }
    }
}
