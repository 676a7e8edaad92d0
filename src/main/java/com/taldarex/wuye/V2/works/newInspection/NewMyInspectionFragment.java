/*
 * Shows one user's inspection bills of one inspection type as a paged list, with a filter popup
 * and bill actions such as start, transfer and rob. When online, the fragment observes several
 * manager singletons: one returns list pages, some report the outcome of actions, and one returns
 * a sync result that makes it delete local cached detail records. When offline, the list is built
 * once from bills cached through LitePal. Bill actions arrive as EventBus events carrying a
 * typeClick code, and their results come back through update(). onDestroy removes every
 * registration the fragment made.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDeletePks;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileItem;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionSelectContent;
import com.taldarex.wuye.V2.works.newInspection.bean.NewMyInspectionBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewMyInspectionInfo;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionAsynManager;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionStartBillManager;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionTransferResultManager;
import com.taldarex.wuye.V2.works.newInspection.manager.NewMyInspectionManager;
import com.taldarex.wuye.V2.works.newInspection.weight.NewInspectionSelectUtils;
import com.taldarex.wuye.V2.works.newInspection.weight.NewInspectionSelectorPopupWindow;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class NewMyInspectionFragment extends Fragment implements Observer {

    /**
     * Bundle keys written by getInstance and read back in onCreateView.
     */
    private static final String INSPECTIONTYPE = "INSPECTIONTYPE";
    private static final String TIME = "TIME";
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter as its data list, so it is changed in place and then followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<NewMyInspectionBean> mMyInspectionBeens;
    private NewMyInspectionAdapter mNewMyInspectionAdapter;
    private NewMyInspectionManager mNewMyInspectionManager;
    private NewInspectionStartBillManager mStartBillManager;
    private String mInspectionType;
    private String mTime = "";
    /**
     * Next page number to request. It starts at 1, is set back to 1 when filters or a transfer
     * change the result set, and is raised by setData only after a non-empty page.
     */
    private int mPage = 1;
    /**
     * Page size sent to the manager; a returned page with fewer than 12 rows tells setData there
     * is nothing more to load.
     */
    private int mPageNumber = 12;
    private String TAG = getClass().getSimpleName();
    /**
     * Bill from the latest EventBus event; the start and transfer branches of update() change or
     * remove this object.
     */
    private NewMyInspectionBean myInspectionBean;
    /**
     * Bound to the looper of the thread that builds the fragment; the sync observer uses it to
     * hide the loading dialog.
     */
    private Handler handler = new Handler();
    private NewInspectionSelectorPopupWindow mSelectorPopupWindow;

    // 请求的条件
    private String userid;
    /**
     * Filter values sent with every list request; an empty string means no filter on that field.
     * Only the popup's confirm button sets them.
     */
    private String billstatus = "";
    private String type = "";
    private String projectName = "";
    private String isorder = "";
    private String routenamelist = "";

    private NewInspectionSelectUtils mSelectUtils;
    /**
     * Five option lists, one per filter column, in the same order as the left titles built in
     * initView; addSelectContent rebuilds them from each list response.
     */
    private List<List<NewInspectionSelectContent>> newInspectionSelectContents = new ArrayList<>();
    private LoadingDialog mLoadingDialog;
    /**
     * Adapter position of the last tapped row, -1 until the first tap; onStart reads it to refresh
     * that row's progress count.
     */
    private int mPosition = -1;
    private NewInspectionTransferResultManager mTransferResultManager;
    private NewInspectionAsynManager mAsynManager;
    /**
     * Kept so initData can remove an earlier instance before adding a new one, and so onDestroy
     * can remove it.
     */
    private Observer mAsynObserver;

    /**
     * Arguments are stored in a Bundle rather than in fields, so they are still available after
     * the system recreates the fragment.
     */
    public static NewMyInspectionFragment getInstance(String inspectionType, String time) {
        NewMyInspectionFragment fragment = new NewMyInspectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INSPECTIONTYPE, inspectionType);
        bundle.putString(TIME, time);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_my_inspection, container, false);
        // The check prevents a second registration when the view is created again for the same
        // instance, because onDestroy unregisters only once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mInspectionType = getArguments().getString(INSPECTIONTYPE);
        mTime = getArguments().getString(TIME);
        userid = App.getMyApplication().getUserId_2();
        // Must run before initData, which needs mLoadingDialog, and before setNoNetData, which
        // needs the list and adapter created there.
        initView(view);

        initData();

        return view;
    }

    private void initData() {
        // Offline, the list is built only from locally cached bills. The managers are registered
        // here only when online, or later on first use, so onDestroy checks each one for null.
        if (!Utils.isNetConnect(getContext())) {
            setNoNetData(userid);
        } else {
            mNewMyInspectionManager = NewMyInspectionManager.getInstance();
            mNewMyInspectionManager.addObserver(this);
            requestData();

            mStartBillManager = NewInspectionStartBillManager.getInstance();
            mStartBillManager.addObserver(this);

            mTransferResultManager = NewInspectionTransferResultManager.getInstance();
            mTransferResultManager.addObserver(this);

            mAsynManager = NewInspectionAsynManager.getInstance();
            // Each call to initData builds a new anonymous observer, so the previous one is
            // removed first to avoid cleanup running twice.
            if (mAsynObserver != null)
                mAsynManager.deleteObserver(mAsynObserver);
            mAsynManager.addObserver(mAsynObserver = new Observer() {
                @Override
                public void update(Observable observable, Object o) {
                    // A String result is an error message. Any other result starts local cleanup
                    // for the pks stored as NewInspectionDeletePks rows.
                    if (o instanceof String) {
                        mLoadingDialog.setGone();
                        CommonToast.getInstance((String) o).show();
                    } else {
                        List<NewInspectionDeletePks> all = DataSupport.findAll(NewInspectionDeletePks.class);
                        if (all != null && all.size() > 0) {
                            for (NewInspectionDeletePks newInspectionDeletePk : all) {
                                String pk = newInspectionDeletePk.getPk();
                                Log.i(TAG, "update: " + pk);
                                // Passing true to find loads associations eagerly, so getDetile1
                                // returns the bean's info rows.
                                List<NewInspectionDetaileBean> list = DataSupport.where("pk_taskbill = ?", pk).find(NewInspectionDetaileBean.class, true);
                                if (list != null && list.size() > 0) {
                                    for (NewInspectionDetaileBean newInspectionDetaileBean : list) {
                                        List<NewInspectionDetaileInfo> detile1 = newInspectionDetaileBean.getDetile1();
                                        if (detile1 != null && detile1.size() > 0) {
                                            Iterator<NewInspectionDetaileInfo> iterator = detile1.iterator();
                                            while (iterator.hasNext()) {
                                                NewInspectionDetaileInfo newInspectionDetaileInfo = iterator.next();
                                                // Item rows are found through the LitePal
                                                // foreign-key column that points at their info row,
                                                // and each item is deleted before its bean.
                                                List<NewInspectionDetaileItem> list1 = DataSupport.where("newinspectiondetaileinfo_id = ?"
                                                        , String.valueOf(newInspectionDetaileInfo.getId())).find(NewInspectionDetaileItem.class);
                                                if (list1 != null && list1.size() > 0) {
                                                    for (NewInspectionDetaileItem newInspectionDetaileItem : list1) {
                                                        DataSupport.delete(NewInspectionDetaileItem.class, newInspectionDetaileItem.getId());
                                                    }
                                                }
                                            }
                                        }
                                        DataSupport.delete(NewInspectionDetaileBean.class, newInspectionDetaileBean.getId());
                                    }
                                }
                            }
                        }
                        // The dialog is hidden through the handler so the change runs on the
                        // handler's thread instead of the observer's calling thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingDialog.setGone();
                            }
                        });
                    }
                }
            });

            // Hidden again by mAsynObserver, on either success or error.
            mLoadingDialog.setVisible("请求巡检单...");
            // Reads only the pk_taskbill column of cached bills for this user and type, then joins
            // them with ';'. For example, pks a and b give "a;b", and no cached bills give an
            // empty string.
            DataSupport.select("pk_taskbill").where("userid = ? and inspectiontype = ?", userid, mInspectionType)
                    .findAsync(NewInspectionDetaileBean.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    StringBuilder builder = new StringBuilder();
                    if (t != null)
                        for (NewInspectionDetaileBean bean : (List<NewInspectionDetaileBean>) (List) t) {
                            builder.append(bean.getPk_taskbill());
                            builder.append(";");
                        }
                    String s = builder.toString();
                    // Removes the trailing separator. The length check skips substring when
                    // nothing was appended.
                    if (s.length() > 0) {
                        s = s.substring(0, s.length() - 1);
                    }
                    mAsynManager.requestAsynData(s, mInspectionType);
                }
            });
        }
    }

    /**
     * Offline source. Each cached detail bean is copied into a list bean, and alreadycount is the
     * number of its info rows for this user whose detailendtime is not null. A bean with 3 such
     * rows shows 3 done out of its parsed sumcount.
     */
    private void setNoNetData(String userid) {
        DataSupport.where("userid = ? and inspectiontype = ?", userid, mInspectionType)
                .findAsync(NewInspectionDetaileBean.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                if (t != null && t.size() > 0) {
                    List<NewMyInspectionBean> list1 = new ArrayList<>();
                    for (NewInspectionDetaileBean bean : (List<NewInspectionDetaileBean>) (List) t) {
                        NewMyInspectionBean bean1 = new NewMyInspectionBean();
                        bean1.setBillstatus(bean.getBillstatus());
                        bean1.setStd_job_name(bean.getStd_job_name());
                        bean1.setTaskbilll_name(bean.getTaskbilll_name());
                        bean1.setType(bean.getType());
                        bean1.setPlanstarttime(bean.getPlanstarttime());
                        bean1.setPlanendtime(bean.getPlanendtime());
                        bean1.setEarlystarttime(bean.getEarlystarttime());
                        bean1.setLateuploadtime(bean.getLateuploadtime());
                        // One count query runs per bean inside the async callback.
                        int count = DataSupport.where("userid = ? and detailendtime is not null and newinspectiondetailebean_id = ?", App.getMyApplication().getUserId_2(), String.valueOf(bean.getId())).count(NewInspectionDetaileInfo.class);
                        bean1.setAlreadycount(count);
                        bean1.setIsorder(bean.getIsorder());
                        // The cached sumcount is a string, so it is parsed here into the int the
                        // list bean holds.
                        bean1.setSumcount(Integer.parseInt(bean.getSumcount()));
                        bean1.setPk_taskbill(bean.getPk_taskbill());
                        list1.add(bean1);
                    }
                    // Appended without clearing first. The offline path has no paging, so this
                    // runs once per view creation.
                    mMyInspectionBeens.addAll(list1);
                    mNewMyInspectionAdapter.notifyDataSetChanged();
                }
            }


        });
    }

    /**
     * Does nothing when offline. It obtains and registers the list manager on first use, because
     * an offline initData skips that. It sends the current filters, mPage and the page size.
     */
    private void requestData() {
        if (Utils.isNetConnect(getContext())) {
            if (mNewMyInspectionManager == null) {
                mNewMyInspectionManager = NewMyInspectionManager.getInstance();
                mNewMyInspectionManager.addObserver(this);
            }
            mNewMyInspectionManager.requestMyInspectionData(mTime, billstatus, type, isorder, projectName, String.valueOf(mPage), String.valueOf(mPageNumber), routenamelist, mInspectionType);
        }
    }

    /**
     * Public entry for the host to load a given page and time. While offline it leaves mPage and
     * mTime unchanged as well.
     */
    public void requestData(int page, String mTime) {
        if (Utils.isNetConnect(getContext())) {
            mPage = page;
            this.mTime = mTime;
            requestData();
        }
    }

    /**
     * Runs when returning from the detail activity opened by a row tap. It recounts the finished
     * info rows of that row's cached bean, so progress made in the detail screen shows in the
     * list.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The size check guards against the list having shrunk since the tap, for example after a
        // page-1 reload or a removal.
        if (mPosition != -1)
            if (mPosition < mMyInspectionBeens.size()) {
                final NewMyInspectionBean newMyInspectionBean = mMyInspectionBeens.get(mPosition);
                DataSupport.where("userid = ? and inspectiontype = ? and pk_taskbill = ?",
                        userid, mInspectionType, newMyInspectionBean.getPk_taskbill()).findAsync(NewInspectionDetaileBean.class).listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        if (t != null && t.size() > 0) {
                            NewInspectionDetaileBean bean = (NewInspectionDetaileBean) t.get(0);
                            int count = DataSupport.where("userid = ? and detailendtime is not null and newinspectiondetailebean_id = ?", App.getMyApplication().getUserId_2(), String.valueOf(bean.getId())).count(NewInspectionDetaileInfo.class);
                            newMyInspectionBean.setAlreadycount(count);
                            mNewMyInspectionAdapter.notifyDataSetChanged();
                        }
                    }

                });
            }
    }

    private void initView(View view) {
        mLoadingDialog = new LoadingDialog(getActivity());
        recyclerView = (RecyclerView) view.findViewById(R.id.new_my_inspection_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMyInspectionBeens = new ArrayList<>();
        mNewMyInspectionAdapter = new NewMyInspectionAdapter(R.layout.new_my_inspection_item, mMyInspectionBeens);
        // 设置item的点击监听
        mNewMyInspectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered for onStart, which refreshes this row after the detail screen closes.
                mPosition = position;
                NewMyInspectionBean data = (NewMyInspectionBean) adapter.getItem(position);
                String billstatus = data.getBillstatus();
                String isorder = data.getIsorder();
                String pk_taskbill = data.getPk_taskbill();
                // "已完成" and "未开始" open the detail screen in mode "1", "进行中" opens it in mode "2",
                // and any other status does nothing on tap.
                if ("已完成".equals(billstatus)) {
                    NewInspectionDetaileActivity.startAction(getActivity(), pk_taskbill, "1", isorder, mInspectionType);
                } else if ("未开始".equals(billstatus)) {
                    NewInspectionDetaileActivity.startAction(getActivity(), pk_taskbill, "1", isorder, mInspectionType);
                } else if ("进行中".equals(billstatus)) {
                    NewInspectionDetaileActivity.startAction(getActivity(), pk_taskbill, "2", isorder, mInspectionType);
                }
            }
        });
        // 设置上拉加载更多监听
        mNewMyInspectionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests mPage, which setData has already moved past the last page it loaded.
                requestData();
            }
        }, recyclerView);
        recyclerView.setAdapter(mNewMyInspectionAdapter);
        // 设置筛选列表
        mSelectorPopupWindow = new NewInspectionSelectorPopupWindow(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Resets the selections to the lists built from the last response and shows
                    // the first column again.
                    case R.id.new_inspection_select_clear:
                        if (mSelectUtils != null) {
                            mSelectUtils.initDataInspectionBill(newInspectionSelectContents);
                            setContentData(0);
                        }
                        break;

                    case R.id.new_inspection_select_confirm:
                        if (mSelectUtils != null) {
                            // Within each column the last selected item wins, and "全部" becomes an
                            // empty value. Index 3 is the ordered column: "是" is sent as "Y" and
                            // "否" as "N".
                            List<List<NewInspectionSelectContent>> inspectionBillSelectContents = mSelectUtils.inspectionBillSelectContents;
                            for (NewInspectionSelectContent content : inspectionBillSelectContents.get(0)) {
                                if (content.isSelect) {
                                    billstatus = content.itemName;
                                    if ("全部".equals(billstatus)) {
                                        billstatus = "";
                                    }

                                }
                            }
                            for (NewInspectionSelectContent content : inspectionBillSelectContents.get(1)) {
                                if (content.isSelect) {
                                    type = content.itemName;
                                    if ("全部".equals(type)) {
                                        type = "";
                                    }

                                }
                            }
                            for (NewInspectionSelectContent content : inspectionBillSelectContents.get(2)) {
                                if (content.isSelect) {
                                    projectName = content.itemName;
                                    if ("全部".equals(projectName)) {
                                        projectName = "";
                                    }

                                }
                            }
                            for (NewInspectionSelectContent content : inspectionBillSelectContents.get(3)) {
                                if (content.isSelect) {
                                    isorder = content.itemName;
                                    if ("是".equals(isorder)) {
                                        isorder = "Y";
                                    } else if ("否".equals(isorder)) {
                                        isorder = "N";
                                    } else if ("全部".equals(isorder)) {
                                        isorder = "";
                                    }

                                }
                            }
                            for (NewInspectionSelectContent content : inspectionBillSelectContents.get(4)) {
                                if (content.isSelect) {
                                    routenamelist = content.itemName;
                                    if ("全部".equals(routenamelist)) {
                                        routenamelist = "";
                                    }

                                }
                            }
                            // Page 1 makes setData replace the list instead of appending to it.
                            mPage = 1;
                            requestData();

                        }
                        // The popup is dismissed even when no options exist yet and nothing was
                        // applied.
                        mSelectorPopupWindow.dismiss();
                        break;
                }
            }
        }, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a left title shows that column's options in the right pane.
                setContentData(position);
            }
        });
        // Titles must keep the same order as the five lists in newInspectionSelectContents,
        // because the index of the selected title picks the options.
        List<String> selectLeftTitle = new ArrayList<>();
        selectLeftTitle.add("完成状态");
        selectLeftTitle.add("巡检类别");
        selectLeftTitle.add("项目名称");
        selectLeftTitle.add("是否有序");

        selectLeftTitle.add("巡检路线");
        mSelectorPopupWindow.setLeftAdapterAddAll(selectLeftTitle);
    }

    /**
     * Delivered on the main thread. typeClick "1" asks the start manager about people for the
     * bill, "2" opens people selection for a transfer with request code 1080, and "3" and "4" call
     * robBill with "2" and "1". Other codes do nothing. The managers are registered here if an
     * offline initData skipped them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getInspectionBean(NewMyInspectionBean inspectionBean) {
        Log.i(TAG, "getBean:1 ");
        myInspectionBean = inspectionBean;
        String typeClick = myInspectionBean.typeClick;
        Log.i(TAG, "getBean: " + typeClick);
        if (mStartBillManager == null) {
            mStartBillManager = NewInspectionStartBillManager.getInstance();
            mStartBillManager.addObserver(this);
        }
        if (mTransferResultManager == null) {
            mTransferResultManager = NewInspectionTransferResultManager.getInstance();
            mTransferResultManager.addObserver(this);
        }
        switch (typeClick) {
            case "1":
                mStartBillManager.queryPeople(myInspectionBean.getPk_taskbill(), mInspectionType);
                break;
            case "2":
                Intent intent = new Intent(getActivity(), NewInspectionBillSelectPeopleActivity.class);
                intent.putExtra("pk_taskbill", myInspectionBean.getPk_taskbill());
                intent.putExtra("source", "转单");
                startActivityForResult(intent, 1080);
                break;

            case "3":
                mTransferResultManager.robBill(myInspectionBean.getPk_taskbill(), "2");
                break;

            case "4":
                mTransferResultManager.robBill(myInspectionBean.getPk_taskbill(), "1");
                break;
        }

    }

    /**
     * Sorts the callbacks by which manager sent them. A String argument is always an error message
     * shown as a toast.
     */
    @Override
    public void update(Observable observable, Object arg) {
        if (observable instanceof NewMyInspectionManager) {
            if (arg instanceof String) {
                // 表示没有请求到数据
                mNewMyInspectionAdapter.loadMoreFail();
                CommonToast.getInstance((String) arg).show();
            } else if (arg instanceof NewMyInspectionInfo) {
                setData((NewMyInspectionInfo) arg);
            }
        } else if (observable instanceof NewInspectionStartBillManager) {
            if (arg instanceof String) {
                // 表示没有请求到数据
                CommonToast.getInstance((String) arg).show();
            } else {
                // A successful start marks the event's bill "进行中". The refresh goes through
                // runOnUiThread and is skipped if the fragment has no activity.
                if (myInspectionBean != null)
                    myInspectionBean.setBillstatus("进行中");
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mNewMyInspectionAdapter.notifyDataSetChanged();
                        }
                    });
            }
        } else if (observable instanceof NewInspectionTransferResultManager) {
            if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            } else {
                // Acts on the bill from the last event. Code "3" removes it from the list, and
                // code "4" sets it back to "未开始" with billtype "free".
                switch (myInspectionBean.typeClick) {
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
     * Compares with contains and remove, so nothing happens if a reload has replaced the object.
     */
    private void removeCurrentItem() {
        if (mMyInspectionBeens.contains(myInspectionBean)) {
            mMyInspectionBeens.remove(myInspectionBean);
            mNewMyInspectionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the filter options from every response before using its rows. With 12 rows per
     * page, a full page of 12 calls loadMoreComplete and a page of 5 calls loadMoreEnd. Page 1
     * replaces the list instead of extending it.
     */
    private void setData(NewMyInspectionInfo info) {
        addSelectContent(info);
        List<NewMyInspectionBean> myInspectionBeens = info.myInspectionBeens;
        if (myInspectionBeens != null && myInspectionBeens.size() > 0) {
            if (myInspectionBeens.size() < mPageNumber)
                mNewMyInspectionAdapter.loadMoreEnd();
            else
                mNewMyInspectionAdapter.loadMoreComplete();
            if (mPage == 1)
                mMyInspectionBeens.clear();
            mMyInspectionBeens.addAll(myInspectionBeens);
            mNewMyInspectionAdapter.notifyDataSetChanged();
            mPage++;
        } else {
            // An empty first page clears stale rows, which happens when a filter matches nothing.
            if (mPage == 1) {
                mMyInspectionBeens.clear();
                mNewMyInspectionAdapter.notifyDataSetChanged();
            }
            mNewMyInspectionAdapter.loadMoreEnd();
        }
    }

    /**
     * Rebuilds the five filter columns in order: fixed status values, types from typelist,
     * projects from namelist, fixed yes and no, and routes from routenamelist. Each column starts
     * with "全部" selected.
     */
    private void addSelectContent(NewMyInspectionInfo info) {
        newInspectionSelectContents.clear();
        List<String> namelist = info.namelist;
        List<String> typelist = info.typelist;
        List<String> routenamelist = info.routenamelist;
        // If all three server lists are null, the columns stay empty and mSelectUtils keeps its
        // earlier data.
        if (namelist == null && typelist == null && routenamelist == null) {
            return;
        }
        List<NewInspectionSelectContent> list = new ArrayList<>();
        NewInspectionSelectContent content = new NewInspectionSelectContent();
        content.itemName = "全部";
        content.isSelect = true;
        list.add(content);
        content = new NewInspectionSelectContent();
        content.itemName = "未开始";
        content.isSelect = false;
        list.add(content);


        content = new NewInspectionSelectContent();
        content.itemName = "进行中";
        content.isSelect = false;
        list.add(content);

        content = new NewInspectionSelectContent();
        content.itemName = "已完成";
        content.isSelect = false;
        list.add(content);

        newInspectionSelectContents.add(list);


        List<NewInspectionSelectContent> list1 = new ArrayList<>();
        NewInspectionSelectContent content1 = new NewInspectionSelectContent();
        content1.itemName = "全部";
        content1.isSelect = true;
        list1.add(content1);
        if (typelist != null) {
            for (String type : typelist) {
                Log.i(TAG, "addSelectContent:type " + type);
                content1 = new NewInspectionSelectContent();
                content1.isSelect = false;
                content1.itemName = type;
                list1.add(content1);
            }
        }
        newInspectionSelectContents.add(list1);
        List<NewInspectionSelectContent> list2 = new ArrayList<>();
        NewInspectionSelectContent content2 = new NewInspectionSelectContent();
        content2.itemName = "全部";
        content2.isSelect = true;
        list2.add(content2);

        if (namelist != null) {
            for (String type : namelist) {
                Log.i(TAG, "addSelectContent: " + type);
                content2 = new NewInspectionSelectContent();
                content2.isSelect = false;
                content2.itemName = type;
                list2.add(content2);
            }
        }
        newInspectionSelectContents.add(list2);

        List<NewInspectionSelectContent> list3 = new ArrayList<>();
        NewInspectionSelectContent content3 = new NewInspectionSelectContent();
        content3.itemName = "全部";
        content3.isSelect = true;
        list3.add(content3);
        content3 = new NewInspectionSelectContent();
        content3.itemName = "是";
        content3.isSelect = false;
        list3.add(content3);
        content3 = new NewInspectionSelectContent();
        content3.itemName = "否";
        content3.isSelect = false;
        list3.add(content3);
        newInspectionSelectContents.add(list3);


        List<NewInspectionSelectContent> list4 = new ArrayList<>();
        NewInspectionSelectContent content4 = new NewInspectionSelectContent();
        content4.itemName = "全部";
        content4.isSelect = true;
        list4.add(content4);
        if (routenamelist != null) {
            for (String type : routenamelist) {
                content4 = new NewInspectionSelectContent();
                content4.isSelect = false;
                content4.itemName = type;
                list4.add(content4);
            }
        }
        newInspectionSelectContents.add(list4);

        // The existing helper is given the new lists in place, so the popup keeps using the same
        // instance.
        if (mSelectUtils == null)
            mSelectUtils = new NewInspectionSelectUtils(newInspectionSelectContents);
        else {
            mSelectUtils.initDataInspectionBill(newInspectionSelectContents);
        }

    }

    // 显示筛选条件
    public void showSelect() {
        // Dims the window behind the popup, anchors the popup at the bottom centre, and opens it
        // on the first column.
        mSelectorPopupWindow.setBackgroundAlpha(0.5f, getContext());
        mSelectorPopupWindow.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setContentData(0);
    }

    private void setContentData(int position) {
        // Works only after the popup has its left adapter. The helper is created on first use, so
        // opening the popup before any response shows empty columns.
        if (mSelectorPopupWindow.mQpiSelectorLeftListAdapter != null) {
            String item = mSelectorPopupWindow.mQpiSelectorLeftListAdapter.getItem(position);
            if (mSelectUtils == null)
                mSelectUtils = new NewInspectionSelectUtils(newInspectionSelectContents);
            mSelectUtils.setRightContent(mSelectorPopupWindow, item);
        }
    }

    //  activity的返回的结果处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1080 is the request code used by the transfer case in getInspectionBean. After a
        // successful transfer the list reloads from page 1.
        if (requestCode == 1080 && resultCode == Activity.RESULT_OK) {
            mPage = 1;
            requestData();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the EventBus registration and the observer from each manager singleton. The null
        // checks are needed because the offline path may never have obtained some managers, and
        // the singletons would otherwise keep referencing this fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mStartBillManager != null) {
            mStartBillManager.deleteObserver(this);
        }
        if (mNewMyInspectionManager != null) {
            mNewMyInspectionManager.deleteObserver(this);
        }
        if (mTransferResultManager != null) {
            mTransferResultManager.deleteObserver(this);
        }
        if (mAsynManager != null && mAsynObserver != null) {
            mAsynManager.deleteObserver(mAsynObserver);
        }
    }
}
