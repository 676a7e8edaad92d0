/*
 * Shows a paged, searchable list of entry bills for the project passed in the "pk_project" extra,
 * and returns the tapped item to the caller. Every query goes through EnterExitManager, which
 * reports back through update with either an EnterListInfo page or an error String. mPage holds
 * the next page to request. Pull-to-refresh and search reset it to 1, and setData advances it only
 * when a non-empty page arrives. The refresh spinner, the loading dialog and the adapter's
 * load-more state are all settled in update.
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
import android.widget.EditText;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.enter_exit.adapter.EnterExitAdapter;
import com.taldarex.wuye.V2.enter_exit.bean.EnterItemBean;
import com.taldarex.wuye.V2.enter_exit.bean.EnterListInfo;
import com.taldarex.wuye.V2.enter_exit.manager.EnterExitManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Registers itself with the manager for query results and with the adapter for item taps, so both
 * callbacks land on this activity.
 */
public class EnterListActivity extends TaldarexBaseActivity implements Observer, BaseQuickAdapter.OnItemClickListener {


    RecyclerView mRecyclerView;

    SwipeRefreshLayout mRefreshLayout;

    EditText search_input_edit;
    private EnterExitManager enterExitManager;

    private EnterExitAdapter mExitAdapter;
    /**
     * A 1-based page number; when it is 1, the next result replaces the list instead of being
     * appended.
     */
    private int mPage = 1;
    /**
     * Sets both the request size and the threshold for detecting the last page: any reply shorter
     * than this ends load-more.
     */
    private int mPageSize = 15;

    private String pk_project = "";

    /**
     * Kept across refreshes and load-more calls until the search button replaces it, so later
     * pages stay filtered by the same keywords.
     */
    private String searchkeywords = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_list);
        // Binding must come first, because initView dereferences the bound views, which are null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        initView();
        // initView runs first so that mExitAdapter exists before any query result can reach
        // setData.
        initData();
    }

    private void initData() {
        enterExitManager = new EnterExitManager();
        // Registered before the first query so its reply is not missed; onDestroy removes it.
        enterExitManager.addObserver(this);
        pk_project = getIntent().getStringExtra("pk_project");
        showAtDialog();
        enterExitManager.queryOkInBill(pk_project, searchkeywords, mPage, mPageSize);
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mExitAdapter = new EnterExitAdapter( R.layout.item_enter_exit_layout);
        mExitAdapter.setIsAudit(false);
        mExitAdapter.setPath(true);
        mRecyclerView.setAdapter(mExitAdapter);
        mExitAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mPage here has already been advanced by setData after the previous page, so this
                // fetches the following page.
                enterExitManager.queryOkInBill(pk_project, searchkeywords, mPage, mPageSize);
            }
        }, mRecyclerView);
        // Inflated against the RecyclerView's parent for layout params but not attached, because
        // the adapter shows it itself when the list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.no_jobs_week_list_record_layout, (ViewGroup) mRecyclerView.getParent(), false);
        mExitAdapter.setEmptyView(emptyView);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                // Load-more is disabled while a refresh is in flight so a scroll cannot request a
                // page against the reset counter. setData re-enables it on success and update
                // re-enables it on failure.
                mExitAdapter.setEnableLoadMore(false);
                enterExitManager.queryOkInBill(pk_project, searchkeywords, mPage, mPageSize);

            }
        });

        mExitAdapter.setOnItemClickListener(this);
    }

    public void onChoice(View view) {
        int i = view.getId();
        if (i == com.xinyuan.wuye.R.id.back_btn) {
            finish();

        } else if (i == com.xinyuan.wuye.R.id.search_btn) {
            // The trimmed text becomes the filter for every later refresh and page, and the list
            // restarts from page 1.
            searchkeywords = search_input_edit.getText().toString().trim();
            showAtDialog();
            mPage = 1;
            enterExitManager.queryOkInBill(pk_project, searchkeywords, mPage, mPageSize);
        }
    }

    @Override
    public void update(Observable observable, Object arg) {
        if (observable instanceof EnterExitManager) {
            if (arg instanceof EnterListInfo) {
                dismissAtDialog();
                mRefreshLayout.setRefreshing(false);
                EnterListInfo enterListInfo = (EnterListInfo) arg;
                setData(enterListInfo.getDatas());
            } else if (arg instanceof String) {
                dismissAtDialog();
                mRefreshLayout.setRefreshing(false);
                // Marks the load-more footer as failed so the user can retry, and re-enables
                // load-more in case a refresh had disabled it.
                mExitAdapter.loadMoreFail();
                mExitAdapter.setEnableLoadMore(true);
                String msg = (String) arg;
                CommonToast.getInstance(msg).show();
            }
        }
    }
    private void setData(List newData) {
        // Captured before mPage is incremented. Example: page 1 returns 15 rows, so the list is
        // replaced, mPage becomes 2 and loadMoreComplete is called. Page 2 then returns 7 rows, so
        // they are appended, mPage becomes 3, and because 7 < 15 loadMoreEnd(false) is called.
        boolean isRefresh = mPage == 1;
        int size = newData == null ? 0 : newData.size();
        if (size > 0) {
            mPage++;
        }
        if (isRefresh) {
            // On refresh the list is replaced even with a null or empty result, so a search with
            // no matches clears the old rows and shows the empty view.
            mExitAdapter.setNewData(newData);
        } else {
            if (size > 0) {
                mExitAdapter.addData(newData);
            }
        }
        if (size < mPageSize) {
            // isRefresh is passed as loadMoreEnd's flag, so an end reached on the first page is
            // signalled differently from one reached while paging.
            mExitAdapter.loadMoreEnd(isRefresh);
        } else {
            mExitAdapter.loadMoreComplete();
        }
        if (isRefresh) {
            mExitAdapter.setEnableLoadMore(true);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data; putExtra accepts the bean only because its
        // type is Serializable or Parcelable.
        EnterItemBean enterItemBean = mExitAdapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("EnterItemBean",enterItemBean);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the manager so that late query results do not touch views of a destroyed
        // activity.
        enterExitManager.deleteObserver(this);
    }
}
