/*
 * Shows a project's monthly maintenance plan: a count of this month's work orders above a
 * pull-to-refresh list of plan rows. The project key comes from the launching intent; requests go
 * through the singleton MaintainMonthPlanManager and replies return through the Observer update
 * callback as either plan data or an error string. Pull-down resets paging to page "1" and
 * replaces rows, while pull-up requests the page named by the last reply and appends; mNextPage
 * and isRefresh carry that state between the pull handlers and setData. One adapter created in
 * initView is reused and refilled on each reply.
 */
package com.taldarex.wuye.MaintainWork.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taldarex.wuye.MaintainWork.Adapter.MonthPlanAdapter;
import com.taldarex.wuye.MaintainWork.Bean.MonthPlanInfo;
import com.taldarex.wuye.MaintainWork.Bean.MonthPlanMaintainDataInfo;
import com.taldarex.wuye.MaintainWork.manager.MaintainMonthPlanManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 类描述：月度维保计划页面
 */
public class CommissionMaintainActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    private TextView mMaintainWorkBillCount;
    private List<MonthPlanMaintainDataInfo> mMonthPlanMaintainDataInfos = new ArrayList<>();
    private MonthPlanAdapter mMonthPlanAdapter;
    private MaintainMonthPlanManager mMonthPlanManager;
    /**
     * Next page to ask for; replies overwrite it, and an empty value blocks further pull-up
     * requests.
     */
    private String mNextPage = "1";
    private String mPageSize = "";
    /**
     * True while the awaited reply should replace the rows rather than be appended to them.
     */
    private boolean isRefresh = true;
    private String mPkProject;
    private PullToRefreshListView mPullToRefreshListView;
    /**
     * Message 1 shows the no-more-pages toast and ends the pull-up spinner; onPullUpToRefresh
     * posts it with a one-second delay when no next page exists.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                CommonToast.getInstance("没有下一页数据").show();
                mPullToRefreshListView.onRefreshComplete();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_maintain);
        initView();
        initData();
    }

    private void initData() {
        mPkProject = getIntent().getStringExtra("PkProject");
        mMonthPlanManager = MaintainMonthPlanManager.getInstance();
        // Registered before the first request so that its reply is delivered to update.
        mMonthPlanManager.addObserver(this);
        requestMonthData();
    }

    private void requestMonthData() {
        mMonthPlanManager.requestMonthPlanData(mPkProject, mNextPage, mPageSize);
    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);//返回按钮
        mMaintainWorkBillCount = (TextView) findViewById(R.id.taldarex_maintain_work_bill_count);

        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        ListView listView = mPullToRefreshListView.getRefreshableView();
        // Starts with an empty list; setData fills it later through clear and addAll.
        mMonthPlanAdapter = new MonthPlanAdapter(this, R.layout.taldarex_month_plan_list_item, new ArrayList<MonthPlanMaintainDataInfo>());
        listView.setAdapter(mMonthPlanAdapter);

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                mNextPage = "1";
                requestMonthData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!TextUtils.isEmpty(mNextPage)) {
                    isRefresh = false;
                    requestMonthData();
                } else {
                    // No request is sent, so update will not end the spinner; the delayed handler
                    // message does it instead.
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back://返回按钮
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MaintainMonthPlanManager) {
            // Called before data is inspected so the spinner stops on error replies too.
            mPullToRefreshListView.onRefreshComplete();
            if (data instanceof MonthPlanInfo) {
                setData((MonthPlanInfo) data);
            } else if (data instanceof String) {
                CommonToast.getInstance((String) data).show();
            }
        }
    }

    private void setData(MonthPlanInfo monthPlanInfo) {
        // Paging and the count label are updated from every data reply, before the rows are
        // handled.
        mNextPage = monthPlanInfo.getNextPage();
        String maintainCount = monthPlanInfo.getMaintainCount();

        // Shows the count text exactly as received, for example "本月维保工单：12".
        mMaintainWorkBillCount.setText("本月维保工单：" + maintainCount);

        List<MonthPlanMaintainDataInfo> monthPlanMaintainDatas = monthPlanInfo.getMaintainMonthDatas();
        // First load and pull-down drop the earlier pages; pull-up keeps them, so page 2's rows
        // come after page 1's.
        if (isRefresh) {
            mMonthPlanMaintainDataInfos.clear();
        }
        mMonthPlanMaintainDataInfos.addAll(monthPlanMaintainDatas);
        // The adapter is refilled on every reply, so a reply leaving the list empty clears
        // the previous rows from the screen.
        if (mMonthPlanMaintainDataInfos != null) {
            mMonthPlanAdapter.clear();
            mMonthPlanAdapter.addAll(mMonthPlanMaintainDataInfos);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends a spinner that is still running when the screen closes.
        if (mPullToRefreshListView.isRefreshing()) {
            mPullToRefreshListView.onRefreshComplete();
        }
        // Detaches from the singleton manager so it stops calling update on this destroyed
        // activity.
        mMonthPlanManager.deleteObserver(this);
    }
}
