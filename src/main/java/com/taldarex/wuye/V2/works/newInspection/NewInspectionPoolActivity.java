/*
 * Shows a paged pool of inspection work orders, lets the user filter it through a popup, and takes
 * orders either by grabbing them or by assigning them to someone. requestListData asks the
 * NewInspectionPoolManager instance for one page using the current filter fields. The answer comes
 * back through update, where setData appends rows, advances mPage and rebuilds the filter options.
 * Row actions arrive as NewInspectionPoolBean events on EventBus: "指派" opens a person picker with
 * request 1080, and "抢单" calls NewInspectionRobBillManager, whose result also returns through
 * update. A taken order is removed from the list and sets isRefresh, so closing the screen returns
 * RESULT_OK.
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
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.NewInspectionPoolAdapter;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPoolBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPoolInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionSelectContent;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionPoolManager;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionRobBillManager;
import com.taldarex.wuye.V2.works.newInspection.weight.NewInspectionSelectUtils;
import com.taldarex.wuye.V2.works.newInspection.weight.NewInspectionSelectorPopupWindow;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewInspectionPoolActivity extends TaldarexBaseActivity implements Observer, View.OnClickListener {

    /**
     * Next page to request. It starts at 1, is reset to 1 when a filter is confirmed, and advances
     * only after a non-empty page arrives.
     */
    private int mPage = 1;
    private String mTime = "";
    /**
     * Page size sent with every request. setData also parses it to detect the last page, so it
     * must stay a numeric string.
     */
    private String mNumber = "12";
    private String TAG = getClass().getSimpleName();
    private NewInspectionPoolAdapter mNewInspectionPoolAdapter;
    private List<NewInspectionPoolBean> mNewInspectionPoolBeens;
    private NewInspectionPoolManager mInspectionPoolManager;
    private NewInspectionRobBillManager mRobBillManager;
    /**
     * mType, mIsorder, mStd_job_name and routenamelist are the filter values sent with each
     * request; choosing "全部" in the popup stores an empty string.
     */
    private String mType = "";
    private String mIsorder = "";
    private String mStd_job_name = "";
    private String routenamelist = "";
    /**
     * Set once an order has been removed from the list; finishThis then reports RESULT_OK.
     */
    private boolean isRefresh;
    private NewInspectionSelectorPopupWindow mSelectorPopupWindow;
    private NewInspectionSelectUtils mSelectUtils;
    /**
     * The order from the latest row event, kept so removeItem can drop it after the picker or the
     * grab call succeeds.
     */
    private NewInspectionPoolBean inspectionPoolBean;
    /**
     * Filter option groups rebuilt by setSelectContent in this order: state, type, project name,
     * ordered, route. Each group starts with "全部" selected, and this same list object is handed to
     * NewInspectionSelectUtils.
     */
    private List<List<NewInspectionSelectContent>> newInspectionSelectContents = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Set by each row event and read in update to choose the toast wording.
     */
    private String type;//"1" 抢单, "2" 派单
    public String mInspectionType;//类型
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inspection_pool);
        EventBus.getDefault().register(this);
        // Read before initData because requestListData passes it with every page request.
        mInspectionType = getIntent().getStringExtra("inspectionType");
        initView();
        initData();
    }

    /**
     * Needs an Activity context because of the cast. The caller receives the result under request
     * code 1082, with RESULT_OK only when at least one order was taken here.
     */
    public static void startActionForResult(Context context, String time,String mInspectionType) {
        Intent intent = new Intent(context, NewInspectionPoolActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("inspectionType", mInspectionType);
        ((Activity) context).startActivityForResult(intent, 1082);
    }

    private void initData() {
        mTime = getIntent().getStringExtra("time");
        mInspectionPoolManager = NewInspectionPoolManager.getInstance();
        // Both managers come from getInstance, and this screen registers as an observer before the
        // first request so the response reaches update. onDestroy detaches them again.
        mInspectionPoolManager.addObserver(this);
        mRobBillManager = NewInspectionRobBillManager.getInstance();
        mRobBillManager.addObserver(this);
        requestListData();

    }

    private void requestListData() {
        // Uses the current page and filter fields, so callers set mPage first: 1 for a fresh
        // filter, or the value setData advanced to for load-more.
        mInspectionPoolManager.requestInspectionPoolData(mTime, String.valueOf(mPage), mNumber, mType, mIsorder,
                mStd_job_name, routenamelist,mInspectionType);
    }

    private void initView() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.createLoadingDialog("正在请求");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.new_inspection_pool_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        mNewInspectionPoolBeens = new ArrayList<>();
        // The adapter wraps this exact list. setData and removeItem change it in place and then
        // notify, so the field must not be reassigned.
        mNewInspectionPoolAdapter = new NewInspectionPoolAdapter(R.layout.new_inspection_pool_item, mNewInspectionPoolBeens);
        mNewInspectionPoolAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // setData has already advanced mPage, so this fetches the following page.
                requestListData();
            }
        });
        recyclerView.setAdapter(mNewInspectionPoolAdapter);


        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("巡检工单池");
        TextView taldarex_right_title = (TextView) findViewById(R.id.taldarex_right_title);
        taldarex_right_title.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.mipmap.new_inspection_select_icon);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set from
        // its intrinsic width and minimum height.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        taldarex_right_title.setCompoundDrawables(drawable, null, null, null);
        setSelectView();

    }


    private void setSelectView() {
        mSelectorPopupWindow = new NewInspectionSelectorPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.new_inspection_select_clear:
                        if (mSelectUtils != null) {
                            // Resets the selections to the option groups built by setSelectContent
                            // and shows the first left-hand group again.
                            mSelectUtils.initDataInspectionBill(newInspectionSelectContents);
                            setContentData(0);
                        }

                        break;
                    case R.id.new_inspection_select_confirm:

                        if (mSelectUtils != null) {
                            // Groups 1 to 4 feed type, project name, ordered and route; group 0 is
                            // not read here.
                            List<List<NewInspectionSelectContent>> inspectionBillSelectContents = mSelectUtils.inspectionBillSelectContents;
                            // Each group is scanned to the end, so if several items are marked
                            // selected the last one wins; if none is, the previous filter value
                            // stays.
                            for (NewInspectionSelectContent selectContent : inspectionBillSelectContents.get(1)) {
                                if (selectContent.isSelect) {
                                    mType = selectContent.itemName;
                                    if ("全部".equals(mType)) {
                                        mType = "";
                                    }
                                }
                            }
                            for (NewInspectionSelectContent selectContent : inspectionBillSelectContents.get(2)) {
                                if (selectContent.isSelect) {
                                    mStd_job_name = selectContent.itemName;
                                    if ("全部".equals(mStd_job_name)) {
                                        mStd_job_name = "";
                                    }
                                }
                            }
                            for (NewInspectionSelectContent selectContent : inspectionBillSelectContents.get(3)) {
                                if (selectContent.isSelect) {
                                    mIsorder = selectContent.itemName;
                                    // Maps the ordered choice to the request value: "是" becomes
                                    // "Y", "否" becomes "N", and "全部" becomes empty.
                                    if ("是".equals(mIsorder)) {
                                        mIsorder = "Y";
                                    } else if ("否".equals(mIsorder)) {
                                        mIsorder = "N";
                                    } else if ("全部".equals(mIsorder)) {
                                        mIsorder = "";
                                    }
                                }
                            }
                            for (NewInspectionSelectContent selectContent : inspectionBillSelectContents.get(4)) {
                                if (selectContent.isSelect) {
                                    routenamelist = selectContent.itemName;
                                    if ("全部".equals(routenamelist)) {
                                        routenamelist = "";
                                    }
                                }
                            }
                            // Starting again from page 1 makes setData clear the list before
                            // adding the filtered rows.
                            mPage = 1;
                            requestListData();
                        }

                        // The popup closes on confirm even when no options have loaded yet.
                        mSelectorPopupWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position in the left title list picks which option group fills the right
                // side.
                setContentData(position);
            }


        });
        // Four titles for the left side of the popup; the tapped position is what setContentData
        // receives.
        List<String> leftTitles = new ArrayList<>();
        leftTitles.add("巡检类别");
        leftTitles.add("项目名称");
        leftTitles.add("是否有序");
        leftTitles.add("巡检路线");

        mSelectorPopupWindow.setLeftAdapterAddAll(leftTitles);
    }

    private void showSelect() {

        // Dims the window to half opacity behind the popup, which opens at the bottom and starts
        // on the first left-hand group.
        mSelectorPopupWindow.setBackgroundAlpha(0.5f, this);
        mSelectorPopupWindow.showAtLocation((View) findViewById(R.id.activity_new_inspection_pool), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setContentData(0);

    }

    private void setContentData(int position) {
        // Does nothing until the popup's left adapter exists. If no page has arrived yet, it
        // creates NewInspectionSelectUtils lazily over the shared option list.
        if (mSelectorPopupWindow.mQpiSelectorLeftListAdapter != null) {
            String item = mSelectorPopupWindow.mQpiSelectorLeftListAdapter.getItem(position);
            if (mSelectUtils == null) {
                mSelectUtils = new NewInspectionSelectUtils(newInspectionSelectContents);
            }
            mSelectUtils.setRightContent(mSelectorPopupWindow, item);
        }
    }

    /**
     * Runs on the main thread for each row action event. For "指派" the person picker decides the
     * outcome in onActivityResult. For "抢单" the loading dialog stays up until update hears from
     * the grab manager. Any other taketype only stores the bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void robOrAssignBill(NewInspectionPoolBean bean) {
        this.inspectionPoolBean = bean;
        String taketype = bean.taketype;
        Log.i(TAG, "robOrAssignBill: " + taketype);
        if ("指派".equals(taketype)) {
            type = "2";
            Intent intent = new Intent(this, NewInspectionBillSelectPeopleActivity.class);
            intent.putExtra("pk_taskbill", bean.pk_taskbill);
            intent.putExtra("source", "派单");
            startActivityForResult(intent, 1080);
        } else if ("抢单".equals(taketype)) {
            type = "1";
            loadingDialog.setVisible();
            mRobBillManager.robBill(bean.pk_taskbill, App.getMyApplication().getUserId_2(), type);
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick, RESULT_OK on request 1080, removes the row; a cancelled picker
        // leaves the list unchanged.
        if (requestCode == 1080 && resultCode == RESULT_OK) {
            removeItem();
        }

    }

    private void removeItem() {
        // Relies on the bean's equality and does nothing if the row is not in the list. isRefresh
        // is set only when a row is actually removed.
        if (mNewInspectionPoolBeens.contains(inspectionPoolBean)) {
            mNewInspectionPoolBeens.remove(inspectionPoolBean);
            mNewInspectionPoolAdapter.notifyDataSetChanged();
            isRefresh = true;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // From the pool manager, a String argument is an error message: it is shown as a toast and
        // the load-more spinner ends as failed. A NewInspectionPoolInfo argument is a page of
        // data.
        if (o instanceof NewInspectionPoolManager) {
            if (arg instanceof String) {
                mNewInspectionPoolAdapter.loadMoreFail();
                CommonToast.getInstance((String) arg).show();
            } else if (arg instanceof NewInspectionPoolInfo) {
                NewInspectionPoolInfo poolInfo = (NewInspectionPoolInfo) arg;
                setData(poolInfo);
            }


        } else if (o instanceof NewInspectionRobBillManager) {
            // From the grab manager, the dialog is hidden first. A String argument means failure;
            // any other argument means success and removes the stored order. type picks the
            // wording, so "2" gives the assign texts.
            loadingDialog.setGone();
            if (arg instanceof String) {
                if ("1".equals(type)) {
                    CommonToast.getInstance("抢单失败").show();
                }else if ("2".equals(type)) {
                    CommonToast.getInstance("派单失败").show();
                }else {
                    CommonToast.getInstance("失败").show();
                }
            } else {
                if ("1".equals(type)) {
                    CommonToast.getInstance("抢单成功").show();
                }else if ("2".equals(type)) {
                    CommonToast.getInstance("派单成功").show();
                }else {
                    CommonToast.getInstance("成功").show();
                }

                removeItem();
            }
        }
    }

    private void setData(NewInspectionPoolInfo info) {
        // Options are rebuilt from every response. This also resets the popup's selections through
        // initDataInspectionBill, while the filter fields keep their values.
        setSelectContent(info);
        List<NewInspectionPoolBean> newInspectionBeens1 = info.newInspectionPoolBeens;
        if (newInspectionBeens1 != null && newInspectionBeens1.size() > 0) {
            // With the page size of 12, a page of 7 rows ends loading through loadMoreEnd, while a
            // full page of 12 leaves load-more on for the next request.
            if (newInspectionBeens1.size() < Integer.parseInt(mNumber)) {
                mNewInspectionPoolAdapter.loadMoreEnd();
            } else {
                mNewInspectionPoolAdapter.loadMoreComplete();
            }
            // Page 1 replaces the list, both on first load and after a new filter; later pages
            // append.
            if (mPage == 1) {
                mNewInspectionPoolBeens.clear();
            }
            mNewInspectionPoolBeens.addAll(newInspectionBeens1);
            mNewInspectionPoolAdapter.notifyDataSetChanged();
            mPage++;
        } else {
            // An empty page ends load-more without advancing mPage. On page 1 it also empties the
            // list, so rows from a previous filter disappear.
            mNewInspectionPoolAdapter.loadMoreEnd();
            if (mPage == 1) {
                mNewInspectionPoolBeens.clear();
                mNewInspectionPoolAdapter.notifyDataSetChanged();
            }

        }
    }

    private void setSelectContent(NewInspectionPoolInfo info) {
        // Cleared in place because NewInspectionSelectUtils holds this same list.
        newInspectionSelectContents.clear();
        List<String> namelist = info.namelist;
        List<String> typelist = info.typelist;
        // This local shadows the routenamelist field, which keeps the selected route filter.
        List<String> routenamelist = info.routenamelist;
        // With none of the three lists present, the groups stay empty and mSelectUtils is not
        // reinitialized.
        if (namelist == null && typelist == null && routenamelist == null) {
            return;
        }


        // Fixed state options, unlike the type, name and route groups below, which come from the
        // response lists.
        List<NewInspectionSelectContent> stateContent = new ArrayList<>();
        NewInspectionSelectContent allState = new NewInspectionSelectContent();
        allState.itemName = "全部";
        allState.isSelect = true;
        stateContent.add(allState);
        NewInspectionSelectContent notStartedState = new NewInspectionSelectContent();
        notStartedState.itemName = "未开始";
        notStartedState.isSelect = false;
        stateContent.add(notStartedState);
        NewInspectionSelectContent goingState = new NewInspectionSelectContent();
        goingState.itemName = "进行中";
        goingState.isSelect = false;
        stateContent.add(goingState);
        NewInspectionSelectContent finishState = new NewInspectionSelectContent();
        finishState.itemName = "已完成";
        finishState.isSelect = false;
        stateContent.add(finishState);
        newInspectionSelectContents.add(stateContent);

        List<NewInspectionSelectContent> typesContent = new ArrayList<>();
        NewInspectionSelectContent typesContent1 = new NewInspectionSelectContent();
        typesContent1.itemName = "全部";
        typesContent1.isSelect = true;
        typesContent.add(typesContent1);
        if (typelist != null) {
            for (String type : typelist) {
                Log.i(TAG, "addSelectContent:type " + type);
                NewInspectionSelectContent content = new NewInspectionSelectContent();
                content.isSelect = false;
                content.itemName = type;
                typesContent.add(content);
            }
        }
        newInspectionSelectContents.add(typesContent);

        List<NewInspectionSelectContent> nameContent = new ArrayList<>();
        NewInspectionSelectContent item = new NewInspectionSelectContent();
        item.itemName = "全部";
        item.isSelect = true;
        nameContent.add(item);

        if (namelist != null) {
            for (String name : namelist) {
                Log.i(TAG, "addSelectContent: " + name);
                NewInspectionSelectContent content1 = new NewInspectionSelectContent();
                content1.isSelect = false;
                content1.itemName = name;
                nameContent.add(content1);
            }
        }

        newInspectionSelectContents.add(nameContent);

        List<NewInspectionSelectContent> isOrdinalContent = new ArrayList<>();
        NewInspectionSelectContent item11 = new NewInspectionSelectContent();
        item11.itemName = "全部";
        item11.isSelect = true;
        isOrdinalContent.add(item11);
        NewInspectionSelectContent item12 = new NewInspectionSelectContent();
        item12.itemName = "是";
        item12.isSelect = false;
        isOrdinalContent.add(item12);
        NewInspectionSelectContent item13 = new NewInspectionSelectContent();
        item13.itemName = "否";
        item13.isSelect = false;
        isOrdinalContent.add(item13);
        newInspectionSelectContents.add(isOrdinalContent);

        List<NewInspectionSelectContent> routeContent = new ArrayList<>();
        NewInspectionSelectContent content2 = new NewInspectionSelectContent();
        content2.itemName = "全部";
        content2.isSelect = true;
        routeContent.add(content2);

        if (routenamelist != null) {
            for (String string : routenamelist) {
                NewInspectionSelectContent content3 = new NewInspectionSelectContent();
                content3.isSelect = false;
                content3.itemName = string;
                routeContent.add(content3);
            }
        }
        newInspectionSelectContents.add(routeContent);

        // The first response creates the helper; later responses reinitialize it with the rebuilt
        // groups.
        if (mSelectUtils == null) {
            mSelectUtils = new NewInspectionSelectUtils(newInspectionSelectContents);
        } else {
            mSelectUtils.initDataInspectionBill(newInspectionSelectContents);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching matters because the managers are shared instances that would otherwise keep
        // notifying this destroyed screen.
        if (mInspectionPoolManager != null) {
            mInspectionPoolManager.deleteObserver(this);

        }
        if (mRobBillManager != null) {
            mRobBillManager.deleteObserver(this);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finishThis();
        } else if (id == R.id.taldarex_right_title) {
            showSelect();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishThis, so a taken order is still reported to the caller.
        finishThis();
    }

    private void finishThis() {
        // Without a removal no result is set, so the caller sees Activity's default
        // RESULT_CANCELED; with one, the original intent is sent back.
        if (isRefresh) {
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }
}
