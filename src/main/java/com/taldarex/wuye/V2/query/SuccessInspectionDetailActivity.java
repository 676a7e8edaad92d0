/*
 * Lists one person's finished inspection tasks in a RecyclerView, paged 12 at a time, using the
 * pk_user and filters from the intent. Four tabs each set a pair of isfishing and billstatus
 * values, and each click resets paging and asks SuccessHomeListManager for page 0. The activity
 * observes that manager: a UnOrderXJListBean result replaces or extends the list, and a String
 * result is shown as an error toast. Tapping a row opens NewInspectionDetaileActivity with the
 * row's task key and the current billstatus.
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
import com.taldarex.wuye.V2.query.adapter.UnOrderInspectionAdapter;
import com.taldarex.wuye.V2.query.bean.UnOrderXJListBean;
import com.taldarex.wuye.V2.query.mananger.SuccessHomeListManager;
import com.taldarex.wuye.V2.works.newInspection.NewInspectionDetaileActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPoolBean;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SuccessInspectionDetailActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    private RecyclerView rlvInspectionDetail;
    /**
     * Backing list shared with listAdapter; it is cleared and refilled in place so the adapter
     * keeps showing the same list object.
     */
    private List<NewInspectionPoolBean> listUnOrderXJBeans;
    private UnOrderInspectionAdapter listAdapter;
    private SuccessHomeListManager listManager;
    /**
     * getIntentData overwrites billstatus with whatever getStringExtra returns, so the ""
     * initializer does not survive onCreate.
     */
    private String querytype, pk_project, startdate, enddate, xjtype, gdtype, isfishing, billstatus = "";
    private LinearLayout llQueryOne, llQueryTwo;
    private TextView tvQueryOne, tvQueryTwo, tvQueryThree, tvQueryFour;
    private View queryOneLine, queryTwoLine, queryThreeLine, queryFourLine;

    private String pk_user;
    private String userName = "";
    /**
     * Zero-based index of the next page to request; it counts pages received, not rows, and goes
     * back to 0 on every tab click.
     */
    private int currenpage = 0;
    /**
     * Page size sent to the manager, and also the threshold that decides whether more pages may
     * follow.
     */
    private int pageSize = 12;
    private String timetype = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_inspection_detail);
        // The order matters: the title needs userName from the intent, updateTab needs the views
        // from initView, and initData needs the filters.
        getIntentData();
        initView();
        updateTab();
        initData();
    }

    private void initView() {
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText(userName);
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listUnOrderXJBeans = new ArrayList<>();
        rlvInspectionDetail = (RecyclerView) findViewById(R.id.rlvInspectionDetail);
        rlvInspectionDetail.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new UnOrderInspectionAdapter(R.layout.new_inspection_content_view, listUnOrderXJBeans);
        rlvInspectionDetail.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listUnOrderXJBeans, the same list the adapter displays. "3" is
                // passed as given, together with the billstatus of the tab selected at that
                // moment.
                NewInspectionDetaileActivity.startAction(SuccessInspectionDetailActivity.this,
                        listUnOrderXJBeans.get(position).pk_taskbill, "3"
                        , listUnOrderXJBeans.get(position).isorder, billstatus);
            }
        });

        llQueryOne = (LinearLayout) findViewById(R.id.llQueryOne);
        llQueryOne.setOnClickListener(this);
        llQueryTwo = (LinearLayout) findViewById(R.id.llQueryTwo);
        llQueryTwo.setOnClickListener(this);
        findViewById(R.id.llQueryThree).setOnClickListener(this);
        findViewById(R.id.llQueryFour).setOnClickListener(this);
        tvQueryOne = (TextView) findViewById(R.id.tvQueryOne);
        queryOneLine = findViewById(R.id.queryOneLine);
        tvQueryTwo = (TextView) findViewById(R.id.tvQueryTwo);
        queryTwoLine = findViewById(R.id.queryTwoLine);
        tvQueryThree = (TextView) findViewById(R.id.tvQueryThree);
        queryThreeLine = findViewById(R.id.queryThreeLine);
        tvQueryFour = (TextView) findViewById(R.id.tvQueryFour);
        queryFourLine = findViewById(R.id.queryFourLine);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        querytype = intent.getStringExtra("querytype");
        pk_project = intent.getStringExtra("pk_project");
        startdate = intent.getStringExtra("startdate");
        enddate = intent.getStringExtra("enddate");
        xjtype = intent.getStringExtra("xjtype");
        gdtype = intent.getStringExtra("gdtype");
        isfishing = intent.getStringExtra("isfishing");
        billstatus = intent.getStringExtra("billstatus");
        pk_user = intent.getStringExtra("pk_user");//人员id
        userName = intent.getStringExtra("userName");//人员名称
        timetype = intent.getStringExtra("timetype");
    }

    private void initData() {
        listManager = SuccessHomeListManager.getInstance();
        // Requests page currenpage, which is 0 here; the results come back through update once
        // addObserver below has registered this activity.
        listManager.request(String.valueOf(currenpage), String.valueOf(pageSize), querytype,
                pk_project, startdate, enddate, xjtype, gdtype, isfishing, billstatus, pk_user, timetype);
        listManager.addObserver(this);
    }

    private void updateTab() {
        // Highlights the tab that matches the incoming filters. With isfishing "Y", "zc" or ""
        // selects tab one, "lj" tab two and "yc" tab three, and any other status leaves all three
        // plain. Any isfishing other than "Y" selects tab four. isfishing must not be null here.
        if (isfishing.equals("Y")) {
            if (billstatus.equals("zc") || billstatus.equals("")) {
                tvQueryOne.setTextColor(getResources().getColor(R.color.color_01CEFF));
                queryOneLine.setVisibility(View.VISIBLE);
            } else if (billstatus.equals("lj")) {
                tvQueryTwo.setTextColor(getResources().getColor(R.color.color_01CEFF));
                queryTwoLine.setVisibility(View.VISIBLE);
            } else if (billstatus.equals("yc")) {
                tvQueryThree.setTextColor(getResources().getColor(R.color.color_01CEFF));
                queryThreeLine.setVisibility(View.VISIBLE);
            }
        } else {
            tvQueryFour.setTextColor(getResources().getColor(R.color.color_01CEFF));
            queryFourLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clears the highlight from all four tabs first, so exactly one is highlighted after the
        // switch whichever tab was active before.
        tvQueryOne.setTextColor(getResources().getColor(R.color.color_999999));
        queryOneLine.setVisibility(View.INVISIBLE);
        tvQueryTwo.setTextColor(getResources().getColor(R.color.color_999999));
        tvQueryThree.setTextColor(getResources().getColor(R.color.color_999999));
        queryTwoLine.setVisibility(View.INVISIBLE);
        queryThreeLine.setVisibility(View.INVISIBLE);
        tvQueryFour.setTextColor(getResources().getColor(R.color.color_999999));
        queryFourLine.setVisibility(View.INVISIBLE);
        switch (v.getId()) {
            case R.id.llQueryOne:
                isfishing = "Y";
                billstatus = "zc";
                tvQueryOne.setTextColor(getResources().getColor(R.color.color_01CEFF));
                queryOneLine.setVisibility(View.VISIBLE);
                break;
            case R.id.llQueryTwo:
                isfishing = "Y";
                billstatus = "lj";
                tvQueryTwo.setTextColor(getResources().getColor(R.color.color_01CEFF));
                queryTwoLine.setVisibility(View.VISIBLE);
                break;
            case R.id.llQueryThree:
                isfishing = "Y";
                billstatus = "yc";
                tvQueryThree.setTextColor(getResources().getColor(R.color.color_01CEFF));
                queryThreeLine.setVisibility(View.VISIBLE);
                break;
            case R.id.llQueryFour:
                // Only the fourth tab sets isfishing to "N", which matches updateTab, where any
                // value other than "Y" highlights tab four.
                isfishing = "N";
                billstatus = "yjd";
                tvQueryFour.setTextColor(getResources().getColor(R.color.color_01CEFF));
                queryFourLine.setVisibility(View.VISIBLE);
                break;
        }

        // Resetting to 0 makes setSuccessInspectionData clear the old tab's rows instead of
        // appending the new tab's first page to them.
        currenpage = 0;
        listManager.request(String.valueOf(0), String.valueOf(pageSize), querytype,
                pk_project, startdate, enddate, xjtype, gdtype, isfishing, billstatus, pk_user, timetype);

    }

    @Override
    public void update(Observable o, Object arg) {
        // Ignores notifications from any other Observable. A String argument is an error message,
        // shown as a toast and reported to the adapter as a failed load.
        if (o instanceof SuccessHomeListManager) {
            if (arg instanceof UnOrderXJListBean) {
                UnOrderXJListBean listBean = (UnOrderXJListBean) arg;

                setSuccessInspectionData(listBean);
            } else if (arg instanceof String) {
                String error = (String) arg;
                CommonToast.getInstance(error).show();
                listAdapter.loadMoreFail();
            }
        }
    }

    private void setSuccessInspectionData(UnOrderXJListBean listBean) {
        List<NewInspectionPoolBean> listBeans = listBean.data;
        // An empty or missing page ends loading; on the first page it also empties the list, so a
        // tab with no results shows no rows left over from before.
        if (listBeans == null || listBeans.size() <= 0) {
            if (currenpage == 0) {
                listUnOrderXJBeans.clear();
                listAdapter.notifyDataSetChanged();
            }
            listAdapter.loadMoreEnd();
            return;
        }

        // A short page is treated as the last: with pageSize 12, a page of 5 rows calls
        // loadMoreEnd, while a full page of 12 calls loadMoreComplete so another page can load.
        if (listBeans.size() < pageSize) {
            listAdapter.loadMoreEnd();
        } else {
            listAdapter.loadMoreComplete();
        }

        if (currenpage == 0) {
            listUnOrderXJBeans.clear();
        }
        listUnOrderXJBeans.addAll(listBeans);
        listAdapter.notifyDataSetChanged();
        // Advances only after a non-empty page, so after two pages of 12 rows currenpage is 2.
        currenpage++;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the manager so results that arrive after the activity is destroyed no
        // longer reach this instance or its views.
        listManager.deleteObserver(this);
    }
}
