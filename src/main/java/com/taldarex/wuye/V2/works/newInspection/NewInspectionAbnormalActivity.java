/*
 * Shows a paged list of abnormal inspection events fetched through NewInspectionAbnormalManager.
 * initData registers an Observer on the manager and calls request. The manager later notifies with
 * either an error String or a NewInspectionAbnormalInfo page, which setData appends before
 * advancing mPage. Reaching the list end calls request again for the next page, and onDestroy
 * removes the observer.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.NewInspectionAbnormalEventAdapter;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionAbnormalBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionAbnormalInfo;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionAbnormalManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 异常事件的页面
 * */

public class NewInspectionAbnormalActivity extends TaldarexBaseActivity {
    private String time;
    private NewInspectionAbnormalManager mInspectionAbnormalManager;
    private Observer mAbnormalObserver;

    private ArrayList<NewInspectionAbnormalBean> inspectionAbnormalBeen;
    private NewInspectionAbnormalEventAdapter abnormalEventAdapter;

    private String mInspectionType;
    /**
     * Page number for the next request, starting at 1; setData advances it only after a non-empty
     * page arrives.
     */
    private int mPage=1;
    /**
     * Page size sent with each request; a page shorter than this tells setData that no more pages
     * remain.
     */
    private int mPageNumber=12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inspection_abnormal);
        mInspectionType = getIntent().getStringExtra("inspectionType");
        // initView runs first because the observer and setData use the adapter and list it
        // creates.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Without removal the manager would still hold the observer, an anonymous class referring
        // to this activity, and could keep calling it after the page is gone.
        if (mInspectionAbnormalManager != null && mAbnormalObserver != null) {
            mInspectionAbnormalManager.deleteObserver(mAbnormalObserver);
        }
        super.onDestroy();
    }

    public static void startAction(Context mContext,String time,String mInspectionType){
        Intent intent=new Intent(mContext,NewInspectionAbnormalActivity.class);
        intent.putExtra("time",time);
        intent.putExtra("inspectionType",mInspectionType);
        mContext.startActivity(intent);
    }
    private void initData() {
        time = getIntent().getStringExtra("time");
        mInspectionAbnormalManager = NewInspectionAbnormalManager.getInstance();
        mAbnormalObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                // A String argument is a failure message: the adapter's load-more state is marked
                // failed and the text is shown as a toast.
                if (arg instanceof String) {
                    abnormalEventAdapter.loadMoreFail();
                    String msg = (String) arg;
                    CommonToast.getInstance(msg).show();
                } else if (arg instanceof NewInspectionAbnormalInfo) {
                    setData((NewInspectionAbnormalInfo) arg);
                }
            }
        };
        mInspectionAbnormalManager.addObserver(mAbnormalObserver);
        request();
    }

    private void setData(NewInspectionAbnormalInfo info){
        List<NewInspectionAbnormalBean> abnormalBeens = info.abnormalBeens;
        // With mPageNumber 12, a page of 12 items keeps load-more open and a page of 5 ends it;
        // either way the items are appended, replacing the old rows only when mPage is 1.
        if (abnormalBeens!=null&&abnormalBeens.size()>0){
            if (abnormalBeens.size()<mPageNumber){
                abnormalEventAdapter.loadMoreEnd();
            }else {
                abnormalEventAdapter.loadMoreComplete();
            }
            if (mPage==1) inspectionAbnormalBeen.clear();
            inspectionAbnormalBeen.addAll(abnormalBeens);
            abnormalEventAdapter.notifyDataSetChanged();
            mPage++;
        }else {
            // An empty first page clears any shown rows, while an empty later page keeps them and
            // only ends loading; mPage does not advance here.
            if (mPage==1){
                inspectionAbnormalBeen.clear();
                abnormalEventAdapter.notifyDataSetChanged();
            }
            abnormalEventAdapter.loadMoreEnd();
        }

    }

    private void request() {
        // The result does not come back from this call; it arrives later through the observer.
        mInspectionAbnormalManager.requestInspectionMissList(String.valueOf(mPage), String.valueOf(mPageNumber), time,mInspectionType);
    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("异常事件");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.new_inspection_abnormal_event_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        inspectionAbnormalBeen = new ArrayList<>();
        abnormalEventAdapter = new NewInspectionAbnormalEventAdapter(R.layout.new_inspection_abnormal_event_item, inspectionAbnormalBeen);
        // The load-more listener reuses request, which sends the current mPage, so the next page
        // is asked for only after setData has advanced it.
        abnormalEventAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request();
            }
        }, recyclerView);
        recyclerView.setAdapter(abnormalEventAdapter);
    }
}
