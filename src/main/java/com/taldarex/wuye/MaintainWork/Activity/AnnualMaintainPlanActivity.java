/*
 * Shows a project's yearly maintenance plan as a pull-to-refresh expandable list filled page by
 * page. The project key arrives in the launching intent; requests go through the shared
 * MaintainYearPlanManager singleton, and its answers come back through the Observer update
 * callback, which either fills the list or shows an error text. mNextPage and isRefresh link the
 * pull handlers to setData: pull-down resets to page "1" and replaces the rows, pull-up asks for
 * the page the last reply named and appends. The observer is registered before the first request
 * and removed in onDestroy.
 */
package com.taldarex.wuye.MaintainWork.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.taldarex.wuye.MaintainWork.Adapter.AnnualPlanAdapter;
import com.taldarex.wuye.MaintainWork.Bean.YearPlanInfo;
import com.taldarex.wuye.MaintainWork.Bean.YearPlanMaintainDataInfo;
import com.taldarex.wuye.MaintainWork.manager.MaintainYearPlanManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 类描述：年度维保计划页面
 */
public class AnnualMaintainPlanActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer{
    private AnnualPlanAdapter mAnnualPlanAdapter;
    private MaintainYearPlanManager mMaintainYearPlanManager;
    private PullToRefreshExpandableListView mExpandableListView;
    private List<YearPlanMaintainDataInfo> maintainDataInfos = new ArrayList<>();//保存listData数据
    /**
     * Page to request next; each reply overwrites it with its own next-page value, and an empty
     * value makes pull-up stop asking.
     */
    private String mNextPage = "1";
    /**
     * Sent as an empty string on every request; nothing here changes it.
     */
    private String mPageSize = "";
    /**
     * True when the awaited reply should replace the list (first load or pull-down), false when it
     * should be appended (pull-up).
     */
    private boolean isRefresh = true;
    private String mPkProject;
    private ExpandableListView expandableListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annual_maintain_plan);

        initView();
        initData();
    }

    private void initData() {
        mPkProject = getIntent().getStringExtra("PkProject");
        mMaintainYearPlanManager = MaintainYearPlanManager.getInstance();
        // Registered before requestListData so that the reply to the first request reaches update.
        mMaintainYearPlanManager.addObserver(this);
        requestListData();
    }

    private void requestListData() {
        mMaintainYearPlanManager.requestYearPlanData(mPkProject, mNextPage, mPageSize);
    }

    private void initView() {
        mExpandableListView = (PullToRefreshExpandableListView) findViewById(R.id.taldarex_maintain_annual_plan);
        expandableListView = mExpandableListView.getRefreshableView();
        // Passing null removes the default group expand arrow.
        expandableListView.setGroupIndicator(null);

        mExpandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                isRefresh = true;
                mNextPage = "1";
                requestListData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // With no next page no request is sent, so update will not run for this pull and
                // the spinner has to be ended here.
                if (!TextUtils.isEmpty(mNextPage)) {
                    isRefresh = false;
                    requestListData();
                } else {
                    CommonToast.getInstance("没有下一页数据").show();
                    mExpandableListView.onRefreshComplete();
                }
            }
        });
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);//返回按钮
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
        if (observable instanceof MaintainYearPlanManager) {
            // Ends the spinner for both data and error replies.
            mExpandableListView.onRefreshComplete();
            if (data instanceof YearPlanInfo) {
                setData((YearPlanInfo) data);
            } else if (data instanceof String) {
                CommonToast.getInstance((String) data).show();
            }
        }
    }

    private void setData(YearPlanInfo yearPlanInfo) {
        // Read before the null check, so a reply without rows still updates paging.
        mNextPage = yearPlanInfo.getNextPage();
        List<YearPlanMaintainDataInfo> yearPlanMaintainDatas = yearPlanInfo.getMaintainDatas();
        if (yearPlanMaintainDatas != null) {
            // On refresh the new adapter wraps the reply's own list, while maintainDataInfos keeps
            // the same rows so later pages can be appended to them.
            if (isRefresh) {//下拉刷新
                maintainDataInfos.clear();
                maintainDataInfos.addAll(yearPlanMaintainDatas);
                mAnnualPlanAdapter = new AnnualPlanAdapter(yearPlanMaintainDatas, this);
                expandableListView.setAdapter(mAnnualPlanAdapter);
            } else {//上拖刷新
                // Page 2's rows follow page 1's, and a new adapter is built over the whole
                // accumulated list.
                maintainDataInfos.addAll(yearPlanMaintainDatas);
                mAnnualPlanAdapter = new AnnualPlanAdapter(maintainDataInfos, this);
                expandableListView.setAdapter(mAnnualPlanAdapter);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is a singleton, so without this it would keep this activity and keep calling
        // update on it after it is destroyed.
        mMaintainYearPlanManager.deleteObserver(this);
    }
}
