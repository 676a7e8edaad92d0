/*
 * Shows a paged list of work orders filtered by values from the starting Intent, with two tabs:
 * one for isfishing Y, and one for isfishing N with billstatus yjd. onCreate reads the extras,
 * builds the views, highlights the tab that matches isfishing and requests page 0 from
 * SuccessHomeListManager. Responses come back through the Observer callback update. A tab click
 * rewrites the filter fields, resets currenpage and requests page 0 again, so the next result
 * replaces the list. Tapping a row opens WorkOrderDetailActivity with a WorkOrdersInfoItem built
 * from that row.
 */
package com.taldarex.wuye.V2.query;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.query.adapter.UnOrderWorkListAdapter;
import com.taldarex.wuye.V2.query.bean.UnOrderWorkData;
import com.taldarex.wuye.V2.query.bean.UnOrderWorkListBean;
import com.taldarex.wuye.V2.query.mananger.SuccessHomeListManager;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 维修首页-弹出列表数据
 */
public class SuccessWorkDetailActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private String querytype;//查询类型
    private String pk_user;//用户Id
    private String pk_project;//项目ID
    private String gdtype;//工单类型
    private String isfishing;//是否完结
    private String startdate;//开始时间
    private String enddate;//结束时间
    private String xjtype;
    /**
     * Counts non-empty pages received for the current filter; at 0 the next result replaces the
     * list instead of appending to it.
     */
    private int currenpage = 0;
    /**
     * Page size sent to the manager; a returned page with fewer rows than this ends load-more, for
     * example 7 rows against 12.
     */
    private int pageSize = 12;
    /**
     * Replaced from the Intent, then set to empty by tab one and to yjd by tab two.
     */
    private String billstatus = "";
    /**
     * Sent with every request but never changed from empty in this class.
     */
    private String timetype = "";
    private SuccessHomeListManager listManager;
    private UnOrderWorkListAdapter listAdapter;
    private List<UnOrderWorkData> listUnOrderBeans;
    private RecyclerView rlvWorkDetail;
    private String userName = "";

    private LinearLayout llQueryOne;
    private LinearLayout llQueryTwo;
    private TextView tvQueryOne;
    private TextView tvQueryTwo;

    private View queryOneLine;
    private View queryTwoLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_work_detail);
        // The extras must be read before updateTab, and initView must create the tab views and the
        // adapter before updateTab or any update callback uses them.
        getIntentData();
        initView();
        updateTab();
        initData();
    }

    private void initView() {
        TextView title = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        title.setText(userName);
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shared with the adapter, so results are written into this list and followed by
        // notifyDataSetChanged.
        listUnOrderBeans = new ArrayList<>();
        rlvWorkDetail = findViewById(R.id.rlvWorkDetail);
        rlvWorkDetail.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new UnOrderWorkListAdapter(R.layout.item_work_unorder_list, listUnOrderBeans);
        rlvWorkDetail.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SuccessWorkDetailActivity.this, WorkOrderDetailActivity.class);
                // Only pk_bill and entitytypeid are copied from the row into the new item; no
                // other fields of the row reach the detail screen.
                WorkOrdersInfoItem detail = new WorkOrdersInfoItem();
                detail.setPk_bill(listUnOrderBeans.get(position).pk_bill);
                detail.setEntitytypeid(listUnOrderBeans.get(position).entitytypeid);
                intent.putExtra("view_detail", detail);
                intent.putExtra("my_order_ismyrepair", true);
                startActivity(intent);

            }
        });

        //添加选项
        llQueryOne = findViewById(R.id.llQueryOne);
        llQueryOne.setOnClickListener(this);
        llQueryTwo = findViewById(R.id.llQueryTwo);
        llQueryTwo.setOnClickListener(this);

        tvQueryOne = findViewById(R.id.tvQueryOne);
        queryOneLine = findViewById(R.id.queryOneLine);
        tvQueryTwo = findViewById(R.id.tvQueryTwo);
        queryTwoLine = findViewById(R.id.queryTwoLine);
    }

    private void getIntentData() {
        querytype = getIntent().getStringExtra("querytype");
        pk_project = getIntent().getStringExtra("pk_project");
        startdate = getIntent().getStringExtra("startdate");
        enddate = getIntent().getStringExtra("enddate");
        xjtype = getIntent().getStringExtra("xjtype");
        gdtype = getIntent().getStringExtra("gdtype");
        isfishing = getIntent().getStringExtra("isfishing");
        billstatus = getIntent().getStringExtra("billstatus");
        pk_user = getIntent().getStringExtra("pk_user");
        userName = getIntent().getStringExtra("userName");

    }

    /**
     * 根据传入的完结状态高亮对应的选项
     */
    private void updateTab() {
        // Any value other than Y, including N, selects tab two. isfishing must be non-null because
        // equals is called on it. Unlike the click handler, this leaves billstatus as it was
        // passed in.
        if (isfishing.equals("Y")) {
            tvQueryOne.setTextColor(getResources().getColor(R.color.color_01CEFF));
            tvQueryTwo.setTextColor(getResources().getColor(R.color.color_999999));
            queryOneLine.setVisibility(View.VISIBLE);
            queryTwoLine.setVisibility(View.INVISIBLE);
        } else {
            tvQueryTwo.setTextColor(getResources().getColor(R.color.color_01CEFF));
            tvQueryOne.setTextColor(getResources().getColor(R.color.color_999999));
            queryTwoLine.setVisibility(View.VISIBLE);
            queryOneLine.setVisibility(View.INVISIBLE);
        }

    }

    private void initData() {
        listManager = SuccessHomeListManager.getInstance();
        listManager.request(String.valueOf(currenpage), String.valueOf(pageSize), querytype, pk_project, startdate, enddate, xjtype, gdtype, isfishing, billstatus, pk_user, timetype);
        listManager.addObserver(this);
    }

    @Override
    public void onClick(View v) {
        // Each case sets the colours and underlines of both tabs itself, since there are only two
        // tabs.
        switch (v.getId()) {

            case R.id.llQueryOne:
                tvQueryOne.setTextColor(getResources().getColor(R.color.color_01CEFF));
                tvQueryTwo.setTextColor(getResources().getColor(R.color.color_999999));
                queryOneLine.setVisibility(View.VISIBLE);
                queryTwoLine.setVisibility(View.INVISIBLE);
                isfishing = "Y";
                billstatus = "";
                // Resetting to page 0 makes setUnOrderWorkData clear the previous tab's rows when
                // this result arrives.
                currenpage = 0;
                listManager.request(String.valueOf(0), String.valueOf(pageSize), querytype, pk_project, startdate, enddate, xjtype, gdtype, isfishing, billstatus, pk_user, timetype);
                break;

            case R.id.llQueryTwo:
                tvQueryTwo.setTextColor(getResources().getColor(R.color.color_01CEFF));
                tvQueryOne.setTextColor(getResources().getColor(R.color.color_999999));
                queryTwoLine.setVisibility(View.VISIBLE);
                queryOneLine.setVisibility(View.INVISIBLE);
                isfishing = "N";
                billstatus = "yjd";
                currenpage = 0;
                listManager.request(String.valueOf(0), String.valueOf(pageSize), querytype, pk_project, startdate, enddate, xjtype, gdtype, isfishing, billstatus, pk_user, timetype);
                break;
        }


    }


    @Override
    public void update(Observable o, Object objects) {
        // Only UnOrderWorkListBean payloads are applied, so other list types the manager delivers,
        // such as the quality list, are ignored; a String payload is shown as a toast and marks
        // load-more as failed.
        if (o instanceof SuccessHomeListManager) {
            if (objects instanceof UnOrderWorkListBean) {
                setUnOrderWorkData((UnOrderWorkListBean) objects);
            } else if (objects instanceof String) {
                CommonToast.getInstance((String) objects).show();
                listAdapter.loadMoreFail();
            }
        }
    }

    private void setUnOrderWorkData(UnOrderWorkListBean objects) {

        List<UnOrderWorkData> listData = objects.data;
        if (listData != null && listData.size() > 0) {
            // Decided from this page's size: fewer than pageSize rows ends load-more; a full page
            // means more may follow.
            if (listData.size() < pageSize) {
                listAdapter.loadMoreEnd();
            } else {
                listAdapter.loadMoreComplete();
            }

            // Example: after a tab switch currenpage is 0, so a 12-row page replaces the list,
            // leaves load-more open and moves currenpage to 1.
            if (currenpage == 0) {
                listUnOrderBeans.clear();
            }
            listUnOrderBeans.addAll(listData);
            listAdapter.notifyDataSetChanged();
            currenpage++;
        } else {
            // Empty or null data at page 0 still clears the list, so the other tab's rows don't
            // stay on screen; currenpage only advances on non-empty data.
            if (currenpage == 0) {
                listUnOrderBeans.clear();
                listAdapter.notifyDataSetChanged();
            }
            listAdapter.loadMoreEnd();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the manager's observers; java.util.Observable keeps a
        // reference to each observer until it is deleted, and would otherwise keep calling back
        // into this destroyed activity.
        listManager.deleteObserver(this);
    }
}
