/*
 * Lists learning messages page by page with pull-to-refresh and load-more, and
 * DeleteMessageAdapter opens each one. Requests go out through the shared MessageManage's
 * requestMessageList. Replies arrive in update, where a PagingBean carries the page's rows and a
 * String carries an error to toast. mPageNum advances only when a page brings rows, so the next
 * load-more asks for the following page.
 */
package com.taldarex.wuye.V2.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.Base.NetFragment;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.learn.bean.PagingBean;
import com.taldarex.wuye.widget.CommonToast;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LearnNotifyFragment extends NetFragment implements Observer {
    SwipeRecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    private MessageManage manage;
    private DeleteMessageAdapter adapter;
    private List<MessageBean> listBeen;
    private int mPageNum = 1, mPageSize;

    @Override
    protected void initView() {
        listBeen = new ArrayList<>();
        adapter = new DeleteMessageAdapter(R.layout.item_message_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 with load-more disabled, and putData re-enables it once
                // that page arrives.
                mPageNum = 1;
                adapter.setEnableLoadMore(false);
                manage.requestMessageList(mPageNum, mPageSize);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                manage.requestMessageList(mPageNum, mPageSize);
            }
        }, recyclerView);

    }

    @Override
    protected void initPresenter() {
        manage = MessageManage.getInstance();
        manage.addObserver(this);
    }


    @Override
    public void initData() {
        mPageNum = 1;
        mPageSize = 10;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learn_notify;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    protected void fragmentVisible() {
        Log.d(getTitle(), "fragmentVisible: ");
        swipeRefreshLayout.setRefreshing(true);
        // Each time the fragment becomes visible it shows the spinner and requests the current
        // mPageNum.
        manage.requestMessageList(mPageNum, mPageSize);
    }

    @Override
    protected void fragmentInvisible() {
    }

    @Override
    public void update(Observable observable, Object o) {
        // The spinner stops on any notification from the manager, whatever its payload.
        swipeRefreshLayout.setRefreshing(false);
        if (observable instanceof MessageManage) {
            if (o instanceof PagingBean) {
                // Only PagingBean payloads are read here, and getDatas gives this page's rows.
                putData(((PagingBean) o).getDatas());
            } else if (o instanceof String) {
                CommonToast.getInstance((String) o).show();
            }
        }

    }

    private void putData(List<MessageBean> data) {
        //重组list
        boolean isFirstPage = mPageNum == 1;
        int size = data == null ? 0 : data.size();
        // isFirstPage is read before the increment. With mPageSize 10, a first page of 10 rows
        // moves mPageNum to 2 and keeps load-more open. A later page of 3 rows moves it to 3 and
        // ends loading with the footer shown.
        if (size > 0) mPageNum++;

        if (isFirstPage) {
            adapter.setNewData(data);
        } else if (size > 0) {
            adapter.addData(data);
        }

        if (size < mPageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isFirstPage);
        } else {
            adapter.loadMoreComplete();
        }

        if (isFirstPage) {
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching from the shared manager stops updates to views that onDestroyView has
        // released.
        manage.deleteObserver(this);
    }
}
