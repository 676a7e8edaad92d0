/*
 * Shows a paged list of quality records filtered by values passed in the starting Intent, with
 * three tabs that switch the bill status between zc, zg and xd. onCreate reads the extras, builds
 * the views, highlights the tab that matches the incoming status and asks SuccessHomeListManager
 * for page 0. Results come back through the Observer callback update, which either fills the list
 * or shows an error toast. A tab click rewrites isfishing and billstatus, resets currenpage to 0
 * and requests again, so the next result replaces the list instead of appending to it. Tapping a
 * row opens QualitySuccessDetailActivity with that row and the current billstatus.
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
import com.taldarex.wuye.V2.query.adapter.UnOrderQualityAdapter;
import com.taldarex.wuye.V2.query.bean.UNOrderPZData;
import com.taldarex.wuye.V2.query.bean.UnOrderPZListBean;
import com.taldarex.wuye.V2.query.mananger.SuccessHomeListManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 品质首页-弹出列表数据
 */
public class SuccessQualityDetailActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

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
     * list rather than appending to it.
     */
    private int currenpage = 0;
    /**
     * Rows requested per page and the threshold for ending load-more: a page of 12 rows keeps
     * load-more open, and a page of 11 or fewer ends it.
     */
    private int pageSize = 12;
    /**
     * Replaced by the Intent extra in getIntentData and then by each tab click; it is sent with
     * every request and passed on to the detail screen.
     */
    private String billstatus = "";
    /**
     * Sent with every request; nothing in this class changes it from empty.
     */
    private String timetype = "";
    private SuccessHomeListManager listManager;
    private UnOrderQualityAdapter listAdapter;
    private List<UNOrderPZData> listUnOrderPZBeans;
    private RecyclerView rlvInspectionDetail;
    private String userName = "";

    private LinearLayout llQueryOne;
    private LinearLayout llQueryTwo;

    private TextView tvQueryOne;
    private TextView tvQueryTwo;
    private TextView tvQueryThree;
    private TextView tvQueryFour;

    private View queryOneLine;
    private View queryTwoLine;
    private View queryThreeLine;
    private View queryFourLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_inspection_detail);
        // Order matters here: the extras must be read before updateTab inspects them, and initView
        // must create the tab views and the adapter before updateTab colours the tabs or any
        // result reaches update.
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

        // The adapter is given this same list, so the result handler changes it in place and then
        // calls notifyDataSetChanged instead of giving the adapter a new list.
        listUnOrderPZBeans = new ArrayList<>();
        rlvInspectionDetail = findViewById(R.id.rlvInspectionDetail);
        rlvInspectionDetail.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new UnOrderQualityAdapter(R.layout.item_quality_unorder_list, listUnOrderPZBeans);
        rlvInspectionDetail.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(SuccessQualityDetailActivity.this, QualitySuccessDetailActivity.class);
                // The row is read from the backing list at the clicked position, and billstatus is
                // the value of the tab that is currently selected.
                intent.putExtra("QualityData", listUnOrderPZBeans.get(position));
                intent.putExtra("billstatus", billstatus);
                startActivity(intent);


            }
        });

        //添加选项
        llQueryOne = findViewById(R.id.llQueryOne);
        llQueryOne.setOnClickListener(this);
        llQueryTwo = findViewById(R.id.llQueryTwo);
        llQueryTwo.setOnClickListener(this);
        // Only three tabs are used here: tab three is wired through its view id, and the fourth
        // tab is hidden.
        findViewById(R.id.llQueryThree).setOnClickListener(this);
        findViewById(R.id.llQueryFour).setVisibility(View.GONE);

        tvQueryOne = findViewById(R.id.tvQueryOne);
        queryOneLine = findViewById(R.id.queryOneLine);
        tvQueryTwo = findViewById(R.id.tvQueryTwo);
        // Tab one keeps its text from the layout, while tabs two and three get new labels for this
        // screen.
        tvQueryTwo.setText("整改");
        queryTwoLine = findViewById(R.id.queryTwoLine);
        tvQueryThree = findViewById(R.id.tvQueryThree);
        tvQueryThree.setText("下单");
        queryThreeLine = findViewById(R.id.queryThreeLine);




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

    private void initData() {
        listManager = SuccessHomeListManager.getInstance();
        listManager.request(String.valueOf(currenpage), String.valueOf(pageSize), querytype, pk_project, startdate, enddate, xjtype, gdtype, isfishing, billstatus, pk_user, timetype);
        listManager.addObserver(this);


    }

    /**
     * 根据传入的状态高亮对应的选项
     */
    private void updateTab() {
        // Tabs are highlighted only when isfishing is Y. isfishing must be non-null, and so must
        // billstatus when isfishing is Y, because equals is called on them. An empty billstatus is
        // treated like zc and highlights tab one.
        if (isfishing.equals("Y")) {


            if (billstatus.equals("zc") || billstatus.equals("")) {
                tvQueryOne.setTextColor(getResources().getColor(R.color.color_01CEFF));
                queryOneLine.setVisibility(View.VISIBLE);

            } else if (billstatus.equals("zg")) {
                tvQueryTwo.setTextColor(getResources().getColor(R.color.color_01CEFF));
                queryTwoLine.setVisibility(View.VISIBLE);
            } else if (billstatus.equals("xd")) {
                tvQueryThree.setTextColor(getResources().getColor(R.color.color_01CEFF));
                queryThreeLine.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public void onClick(View v) {
        // All three tabs are reset to grey with hidden underlines first, so after the switch only
        // the clicked tab is highlighted.
        tvQueryOne.setTextColor(getResources().getColor(R.color.color_999999));
        queryOneLine.setVisibility(View.INVISIBLE);
        tvQueryTwo.setTextColor(getResources().getColor(R.color.color_999999));
        tvQueryThree.setTextColor(getResources().getColor(R.color.color_999999));
        queryTwoLine.setVisibility(View.INVISIBLE);
        queryThreeLine.setVisibility(View.INVISIBLE);

        switch (v.getId()) {
            case R.id.llQueryOne:
                isfishing = "Y";
                billstatus = "zc";
                tvQueryOne.setTextColor(getResources().getColor(R.color.color_01CEFF));
                queryOneLine.setVisibility(View.VISIBLE);
                break;
            case R.id.llQueryTwo:
                isfishing = "Y";
                billstatus = "zg";
                tvQueryTwo.setTextColor(getResources().getColor(R.color.color_01CEFF));
                queryTwoLine.setVisibility(View.VISIBLE);
                break;
            case R.id.llQueryThree:
                isfishing = "Y";
                billstatus = "xd";
                tvQueryThree.setTextColor(getResources().getColor(R.color.color_01CEFF));
                queryThreeLine.setVisibility(View.VISIBLE);
                break;
        }


        // Resetting the page counter makes setSuccessQualityData clear the old tab's rows when the
        // page-0 result for the new filter arrives.
        currenpage = 0;
        listManager.request(String.valueOf(0), String.valueOf(pageSize), querytype, pk_project, startdate, enddate, xjtype, gdtype, isfishing, billstatus, pk_user, timetype);

    }

    @Override
    public void update(Observable o, Object objects) {
        // The manager also delivers other list types, such as the work-order list, so only
        // UnOrderPZListBean payloads are applied here, and a String payload is treated as an error
        // message.
        if (o instanceof SuccessHomeListManager) {
            if (objects instanceof UnOrderPZListBean) {
                setSuccessQualityData((UnOrderPZListBean) objects);
            } else if (objects instanceof String) {
                CommonToast.getInstance((String) objects).show();
                // The rows already shown are left as they are; only the adapter's load-more state
                // is set to failed.
                listAdapter.loadMoreFail();
            }
        }
    }

    private void setSuccessQualityData(UnOrderPZListBean objects) {
        List<UNOrderPZData> listData = objects.data;

        if (listData != null && listData.size() > 0) {

            // Decided from the received page: a page shorter than pageSize ends load-more; a full
            // page means more may follow.
            if (listData.size() < pageSize) {
                listAdapter.loadMoreEnd();
            } else {
                listAdapter.loadMoreComplete();
            }
            // Example: after a filter change currenpage is 0, so a 12-row page replaces the list,
            // keeps load-more open and moves currenpage to 1; later pages would be appended.
            if (currenpage == 0) {
                listUnOrderPZBeans.clear();
            }
            listUnOrderPZBeans.addAll(listData);
            listAdapter.notifyDataSetChanged();
            currenpage++;
        } else {
            // An empty or null page at page 0 still clears the list, so the previous filter's rows
            // disappear; currenpage stays 0 because it only advances on non-empty data.
            if (currenpage == 0) {
                listUnOrderPZBeans.clear();
                listAdapter.notifyDataSetChanged();
            }
            listAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // java.util.Observable keeps a reference to each added observer, so removing this activity
        // here stops callbacks into it after it is destroyed.
        listManager.deleteObserver(this);
    }
}
