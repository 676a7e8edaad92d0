/*
 * Shows a paged list of SuccessData rows below a header view, and opens a detail screen for a
 * row's user that depends on querytype. initData requests page 0 from SuccessHomeListManager, also
 * requests inspection statistics when querytype is "xj" and isfishing is "Y", registers the
 * fragment as observer and shows a loading dialog. update dismisses the dialog and sends list
 * results to setData, which adds rows and moves currenpage on, while statistics go to the
 * StaticesMsg callback if one is set. onClickTab reruns the query from page 0 with a new
 * billstatus, and onDestroy unregisters the observer.
 */
package com.taldarex.wuye.V2.query.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.query.SuccessInspectionDetailActivity;
import com.taldarex.wuye.V2.query.SuccessQualityDetailActivity;
import com.taldarex.wuye.V2.query.SuccessWorkDetailActivity;
import com.taldarex.wuye.V2.query.adapter.SuccessListAdapter;
import com.taldarex.wuye.V2.query.bean.StaticesBean;
import com.taldarex.wuye.V2.query.bean.SuccessData;
import com.taldarex.wuye.V2.query.bean.SuccessHomeListBean;
import com.taldarex.wuye.V2.query.mananger.SuccessHomeListManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingCustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 描述：人性化查询
 */
public class QueryPeopleFragment extends Fragment implements Observer {
    /**
     * Per instance. onCreate reads them from the fragment arguments, and onClickTab overwrites
     * billstatus.
     */
    private String querytype, pk_project, startdate, enddate, xjtype, gdtype, isfishing, billstatus = "", timetype = "";
    private SuccessHomeListManager listManager;
    private List<SuccessData> listBeans;
    private RecyclerView rlvSuccess;
    private SuccessListAdapter listAdapter;
    private int currenpage = 0;
    private int pageSize = 12;
    /**
     * Shown at the end of initData and dismissed at the start of every update, whatever the
     * notification carries.
     */
    private LoadingCustomDialog loadingCustomDialog;
    /**
     * Receives StaticesBean results; while it is null those results are dropped.
     */
    private StaticesMsg staticesMsg;

    /**
     * Callback through which update passes on the statistics requested by queryxjstatices.
     */
    public interface StaticesMsg {
        void setStatices(StaticesBean staticesBean);
    }

    public void setStaticesMsg(StaticesMsg staticesMsg) {
        this.staticesMsg = staticesMsg;
    }

