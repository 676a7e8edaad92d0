/*
 * Shows one paged list of unfinished records, where querytype picks work orders ("gd"),
 * inspections ("xj") or quality records ("pz"). onCreate reads the query parameters from the
 * fragment arguments. onCreateView builds the RecyclerView with the adapter and backing list for
 * that type, then initData requests page 0 from SuccessHomeListManager and registers the fragment
 * as its observer. Responses arrive in update, which passes a bean of the matching type to that
 * type's setter; the setter adds the rows, moves currenpage on and tells the adapter whether more
 * pages remain. Scrolling to the end requests page currenpage again, and onDestroy unregisters the
 * observer.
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
import com.taldarex.wuye.V2.query.QualitySuccessDetailActivity;
import com.taldarex.wuye.V2.query.adapter.UnOrderInspectionAdapter;
import com.taldarex.wuye.V2.query.adapter.UnOrderQualityAdapter;
import com.taldarex.wuye.V2.query.adapter.UnOrderWorkListAdapter;
import com.taldarex.wuye.V2.query.bean.UNOrderPZData;
import com.taldarex.wuye.V2.query.bean.UnOrderPZListBean;
import com.taldarex.wuye.V2.query.bean.UnOrderWorkData;
import com.taldarex.wuye.V2.query.bean.UnOrderWorkListBean;
import com.taldarex.wuye.V2.query.bean.UnOrderXJListBean;
import com.taldarex.wuye.V2.query.mananger.SuccessHomeListManager;
import com.taldarex.wuye.V2.works.newInspection.NewInspectionDetaileActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPoolBean;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * @Package com.taldarex.wuye.V2.query.fragment
 * @描述: 完成fragment未完成的查询结果，与人性化查询QueryPeopleFragment页面相似
 */

public class QueryNnOrderFragment extends Fragment implements Observer {

    /**
     * Assigned in initData and used later by the load-more listener and onDestroy.
     */
    private SuccessHomeListManager listManager;
    /**
     * Only the list for the current querytype is created in initView; the other two stay null.
     * Click handling and update only touch the list that matches querytype.
     */
    private List<UnOrderWorkData> listUnOrderBeans;
    private List<NewInspectionPoolBean> listUnOrderXJBeans;
    private List<UNOrderPZData> listUnOrderPZBeans;
    private RecyclerView rlvSuccess;

    /**
     * Index of the next page to request, sent as a string. While it is 0, the next non-empty
     * response replaces the rows instead of being appended to them.
     */
    private int currenpage = 0;
    /**
     * Rows asked for per request; a response with fewer rows than this is treated as the last
     * page.
     */
    private int pageSize = 12;
    /**
     * These query parameters belong to each instance and are read from the fragment arguments in
     * onCreate. billstatus and timetype start as "" and the others as null.
     */
    private String querytype, pk_project, startdate, enddate, xjtype, gdtype, isfishing, billstatus = "", timetype = "";
    /**
     * Set by whichever of the three setRlv methods querytype selects in initView.
     */
    private BaseQuickAdapter listAdapter;

