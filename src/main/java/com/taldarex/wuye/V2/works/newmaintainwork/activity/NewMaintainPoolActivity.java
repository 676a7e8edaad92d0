/*
 * Pages through maintenance work orders in a RecyclerView. It has a pool mode with a type/project
 * filter popup and, when the "isSupplier" extra is true, a supplier mode keyed by "pk_frequence"
 * with the filter button hidden. initView must run before initData because it reads the mode flag
 * that initData and request depend on. request sends the current page and page size to
 * NewMaintainPoolManager; results return through update, where setData adds a page and rebuilds
 * the filter choices. Confirming the filter, or a detail screen returning RESULT_OK, resets mPage
 * to 0 so the next result replaces the list.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.activity;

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
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionSelectContent;
import com.taldarex.wuye.V2.works.newInspection.weight.NewInspectionSelectorPopupWindow;
import com.taldarex.wuye.V2.works.newmaintainwork.adapter.NewMaintainPoolAdapter;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkDetail;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainPoolManager;
import com.taldarex.wuye.V2.works.newmaintainwork.utils.NewMaintainSelectUtils;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 工单池界面
 */
public class NewMaintainPoolActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    /**
     * Zero-based index of the next page to request; setData increments it after each non-empty
     * result, and resetting it to 0 makes setData clear the list before adding.
     */
    private int mPage = 0;
    /**
     * Page size sent with each request, and the threshold setData uses to decide whether more
     * pages exist.
     */
    private int mPageNumber = 12;
    private String TAG = getClass().getSimpleName();
    private NewMaintainPoolAdapter mMaintainPoolAdapter;
    private ArrayList<MaintainWorkDetail> mMaintainWorkDetails;
    private MaintainWorkDetail mSelectWorkDetail;
    private String mTime;
    /**
     * Set once a detail screen reports a change; finishThis then returns RESULT_OK to this
     * activity's caller.
     */
    private boolean isRefresh;
    private NewMaintainPoolManager mMaintainPoolManager;
    private NewInspectionSelectorPopupWindow mSelectorPopupWindow;
    /**
     * Filter choices built by setSelectListData: index 0 holds maintenance types and index 1
     * project names, each starting with a preselected "全部" entry. The confirm handler reads index
     * 0 into mTypeStr and index 1 into mProjectStr.
     */
    private List<List<NewInspectionSelectContent>> newInspectionSelectContents = new ArrayList<>();
    /**
     * Type and project filters sent by request in pool mode; an empty string stands for "全部",
     * meaning no filter.
     */
    private String mTypeStr = "";
    private String mProjectStr = "";
    private NewMaintainSelectUtils mSelectUtils;
    private boolean mIsSupplier;
    private String mPk_frequence;

    /**
     * The caller gets the result under request code MAINTAIN_MAIN. No "isSupplier" extra is set, so the
     * pool opens in its non-supplier mode.
     */
    public static void startActionForResult(Context context, String time) {
        Intent intent = new Intent(context, NewMaintainPoolActivity.class);
        intent.putExtra("time", time);
        ((Activity) context).startActivityForResult(intent, Constants.MAINTAIN_MAIN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_maintain_pool);
        initView();
        initData();
    }

    private void initData() {
        mMaintainPoolManager = NewMaintainPoolManager.getInstance();
        mMaintainPoolManager.addObserver(this);
        if (mIsSupplier) {
            mPk_frequence = getIntent().getStringExtra("pk_frequence");
        } else {
            mTime = getIntent().getStringExtra("time");
        }
        request();
    }

    /**
     * Example with mPageNumber 12: a first response of 12 items calls loadMoreComplete, clears the
     * list, adds 12 and sets mPage to 1, so the next load-more asks for page "1". A later response
     * of 5 items calls loadMoreEnd, adds 5 and sets mPage to 2. An empty or null list ends
     * loading, and on page 0 clears what was shown.
     */
    private void setData(MaintainWorkBean bean) {
        List<MaintainWorkDetail> workDetails = bean.workDetails;
        if (workDetails != null && workDetails.size() > 0) {
            if (workDetails.size() < mPageNumber) {
                mMaintainPoolAdapter.loadMoreEnd();
            } else {
                mMaintainPoolAdapter.loadMoreComplete();
            }
            if (mPage == 0) {
                mMaintainWorkDetails.clear();
            }
            mMaintainWorkDetails.addAll(workDetails);
            mPage++;
        } else {
            if (mPage == 0) {
                mMaintainWorkDetails.clear();
            }
            mMaintainPoolAdapter.loadMoreEnd();
        }
        mMaintainPoolAdapter.notifyDataSetChanged();
        // Filter choices are rebuilt from every response, including load-more pages.
        setSelectListData(bean);
    }

    /**
     * 设置筛选的数据
     * @param bean
     */
    private void setSelectListData(MaintainWorkBean bean) {
        List<String> nameLists = bean.nameLists;
        List<String> typelists = bean.typelists;
        // When the response carries neither list, the previous filter choices are kept.
        if (nameLists == null && typelists == null) {
            return;
        }
        // A null typelists or nameLists still yields a column holding only the preselected "全部"
        // entry.
        newInspectionSelectContents.clear();
        {
            List<NewInspectionSelectContent> newInspectionSelectContentsleft = new ArrayList<>();
            NewInspectionSelectContent newInspectionSelectContent = new NewInspectionSelectContent();
            newInspectionSelectContent.itemName = "全部";
            newInspectionSelectContent.isSelect = true;
            newInspectionSelectContentsleft.add(newInspectionSelectContent);
            if (typelists != null) {
                for (String type : typelists) {
                    NewInspectionSelectContent newInspectionSelectContent1 = new NewInspectionSelectContent();
                    newInspectionSelectContent1.isSelect = false;
                    newInspectionSelectContent1.itemName = type;
                    newInspectionSelectContentsleft.add(newInspectionSelectContent1);
                }
            }
            newInspectionSelectContents.add(newInspectionSelectContentsleft);
        }
        {
            List<NewInspectionSelectContent> newInspectionSelectContentsleft = new ArrayList<>();
            NewInspectionSelectContent newInspectionSelectContent = new NewInspectionSelectContent();
            newInspectionSelectContent.itemName = "全部";
            newInspectionSelectContent.isSelect = true;
            newInspectionSelectContentsleft.add(newInspectionSelectContent);
            if (nameLists != null) {
                for (String type : nameLists) {
                    Log.i(TAG, "addSelectContent:type " + type);
                    NewInspectionSelectContent newInspectionSelectContent1 = new NewInspectionSelectContent();
                    newInspectionSelectContent1.isSelect = false;
                    newInspectionSelectContent1.itemName = type;
                    newInspectionSelectContentsleft.add(newInspectionSelectContent1);
                }
            }
            newInspectionSelectContents.add(newInspectionSelectContentsleft);
        }
        // Created on the first response, or earlier by setContentData if the popup was opened
        // first; later responses reinitialise it with the rebuilt lists.
        if (mSelectUtils == null) {
            mSelectUtils = new NewMaintainSelectUtils(newInspectionSelectContents);
        } else {
            mSelectUtils.initDataInspectionBill(newInspectionSelectContents);
        }
    }

    /**
     * Page number and size are sent as strings; supplier mode sends only pk_frequence besides
     * them, while pool mode sends the type, time and project filters.
     */
    private void request() {
        if (mIsSupplier) {
            mMaintainPoolManager.getPoolSupplierData(String.valueOf(mPage), String.valueOf(mPageNumber), mPk_frequence);
        } else {
            mMaintainPoolManager.getPoolData(String.valueOf(mPage), String.valueOf(mPageNumber), mTypeStr, mTime, mProjectStr);
        }
    }

    private void initView() {
        // Read here because the title, the filter button's visibility and the item click extras
        // below depend on it, and initView runs before initData.
        mIsSupplier = getIntent().getBooleanExtra("isSupplier", false);
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        final TextView righitTitle = (TextView) findViewById(R.id.taldarex_right_title);//筛选
        righitTitle.setOnClickListener(this);
        if (mIsSupplier) {
            title.setText("供应商工单");
            // With the filter button hidden, mTypeStr and mProjectStr stay empty in supplier mode,
            // and request does not send them there.
            righitTitle.setVisibility(View.GONE);
        } else {
            title.setText("保养工单池");
            righitTitle.setVisibility(View.VISIBLE);
        }
        Drawable drawable = getResources().getDrawable(R.mipmap.new_inspection_select_icon);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its intrinsic width and minimum height.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getMinimumHeight());
        // 添加筛选图标
        righitTitle.setCompoundDrawables(drawable, null, null, null);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.new_maintain_pool_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMaintainWorkDetails = new ArrayList<>();
        mMaintainPoolAdapter = new NewMaintainPoolAdapter(R.layout.maintain_pool_item, mMaintainWorkDetails);
        mMaintainPoolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSelectWorkDetail = (MaintainWorkDetail) adapter.getItem(position);
                Intent intent = new Intent(NewMaintainPoolActivity.this, NewMaintainDetailActivity.class);
                intent.putExtra("pk_maintaskbill", mSelectWorkDetail.getPk_maintaskbill());
                if (mIsSupplier) {
                    // The detail screen receives "3" as billsoure in supplier mode and "0" in pool
                    // mode.
                    intent.putExtra("billsoure", "3");
                } else {
                    intent.putExtra("billsoure", "0");
                }
                intent.putExtra("pk_ran_m", "");
                intent.putExtra("isSupplier", mIsSupplier);
                intent.putExtra("billState", mSelectWorkDetail.getBillstate());
                // Request code MAINTAIN_POOL is the one onActivityResult checks before reloading.
                startActivityForResult(intent, Constants.MAINTAIN_POOL);
            }
        });
        mMaintainPoolAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more uses the current mPage, which setData has already advanced past the
                // last page received.
                request();
            }
        }, recyclerView);
        recyclerView.setAdapter(mMaintainPoolAdapter);


        mSelectorPopupWindow = new NewInspectionSelectorPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.new_inspection_select_clear:
                        if (mSelectUtils != null) {
                            // Clear reinitialises the selection state with the current choices and
                            // redraws the first column; mTypeStr and mProjectStr keep their values
                            // until confirm.
                            mSelectUtils.initDataInspectionBill(newInspectionSelectContents);
                            setContentData(0);
                        }
                        break;
                    case R.id.new_inspection_select_confirm:
                        if (mSelectUtils != null) {
                            List<List<NewInspectionSelectContent>> mSelectContents = mSelectUtils.maintainSelectContent;
                            List<NewInspectionSelectContent> selectContents = mSelectContents.get(0);
                            // If several entries are marked selected, the last one in the list
                            // wins; if none is, the previous filter value is kept.
                            for (NewInspectionSelectContent selectContent : selectContents) {
                                if (selectContent.isSelect) {
                                    mTypeStr = selectContent.itemName;
                                    if ("全部".equals(mTypeStr)) {
                                        mTypeStr = "";
                                    }
                                }
                            }
                            List<NewInspectionSelectContent> selectContents2 = mSelectContents.get(1);
                            for (NewInspectionSelectContent selectContent : selectContents2) {
                                if (selectContent.isSelect) {
                                    mProjectStr = selectContent.itemName;
                                    if ("全部".equals(mProjectStr)) {
                                        mProjectStr = "";
                                    }
                                }
                            }
                            // Resetting to page 0 makes setData clear the list, so filtered
                            // results replace the current ones rather than extend them.
                            mPage = 0;
                            request();
                        }
                        // Dismissed even when mSelectUtils is still null, in which case no request
                        // is sent.
                        mSelectorPopupWindow.dismiss();
                        break;
                }
            }
        }, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setContentData(position);
            }
        });

        // The label picked in this left list is what setContentData hands to setRightContent.
        List<String> strings = new ArrayList<>();
        strings.add("保养类型");
        strings.add("项目名称");
        mSelectorPopupWindow.setLeftAdapterAddAll(strings);
    }

    /**
     * 当点击左边按钮的时候修改右边的内容
     * @param position 当前选择的位置信息
     */
    private void setContentData(int position) {
        // Does nothing until the popup's left adapter exists; otherwise it looks up the clicked
        // label and lets mSelectUtils fill the right side for it.
        if (mSelectorPopupWindow.mQpiSelectorLeftListAdapter != null) {
            String item = mSelectorPopupWindow.mQpiSelectorLeftListAdapter.getItem(position);
            // 重新初始化数据
            if (mSelectUtils == null) {
                // Created lazily so the popup can be opened before any response arrives, while
                // newInspectionSelectContents is still empty.
                mSelectUtils = new NewMaintainSelectUtils(newInspectionSelectContents);
            }
            mSelectUtils.setRightContent(mSelectorPopupWindow, item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a detail screen started with MAINTAIN_POOL that ends with RESULT_OK triggers a
        // reload from page 0.
        if (requestCode == Constants.MAINTAIN_POOL && resultCode == RESULT_OK) {
            isRefresh = true;
            mPage = 0;
            request();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finishThis();
        } else if (id == R.id.taldarex_right_title) {
            showSelect();
        }
    }

    private void showSelect() {
        mSelectorPopupWindow.setBackgroundAlpha(0.5f, this);//设置屏幕透明度
        //设置弹窗位置
        mSelectorPopupWindow.showAtLocation((View) findViewById(R.id.activity_new_maintain_pool), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //初始化右边的数据
        setContentData(0);
    }

    @Override
    public void onBackPressed() {
        // Routed through finishThis so the back key also returns RESULT_OK when a reload happened.
        finishThis();
    }

    private void finishThis() {
        if (isRefresh) {
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the manager from calling update on this activity after it is destroyed.
        mMaintainPoolManager.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof NewMaintainPoolManager) {
            if (arg instanceof MaintainWorkBean) {
                setData((MaintainWorkBean) arg);
            } else if (arg instanceof String) {
                // A String result is handled as an error: the load-more footer is marked failed
                // and the message is shown as a toast.
                mMaintainPoolAdapter.loadMoreFail();
                CommonToast.getInstance((String) arg).show();
            }
        }
    }
}
