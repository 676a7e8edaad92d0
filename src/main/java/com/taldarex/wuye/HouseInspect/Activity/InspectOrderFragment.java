/*
 * Shows one status-filtered, page-by-page list of inspection orders in a swipe-to-refresh
 * RecyclerView. The flag argument from getNewInstance is sent with every request to
 * HouseInspectListManager, which this fragment observes. Results arrive later through update
 * rather than as return values. refresh resets page to 1 and getDate requests the current page;
 * update appends that page, advances page and tells the adapter whether more can load. update also
 * handles other notifications from the manager: a Boolean reloads, a RoomBean opens
 * HouseInspectActivity and a String is shown as a toast.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.HouseInspect.Adapter.InspectOrderAdapter;
import com.taldarex.wuye.HouseInspect.Bean.HouseInspectListBean;
import com.taldarex.wuye.HouseInspect.Bean.HouseInspectListItemInfo;
import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.HouseInspect.Manager.HouseInspectListManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

// 我的验房单页面

public class InspectOrderFragment extends Fragment implements Observer {
    SwipeRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private String pageSize = "15";
    private String flag;
    /**
     * Next page number to request, starting at 1. update raises it only after a non-empty page
     * arrives, so a refresh followed by one full page leaves it at 2.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter in initView; it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private List<HouseInspectListItemInfo> mListItemInfos;
    private HouseInspectListManager houseInspectListManager;
    private InspectOrderAdapter mOrderAdapter;
    View emptyView;

    /**
     * initView reads the flag back from these arguments under the key "flag", so the fragment
     * should be created through this method.
     */
    public static InspectOrderFragment getNewInstance(String flag) {
        InspectOrderFragment orderFragment = new InspectOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inspect_order_layout, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        houseInspectListManager = HouseInspectListManager.getInstance();
        // Registered here and removed in onDestroyView, so notifications reach this fragment only
        // while its view exists.
        houseInspectListManager.addObserver(this);
        mListItemInfos = new ArrayList<>();
        flag = getArguments().getString("flag");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderAdapter = new InspectOrderAdapter(R.layout.item_inspect_order_layout, mListItemInfos);
        mRecyclerView.setAdapter(mOrderAdapter);
        mOrderAdapter.setNetManager(houseInspectListManager);
        // Fired by the adapter when the list is scrolled to its end; it requests whatever page
        // value update has already advanced to.
        mOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDate();
            }
        }, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Inflated against the RecyclerView's parent only for layout params. It starts hidden, and
        // update shows it when a response has no bills.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.no_jobs_week_list_record_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView.setVisibility(View.GONE);
        mOrderAdapter.setEmptyView(emptyView);
        // Loads the first page as soon as the view is built.
        refresh();
    }

    private void refresh() {
        page = 1;
        getDate();
    }

    public void getDate() {
        houseInspectListManager.requestCheckHouseData(flag, page, pageSize);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Dismisses the host's dialog on every notification; the cast requires the host to be
        // MyInspectOrderActivity.
        if (getActivity() != null) {
            ((MyInspectOrderActivity) getActivity()).dismissAtDialog();
        }
        if (o instanceof HouseInspectListManager) {
            mRefreshLayout.setRefreshing(false);
            if (arg instanceof HouseInspectListBean) {
                //刷新列表
                HouseInspectListBean houseInspectListBean = (HouseInspectListBean) arg;
                List<HouseInspectListItemInfo> bills = houseInspectListBean.Bills;
                String nextPage = houseInspectListBean.NextPage;
                if (bills != null && bills.size() > 0) {
                    // An empty NextPage marks the last page, and loadMoreEnd stops further
                    // load-more calls. Otherwise loadMoreComplete lets the next scroll call
                    // getDate again.
                    if (TextUtils.isEmpty(nextPage)) {
                        mOrderAdapter.loadMoreEnd();
                    } else {
                        mOrderAdapter.loadMoreComplete();
                    }
                    // On the first page the old rows are dropped, so a pull-to-refresh replaces
                    // the list rather than appending to it.
                    if (page == 1) {
                        mListItemInfos.clear();
                    }
                    mListItemInfos.addAll(bills);
                    mOrderAdapter.notifyDataSetChanged();
                    page++;
                } else {
                    // An empty result on page 1 clears the list. On a later page the existing rows
                    // stay, and only load-more is ended.
                    if (page == 1) {
                        mListItemInfos.clear();
                        mOrderAdapter.notifyDataSetChanged();
                    }
                    emptyView.setVisibility(View.VISIBLE);
                    mOrderAdapter.loadMoreEnd();
                }
            } else if (arg instanceof Boolean) {
                // Any Boolean notification reloads from page 1, whatever its value.
                refresh();
            }
            // Checked apart from the list branch. A RoomBean opens the inspection screen with its
            // house pk under the extra "PkRoom".
            if (arg instanceof RoomBean) {
                RoomBean bean = (RoomBean) arg;
                Intent intent = new Intent(getContext(), HouseInspectActivity.class);
                intent.putExtra("PkRoom", bean.getPkHouse());
                startActivity(intent);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Reloads only for request code 2048 with RESULT_OK; MyInspectOrderActivity forwards
            // its results here.
            if (requestCode == 2048) {
                refresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        houseInspectListManager.deleteObserver(this);
    }
}
