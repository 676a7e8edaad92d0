/*
 * Lists missed-inspection approval records page by page and lets the user filter them by status,
 * category, type and date through a popup. Each request goes through the singleton list manager
 * with the current filters and page number. That manager's observer either marks the load as
 * failed or hands the page to setData, which replaces or appends rows and advances the page. The
 * page is reset to 1 on restart and when a filter is confirmed, so both reload from the start.
 * Tapping a row opens the check screen, and leaving returns RESULT_OK to the caller.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.NewInspectionMissCheckListAdapter;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionMissListBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionMissListInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionSelectContent;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionMissListManager;
import com.taldarex.wuye.V2.works.newInspection.weight.NewInspectionSelectUtils;
import com.taldarex.wuye.V2.works.newInspection.weight.NewInspectionSelectorPopupWindow;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class NewInspectionMissCheckListActivity extends TaldarexBaseActivity implements View.OnClickListener{
    /**
     * Next page to request. It starts at 1 and is incremented only after a non-empty page arrives.
     */
    private int mPage = 1;
    /**
     * Page size sent with each request. A returned page shorter than this marks the end of the
     * list.
     */
    private int mPageNumber = 12;
    private NewInspectionMissListManager mMissListManager;
    private ArrayList<NewInspectionMissListBean> mInspectionMissListBeen;
    private NewInspectionMissCheckListAdapter mCheckListAdapter;
    private NewInspectionSelectorPopupWindow mSelectorPopupWindow;
    private NewInspectionSelectUtils mSelectUtils;
    /**
     * The four filter strings below go into every request and change only when the popup's confirm
     * button is pressed. mTime is replaced from the intent in initData.
     */
    private String mTime = "全部";
    private String mStatus = "全部";
    private String type = "待我处理";
    private String deal_status = "全部";
    private String TAG = getClass().getSimpleName();
    private String mInspectionType;
    private Observer mObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inspection_miss_check_list);

        mInspectionType = getIntent().getStringExtra("inspectionType");
        // initView must run first, since it creates the row list and the adapter that the
        // observer's setData writes to.
        initView();
        initData();
    }

    /**
     * The context is cast to Activity, so callers must pass one. The result comes back under
     * request code 1082 when the list is left.
     */
    public static void startActionForResult(Context context, String time,String mInspectionType) {
        Intent intent = new Intent(context, NewInspectionMissCheckListActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("inspectionType", mInspectionType);
        ((Activity) context).startActivityForResult(intent, 1082);
    }

    private void initData() {
        mMissListManager = NewInspectionMissListManager.getInstance();
        mObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                if(arg instanceof String){
                    //本次请求失败
                    mCheckListAdapter.loadMoreFail();
                    CommonToast.getInstance((String) arg).show();
                }else if(arg instanceof NewInspectionMissListInfo){
                    NewInspectionMissListInfo info = (NewInspectionMissListInfo) arg;
                    setData(info);
                }
            }
        };
        mMissListManager.addObserver(mObserver);
        // The date filter starts from the caller's time extra rather than the field default.
        mTime = getIntent().getStringExtra("time");
        request();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(TAG, "onRestart: ");
        // Coming back from another screen, such as the check screen, reloads from the first page;
        // the old rows are cleared when that page arrives.
        mPage = 1;
        request();
    }

    @Override
    protected void onDestroy() {
        if(mMissListManager != null && mObserver != null){
            mMissListManager.deleteObserver(mObserver);
        }
        super.onDestroy();
    }

    /**
     * With a page size of 12, a first page of 12 rows replaces the list, keeps load-more open and
     * sets mPage to 2. A following page of 5 rows is then appended, ends load-more and sets mPage
     * to 3.
     */
    private void setData(NewInspectionMissListInfo info ){
        List<NewInspectionMissListBean> missListBeens = info.missListBeens;

        // An empty first page clears the list. An empty later page only ends loading and keeps the
        // rows already shown.
        if(missListBeens == null || missListBeens.size() <= 0){
            //请求后为空
            if(mPage == 1){
                mInspectionMissListBeen.clear();
                mCheckListAdapter.notifyDataSetChanged();
            }
            mCheckListAdapter.loadMoreEnd();
        }else{
            //有数据
            if(missListBeens.size() < mPageNumber){
                mCheckListAdapter.loadMoreEnd();
            }else{
                mCheckListAdapter.loadMoreComplete();
            }

            // Page 1 replaces the rows and later pages append, so a restart or new filter does not
            // duplicate entries.
            if(mPage == 1){
                mInspectionMissListBeen.clear();
            }
            mInspectionMissListBeen.addAll(missListBeens);
            mCheckListAdapter.notifyDataSetChanged();
            mPage++;
        }
    }

    private void request(){
        mMissListManager.requestInspectionMissList(mTime,String.valueOf(mPage),
                String.valueOf(mPageNumber),mStatus,type,deal_status,mInspectionType);
    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.taldarex_right_title);
        title.setOnClickListener(this);
        Drawable shaixuan = getResources().getDrawable(R.mipmap.new_inspection_select_icon);
        shaixuan.setBounds(0,0,shaixuan.getIntrinsicWidth(),shaixuan.getMinimumHeight());
        title.setCompoundDrawables(shaixuan,null,null,null);

        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("漏检异常审核");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.new_inspection_miss_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mInspectionMissListBeen = new ArrayList<>();
        mCheckListAdapter = new NewInspectionMissCheckListAdapter(R.layout.new_inspection_miss_item,
                mInspectionMissListBeen);
        recyclerView.setAdapter(mCheckListAdapter);
        // Load-more requests the page held in mPage, which setData has already advanced past the
        // last loaded page.
        mCheckListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request();
            }
        },recyclerView);
        mCheckListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewInspectionMissListBean item = (NewInspectionMissListBean) adapter.getItem(position);
                // Approval controls are enabled only when the row's trimmed state equals the
                // submitted value and the type filter still holds its default value. pk_bill is
                // empty because the record itself is passed.
                if("已提交".equals(item.approval_state.trim()) && "待我处理".equals(type)){
                    NewInspectionMissCheckActivity.startAction(NewInspectionMissCheckListActivity.this,item,true,""
                        ,mInspectionType);
                }else{
                    NewInspectionMissCheckActivity.startAction(NewInspectionMissCheckListActivity.this,item,false,""
                            ,mInspectionType);
                }
            }
        });

        mSelectorPopupWindow = new NewInspectionSelectorPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.new_inspection_select_confirm:
                        if(mSelectUtils != null){
                            // Groups 0 to 3 follow the order of the left labels added below and
                            // fill deal_status, mStatus, type and mTime. Within a group the last
                            // selected item wins; a group with nothing selected leaves its filter
                            // unchanged.
                            List<List<NewInspectionSelectContent>> listlist = mSelectUtils.inspectionMissBillselectContents;
                            List<NewInspectionSelectContent> states = listlist.get(0);
                            for (NewInspectionSelectContent item : states) {
                                if(item.isSelect){
                                    deal_status = item.itemName;
                                }
                            }
                            List<NewInspectionSelectContent> types = listlist.get(1);
                            for (NewInspectionSelectContent item : types) {
                                if(item.isSelect){
                                    mStatus = item.itemName;
                                }
                            }
                            List<NewInspectionSelectContent> type = listlist.get(2);
                            for (NewInspectionSelectContent item : type) {
                                if(item.isSelect){
                                    NewInspectionMissCheckListActivity.this.type = item.itemName;
                                }
                            }
                            List<NewInspectionSelectContent> time = listlist.get(3);
                            for (NewInspectionSelectContent item : time) {
                                if(item.isSelect){
                                    mTime = item.itemName;
                                }
                            }
                            // The filters changed, so paging restarts from the first page.
                            mPage = 1;
                            request();
                        }
                        // The popup is dismissed even when no selection helper exists yet; in that
                        // case the filters stay as they were.
                        mSelectorPopupWindow.dismiss();
                        break;
                    case R.id.new_inspection_select_clear:
                        if(mSelectUtils != null){
                            // Clearing resets the popup's selections and shows the first group
                            // again; the active filters change only on confirm.
                            mSelectUtils.initDataInspectionMissBill(null);
                            setContentData(0);
                        }
                        break;
                }
            }
        }, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setContentData(position);
            }
        });

        List<String> leftData = new ArrayList<>();
        leftData.add("状态");
        leftData.add("类别");
        leftData.add("类型");
        leftData.add("日期");
        // This order fixes the group indices read by the confirm handler above.
        mSelectorPopupWindow.setLeftAdapterAddAll(leftData);
    }

    private void showSelect(){
        // Dims the window, shows the popup at the bottom and opens it on the first group.
        mSelectorPopupWindow.setBackgroundAlpha(0.5f,this);
        mSelectorPopupWindow.showAtLocation((View) findViewById(R.id.activity_new_inspection_miss_check_list), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        setContentData(0);
    }

    /**
     * Maps a left-list position to its group label, creates the selection helper on first use and
     * fills the right-hand list for that group. Does nothing until the popup's left adapter
     * exists.
     */
    private void setContentData(int position){
        if(mSelectorPopupWindow.mQpiSelectorLeftListAdapter != null){
            String name = mSelectorPopupWindow.mQpiSelectorLeftListAdapter.getItem(position);
            if(mSelectUtils == null){
                mSelectUtils = new NewInspectionSelectUtils(null);
            }
            mSelectUtils.setRightContent(mSelectorPopupWindow,name);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.xinyuan.wuye.R.id.taldarex_back:
                finishThis();
                break;
            case R.id.taldarex_right_title:
                showSelect();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishThis();
    }

    private void finishThis() {
        // Both the back button and system back return RESULT_OK with the launching intent, so the
        // caller's onActivityResult always runs.
        setResult(RESULT_OK,getIntent());
        finish();
    }
}
