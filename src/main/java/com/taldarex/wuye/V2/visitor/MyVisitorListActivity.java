/*
 * Shows a paged list of visitor records fetched through the MyVisitorListManger singleton.
 * initView builds a RecyclerView whose adapter reads mList, and initData then registers this
 * activity as an observer and requests page 0. The manager answers through update with either a
 * VisitorListOutInfo page, which setData merges into mList, or an error String, which is shown as
 * a toast. Load-more scrolling requests the page held in pageNum, which only advances after a
 * non-empty page arrives. Tapping a row opens VisitorDetailActivity for that record.
 */
package com.taldarex.wuye.V2.visitor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.visitor.bean.VisitorListInfo;
import com.taldarex.wuye.V2.visitor.bean.VisitorListOutInfo;
import com.taldarex.wuye.widget.CommonToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MyVisitorListActivity extends TaldarexBaseActivity implements Observer {

    ImageView taldarex_back;
    TextView taldarex_title;
    RecyclerView recyclerView;

    private VisitorListAdapter adapter;
    private List<VisitorListInfo> mList;
    private MyVisitorListManger manger;
    /**
     * Rows asked for per request; a returned page with fewer rows than this is treated as the last
     * one.
     */
    private int pageSize = 10;
    /**
     * Index of the next page to request, sent as currenpage and starting at 0; while it is 0,
     * setData replaces mList instead of appending to it.
     */
    private int pageNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_visitor_list);
        // Fills the view fields through MyVisitorListActivity_ViewBinding, so it must run after
        // setContentView and before initView reads those fields.
        ButterKnife.bind(this);
        // initView runs before initData so the adapter exists before any response can reach update
        // and setData.
        initView();
        initData();
    }

    private void initData() {
        pageNum = 0;
        manger = MyVisitorListManger.getInstance();
        // Registering before the request ensures its notification is not missed.
        manger.addObserver(this);
        manger.requestList(String.valueOf(pageNum), String.valueOf(pageSize));
    }

    private void initView() {
        taldarex_title.setText("我的");
        taldarex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        adapter = new VisitorListAdapter(R.layout.item_my_visitor_list, mList);
        adapter.setIsMy(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends the current pageNum. After loadMoreFail the index has not moved, so a
                // retry asks for the same page again.
                manger.requestList(String.valueOf(pageNum), String.valueOf(pageSize));
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped record, cast to Serializable, under VISITOE_DATA and "N" under
                // VISITOE_IS_Y. VisitorDetailActivity forwards "N" as the second argument of its
                // detail request.
                startActivity(new Intent(MyVisitorListActivity.this, VisitorDetailActivity.class).putExtra("VISITOE_DATA", (Serializable) mList.get(position)).putExtra("VISITOE_IS_Y", "N"));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Only notifications from MyVisitorListManger are handled. A String argument carries an
        // error message, and a VisitorListOutInfo carries one page of results.
        if (observable instanceof MyVisitorListManger) {
            if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
                adapter.loadMoreFail();
            } else if (arg instanceof VisitorListOutInfo) {
                setData((VisitorListOutInfo) arg);
            }
        }
    }

    /**
     * With pageSize 10, a first reply of 10 rows clears mList, adds 10 and sets pageNum to 1. A
     * following reply of 4 rows appends them, ends load-more and sets pageNum to 2.
     */
    private void setData(VisitorListOutInfo arg) {
        List<VisitorListInfo> listInfos = arg.data;
        // A null or empty data list takes the else branch, so pageNum is not advanced for it.
        if (listInfos != null && listInfos.size() > 0) {
            if (listInfos.size() < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            // Dropping old rows on page 0 makes a fresh load replace the list rather than
            // duplicate it.
            if (pageNum == 0) {
                mList.clear();
            }
            mList.addAll(listInfos);
            adapter.notifyDataSetChanged();
            pageNum++;
        } else {
            // An empty first page still clears the list and refreshes it, so no stale rows remain.
            // Any empty page stops further load-more requests.
            if (pageNum == 0) {
                mList.clear();
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The singleton keeps a reference to every registered observer. Without this call it would
        // keep notifying, and holding, the destroyed activity.
        manger.deleteObserver(this);
    }
}
