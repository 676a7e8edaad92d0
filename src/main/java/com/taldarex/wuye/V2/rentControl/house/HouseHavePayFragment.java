/*
 * Shows a paged list of a house's paid bills, fetched through the shared PaymentManager, which
 * this fragment observes. onCreateView binds the views, then initData reads the house key and
 * client arguments, registers as observer and asks for page 1. Pull-to-refresh, refresh() and
 * load-more reuse the same request with mPageNum. Results arrive only through update: a List is
 * merged by setData and a String is shown as an error toast. Tapping a row opens
 * PaymentDetailActivity with that row's pk_gathering.
 */
package com.taldarex.wuye.V2.rentControl.house;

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
import com.taldarex.wuye.V2.rentControl.house.activity.PaymentDetailActivity;
import com.taldarex.wuye.V2.rentControl.house.adapter.HouseHavePayAdapter;
import com.taldarex.wuye.V2.rentControl.house.bean.HousePayBean;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 房屋已缴费列表页面
 */
public class HouseHavePayFragment extends BaseFragment implements Observer{
    RecyclerView recyclerView;
    SwipeRefreshLayout mRefreshLayout;
    private HouseHavePayAdapter adapter;

    private String housesKey, pk_client;
    private PaymentManager manager;
    private List<HousePayBean> list;
    /**
     * Next page to request, counting from 1; refresh sets it back to 1 and setData advances it
     * after each non-empty page.
     */
    private int mPageNum;
    private int mPageSize;

    /**
     * Stores both values under the same keys that initData reads back.
     */
    public static HouseHavePayFragment newInstance(String houseKey, String pk_client) {
        HouseHavePayFragment fragment = new HouseHavePayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("housesKey", houseKey);
        bundle.putString("pk_client", pk_client);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_house_hava_pay, container, false);
        // initView runs first so the list, adapter and refresh layout exist before the first
        // request can report back through update.
        initView(inflate);
        initData();
        return inflate;
    }

    private void initData() {
        mPageNum = 1;
        mPageSize = 10;
        housesKey = getArguments().getString("housesKey");
        pk_client = getArguments().getString("pk_client");
        manager = PaymentManager.getInstance();
        // Registering before the request lets its result reach update; onDestroy removes the
        // registration.
        manager.addObserver(this);//添加观察者
        manager.requestPaidList(housesKey, pk_client, String.valueOf(mPageNum), String.valueOf(mPageSize));
    }

    private void initView(View root) {
        ButterKnife.bind(this, root);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        list = new ArrayList<HousePayBean>();
        adapter = new HouseHavePayAdapter(R.layout.item_house_have_pay_list, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), PaymentDetailActivity.class)
                        .putExtra("pk_gathering", list.get(position).getPk_gathering()));
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the page number setData already advanced, so each load-more asks for the
                // page after the last one shown.
                manager.requestPaidList(housesKey, pk_client, String.valueOf(mPageNum), String.valueOf(mPageSize));
            }
        }, recyclerView);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                manager.requestPaidList(housesKey, pk_client, String.valueOf(mPageNum), String.valueOf(mPageSize));
            }
        });
    }

    @Override
    public void update(Observable o, Object data) {
        // Only notifications from PaymentManager are handled, and data that is neither a List nor
        // a String is ignored.
        if(o instanceof PaymentManager){
            if(data instanceof List){
                setData((List<HousePayBean>) data);
            }else if(data instanceof String){
                mRefreshLayout.setRefreshing(false);
                // Stops the spinner and marks load-more as failed; mPageNum is unchanged, so a
                // retry fetches the same page again.
                adapter.loadMoreFail();
                CommonToast.getInstance((String)data).show();
            }
        }
    }

    private void setData(List<HousePayBean> data) {
        mRefreshLayout.setRefreshing(false);
        if (null != data && data.size() > 0) {
            // With mPageSize 10, a page of 7 rows means nothing follows, so load-more ends; a full
            // page of 10 means another page may exist.
            if(data.size() < mPageSize){
                adapter.loadMoreEnd();
            }else{
                adapter.loadMoreComplete();
            }
            // Page 1 replaces the old rows, as after a refresh, while later pages are appended.
            if(mPageNum == 1){
                list.clear();
            }
            list.addAll(data);
            adapter.notifyDataSetChanged();
            ++mPageNum;
        }else {
            // An empty first page clears stale rows so the list shows nothing instead of old data.
            if(mPageNum == 1){
                list.clear();
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the manager stops notifying this destroyed fragment.
        manager.deleteObserver(this);
    }

    /**
     * Lets other code reload the list from page 1.
     */
    public void refresh(){
        mPageNum = 1;
        manager.requestPaidList(housesKey, pk_client, String.valueOf(1), String.valueOf(mPageSize));
    }
}
