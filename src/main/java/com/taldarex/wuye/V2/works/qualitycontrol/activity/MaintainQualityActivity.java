/*
 * Shows a paged list of maintenance items for quality rectification, and opens a work-order detail
 * screen when a row is tapped. It runs in one of two modes, picked by the "isSuccessQuality"
 * intent extra. In the filtered mode, two spinners set a submit-state code and a time range. In
 * the other mode, the list is queried by the "pk_bill" and "type" extras and the filters are
 * hidden. Requests go through the shared MaintenanceListManager singleton, and results come back
 * to update() as an Observer. The isRefresh and isLoad flags, set before each request, tell
 * update() whether to replace or append rows, and mPage advances after each response.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.MaintainListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.MaintenanceListInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.MaintenanceListItemInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.MaintenanceListQueryInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.MaintenanceListManager;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.XListView.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 质检整改维保列表界面
 */

public class MaintainQualityActivity extends TaldarexBaseActivity implements Observer,
        XListView.IXListViewListener, AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * 加载进度框
     */
    private LoadingDialog mLoadingDialog;
    NiceSpinner mMaintainQualitySubmitState;
    NiceSpinner mMaintainQualityTimeType;
    XListView mMaintainQualityList;
    private MaintenanceListManager mMaintenanceListManager;
    private MaintainListAdapter mMaintainListAdapter;
    //请求的类型
    private String postTypeStr = "2";
    //请求的时间段
    private String dateTypeStr = "WEEK";
    /**
     * Page sent with the next request. Refresh resets it to 1, or to 0 in the pk_bill mode, and
     * update() increments it after each response. So after a refresh of page 1, the next load-more
     * asks for page 2.
     */
    private int mPage = 1;
    /**
     * Last response in the filtered mode; onLoadMore reads its NextPage to decide whether another
     * page exists.
     */
    private MaintenanceListInfo mMaintenanceListInfo;
    /**
     * Set before a request so that update() replaces the whole list; cleared after any response.
     */
    private boolean isRefresh;
    /**
     * Set by onLoadMore so that update() appends the returned rows; cleared after any response.
     */
    private boolean isLoad;
    /**
     * Last response in the pk_bill mode, checked by onLoadMore only when no filtered-mode response
     * is held.
     */
    private MaintenanceListQueryInfo mMaintenanceListQueryInfo;
    private boolean isSuccessQuality;
    private String pk_bill;
    private RelativeLayout spinner_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_quality);
        isSuccessQuality = getIntent().getBooleanExtra("isSuccessQuality",false);
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView)findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("");
        mMaintainQualitySubmitState = (NiceSpinner)findViewById(R.id.maintain_quality_submit_state);
        List<String> datas = new ArrayList<>();
        datas.add("已完成");
        datas.add("未完成");
        mMaintainQualitySubmitState.attachDataSource(datas);
        mMaintainQualitySubmitState.setText("未完成");
        mMaintainQualitySubmitState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The type code is the position plus one, so the first item sends "1" and the
                // second sends "2". This matches the initial postTypeStr and the text shown by
                // default.
                postTypeStr = String.valueOf(position + 1);
                mPage = 1;
                isRefresh = true;
                // Emptied at once so old rows don't linger while the new filter loads; a refresh
                // in update() also clears the list.
                mMaintainListAdapter.clear();
                requestLineData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mMaintainQualityTimeType = (NiceSpinner)findViewById(R.id.maintain_quality_time_type);
        List<String> timeDatas = new ArrayList<>();
        timeDatas.add("本日");
        timeDatas.add("本周");
        timeDatas.add("本月");
        timeDatas.add("本年");
        mMaintainQualityTimeType.attachDataSource(timeDatas);
        mMaintainQualityTimeType.setText("本周");
        mMaintainQualityTimeType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps positions 0 to 3 onto DAY, WEEK, MONTH and YEAR. Position 1 (WEEK) matches
                // the initial dateTypeStr and the default text.
                switch (position) {
                    case 0:
                        dateTypeStr = "DAY";
                        break;
                    case 1:
                        dateTypeStr = "WEEK";
                        break;
                    case 2:
                        dateTypeStr = "MONTH";
                        break;
                    case 3:
                        dateTypeStr = "YEAR";
                        break;
                }
                mPage = 1;
                isRefresh = true;
                mMaintainListAdapter.clear();
                requestLineData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mMaintainQualityList = (XListView)findViewById(R.id.maintain_quality_list);
         spinner_layout = (RelativeLayout) findViewById(R.id.spinner_layout);
        // The filter spinners play no part in the pk_bill query mode, so their row is hidden.
        if (isSuccessQuality) {
            spinner_layout.setVisibility(View.GONE);
        }
        // Runs after the list view is found, because initData attaches the adapter and the
        // listeners to it.
        initData();
    }

    private void initData() {
        if (isSuccessQuality) {
            // The pk_bill query mode counts pages from 0, so its first request sends page 0.
            mPage =0;
        }
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("数据加载中...");
        mMaintainQualityList.setPullRefreshEnable(true);
        mMaintainQualityList.setPullLoadEnable(true);
        mMaintainQualityList.setXListViewListener(this);
        mMaintainListAdapter = new MaintainListAdapter(this,R.layout.rectification_list_item,new ArrayList<MaintenanceListItemInfo>());
        mMaintainQualityList.setAdapter(mMaintainListAdapter);
        mMaintainQualityList.setOnItemClickListener(this);
        mMaintenanceListManager = MaintenanceListManager.getInstance();
        // The manager is a shared singleton, so this activity registers here and removes itself in
        // onDestroy.
        mMaintenanceListManager.addObserver(this);
        isRefresh = true;
        requestLineData();
    }

    /**
     * In pk_bill mode, sends the page, a fixed page size of 12, and the pk_bill and type from the
     * intent. Otherwise it sends the type code, the date range and the page. The loading dialog
     * stays up until update() hides it.
     */
    private void requestLineData() {
        mLoadingDialog.setVisible();
        if (isSuccessQuality) {
            pk_bill = getIntent().getStringExtra("pk_bill");
            mMaintenanceListManager.getRectificationQuery(String.valueOf(mPage),String.valueOf(12),pk_bill,getIntent().getStringExtra("type"));
        } else {
            mMaintenanceListManager.getMaintenceListData(this,postTypeStr,dateTypeStr,String.valueOf(mPage));
        }

    }

    @Override
    public void update(Observable o, Object arg) {
        // Hidden for every notification, including ones from another observable and failed
        // results.
        mLoadingDialog.setGone();
        if (o instanceof  MaintenanceListManager) {
            if (arg instanceof  MaintenanceListInfo) {
                // Advances the page before the rows are handled, so the next load-more asks for
                // the following page.
                mPage++;
                mMaintenanceListInfo = (MaintenanceListInfo) arg;
                // A refresh replaces all rows; a null BillDatas leaves the list empty.
                if (isRefresh) {
                    mMaintainListAdapter.clear();
                    List<MaintenanceListItemInfo> list = mMaintenanceListInfo.BillDatas;
                    if (list != null) {
                        mMaintainListAdapter.addAll(list);
                    }
                }
                if (isLoad) {
                    List<MaintenanceListItemInfo> list = mMaintenanceListInfo.BillDatas;
                    if (list != null) {
                        mMaintainListAdapter.addAll(list);
                    }
                }
            } else if (arg instanceof MaintenanceListQueryInfo) {
                mPage++;
                mMaintenanceListQueryInfo = (MaintenanceListQueryInfo) arg;
                if (isRefresh) {
                    mMaintainListAdapter.clear();
                    List<MaintenanceListItemInfo> list  = mMaintenanceListQueryInfo.BillDatas;
                    if (list != null) {
                        mMaintainListAdapter.addAll(list);
                    }

                }
                if (isLoad) {
                    List<MaintenanceListItemInfo> list  = mMaintenanceListQueryInfo.BillDatas;
                    if (list != null) {
                        mMaintainListAdapter.addAll(list);
                    }
                }

            } else {
                // Any other payload is treated as a failed query: the list is emptied and a toast
                // is shown.
                mMaintainListAdapter.clear();
                CommonToast.getInstance("查询失败").show();
            }
            // Both list indicators stop and both flags reset whatever the outcome, so the next
            // request starts with no stale mode.
            mMaintainQualityList.stopLoadMore();
            mMaintainQualityList.stopRefresh();
            isRefresh = false;
            isLoad = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the singleton so that later results don't reach a destroyed activity.
        mMaintenanceListManager.deleteObserver(this);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mPage = 1;
        if (isSuccessQuality) {
            mPage = 0;
        }
        requestLineData();
    }

    @Override
    public void onLoadMore() {
       // The filtered-mode response is checked first. An empty or null NextPage means there are no
       // more pages, so the footer stops and no request is sent.
       if (mMaintenanceListInfo != null) {
            if (TextUtils.isEmpty(mMaintenanceListInfo.NextPage)) {
                CommonToast.getInstance("没有下一页内容了").show();
                mMaintainQualityList.stopLoadMore();
            } else {
                isLoad = true;
                requestLineData();
            }

        } else if (mMaintenanceListQueryInfo != null) {
           if (TextUtils.isEmpty(mMaintenanceListQueryInfo.NextPage)) {
               CommonToast.getInstance("没有下一页内容了").show();
               mMaintainQualityList.stopLoadMore();
           } else {
               isLoad = true;
               requestLineData();
           }

       } else {
           // No response has arrived yet in either mode, so there is nothing to page from.
           CommonToast.getInstance("没有数据").show();
           mMaintainQualityList.stopLoadMore();
       }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of adapter indices, so position 1 reads adapter item 0.
        MaintenanceListItemInfo listItemInfo = mMaintainListAdapter.getItem(position - 1);
        String pk_bill = listItemInfo.PkBill;
        String entitytypeId = listItemInfo.EntityTypeID;
        // Only the bill key and the entity type are filled in. The detail screen gets this partial
        // item and a second extra set to true.
        WorkOrdersInfoItem orderItem = new WorkOrdersInfoItem();
        orderItem.setPk_bill(pk_bill);
        orderItem.setEntitytypeid(entitytypeId);
        Intent i = new Intent(this,
                WorkOrderDetailActivity.class);
        i.putExtra("view_detail", orderItem);
        i.putExtra("my_order_ismyrepair", true);
        startActivity(i);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }
    }
}
