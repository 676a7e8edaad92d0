/*
 * Runs the work-report list screen, filtered by the state chosen in a three-tab indicator and
 * paged 10 at a time through WorkReportingManager. Each query result comes back asynchronously
 * through update, and putData merges it into the adapter. The shared page counter advances only
 * when a page returns rows, and every reload path resets it to 1 first. Tapping an unsubmitted
 * report or the add button opens another screen for result code 1089, and a RESULT_OK from it
 * reloads the list from page 1.
 */
package com.taldarex.wuye.V2.workReporting.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.Base.BaseActivity;
import com.taldarex.wuye.Interface.TabSelectListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.workReporting.adapter.WorkReportingListAdapter;
import com.taldarex.wuye.V2.workReporting.bean.N9PagingResultBean;
import com.taldarex.wuye.V2.workReporting.bean.WorkReportListBean;
import com.taldarex.wuye.V2.workReporting.manager.WorkReportingManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingCustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WorkReportingListActivity extends BaseActivity implements Observer, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    MagicIndicator magicIndicator;
    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Filled only in initView. The adapter is fed directly through setNewData and addData, so the
     * list rows never come from this field.
     */
    private List<WorkReportListBean>  workReportListBeanList;
    private WorkReportingListAdapter workReportingListAdapter;

    private WorkReportingManager workReportingManager;

    private LoadingCustomDialog loadingCustomDialog;

    //页数
    private   int page = 1;
    //每页数量
    private   int pageSize = 10;
    //状态
    private  String billstate = "未提交";


    @Override
    public int getLayoutId() {
        return R.layout.activity_work_reporting_list;
    }

    @Override
    public void initView() {
        workReportListBeanList = new ArrayList<>();

        final List<String> list = new ArrayList<>();
        list.add("未提交");
        list.add("已提交");
        list.add("全部");
        // The tab labels double as the billstate values sent to the server. The callback uses
        // loadingCustomDialog and workReportingManager, which are created in initData, so it
        // relies on no tab selection arriving before initData has run.
        TabUtils.initBlueTab(this, list, magicIndicator, new TabSelectListener() {
            @Override
            public void tabSelect(int tabPosition) {
                // Load-more is turned off during the reload so a scroll to the bottom cannot ask
                // for a later page while page 1 is pending. putData turns it back on once page 1
                // arrives.
                page = 1;
                loadingCustomDialog.show();
                billstate =  list.get(tabPosition);
                workReportingListAdapter.setEnableLoadMore(false);
                workReportingManager.queryworkreportlist(billstate,page,pageSize);
            }
        });

        workReportingListAdapter = new WorkReportingListAdapter(R.layout.item_work_reporting_list_layout);
        recyclerView.setAdapter(workReportingListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        workReportingListAdapter.setOnItemClickListener(this);
        workReportingListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests whatever page the counter is at. putData only moves the counter past a
                // page that returned rows, so an empty page is asked for again on the next
                // load-more.
                workReportingManager.queryworkreportlist(billstate,page,pageSize);
            }
        }, recyclerView);
    }

    @Override
    public void initData() {
        loadingCustomDialog = new LoadingCustomDialog(this);
        workReportingManager = new WorkReportingManager();
        workReportingManager.addObserver(this);

        loadingCustomDialog.show();
        workReportingListAdapter.setEnableLoadMore(false);
        workReportingManager.queryworkreportlist(billstate,page,pageSize);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh shows no loading dialog. The swipe spinner is cleared in update
        // instead.
        page = 1;
        workReportingListAdapter.setEnableLoadMore(false);
        workReportingManager.queryworkreportlist(billstate,page,pageSize);
    }


    /**
     * The add-report button is bound to this method. A successful submission finishes the start
     * screen with RESULT_OK under the same request code, which triggers the reload in
     * onActivityResult.
     */
    public void onClick(View v) {
        Intent intent = new Intent(this, WorkReportingStartActivity.class);
        startActivityForResult(intent,1089);
    }

    @Override
    public void update(Observable o, Object arg) {
        // The dialog and spinner are cleared for both success and error, whichever path started
        // the request.
        loadingCustomDialog.dismiss();
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (arg instanceof N9PagingResultBean) {
            N9PagingResultBean n9PagingResultBean = (N9PagingResultBean) arg;
            putData(n9PagingResultBean.getDatas());
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
            // A failed request marks load-more as failed, so the adapter's footer can retry it.
            workReportingListAdapter.loadMoreFail();
        }
    }

    private void putData(List<WorkReportListBean> datas) {
        // Must be read before page is incremented below. Example: a refresh returns 10 rows, so
        // page becomes 2, the rows replace the list, and 10 == pageSize gives loadMoreComplete. A
        // later page with 4 rows makes page 3, appends the rows, and 4 < 10 ends loading.
        boolean isRefresh = page == 1;
        int datasSize = datas != null ? datas.size() : 0;
        if (datasSize > 0) {
            page++;
        }
        if (isRefresh) {
            workReportingListAdapter.setNewData(datas);
        } else {
            if (datasSize > 0) {
                workReportingListAdapter.addData(datas);
            }
        }
        if (datasSize < pageSize) {
            // If the first page is already short or empty, isRefresh is passed so the footer is
            // hidden rather than shown as finished.
            workReportingListAdapter.loadMoreEnd(isRefresh);
        } else {
            workReportingListAdapter.loadMoreComplete();
        }
        if(isRefresh){
            workReportingListAdapter.setEnableLoadMore(true);
        }

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Submit-or-detail is chosen by comparing the state text to the unsubmitted label. Only
        // the submit screen is opened for result, so only it can trigger a reload.
        final WorkReportListBean workReportListBean = workReportingListAdapter.getData().get(position);
        if(workReportListBean.getBillstate().equals("未提交")){
            Intent intent = new Intent(this, WorkReportingSubmitActivity.class);
            intent.putExtra("pk_workreport",workReportListBean.getPk_workreport());
            startActivityForResult(intent,1089);
        }else{
            Intent intent = new Intent(this,WorkReportingDetailActivity.class);
            intent.putExtra("pk_workreport",workReportListBean.getPk_workreport());
            intent.putExtra("pk_staff",App.getMyApplication().getUserId_2());
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests with other codes or results are ignored.
        if(requestCode == 1089 && resultCode == RESULT_OK ){
            page = 1;
            mSwipeRefreshLayout.setRefreshing(true);
            workReportingListAdapter.setEnableLoadMore(false);
            workReportingManager.queryworkreportlist(billstate,page,pageSize);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the manager from delivering late results to this destroyed screen.
        workReportingManager.deleteObserver(this);
    }
}
