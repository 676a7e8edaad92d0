/*
 * Lists entry or exit bills page by page, with pull-to-refresh and load-more, driven by one
 * observed EnterExitManager. query() asks for page mPage, and update replaces or appends rows,
 * moving mPage on only when a page brought rows. Load-more, refresh, EventBus audit events and
 * results from the add and update screens all lead back to query or reload. onCreate registers the
 * observer and the EventBus subscriber, and onDestroy removes both.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.enter_exit.adapter.EnterExitAdapter;
import com.taldarex.wuye.V2.enter_exit.bean.EnterItemBean;
import com.taldarex.wuye.V2.enter_exit.bean.EnterListInfo;
import com.taldarex.wuye.V2.enter_exit.manager.EnterExitManager;
import com.taldarex.wuye.widget.CommonToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 进出场单据: the entry (extra "enter" true) or exit bills, either those waiting for the user's audit (extra
 * "audit" true) or the user's own, a page at a time. A bill opens its detail, where an audit can be given;
 * an audit ("刷新审核列表" on the EventBus) reloads the list. The user's own bills have 新增, a new bill
 * (AddEnterFormActivity, AddExitFormActivity) or a changed rejected one (UpdateEnterFormActivity) reloads the list
 * too.
 */
public class EnterExitDocumentsActivity extends TaldarexBaseActivity implements Observer, View.OnClickListener {
    private boolean isEnter;
    private boolean isAudit;
    private SwipeRefreshLayout mRefreshLayout;
    private EnterExitAdapter mAdapter;
    private EnterExitManager enterExitManager;
    /**
     * The next page to ask for, counted from 1. It grows only after a page that returned rows.
     */
    private int mPage = 1;
    private int mPageSize = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_exit_documents);
        // Without extras the screen shows the user's own entry bills.
        isEnter = getIntent().getBooleanExtra("enter", true);
        isAudit = getIntent().getBooleanExtra("audit", false);
        ((TextView) findViewById(R.id.taldarex_title)).setText((isEnter ? "进场单" : "退场单") + (isAudit ? "审核" : ""));
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        View add = findViewById(R.id.tv_documents_add);
        // In audit mode there is no 新增 button.
        add.setVisibility(isAudit ? View.GONE : View.VISIBLE);
        add.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_documents);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EnterExitAdapter(R.layout.item_enter_exit_layout);
        mAdapter.setIsAudit(isAudit);
        mAdapter.setPath(isEnter);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.no_jobs_week_list_record_layout, (ViewGroup) recyclerView.getParent(), false));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                query();
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which update keeps in sync with
                // the loaded pages.
                open(mAdapter.getData().get(position));
            }
        });
        mRefreshLayout = findViewById(R.id.refresh_documents);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        enterExitManager = new EnterExitManager();
        enterExitManager.addObserver(this);
        EventBus.getDefault().register(this);
        showAtDialog();
        query();
    }

    /**
     * The bill's detail; the user's own rejected entry bill opens in UpdateEnterFormActivity to be changed.
     */
    private void open(EnterItemBean bill) {
        // Only the user's own rejected entry bills are editable. Exit bills, and any bill in audit
        // mode, open a detail screen.
        if (isEnter && !isAudit && "已驳回".equals(bill.getBillstate())) {
            // Request code 1 is the one onActivityResult reloads on, so saving the changed bill
            // refreshes the list.
            startActivityForResult(new Intent(this, UpdateEnterFormActivity.class).putExtra("pk_inbill", bill.getPk_inbill()), 1);
            return;
        }
        Intent intent = isEnter ? new Intent(this, EnterFormDetailActivity.class).putExtra("pk_inbill", bill.getPk_inbill())
                : new Intent(this, ExitFormDetailActivity.class).putExtra("pk_outbill", bill.getPk_outbill());
        // The detail screen is not started for a result. Its audit reaches this list through the
        // EventBus event instead.
        startActivity(intent.putExtra("isAudit", isAudit).putExtra("billstate", bill.getBillstate()));
    }

    private void query() {
        enterExitManager.queryBills(isEnter, isAudit, mPage, mPageSize);
    }

    private void reload() {
        // Resetting to page 1 makes update replace the list rather than append to it.
        mPage = 1;
        query();
    }

    /**
     * Runs on the main thread, where the adapter and views may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudited(String event) {
        if ("刷新审核列表".equals(event)) {
            reload();
        }
    }

    @Override
    public void onClick(View view) {
        // Back is the only other view that uses this listener.
        if (view.getId() == R.id.tv_documents_add) {
            startActivityForResult(new Intent(this, isEnter ? AddEnterFormActivity.class : AddExitFormActivity.class), 1);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add screens and the update screen are all started with request code 1.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            reload();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        mRefreshLayout.setRefreshing(false);
        if (arg instanceof EnterListInfo) {
            List<EnterItemBean> data = ((EnterListInfo) arg).getDatas();
            // A null page counts as zero rows.
            int size = data == null ? 0 : data.size();
            // Page 1 always replaces the data, even with nothing, which brings up the empty view.
            // Later pages append only when they have rows.
            if (mPage == 1) {
                mAdapter.setNewData(data);
            } else if (size > 0) {
                mAdapter.addData(data);
            }
            if (size > 0) {
                mPage++;
            }
            // A short page ends load-more. With 15 per page, a first page of 8 rows moves mPage to
            // 2 and calls loadMoreEnd(true), hiding the end footer. A second page of 3 rows moves
            // mPage to 3 and shows the footer.
            if (size < mPageSize) {
                mAdapter.loadMoreEnd(mPage <= 2);
            } else {
                mAdapter.loadMoreComplete();
            }
        } else if (arg instanceof String) {
            // A String reply is a message, and marking load-more as failed lets the user try that
            // page again.
            CommonToast.getInstance((String) arg).show();
            mAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        enterExitManager.deleteObserver(this);
    }
}
