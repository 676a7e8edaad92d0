/*
 * Shared base of both list tabs. A subclass calls setUp from its initView with its own list,
 * refresh layout and row action, and supplies onRefresh with its query. initData then makes the
 * first load. Every reply reaches update, which either fills the shared sheet adapter or shows the
 * refusal text.
 */
package com.taldarex.wuye.V2.performance.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.Base.LazyFragment;
import com.taldarex.wuye.V2.performance.adapter.PerformanceSheetAdapter;
import com.taldarex.wuye.V2.performance.bean.PerformanceBean;
import com.taldarex.wuye.V2.performance.manager.PerformanceManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;

/**
 * A tab of 绩效管理: rows of sheets read from the server when it opens and when pulled; a refused read is shown.
 */
public abstract class PerformanceListFragment extends LazyFragment implements Observer, SwipeRefreshLayout.OnRefreshListener {

    protected final PerformanceSheetAdapter sheets = new PerformanceSheetAdapter();
    protected final PerformanceManager manager = new PerformanceManager();
    /**
     * Kept so update can stop the spinner; it is null until setUp runs.
     */
    private SwipeRefreshLayout refreshLayout;

    /**
     * Must run before any query, since update uses refreshLayout and the observer is only added
     * here.
     */
    protected void setUp(RecyclerView list, SwipeRefreshLayout refreshLayout, BaseQuickAdapter.OnItemClickListener onRow) {
        this.refreshLayout = refreshLayout;
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(sheets);
        sheets.setOnItemClickListener(onRow);
        refreshLayout.setOnRefreshListener(this);
        manager.addObserver(this);
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Cleared for errors too, so a pull never leaves the spinner on.
        refreshLayout.setRefreshing(false);
        if (arg instanceof PerformanceBean[]) {
            sheets.setNewData(Arrays.asList((PerformanceBean[]) arg));
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the manager's observers keeps a late reply from reaching a destroyed fragment.
        manager.deleteObserver(this);
    }
}