    /**
     * The bundle is set as the fragment arguments and copied into the fields in onCreate. A key
     * missing from the bundle leaves its field null. querytype must be present, because initView
     * calls equals on it.
     */
    public static QueryNnOrderFragment getInstance(Bundle bundle) {
        QueryNnOrderFragment queryNnOrderFragment = new QueryNnOrderFragment();
        queryNnOrderFragment.setArguments(bundle);
        return queryNnOrderFragment;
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
        // A key missing from the bundle replaces the "" defaults of billstatus and timetype with
        // null.
        billstatus = bundle.getString("billstatus");
        timetype = bundle.getString("timetype");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_query_not_success, container, false);
        initView(root);
        initData();
        return root;
    }

    private void initView(View root) {

        rlvSuccess = root.findViewById(R.id.rlvNotSuccess);
        rlvSuccess.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The same three querytype values are checked again on click and in update, so the
        // adapter, the list and the data handling always refer to the same type.
        if (querytype.equals("gd")) {
            setRlvUnOrderAdapter();
        } else if (querytype.equals("xj")) {
            setRlvXjUnOrderAdapter();
        } else if (querytype.equals("pz")) {
            setRlvPZUnOrderAdapter();
        }


        // Requests page currenpage with the same filters as the first request; the rows come back
        // later through update, not as a return value.
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                listManager.request(String.valueOf(currenpage), String.valueOf(pageSize),
                        querytype, pk_project, startdate, enddate, xjtype,
                        gdtype, isfishing, billstatus, "", timetype);
            }
        }, rlvSuccess);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Each branch reads the clicked row from the list that belongs to the current
                // querytype.
                if (querytype.equals("xj")) {
                    NewInspectionDetaileActivity.startAction(getActivity(), listUnOrderXJBeans.get(position).pk_taskbill, "3",
                            listUnOrderXJBeans.get(position).isorder, billstatus);
                } else if (querytype.equals("gd")) {
                    //我的工单
                    Intent intent = new Intent(getActivity(), WorkOrderDetailActivity.class);
                    // Only pk_bill and entitytypeid are copied into a new WorkOrdersInfoItem for
                    // the detail screen.
                    WorkOrdersInfoItem infoItem = new WorkOrdersInfoItem();
                    infoItem.setPk_bill(listUnOrderBeans.get(position).pk_bill);
                    infoItem.setEntitytypeid(listUnOrderBeans.get(position).entitytypeid);
                    intent.putExtra("view_detail", infoItem);
                    intent.putExtra("my_order_ismyrepair", true);//我的维修
                    startActivity(intent);
                } else if (querytype.equals("pz")) {
                    Intent intent = new Intent(getActivity(), QualitySuccessDetailActivity.class);
                    intent.putExtra("QualityData", listUnOrderPZBeans.get(position));
                    // Sends the fixed status "wwc" instead of this fragment's billstatus.
                    intent.putExtra("billstatus", "wwc");
                    startActivity(intent);
                }
            }
        });

    }

    private void setRlvXjUnOrderAdapter() {
        listUnOrderXJBeans = new ArrayList<>();
        listAdapter = new UnOrderInspectionAdapter(R.layout.new_inspection_content_view, listUnOrderXJBeans);
        rlvSuccess.setAdapter(listAdapter);
    }

    /**
     * 初始化工单未完成列表的adapter
     */
    private void setRlvUnOrderAdapter() {
        // The adapter is given this list as its data, so the later clear and addAll calls on it
        // are what notifyDataSetChanged displays.
        listUnOrderBeans = new ArrayList<>();
        listAdapter = new UnOrderWorkListAdapter(R.layout.item_work_unorder_list, listUnOrderBeans);
        rlvSuccess.setAdapter(listAdapter);
    }

    private void setRlvPZUnOrderAdapter() {
        listUnOrderPZBeans = new ArrayList<>();
        listAdapter = new UnOrderQualityAdapter(R.layout.item_quality_unorder_list, listUnOrderPZBeans);
        rlvSuccess.setAdapter(listAdapter);
    }

    private void initData() {
        listManager = SuccessHomeListManager.getInstance();
        currenpage = 0;
        // currenpage was just reset to 0, so the first response replaces whatever rows were shown
        // before.
        listManager.request(String.valueOf(currenpage), String.valueOf(pageSize),
                querytype, pk_project, startdate, enddate, xjtype,
                gdtype, isfishing, billstatus, "", timetype);
        listManager.addObserver(this);

    }

    @Override
    public void update(Observable o, Object arg) {
        // The manager notifies every registered observer, so a bean is used only when its type
        // matches querytype and other beans are ignored. A String is treated as an error message:
        // it is shown as a toast and the load-more footer is marked failed.
        if (o instanceof SuccessHomeListManager) {
            if (arg instanceof UnOrderWorkListBean && "gd".equals(querytype)) {
                setUnOrderWorkData((UnOrderWorkListBean) arg);
            } else if (arg instanceof UnOrderXJListBean && "xj".equals(querytype)) {
                setUnOrderXJData((UnOrderXJListBean) arg);
            } else if (arg instanceof UnOrderPZListBean && "pz".equals(querytype)) {
                setUnOrderPZData((UnOrderPZListBean) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
                listAdapter.loadMoreFail();
            }
        }
    }

    private void setUnOrderWorkData(UnOrderWorkListBean arg) {
        UnOrderWorkListBean successHomeListBean = arg;
        List<UnOrderWorkData> list = successHomeListBean.data;
        // Example with pageSize 12: a first response of 12 rows calls loadMoreComplete, and
        // currenpage becomes 1 so the next scroll asks for page "1". If that response has 5 rows,
        // loadMoreEnd stops paging, leaving 17 rows.
        if (list != null && list.size() > 0) {
            if (list.size() < pageSize) {
                listAdapter.loadMoreEnd();
            } else {
                listAdapter.loadMoreComplete();
            }
            if (currenpage == 0) {
                listUnOrderBeans.clear();
            }
            listUnOrderBeans.addAll(list);
            listAdapter.notifyDataSetChanged();
            currenpage++;
        } else {
            // A null or empty first page clears the old rows so the list shows empty. An empty
            // later page leaves the rows in place and only stops load-more.
            if (currenpage == 0) {
                listUnOrderBeans.clear();
                listAdapter.notifyDataSetChanged();
            }
            listAdapter.loadMoreEnd();
        }

    }

    /**
     * Follows the same paging rules as setUnOrderWorkData, applied to the inspection list.
     */
    private void setUnOrderXJData(UnOrderXJListBean arg) {
        UnOrderXJListBean unOrderXJListBean = arg;
        List<NewInspectionPoolBean> list = unOrderXJListBean.data;
        if (list != null && list.size() > 0) {
            if (list.size() < pageSize) {
                listAdapter.loadMoreEnd();
            } else {
                listAdapter.loadMoreComplete();
            }
            if (currenpage == 0) {
                listUnOrderXJBeans.clear();
            }
            listUnOrderXJBeans.addAll(list);
            listAdapter.notifyDataSetChanged();
            currenpage++;
        } else {
            if (currenpage == 0) {
                listUnOrderXJBeans.clear();
                listAdapter.notifyDataSetChanged();
            }
            listAdapter.loadMoreEnd();
        }

    }

    /**
     * Follows the same paging rules as setUnOrderWorkData, applied to the quality list.
     */
    private void setUnOrderPZData(UnOrderPZListBean arg) {
        UnOrderPZListBean unOrderPZListBean = arg;
        List<UNOrderPZData> list = unOrderPZListBean.data;
        if (list != null && list.size() > 0) {
            if (list.size() < pageSize) {
                listAdapter.loadMoreEnd();
            } else {
                listAdapter.loadMoreComplete();
            }
            if (currenpage == 0) {
                listUnOrderPZBeans.clear();
            }
            listUnOrderPZBeans.addAll(list);
            listAdapter.notifyDataSetChanged();
            currenpage++;
        } else {
            if (currenpage == 0) {
                listUnOrderPZBeans.clear();
                listAdapter.notifyDataSetChanged();
            }
            listAdapter.loadMoreEnd();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that later notifications from the manager no longer reach this fragment.
        listManager.deleteObserver(this);
    }

}
