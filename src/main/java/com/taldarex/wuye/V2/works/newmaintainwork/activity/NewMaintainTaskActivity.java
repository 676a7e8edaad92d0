/*
 * Lists the user's maintenance bills for the "time" value passed in, 12 to a page, and reloads
 * from page 0 when a bill's detail screen returns RESULT_OK or an answer to a call or transfer
 * succeeds. Pages arrive asynchronously: request asks NewMaintainMyTaskManager, and that manager's
 * update call feeds setData. Answers posted on EventBus go through
 * NewMaintainConfirmOrCallManager, whose update call starts the reload. Observers and the EventBus
 * registration are added in onCreate and removed in onDestroy.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.adapter.NewMaintainTaskAdapter;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkDetail;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainConfirmOrCallManager;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainMyTaskManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * 保养任务: the user's maintenance bills of the month, page by page. A bill opens its detail; a call for
 * help or a transfer sent to the user is answered from its row (the adapter posts the bill on EventBus).
 * Offline, the bills stored by the sync or by starting equipment are listed instead.
 */
public class NewMaintainTaskActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    /**
     * Zero-based index of the next page to fetch. setData advances it only when a page has rows,
     * and it is set back to 0 before a reload so that setData clears the list first.
     */
    private int mPage = 0;
    /**
     * Page size sent to the server; a page with fewer rows than this, for example 5 of 12, ends
     * load-more.
     */
    private int mPageNumber = 12;
    private String mTime;
    /**
     * The adapter is built on this same list, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<MaintainWorkDetail> mWorkDetails = new ArrayList<>();
    private NewMaintainTaskAdapter mTaskAdapter;
    private NewMaintainMyTaskManager mMyTaskManager;
    private NewMaintainConfirmOrCallManager mConfirmOrCallManager;
    /**
     * Set once a bill changed, either because the detail screen returned RESULT_OK or because an
     * answer was processed; onBackPressed then returns RESULT_OK to the caller.
     */
    private boolean isRefresh;

    public static void startAction(Context context, String time) {
        Intent intent = new Intent(context, NewMaintainTaskActivity.class);
        intent.putExtra("time", time);
        ((Activity) context).startActivityForResult(intent, Constants.MAINTAIN_MAIN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_maintain_task);
        // initView must run before request because the offline branch of request uses
        // mTaskAdapter.
        initView();
        mTime = getIntent().getStringExtra("time");
        mMyTaskManager = NewMaintainMyTaskManager.getInstance();
        mMyTaskManager.addObserver(this);
        mConfirmOrCallManager = NewMaintainConfirmOrCallManager.getInstance();
        mConfirmOrCallManager.addObserver(this);
        // From here until onDestroy, onAnswerEvent fires for any MaintainWorkDetail posted on the
        // default bus.
        EventBus.getDefault().register(this);
        request();
    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("保养任务");
        findViewById(R.id.taldarex_right_title).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.new_maintain_task_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTaskAdapter = new NewMaintainTaskAdapter(R.layout.maintain_pool_item, mWorkDetails);
        mTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hands the bill to the detail screen both as separate keys and as a whole
                // Serializable object. onActivityResult checks the MAINTAIN_POOL request code
                // before it reloads.
                MaintainWorkDetail workDetail = (MaintainWorkDetail) adapter.getItem(position);
                Intent intent = new Intent(NewMaintainTaskActivity.this, NewMaintainDetailActivity.class);
                intent.putExtra("pk_maintaskbill", workDetail.getPk_maintaskbill());
                intent.putExtra("billsoure", "1");
                intent.putExtra("pk_ran_m", workDetail.getPk_ran_m());
                intent.putExtra("billState", workDetail.getBillstate());
                intent.putExtra("workDetail", workDetail);
                startActivityForResult(intent, Constants.MAINTAIN_POOL);
            }
        });
        mTaskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request();
            }
        }, recyclerView);
        recyclerView.setAdapter(mTaskAdapter);
    }

    private void request() {
        // Offline, all stored bills of the current user replace the list at once, so there is
        // nothing to page and load-more is ended; mPage is left unchanged.
        if (!Utils.isNetConnect(this)) {
            List<MaintainWorkDetail> workDetails = DataSupport.where("userid = ?", App.getMyApplication().getUserId_2())
                    .find(MaintainWorkDetail.class);
            mWorkDetails.clear();
            mWorkDetails.addAll(workDetails);
            mTaskAdapter.loadMoreEnd();
            mTaskAdapter.notifyDataSetChanged();
            return;
        }
        // currenpage, pageSize, stdjobtype, time, projectname, propertry, state
        mMyTaskManager.getTaskData(String.valueOf(mPage), String.valueOf(mPageNumber), "", mTime, "", "", "");
    }

    /**
     * Page 0 replaces the list and later pages append to it. With 12 per page: 12 rows append,
     * advance mPage and keep load-more open; 5 rows append, advance mPage and end it; null or 0
     * rows leave mPage unchanged and end it.
     */
    private void setData(MaintainWorkBean bean) {
        List<MaintainWorkDetail> workDetails = bean.workDetails;
        if (mPage == 0) {
            mWorkDetails.clear();
        }
        if (workDetails != null && workDetails.size() > 0) {
            mWorkDetails.addAll(workDetails);
            mPage++;
        }
        if (workDetails == null || workDetails.size() < mPageNumber) {
            mTaskAdapter.loadMoreEnd();
        } else {
            mTaskAdapter.loadMoreComplete();
        }
        mTaskAdapter.notifyDataSetChanged();
    }

    /**
     * Answer to a call for help or a transfer: Y takes it, N refuses it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnswerEvent(MaintainWorkDetail workDetail) {
        // Sends the call or transfer key, the bill state, and Y or N taken from isAgree; success
        // comes back through update from NewMaintainConfirmOrCallManager.
        mConfirmOrCallManager.request(workDetail.getPk_ran_m(), workDetail.getBillstate(), workDetail.isAgree ? "Y" : "N");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.MAINTAIN_POOL && resultCode == RESULT_OK) {
            isRefresh = true;
            mPage = 0;
            request();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (isRefresh) {
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // java.util.Observable keeps references to its observers, so without deleteObserver the
        // managers would keep calling update on this destroyed activity.
        EventBus.getDefault().unregister(this);
        mMyTaskManager.deleteObserver(this);
        mConfirmOrCallManager.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // A String argument is an error message from either manager; for a page request,
        // loadMoreFail lets the user retry that page.
        if (arg instanceof String) {
            if (o instanceof NewMaintainMyTaskManager) {
                mTaskAdapter.loadMoreFail();
            }
            CommonToast.getInstance((String) arg).show();
        } else if (o instanceof NewMaintainMyTaskManager) {
            setData((MaintainWorkBean) arg);
        } else if (o instanceof NewMaintainConfirmOrCallManager) {
            CommonToast.getInstance("已处理").show();
            isRefresh = true;
            // Resetting mPage makes setData replace the list with the reloaded first page.
            mPage = 0;
            request();
        }
    }
}
