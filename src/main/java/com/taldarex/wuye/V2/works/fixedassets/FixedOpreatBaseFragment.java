/*
 * Shows one tab of paged business applications, filtered by the approval state given at creation
 * and by an optional type key. Each fragment observes the shared FixedApprovalManager singleton
 * and requests page 0 when its view is made. Pull-up asks for the next page, while pull-down and
 * calls from the host activity restart at page 0. Results come back through update: a List fills
 * or extends the adapter, and a String is shown as a toast. Tapping a row opens
 * FixedOpreatDetailActivity with that row's key.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.content.Intent;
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
import com.taldarex.wuye.V2.works.fixedassets.adapter.FixedApprovalAdapter;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedOperationBean;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedApprovalManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Description：业务申请子类
 */
public class FixedOpreatBaseFragment extends BaseFragment implements Observer {


    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;


    public static final String TYPE = "fixed_opreat_type";

    /**
     * State label read from the arguments and sent with every request as a filter.
     */
    private String mType;  //传入的参数 tab 分类

    /**
     * Backs the adapter directly; it is changed in place and the adapter is then notified.
     */
    private List<FixedOperationBean> listInfos;
    private int mPageSize = 10;
    /**
     * Page to request next; it grows by one after each non-empty page.
     */
    private int mPageNum;
    private FixedApprovalAdapter mAdapter;
    private FixedApprovalManager mManger;
    private String pkDatadictionary = "";

    public FixedOpreatBaseFragment() {
    }

    /**
     * Stores the type in the arguments so initView can read it back.
     */
    public static FixedOpreatBaseFragment instance(String type) {
        FixedOpreatBaseFragment fragment = new FixedOpreatBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_environment, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }


    private void initView() {
        listInfos = new ArrayList<>();
        // Needs the arguments set by instance; a fragment created another way has no TYPE.
        mType = getArguments().getString(TYPE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new FixedApprovalAdapter(R.layout.fixed_apprval_list_item, listInfos);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //打开详情
                startActivity(new Intent(getContext(), FixedOpreatDetailActivity.class)
                        .putExtra("pkFixedOpera", listInfos.get(position).pkBusinessapply));
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts from the first page so setData replaces the list.
                mPageNum = 0;
                getListData(mPageNum, pkDatadictionary);
            }
        });
        //上拉加载
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests mPageNum, which setData has already advanced past the last loaded page.
                getListData(mPageNum, pkDatadictionary);
            }
        }, mRecyclerView);
    }

    private void initData() {
        //初始化
        mManger = FixedApprovalManager.getInstnce();
        mManger.addObserver(this);
        mPageNum = 0;  //默认第一次加载是第一页
        getListData(mPageNum, pkDatadictionary);
    }


    /**
     * Does nothing until initData has set mManger, so host calls made before onCreateView send no
     * request. Otherwise it records the page and id so setData and later load-more requests use
     * them.
     */
    public void getListData(int page, String id) {
        if (mManger != null) {
            pkDatadictionary = id;
            mPageNum = page;
            mManger.requestList(String.valueOf(page), String.valueOf(mPageSize), mType,pkDatadictionary);
        }

    }


    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof FixedApprovalManager) {
            // Stops the pull-down spinner whether the result is data or an error.
            mSwipeRefreshLayout.setRefreshing(false);
            if (arg instanceof List) {
                setData((List<FixedOperationBean>) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    /**
     * With mPageSize 10, an empty first page clears the list. A full page of 10 keeps load-more on
     * and advances to the next page, while a page of 4 ends load-more. Rows from page 0 replace
     * the list, and later pages are appended.
     */
    private void setData(List<FixedOperationBean> list) {
        if (list == null || list.size() <= 0) {
            if (mPageNum == 0) {
                listInfos.clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.loadMoreEnd();
        } else {
            if(list.size()<mPageSize){
                mAdapter.loadMoreEnd();
            }else{
                mAdapter.loadMoreComplete();
            }
            if (mPageNum == 0) {
                listInfos.clear();
            }
            listInfos.addAll(list);
            mAdapter.notifyDataSetChanged();
            mPageNum++;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before its view was created.
        if (mManger != null) {
            mManger.deleteObserver(this);
        }
    }


    @Override
    public String getTitle() {
        return null;
    }


}
