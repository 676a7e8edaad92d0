/*
 * Shows a paged, filterable list of the current user's inspection tasks and keeps it in step with
 * server and local database results. The fragment fires requests through
 * NewMyInspectionWaitingManager and receives pages, or an error string, through the Observer
 * callback update(), which feeds setData. Grab and transfer actions arrive as EventBus events
 * carrying a NewMyInspectionBean and go to NewInspectionTransferResultManager; its reply reloads
 * page one and edits the tapped row. The filter popup's five option groups are rebuilt from each
 * list response, and confirming it copies the choices into the filter fields and reloads from page
 * one. initView must run before initData, because the first response needs the adapter and the
 * list to exist.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newInspection.adapter.NewMyInspectionAdapter;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionSelectContent;
import com.taldarex.wuye.V2.works.newInspection.bean.NewMyInspectionBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewMyInspectionInfo;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionTransferResultManager;
import com.taldarex.wuye.V2.works.newInspection.manager.NewMyInspectionWaitingManager;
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
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class NewMyInspectionWaitingFragment extends Fragment implements Observer {

    /**
     * Time argument sent with every list request; set from the fragment arguments and replaced by
     * requestData(int, String).
     */
    private String mTime = "";
    private NewMyInspectionAdapter mNewMyInspectionAdapter;
    private List<NewMyInspectionBean> mMyInspectionBeens;
    private RecyclerView recyclerView;
    /**
     * Next page to request. It starts at 1, is reset to 1 before every reload, and only setData
     * advances it after a non-empty page.
     */
    private int mPage = 1;
    /**
     * Page size sent to the server and used by setData to detect the last page: any page shorter
     * than this ends load-more.
     */
    private int mPageNumber = 12;
    private String TAG = getClass().getSimpleName();
    private NewMyInspectionWaitingManager mNewMyInspectionManager;
    private Handler handler = new Handler();
    /**
     * Filter values for the list request. The empty string means no filter. They change only when
     * the popup's confirm button is pressed.
     */
    private String billstatus = "";
    private String type = "";
    private String projectName = "";
    private String isorder = "";
    private String routenamelist = "";
    private NewInspectionSelectorPopupWindow mSelectorPopupWindow;
    /**
     * Filter options as five groups, in the same order as the popup's left titles: status, type,
     * project, ordered flag, route. Each group starts with a preselected "全部" entry.
     */
    private List<List<NewInspectionSelectContent>> newInspectionSelectContents = new ArrayList<>();
    private NewInspectionSelectUtils mSelectUtils;
    private NewInspectionTransferResultManager mTransferResultManager;
    private NewMyInspectionBean myInspectionBean;
    private LoadingDialog mLoadingDialog;

    private String mInspectionType;
    private static final String INSPECTIONTYPE = "INSPECTIONTYPE";
    private static final String TIME = "TIME";

    private String userid;
    /**
     * Adapter position of the last opened task, or -1 if none; onStart uses it to refresh that
     * row's progress count after the detail screen returns.
     */
    private int mPosition = -1;
    /**
     * Builds the fragment with its inspection type and time stored in the arguments bundle, so
     * onCreateView can read them again when the system recreates the fragment.
     */
    public static NewMyInspectionWaitingFragment getInstance(String inspectionType,String time) {
        NewMyInspectionWaitingFragment currentMyInspectionFragment = new NewMyInspectionWaitingFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INSPECTIONTYPE, inspectionType);
        bundle.putString(TIME, time);
        currentMyInspectionFragment.setArguments(bundle);
        return currentMyInspectionFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_my_inspection, container, false);
        // The guard avoids a second EventBus registration, which EventBus rejects, when the view
        // is created again while the fragment is still registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Arguments must be read before initView and initData, because the first request and the
        // click handlers use mInspectionType and mTime.
        mInspectionType = getArguments().getString(INSPECTIONTYPE);
        mTime = getArguments().getString(TIME);
        userid = App.getMyApplication().getUserId_2();
        initView(view);
        initData();
        return view;
    }

    /**
     * Called once per view creation. java.util.Observable ignores an observer that is already
     * added, so repeat calls do not lead to duplicate update callbacks.
     */
    private void initData() {
        mNewMyInspectionManager = NewMyInspectionWaitingManager.getInstance();
        // The observer is added before requestData so that the response of the first request
        // reaches update.
        mNewMyInspectionManager.addObserver(this);
        requestData();
        mTransferResultManager = NewInspectionTransferResultManager.getInstance();
        mTransferResultManager.addObserver(this);
    }

    /**
     * Requests page mPage with the current filters. Without a network connection it does nothing,
     * so no result and no error reaches update.
     */
    private void requestData() {
        boolean netConnect = Utils.isNetConnect(getContext());
        if (netConnect) {
            mNewMyInspectionManager.requestMyInspectionData(mTime, billstatus, type, isorder, projectName, String.valueOf(mPage), String.valueOf(mPageNumber),routenamelist,mInspectionType);
        }
    }

    /**
     * Public entry point that sets the page and time before requesting. Both are assigned only
     * when the network is available, so an offline call leaves the old page and time in place.
     */
    public void requestData(int page,String time) {
        boolean netConnect = Utils.isNetConnect(getContext());
        if (netConnect) {
            mPage = page;
            mTime = time;
            mNewMyInspectionManager.requestMyInspectionData(mTime, billstatus, type, isorder, projectName, String.valueOf(mPage), String.valueOf(mPageNumber), routenamelist,mInspectionType);
        }
    }


    /**
     * Runs when the fragment becomes visible again, for example after the detail activity opened
     * from an item click. It recounts that task's finished detail rows in the local LitePal
     * database.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The bounds check matters because a reload or a removal may have shortened the list since
        // mPosition was recorded.
        if (mPosition != -1 && mPosition < mMyInspectionBeens.size()) {
            NewMyInspectionBean newMyInspectionBean = mMyInspectionBeens.get(mPosition);
            // Looks up the stored detail record for this user, inspection type and task key. Only
            // the first match is used.
            DataSupport.where("userid = ? and inspectiontype = ? and pk_taskbill = ?",userid,mInspectionType,newMyInspectionBean.getPk_taskbill()).findAsync(NewInspectionDetaileBean.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    if (t != null && t.size() > 0) {
                        NewInspectionDetaileBean bean = (NewInspectionDetaileBean) t.get(0);
                        // Counts the detail entries linked to that record whose detailendtime is
                        // set, i.e. the finished check points, and shows the count as the row's
                        // already-done figure.
                        int count = DataSupport.where("userid = ? and detailendtime is not null and newinspectiondetailebean_id = ?",App.getMyApplication().getUserId_2(),String.valueOf(bean.getId())).count(NewInspectionDetaileInfo.class);
                        newMyInspectionBean.setAlreadycount(count);
                        mNewMyInspectionAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Creates the loading dialog, the list and adapter, the load-more hook, and the filter popup
     * with its click handlers and its five left-hand titles.
     */
    private void initView(View view) {
        mLoadingDialog = new LoadingDialog(getActivity());
        recyclerView = (RecyclerView) view.findViewById(R.id.new_my_inspection_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMyInspectionBeens = new ArrayList<>();
        // The adapter holds this same list instance. setData and removeCurrentItem therefore
        // change mMyInspectionBeens in place and only notify the adapter.
        mNewMyInspectionAdapter = new NewMyInspectionAdapter(R.layout.new_my_inspection_item, mMyInspectionBeens);
        mNewMyInspectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is kept so that onStart can refresh this row's count later.
                mPosition = position;
                NewMyInspectionBean item = (NewMyInspectionBean) adapter.getItem(position);
                String billstatus = item.getBillstatus();
                String isorder = item.getIsorder();
                String pk_taskbill = item.getPk_taskbill();
                // Completed and not-started tasks open the detail screen with mode "1", and
                // in-progress tasks with mode "2". Any other status string opens nothing.
                if ("已完成".equals(billstatus)) {
                    NewInspectionDetaileActivity.startAction(getActivity(), pk_taskbill, "1",isorder, mInspectionType);
                } else if ("未开始".equals(billstatus)) {
                    NewInspectionDetaileActivity.startAction(getActivity(), pk_taskbill, "1",isorder, mInspectionType);
                } else if ("进行中".equals(billstatus)) {
                    NewInspectionDetaileActivity.startAction(getActivity(), pk_taskbill, "2",isorder, mInspectionType);
                }
            }
        });
        // Each load-more request asks for the current mPage, which setData has already moved past
        // the last page received.
        mNewMyInspectionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData();
            }
        },recyclerView);
        recyclerView.setAdapter(mNewMyInspectionAdapter);

        //筛选
        mSelectorPopupWindow = new NewInspectionSelectorPopupWindow(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear button resets the option groups and shows the first group again. The
                // filter fields keep their old values until confirm is pressed.
                switch (v.getId()) {
                    case R.id.new_inspection_select_clear://清空
                        if (mSelectUtils != null) {
                            mSelectUtils.initDataInspectionBill(newInspectionSelectContents);
                            setContentData(0);
                        }
                        break;
                    case R.id.new_inspection_select_confirm://确定
                        if (mSelectUtils != null) {
                            // Reads the selection state held by mSelectUtils. Groups are taken by
                            // index 0 to 4, in the order that addSelectContent builds them.
                            List<List<NewInspectionSelectContent>> inspectionBillSelectContents = mSelectUtils.inspectionBillSelectContents;
                            List<NewInspectionSelectContent> statusList = inspectionBillSelectContents.get(0);
                            // If a group had several selected entries, the last one in list order
                            // wins. Choosing "全部" stores the empty string, which means no filter.
                            for (NewInspectionSelectContent selectContent : statusList) {
                                boolean select = selectContent.isSelect;
                                if (select) {//选中
                                    String itemName = selectContent.itemName;
                                    billstatus = itemName;
                                    if ("全部".equals(billstatus)) {
                                        billstatus = "";
                                    }
                                }
                            }
                            List<NewInspectionSelectContent> typeList = inspectionBillSelectContents.get(1);
                            for (NewInspectionSelectContent selectContent : typeList) {
                                boolean select = selectContent.isSelect;
                                if (select) {//选中
                                    String itemName = selectContent.itemName;
                                    type = itemName;
                                    if ("全部".equals(type)) {
                                        type = "";
                                    }
                                }
                            }
                            List<NewInspectionSelectContent> nameList = inspectionBillSelectContents.get(2);
                            for (NewInspectionSelectContent selectContent : nameList) {
                                boolean select = selectContent.isSelect;
                                if (select) {//选中
                                    String itemName = selectContent.itemName;
                                    projectName = itemName;
                                    if ("全部".equals(projectName)) {
                                        projectName = "";
                                    }
                                }
                            }
                            List<NewInspectionSelectContent> orderList = inspectionBillSelectContents.get(3);
                            for (NewInspectionSelectContent selectContent : orderList) {
                                boolean select = selectContent.isSelect;
                                if (select) {//选中
                                    String itemName = selectContent.itemName;
                                    isorder = itemName;
                                    // The ordered flag is the only group whose choices are mapped
                                    // to codes: "是" sends Y, "否" sends N, and "全部" sends the empty
                                    // string.
                                    if ("是".equals(isorder)) {
                                        isorder = "Y";
                                    }else if ("否".equals(isorder)) {
                                        isorder = "N";
                                    }else if ("全部".equals(isorder)) {
                                        isorder = "";
                                    }
                                }
                            }
                            List<NewInspectionSelectContent> routeList = inspectionBillSelectContents.get(4);
                            for (NewInspectionSelectContent selectContent : routeList) {
                                boolean select = selectContent.isSelect;
                                if (select) {//选中
                                    String itemName = selectContent.itemName;
                                    routenamelist = itemName;
                                    if ("全部".equals(routenamelist)) {
                                        routenamelist = "";
                                    }
                                }
                            }
                            //重新请求数据
                            mPage = 1;
                            // Page one is requested after resetting mPage, so setData clears the
                            // old rows before adding the filtered ones.
                            requestData();
                        }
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
        // The order of these titles must match the group order in newInspectionSelectContents,
        // because setContentData passes the title to NewInspectionSelectUtils to choose the
        // right-hand content.
        List<String> leftTitles = new ArrayList<>();
        leftTitles.add("完成状态");
        leftTitles.add("巡检类别");
        leftTitles.add("项目名称");
        leftTitles.add("是否有序");
        leftTitles.add("巡检路线");
        mSelectorPopupWindow.setLeftAdapterAddAll(leftTitles);
    }

    /**
     * EventBus handler, run on the main thread. The bean is kept in myInspectionBean because the
     * transfer result that arrives later in update is applied to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getInspectionBean(NewMyInspectionBean bean) {
        Log.i(TAG, "getBean:1 ");
        this.myInspectionBean = bean;
        String typeClick = myInspectionBean.typeClick;
        Log.i(TAG, "getBean: " + typeClick);
        // typeClick "3" calls robBill with "2", and "4" calls it with "1". Any other value sends
        // nothing.
        switch (typeClick) {
            case "3":
                mTransferResultManager.robBill(myInspectionBean.getPk_taskbill(), "2");
                break;
            case "4":
                mTransferResultManager.robBill(myInspectionBean.getPk_taskbill(), "1");
                break;
        }
    }

    /**
     * Observer callback for both managers. The type of the Observable tells list results apart
     * from transfer results.
     */
    @Override
    public void update(Observable o, Object data) {
        if (o instanceof NewMyInspectionWaitingManager) {
            // A String from the list manager is an error message: the load-more footer shows
            // failure and the message is shown as a toast. Any other payload type is ignored.
            if (data instanceof String) {
                mNewMyInspectionAdapter.loadMoreFail();
                String str = (String) data;
                CommonToast.getInstance(str).show();
            } else if (data instanceof NewMyInspectionInfo) {
                NewMyInspectionInfo newInspectionInfo = (NewMyInspectionInfo) data;
                setData(newInspectionInfo);
            }
        } else if (o instanceof NewInspectionTransferResultManager) {
            // After any transfer result, success or error, the list is reloaded from page one.
            // Then, on success, the stored bean is edited as well.
            mPage = 1;
            requestData();
            if (data instanceof String) {
                CommonToast.getInstance((String) data).show();
            } else {
                // On success, action "3" removes the stored task from the list. Action "4" marks
                // it "未开始" with bill type "free" and redraws it in place.
                String typeClick = myInspectionBean.typeClick;
                switch (typeClick) {
                    case "3":
                        removeCurrentItem();
                        break;
                    case "4":
                        myInspectionBean.setBillstatus("未开始");
                        myInspectionBean.setBilltype("free");
                        mNewMyInspectionAdapter.notifyDataSetChanged();
                        break;
                }

            }

        }
    }

    /**
     * Removal goes through List.remove(Object) and so depends on the bean's equality. Nothing
     * happens if the reload has already replaced the row objects.
     */
    private void removeCurrentItem() {
        if (mMyInspectionBeens.contains(myInspectionBean)) {
            mMyInspectionBeens.remove(myInspectionBean);
            mNewMyInspectionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置数据
     */
    private void setData(NewMyInspectionInfo myInspection) {
        // The filter options are rebuilt from every list response, including load-more pages,
        // before the rows are handled.
        addSelectContent(myInspection);
        List<NewMyInspectionBean> myInspectionBeens = myInspection.myInspectionBeens;
        if (myInspectionBeens != null && myInspectionBeens.size() > 0) {
            // Worked example with page size 12: a first page of 12 rows calls loadMoreComplete and
            // moves mPage to 2. A second page of 5 rows calls loadMoreEnd, the list holds 17 rows,
            // and mPage becomes 3.
            if (myInspectionBeens.size() < mPageNumber) {
                mNewMyInspectionAdapter.loadMoreEnd();
            } else {
                mNewMyInspectionAdapter.loadMoreComplete();
            }
            // Page one replaces the list, and later pages append to it.
            if (mPage == 1) {
                mMyInspectionBeens.clear();
            }
            mMyInspectionBeens.addAll(myInspectionBeens);
            mNewMyInspectionAdapter.notifyDataSetChanged();
            mPage++;
        } else {//无数据
            // An empty first page clears the list, so stale rows do not stay under a filter that
            // matches nothing. An empty later page only ends load-more.
            if (mPage == 1) {//无数据
                mMyInspectionBeens.clear();
                mNewMyInspectionAdapter.notifyDataSetChanged();
            }
            mNewMyInspectionAdapter.loadMoreEnd();
        }
    }

    /**
     * Rebuilds the five option groups in place. The shared list is cleared first, so the early
     * return below leaves it empty.
     */
    private void addSelectContent(NewMyInspectionInfo info) {
        newInspectionSelectContents.clear();
        List<String> namelist = info.namelist;
        List<String> typelist = info.typelist;
        List<String> routenamelist = info.routenamelist;
        // When the response carries none of the name, type or route lists, no groups are built and
        // mSelectUtils is not touched.
        if (namelist == null && typelist == null && routenamelist == null) {
            return;
        }
        //完成状态
        List<NewInspectionSelectContent> statusList = new ArrayList<>();
        // The status group is fixed at four entries with "全部" preselected, and its item names are
        // the same strings that the confirm handler sends as billstatus.
        NewInspectionSelectContent selectContent = new NewInspectionSelectContent();
        selectContent.itemName = "全部";
        selectContent.isSelect = true;
        statusList.add(selectContent);
        NewInspectionSelectContent selectContent1 = new NewInspectionSelectContent();
        selectContent1.itemName = "未开始";
        selectContent1.isSelect = false;
        statusList.add(selectContent1);
        NewInspectionSelectContent selectContent2 = new NewInspectionSelectContent();
        selectContent2.itemName = "进行中";
        selectContent2.isSelect = false;
        statusList.add(selectContent2);
        NewInspectionSelectContent selectContent3 = new NewInspectionSelectContent();
        selectContent3.itemName = "已完成";
        selectContent3.isSelect = false;
        statusList.add(selectContent3);
        newInspectionSelectContents.add(statusList);
        //巡检类别
        List<NewInspectionSelectContent> typeList = new ArrayList<>();
        NewInspectionSelectContent selectContent4 = new NewInspectionSelectContent();
        selectContent4.itemName = "全部";
        selectContent4.isSelect = true;
        typeList.add(selectContent4);
        // The type, project and route groups add one unselected entry per server value after their
        // "全部" entry. A null list leaves only "全部".
        if (typelist != null) {
            for (String typename : typelist) {
                Log.i(TAG, "addSelectContent:type " + typename);
                NewInspectionSelectContent selectContent5 = new NewInspectionSelectContent();
                selectContent5.isSelect = false;
                selectContent5.itemName = typename;
                typeList.add(selectContent5);
            }
        }
        newInspectionSelectContents.add(typeList);
        //项目名称
        List<NewInspectionSelectContent> nameList = new ArrayList<>();
        NewInspectionSelectContent selectContent6 = new NewInspectionSelectContent();
        selectContent6.itemName = "全部";
        selectContent6.isSelect = true;
        nameList.add(selectContent6);
        if (namelist != null) {
            for (String name : namelist) {
                Log.i(TAG, "addSelectContent: " + name);
                NewInspectionSelectContent selectContent7 = new NewInspectionSelectContent();
                selectContent7.isSelect = false;
                selectContent7.itemName = name;
                nameList.add(selectContent7);
            }
        }
        newInspectionSelectContents.add(nameList);
        //是否有序
        List<NewInspectionSelectContent> orderList = new ArrayList<>();
        NewInspectionSelectContent selectContent8 = new NewInspectionSelectContent();
        selectContent8.itemName = "全部";
        selectContent8.isSelect = true;
        orderList.add(selectContent8);
        NewInspectionSelectContent selectContent9 = new NewInspectionSelectContent();
        selectContent9.itemName = "是";
        selectContent9.isSelect = false;
        orderList.add(selectContent9);
        NewInspectionSelectContent selectContent10 = new NewInspectionSelectContent();
        selectContent10.itemName = "否";
        selectContent10.isSelect = false;
        orderList.add(selectContent10);
        newInspectionSelectContents.add(orderList);
        //巡检路线
        List<NewInspectionSelectContent> routeList = new ArrayList<>();
        NewInspectionSelectContent selectContent11 = new NewInspectionSelectContent();
        selectContent11.itemName = "全部";
        selectContent11.isSelect = true;
        routeList.add(selectContent11);
        if (routenamelist != null) {
            for (String route : routenamelist) {
                NewInspectionSelectContent selectContent12 = new NewInspectionSelectContent();
                selectContent12.isSelect = false;
                selectContent12.itemName = route;
                routeList.add(selectContent12);
            }
        }
        newInspectionSelectContents.add(routeList);
        // mSelectUtils is created the first time and re-initialised with the same list object
        // afterwards.
        if (mSelectUtils == null) {
            mSelectUtils = new NewInspectionSelectUtils(newInspectionSelectContents);
        } else {
            mSelectUtils.initDataInspectionBill(newInspectionSelectContents);
        }
    }

    /**
     * Dims the window behind the popup to half alpha, shows the popup at the bottom centred over
     * the list, and opens on the first group.
     */
    public void showSelect() {
        mSelectorPopupWindow.setBackgroundAlpha(0.5f, getContext());
        mSelectorPopupWindow.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setContentData(0);
    }

    /**
     * Turns a left-list position into its title and asks NewInspectionSelectUtils to fill the
     * right-hand list for that group. Nothing happens while the popup's left adapter is null.
     */
    private void setContentData(int position) {
        if (mSelectorPopupWindow.mQpiSelectorLeftListAdapter != null) {
            String item = mSelectorPopupWindow.mQpiSelectorLeftListAdapter.getItem(position);
            // Lazy creation covers the popup being used before any list response has arrived, in
            // which case the utility gets the current, possibly empty, group list.
            if (mSelectUtils == null) {
                mSelectUtils = new NewInspectionSelectUtils(newInspectionSelectContents);
            }
            mSelectUtils.setRightContent(mSelectorPopupWindow, item);
        }
    }

    /**
     * A result with request code 1080 and RESULT_OK reloads the list from page one. Other results
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1080 && resultCode == Activity.RESULT_OK) {
            mPage = 1;
            requestData();
        }
    }

    /**
     * Undoes the registrations made in onCreateView and initData, so that neither EventBus nor the
     * two managers call into this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mNewMyInspectionManager != null) {
            mNewMyInspectionManager.deleteObserver(this);
        }
        if (mTransferResultManager != null) {
            mTransferResultManager.deleteObserver(this);
        }
    }
}
