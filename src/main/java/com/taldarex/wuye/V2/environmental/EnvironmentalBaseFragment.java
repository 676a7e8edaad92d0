/*
 * Shows one environment type's devices as a paged, pull-to-refresh list, with the type fixed at
 * creation through the arguments bundle. onCreateView binds the views and builds the adapter with
 * an item layout chosen from the type's position in EnvironmentalActivity.environmentTypes. It
 * then registers with the manager from EnviromentalManger.getInstance() and requests page 0.
 * Results come back through update, and setData replaces the list on page 0 and appends on later
 * pages while advancing mPageNum.
 */
package com.taldarex.wuye.V2.environmental;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.BaseFragment;
import com.taldarex.wuye.V2.environmental.adapter.EnvironmentalAdapter;
import com.taldarex.wuye.V2.environmental.bean.EnvironmentListInfo;
import com.taldarex.wuye.V2.environmental.bean.EnvironmentListOutInfo;
import com.taldarex.wuye.V2.environmental.manager.EnviromentalManger;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class EnvironmentalBaseFragment extends BaseFragment implements Observer {


    RecyclerView mRecyclerView;

    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * choiceTypePosition stays 0 unless getPositionByType finds a match. mPageNum is the next page
     * to request, and mPageSize of 10 serves as both the request size and the full-page threshold.
     */
    private int choiceTypePosition, mPageNum, mPageSize = 10;

    private EnvironmentalAdapter mAdapter;
    private List<EnvironmentListInfo> listInfos;
    private EnviromentalManger mManger;
    private String mType, houseId = "";

    public static final String Environment_type = "environment_type";

    //viewpager 的Fragment
    public static EnvironmentalBaseFragment instance(String type) {
        EnvironmentalBaseFragment pmFragment = new EnvironmentalBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Environment_type, type);
        pmFragment.setArguments(bundle);
        return pmFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_environment, container, false);
        // Binding must come before initView, which uses the bound RecyclerView and
        // SwipeRefreshLayout.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        listInfos = new ArrayList<>();
        mType = getArguments().getString(Environment_type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // For example, type "pm" is at index 1, so its rows use item_environmental_pm.
        mAdapter = new EnvironmentalAdapter(mType, this.getLayoutIdByType(getPositionByType(mType)), listInfos);
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0 with an empty keyword and an empty house id.
                houseId = "";
                mPageNum = 0;
                getListData(mPageNum, "", houseId);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getListData(mPageNum, "", houseId);
            }
        }, mRecyclerView);
    }

    private void initData() {
        mManger = EnviromentalManger.getInstance();
        mManger.addObserver(this);
        mPageNum = 0;
        getListData(mPageNum, "", houseId);
    }

    @Override
    public String getTitle() {
        return null;
    }

    //发起网络请求
    public void getListData(int pageNum, String keyword, String houseId) {
        // Requests are dropped until initData assigns the manager. The page counter is set before
        // sending so that setData knows whether to clear or append.
        if (mManger != null) {
            mPageNum = pageNum;
            mManger.requestList(String.valueOf(pageNum), String.valueOf(mPageSize), mType, keyword, houseId);
        }
    }

    //ListLayoutId
    private int getLayoutIdByType(int type) {
        switch (type) {
            case 0:
                return R.layout.item_environmental_temp_hum;
            case 1:
                return R.layout.item_environmental_pm;
            case 2:
                return R.layout.item_environmental_smoke;
            case 3:
                return R.layout.item_environmental_leak;
        }
        return 0;
    }

    /**
     * This is a linear search over environmentTypes. An unknown type keeps the field's previous
     * value, which is 0 for a new fragment and selects the temperature-humidity layout.
     */
    private int getPositionByType(String type) {
        for (int i = 0; i < EnvironmentalActivity.environmentTypes.length; i++) {
            if (EnvironmentalActivity.environmentTypes[i].equals(type)) {
                choiceTypePosition = i;
                break;
            }
        }
        return choiceTypePosition;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof EnviromentalManger) {
            mSwipeRefreshLayout.setRefreshing(false);
            if (arg instanceof EnvironmentListOutInfo) {
                setData((EnvironmentListOutInfo) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg);
            }
        }
    }

    private void setData(EnvironmentListOutInfo outInfo) {
        List<EnvironmentListInfo> list = outInfo.data;
        // With mPageSize at 10, a page 0 of 10 items clears the list, adds 10 rows, keeps
        // load-more on and sets mPageNum to 1. A following page of 4 items appends for 14 rows,
        // ends load-more and sets mPageNum to 2.
        if (list != null && list.size() > 0) {
            if (list.size() < mPageSize) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }

            if (mPageNum == 0)
                listInfos.clear();
            listInfos.addAll(list);
            mAdapter.notifyDataSetChanged();
            mPageNum++;

        } else {
            // An empty first page empties the list, while an empty later page only ends load-more.
            if (mPageNum == 0) {
                listInfos.clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mManger != null) {
            mManger.deleteObserver(this);
        }
    }
}