    /**
     * Parameters are kept as fragment arguments and read into the fields in onCreate. querytype,
     * billstatus and timetype must be non-null, because equals is called on them.
     */
    public static QueryPeopleFragment getInstance(Bundle bundle) {
        QueryPeopleFragment peopleFragment = new QueryPeopleFragment();
        peopleFragment.setArguments(bundle);
        return peopleFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        querytype = bundle.getString("querytype");
        pk_project = bundle.getString("pk_project");
        startdate = bundle.getString("startdate");
        enddate = bundle.getString("enddate");
        xjtype = bundle.getString("xjtype");
        gdtype = bundle.getString("gdtype");
        isfishing = bundle.getString("isfishing");
        billstatus = bundle.getString("billstatus");
        timetype = bundle.getString("timetype");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_query_result, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        loadingCustomDialog = new LoadingCustomDialog(getContext(),R.style.taldarex_loading_dialog);
        rlvSuccess = view.findViewById(R.id.rlvSuccess);
        rlvSuccess.setLayoutManager(new LinearLayoutManager(getActivity()));
        listBeans = new ArrayList<>();
        listAdapter = new SuccessListAdapter(R.layout.item_work_list, listBeans);
        View success_list_header = LayoutInflater.from(getActivity()).inflate(R.layout.item_work_list_head, null);
        // The header sits at index 0 among the adapter's header views, and the SuccessData rows
        // follow it.
        listAdapter.addHeaderView(success_list_header, 0);
        rlvSuccess.setAdapter(listAdapter);


        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests page currenpage with the current filters, including any billstatus set
                // by onClickTab; the result arrives through update.
                listManager.request(String.valueOf(currenpage), String.valueOf(pageSize),
                        querytype, pk_project, startdate, enddate, xjtype,
                        gdtype, isfishing, billstatus, "", timetype);
            }
        }, rlvSuccess);


        // Receives the row's pk_user and name. The screen that opens is decided by querytype (gd,
        // xj or pz), and every query filter plus the user goes along as extras.
        listAdapter.setOnClickLookListener(new SuccessListAdapter.OnClickLookListener() {
            @Override
            public void onClickLook(String pk_user, String name) {
                Intent intent = null;
                if (billstatus.equals("wjd")) {
                    if (querytype.equals("gd")) {
                        intent = new Intent(getActivity(), SuccessWorkDetailActivity.class);
                    } else if (querytype.equals("xj")) {
                        intent = new Intent(getActivity(), SuccessInspectionDetailActivity.class);
                    }
                }

                if (querytype.equals("gd")) {
                    intent = new Intent(getActivity(), SuccessWorkDetailActivity.class);
                } else if (querytype.equals("xj")) {
                    intent = new Intent(getActivity(), SuccessInspectionDetailActivity.class);
                    // Only the inspection screen also receives timetype.
                    intent.putExtra("timetype", timetype);
                    intent.putExtra("querytype", querytype);
                } else if (querytype.equals("pz")) {
                    intent = new Intent(getActivity(), SuccessQualityDetailActivity.class);
                }

                // For any other querytype no screen opens.
                if (intent != null) {
                    intent.putExtra("querytype", querytype);
                    intent.putExtra("pk_project", pk_project);
                    intent.putExtra("startdate", startdate);
                    intent.putExtra("enddate", enddate);
                    intent.putExtra("xjtype", xjtype);
                    intent.putExtra("gdtype", gdtype);
                    intent.putExtra("isfishing", isfishing);
                    intent.putExtra("billstatus", billstatus);
                    intent.putExtra("pk_user", pk_user);
                    intent.putExtra("userName", name);
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        listManager = SuccessHomeListManager.getInstance();
        currenpage = 0;
        // The statistics request goes out before the list request, and its StaticesBean result
        // also comes back through update.
        if ("xj".equals(querytype) && "Y".equals(isfishing)) {
            listManager.queryxjstatices(querytype, pk_project, startdate, enddate, xjtype, "", timetype);
        }
        listManager.request(String.valueOf(currenpage), String.valueOf(pageSize),
                querytype, pk_project, startdate, enddate, xjtype,
                gdtype, isfishing, billstatus, "", timetype);
        listManager.addObserver(this);
        loadingCustomDialog.show();
    }

    @Override
    public void update(Observable o, Object arg) {
        loadingCustomDialog.dismiss();
        if (o instanceof SuccessHomeListManager) {
            if (arg instanceof SuccessHomeListBean) {
                setData((SuccessHomeListBean) arg);
            } else if (arg instanceof StaticesBean) {
                if (staticesMsg != null) {
                    staticesMsg.setStatices((StaticesBean) arg);
                }
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
                // Marks the load-more footer as failed after showing the message, so paging can be
                // tried again.
                listAdapter.loadMoreFail();
            }

        }
    }

    private void setData(SuccessHomeListBean arg) {
        SuccessHomeListBean successHomeListBean = arg;
        List<SuccessData> list = successHomeListBean.data;
        if (list != null && list.size() > 0) {
            // Example with pageSize 12: a first response of 12 rows keeps load-more open and
            // currenpage becomes 1. A later response of 3 rows ends paging with 15 rows shown.
            if (list.size() < pageSize) {
                listAdapter.loadMoreEnd();
            } else {
                listAdapter.loadMoreComplete();
            }
            if (currenpage == 0) {
                listBeans.clear();
            }
            listBeans.addAll(list);
            listAdapter.notifyDataSetChanged();
            currenpage++;
        } else {
            // An empty first page clears earlier rows, for instance those from the previous tab
            // after onClickTab. An empty later page only ends load-more.
            if (currenpage == 0) {
                listBeans.clear();
                listAdapter.notifyDataSetChanged();
            }
            listAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the manager so that later notifications no longer reach this fragment.
        listManager.deleteObserver(this);
    }

    /**
     * Switching tabs writes this instance's billstatus, which also changes later requests and detail
     * extras. Resetting currenpage to 0 makes setData replace the rows instead of appending to
     * them.
     */
    public void onClickTab(String tab_billStatus) {
        this.billstatus = tab_billStatus;
        currenpage = 0;
        listManager.request(String.valueOf(0), String.valueOf(pageSize),
                querytype, pk_project, startdate, enddate, xjtype,
                gdtype, isfishing, billstatus, "", timetype);

    }
}
