/*
 * Shows a paged list of work orders fetched through WorkOrderToEvaluateManager: the to-evaluate
 * list when flag is 0, the unpaid list for any other flag. The first load, pull-to-refresh and
 * load-more all send pageNum with a page size of 10. Replies come back through update as a list of
 * items or an error string. pageNum advances on each list, and isRefresh/isLoad decide whether the
 * adapter gets addAll or addItems. Tapping an item opens WorkOrderDetailActivity with the evaluate
 * view.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.N9ConfigUtil;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.workorders.adapter.WorkOrdersListAdapter;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.XListView.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class WorkOrderToEvaluateActivity extends TaldarexBaseActivity implements WorkOrdersListAdapter.WorkOrderCallBack, XListView.IXListViewListener, Observer {
    private XListView mXListView;

    private int pageNum;
    private int pageSize;
    private boolean isRefresh;
    private boolean isLoad;
    private WorkOrderToEvaluateManager manager;
    private WorkOrdersListAdapter adapter;
    private int flag;
    /**
     * Without a flag the list opens as the to-evaluate list (flag 0).
     */
    public static void startAction(Context context){
        startAction(context,0);
    }

    public static void startAction(Context context,int flag){
        Intent intent = new Intent(context, WorkOrderToEvaluateActivity.class);
        intent.putExtra("flag",flag);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_to_evaluate);
        initView();
        initData();
    }

    private void initView() {
        List<WorkOrdersInfoItem> infoItems = new ArrayList<>();
        // flag must be read here, before initData picks which request to send.
        flag = getIntent().getIntExtra("flag",0);

        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter starts with an empty list; rows come only from update.
        adapter =  new WorkOrdersListAdapter(infoItems,this,this);

        mXListView = (XListView) findViewById(R.id.my_order_list);
        mXListView.setPullRefreshEnable(true);
        mXListView.setPullLoadEnable(true);
        mXListView.setXListViewListener(this);
        mXListView.setAdapter(adapter);

    }
    private void initData(){
        pageNum = 1;
        pageSize = 10;
        isRefresh = true;
        manager = WorkOrderToEvaluateManager.getInstance();
        // Registering before the first request ensures the reply reaches this screen, since the
        // manager notifies only registered observers.
        manager.addObserver(this);
        showAtDialog();
        if (flag != 0) {
            manager.requestUnpayList(String.valueOf(pageNum),String.valueOf(pageSize));
        }else {
            manager.request(String.valueOf(pageNum),String.valueOf(pageSize));
        }
    }

    @Override
    public void viewDetails(int position) {
        // Details open only when N9ConfigUtil's getIsSign is true; otherwise a please-sign message
        // is shown.
        if (!N9ConfigUtil.getInstance().getIsSign()) {
            CommonToast.getInstance(getResources().getString(R.string.taldarex_please_sign)).show();
            return;
        }

        WorkOrdersInfoItem item = (WorkOrdersInfoItem) adapter.getItem(position);
        Intent intent = new Intent(this, WorkOrderDetailActivity.class);
        intent.putExtra("view_detail", item);
        intent.putExtra("isShowEvaluateView", true);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1, and the next list goes to the adapter through addAll.
        pageNum = 1;
        isRefresh = true;
        isLoad = false;
        showAtDialog();
        if (flag != 0) {
            manager.requestUnpayList(String.valueOf(pageNum),String.valueOf(pageSize));
        }else {
            manager.request(String.valueOf(pageNum),String.valueOf(pageSize));
        }
    }

    @Override
    public void onLoadMore() {
        // pageNum is not reset here because update has already moved it past the last page
        // received. For example, after the first page it is 2, so load-more asks for page 2.
        isLoad = true;
        isRefresh= false;
        showAtDialog();
        if (flag != 0) {
            manager.requestUnpayList(String.valueOf(pageNum),String.valueOf(pageSize));
        }else {
            manager.request(String.valueOf(pageNum),String.valueOf(pageSize));
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        // Only replies from this manager are handled. Both stop calls run for lists and errors
        // alike, so the pull indicators end either way.
        if(o instanceof WorkOrderToEvaluateManager){

            mXListView.stopRefresh();
            mXListView.stopLoadMore();

            if(arg instanceof List){
                List<WorkOrdersInfoItem> workOrdersInfoItems = (List<WorkOrdersInfoItem>) arg;
                // The page advances on every list reply. An error string does not advance it, so
                // the next attempt asks for the same page again.
                pageNum++;
                if (isRefresh) {
                    adapter.addAll(workOrdersInfoItems);
                }
                if (isLoad) {
                    adapter.addItems(workOrdersInfoItems);
                }
            }else if(arg instanceof String){
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        manager.deleteObserver(this);
    }
}
