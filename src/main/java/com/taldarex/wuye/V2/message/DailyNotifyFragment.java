/*
 * Shows day, week or month digest notifications as a paged list with pull-to-refresh and
 * load-more. The fragment observes the shared MessageManage: it sends each request through
 * requestLPIMessageList, and the answer returns in update as either a List of items or an error
 * String. mPageNum is the next page to ask for and advances only when a page brings rows. The
 * cycle chosen on the tab goes with every request. manage must be set by initPresenter before any
 * listener or fragmentVisible sends a request.
 */
package com.taldarex.wuye.V2.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.Base.NetFragment;
import com.taldarex.wuye.Interface.TabSelectListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.widget.CommonToast;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DailyNotifyFragment extends NetFragment implements Observer {
    SwipeRecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    MagicIndicator magic_indicator;
    private MessageManage manage;
    private DailyMessageAdapter adapter;
    /**
     * mPageNum starts at 1 and returns to 1 on refresh or tab change. mPageSize is 10 once
     * initData has run.
     */
    private int mPageNum = 1, mPageSize;
    private String cycle = "day";

    @Override
    protected void initView() {
        final List<String> mTitles = new ArrayList<>();
        mTitles.add("日");
        mTitles.add("周");
        mTitles.add("月");

        adapter = new DailyMessageAdapter(R.layout.item_message_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                // Load-more is switched off while page 1 reloads, so a scroll to the bottom cannot
                // also request a later page. putData turns it back on when the first page lands.
                adapter.setEnableLoadMore(false);
                manage.requestLPIMessageList(mPageNum, mPageSize, cycle);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                manage.requestLPIMessageList(mPageNum, mPageSize, cycle);
            }
        }, recyclerView);

        TabUtils.initBlueTab(getContext(), mTitles, magic_indicator, new TabSelectListener() {
            @Override
            public void tabSelect(int index) {
                // Index 0 maps to day, 1 to week and 2 to month. Any other index keeps the
                // previous cycle but still reloads page 1.
                switch (index) {
                    case 0:
                        cycle = "day";
                        break;
                    case 1:
                        cycle = "week";
                        break;
                    case 2:
                        cycle = "month";
                        break;
                }
                mPageNum = 1;
                swipeRefreshLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                manage.requestLPIMessageList(mPageNum, mPageSize, cycle);
                ((NotifyFragment) getParentFragment()).refreshFragmentTitle(mTitles.get(index));
            }
        });

    }

    @Override
    protected void initPresenter() {
        manage = MessageManage.getInstance();
        // Because the manager is a shared instance, update may be called for any of its
        // notifications, which is why update checks the payload type.
        manage.addObserver(this);
    }


    @Override
    public void initData() {
        mPageNum = 1;
        mPageSize = 10;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_notify;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    protected void fragmentVisible() {
        Log.d(getTitle(), "fragmentVisible: ");
        // Shows the spinner and requests with the current page number and cycle each time the
        // fragment becomes visible.
        swipeRefreshLayout.setRefreshing(true);
        manage.requestLPIMessageList(mPageNum, mPageSize, cycle);
    }

    @Override
    protected void fragmentInvisible() {
    }

    @Override
    public void update(Observable observable, Object o) {
        // The spinner stops on every notification, even one carrying neither a List nor a String.
        swipeRefreshLayout.setRefreshing(false);
        if (observable instanceof MessageManage) {
            if (o instanceof List) {
                putData((List) o);
            } else if (o instanceof String) {
                CommonToast.getInstance((String) o).show();
            }
        }
    }

    private void putData(List data) {
        // isFirstPage is taken before the increment. Example with mPageSize 10: page 1 returns 10
        // rows, so the list is replaced, mPageNum becomes 2 and loading stays open. Page 2 then
        // returns 4 rows, so they are appended, mPageNum becomes 3 and loadMoreEnd(false) shows
        // the end footer. Had page 1 held only 4 rows, loadMoreEnd(true) would hide that footer.
        boolean isFirstPage = mPageNum == 1;
        int size = data == null ? 0 : data.size();
        if (size > 0) mPageNum++;

        if (isFirstPage) {
            // On page 1 even a null or empty result replaces the list, clearing rows from the
            // previous cycle.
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
        // Detaches from the shared manager so later results no longer reach this fragment's
        // released views.
        manage.deleteObserver(this);
    }
}
