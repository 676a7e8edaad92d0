/*
 * Shows a paged list of work orders that can be filtered by status, a two-level order type, staff
 * member, date range and project. Filter pickers only store keys in fields, except the status
 * radio buttons, which request at once; requestData sends every stored key through the
 * QueryDataManager obtained with getInstance. Its answer arrives asynchronously in update(), which
 * advances mPage and passes the result to setData. The first successful answer, while mQuerySelect
 * is "true", also fills the order-type and project pickers. Choosing a top-level type asks
 * QueryPeopleManager for that type's staff, which reaches a separate observer; both observers are
 * removed in onDestroy.
 */
package com.taldarex.wuye.QueryManager;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.taldarex.wuye.HouseInspect.weight.CommonPopupWindow;
import com.taldarex.wuye.QueryManager.adapter.ProjectListAdapter;
import com.taldarex.wuye.QueryManager.adapter.QueryManagerAdapter;
import com.taldarex.wuye.QueryManager.adapter.QueryManagerOrderSpinnerAdapter;
import com.taldarex.wuye.QueryManager.adapter.QueryManagerOrderTwoSpinnerAdapter;
import com.taldarex.wuye.QueryManager.adapter.QueryManagerPeopleSpinnerAdapter;
import com.taldarex.wuye.QueryManager.bean.BillList;
import com.taldarex.wuye.QueryManager.bean.OrderData;
import com.taldarex.wuye.QueryManager.bean.PeopleInfo;
import com.taldarex.wuye.QueryManager.bean.ProjectListInfo;
import com.taldarex.wuye.QueryManager.bean.QueryManagerInfo;
import com.taldarex.wuye.QueryManager.bean.QueryPeopleInfo;
import com.taldarex.wuye.QueryManager.bean.TypeListInfo;
import com.taldarex.wuye.QueryManager.bean.TypeListTwoInfo;
import com.taldarex.wuye.QueryManager.manager.QueryDataManager;
import com.taldarex.wuye.QueryManager.manager.QueryPeopleManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.system.TimeUtils;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.XListView.XListView;
import com.taldarex.wuye.widget.calendarview.CustomCalendarView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Handles clicks on its own views, receives the list's pull-to-refresh and load-more callbacks,
 * and observes QueryDataManager for order query results.
 */
public class QueryManagerActivity extends TaldarexBaseActivity implements View.OnClickListener, XListView.IXListViewListener, Observer {

    private LoadingDialog mLoadingDialog;
    private XListView mXListView;
    private QueryManagerAdapter mQueryManagerAdapter;
    private TextView mPeopleKeySpinner, mOrderKeySpinner, mDateKeySpinner;
    private PopupWindow mOrderKeyPopupWindow, mDateKeyPopupWindow, mPeopleKeyPopupWindow;
    /**
     * Maps each date label shown in the popup to the key sent to the server; insertion order
     * decides the popup row order.
     */
    private Map<String, String> mDate;
    /**
     * Defaults match the initial screen: an empty people key means every staff member, "DAY"
     * matches the "本日" label, and "1" matches the unstarted radio button.
     */
    private String mPeopleKey = "", mDateKey = "DAY", mCurrentType = "1";
    /**
     * Next page to request; reset to 1 before every fresh query and incremented in update after
     * each successful answer.
     */
    private int mPage = 1;
    /**
     * Stays "true" until the first successful answer, so that answer is used to fill the
     * order-type and project lists; setData then switches it to "false".
     */
    private String mPageSize = "", mQuerySelect = "true";
    private ProjectListAdapter mProjectListAdapter;
    private QueryManagerOrderSpinnerAdapter mQueryManagerOrderSpinnerAdapter;
    private QueryManagerOrderTwoSpinnerAdapter mQueryManagerOrderTwoSpinnerAdapter;
    private QueryManagerPeopleSpinnerAdapter mQueryManagerPeopleSpinnerAdapter;
    /**
     * Second-level order types currently shown, always with a "全部" row at index 0; rebuilt on each
     * first-level click.
     */
    private List<TypeListTwoInfo> mTwoInfos;
    private QueryDataManager mQueryDataManager;
    private QueryPeopleManager mQueryPeopleManager;
    //人员信息观察者
    private Observer mPeopleObserver;
    private ArrayAdapter<String> mDateKeySpinnerAdapter;
    /**
     * Last clicked rows of the first and second order-type lists; both default to 0, which is the
     * "全部" row in each list.
     */
    private int mFirstPosition, mSecondPosition;
    //项目名字
    private TextView mProjectName;
    /**
     * Last page result; onLoadMore reads its next-page value to decide whether another request is
     * worth sending.
     */
    private BillList mBillList;
    /**
     * True while a request should replace the shown orders rather than extend them; cleared in
     * update.
     */
    private boolean isRefresh;
    private CommonPopupWindow mCommonPopupWindow;
    private TextView tvLargeMonth;
    private CustomCalendarView mCalendarView;
    private RadioGroup radioGroup;
    //筛选自定义时间布局
    private PopupWindow selectCustomDatePopup;
    /**
     * Empty until a project is chosen or the first answer preselects its first project.
     */
    private String pkProject = "";
    /**
     * Top-level order types with a "全部" row prepended; mFirstPosition indexes into it.
     */
    private List<TypeListInfo> mTypeListInfos;
    /**
     * Top-level type key sent with the query; a non-empty value also triggers a staff request for
     * that type.
     */
    private String pk_topwotype = "";
    private String mWorkOrderKey = "";
    /**
     * Custom range bounds, filled by the calendar range listener and sent with every later query.
     */
    private String mStartTime = "";
    private String mEndTme = "";
    /**
     * True while a load-more request is outstanding; setData uses it to extend the list instead of
     * clearing it.
     */
    private boolean isLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first because it creates the loading dialog that requestData shows;
        // initData must register the observer before the request so the answer is not missed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_manager);
        initView();
        initData();
        // The first page replaces the empty list, so it is treated as a refresh.
        isRefresh = true;
        requestData();
        // Builds the filter popups, whose adapters setData fills; they must exist before the first
        // answer is handled.
        createPopupWindow();
    }


    /**
     * 请求工单列表
     */
    private void requestData() {
        // The dialog is hidden again by whichever observer receives the answer.
        mLoadingDialog.setVisible();
        LogUtils.i("QueryManager", "requestData: " + "mPeopleKey" + mPeopleKey + "mWorkOrderKey" + mWorkOrderKey + "mDateKey" + mDateKey + "mPage" + mPage + "mPageSize" + mPageSize + "mQuerySelect" + mQuerySelect);
        // Every filter is sent on each request, so a changed picker only takes effect on the next
        // call here; the page number is sent as text.
        mQueryDataManager.requestQueryManager(mPeopleKey, mWorkOrderKey, pk_topwotype, mDateKey, mCurrentType, String.valueOf(mPage), mPageSize, mQuerySelect, pkProject, mStartTime, mEndTme);
    }

    /**
     * 请求其他人员信息
     */
    private void requestPeople() {
        // Staff are fetched for the selected top-level order type only.
        mLoadingDialog.setVisible();
        mQueryPeopleManager.requestPeople(pk_topwotype);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mQueryDataManager = QueryDataManager.getInstance();
        mQueryDataManager.addObserver(this);
        mQueryPeopleManager = QueryPeopleManager.getInstance();
        // Kept separate from update() because the people manager answers with staff data, not
        // order data; the field keeps the instance so onDestroy can unregister it.
        mPeopleObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                mLoadingDialog.setGone();
                // A QueryPeopleInfo fills the staff popup, a String is shown as the server's
                // message, and anything else gets a generic failure toast.
                if (arg instanceof QueryPeopleInfo) {
                    setPeopleSpinner((QueryPeopleInfo) arg);
                } else if (arg instanceof String) {
                    CommonToast.getInstance((String) arg).show();
                } else {
                    CommonToast.getInstance("人员信息获取失败").show();
                }
            }
        };
        mQueryPeopleManager.addObserver(mPeopleObserver);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each status button sets its type code ("1", "2" or "3"), goes back to page 1 and
                // queries immediately, unlike the other filters, which wait for the search button.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.query_manager_unstart_radio:
                        mCurrentType = "1";
                        mPage = 1;
                        isRefresh = true;
                        requestData();
                        break;
                    case R.id.query_manager_doing_radio:
                        mCurrentType = "2";
                        mPage = 1;
                        isRefresh = true;
                        requestData();
                        break;
                    case R.id.query_manager_finish_radio:
                        mCurrentType = "3";
                        mPage = 1;
                        isRefresh = true;
                        requestData();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Created first because requestData and both observers show and hide this dialog.
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("数据加载中...");
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        radioGroup = findViewById(R.id.query_manager_unstart_radio_group);
        mXListView = findViewById(R.id.query_manager_list);
        // Both pull directions are enabled and report back to this activity through onRefresh and
        // onLoadMore.
        mXListView.setPullRefreshEnable(true);
        mXListView.setPullLoadEnable(true);
        mXListView.setXListViewListener(this);
        // Starts with no orders; the first answer fills it.
        mQueryManagerAdapter = new QueryManagerAdapter(new ArrayList<OrderData>(), this);
        mXListView.setAdapter(mQueryManagerAdapter);
        findViewById(R.id.query_manager_search).setOnClickListener(this);
        mOrderKeySpinner = findViewById(R.id.query_manager_order_key);
        // Initial labels match the default keys: empty order and people keys and the "DAY" date
        // key.
        mOrderKeySpinner.setText("全部");
        mOrderKeySpinner.setOnClickListener(this);
        mPeopleKeySpinner = findViewById(R.id.query_manager_people_key);
        mPeopleKeySpinner.setText("全部");
        mPeopleKeySpinner.setOnClickListener(this);
        mDateKeySpinner = findViewById(R.id.query_manager_date_key);
        mDateKeySpinner.setText("本日");
        mDateKeySpinner.setOnClickListener(this);
        mProjectName = findViewById(R.id.query_manager_project);
        mProjectName.setOnClickListener(this);
        initProjectPopupWindow();
    }

    /**
     * 初始化项目弹框
     */
    private void initProjectPopupWindow() {
        // Project picker anchored to the project name view.
        mCommonPopupWindow = new CommonPopupWindow(this, mProjectName, R.layout.taldarex_query_manager_popupwindow, true);
        ListView mListView = mCommonPopupWindow.popView.findViewById(R.id.taldarex_query_manager_popup_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCommonPopupWindow.popupWindowDismiss();
                ProjectListInfo item = (ProjectListInfo) mProjectListAdapter.getItem(position);
                pkProject = item.getPkProject();
                mProjectName.setText(item.getProjectName());
            }
        });
        // Empty until the first successful answer supplies the project list.
        List<ProjectListInfo> projectListInfos = new ArrayList<>();
        mProjectListAdapter = new ProjectListAdapter(this, android.R.layout.simple_dropdown_item_1line, projectListInfos);
        mListView.setAdapter(mProjectListAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.query_manager_search:
                // Search restarts at page 1 with every filter currently stored.
                mPage = 1;
                isRefresh = true;
                requestData();
                break;
            case R.id.query_manager_project:
                mCommonPopupWindow.popupWindowShow(this, mProjectName);
                break;
            case R.id.query_manager_order_key:
                showOrderKeyPopupWindow();
                break;
            case R.id.query_manager_people_key:
                showPeopleKeyPopupWindow();
                break;
            case R.id.query_manager_date_key:
                showDateKeyPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * 创建popupWindow
     */
    public void createPopupWindow() {

        // Each popup is built only if it is still null, so repeated calls reuse the existing
        // windows.
        if (mOrderKeyPopupWindow == null) {
            View root = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.taldarex_query_manager_double_list_window, null);
            // The two-list order-type window is 800 pixels wide and as tall as its content.
            mOrderKeyPopupWindow = new PopupWindow(root, 800, ActionBar.LayoutParams.WRAP_CONTENT);
            mOrderKeyPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // Runs on every dismissal, whether from a row click or an outside tap, so the arrow
            // icon always returns to its closed state.
            mOrderKeyPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable = getResources().getDrawable(R.mipmap.list_icon_open);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set from its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mOrderKeySpinner.setCompoundDrawables(null, null, drawable, null);
                }
            });

            // Both lists start with a single "全部" row so the popup has something to show before
            // the server sends order types.
            List<TypeListInfo> firstDatas = new ArrayList<>();
            TypeListInfo typeListInfo = new TypeListInfo();
            typeListInfo.setPk_doc("");
            typeListInfo.setCode("");
            typeListInfo.setName("全部");
            firstDatas.add(typeListInfo);

            List<TypeListTwoInfo> twoInfos = new ArrayList<>();
            TypeListTwoInfo typeListTwoInfo = new TypeListTwoInfo();
            typeListTwoInfo.setPk_doc("");
            typeListTwoInfo.setCode("");
            typeListTwoInfo.setName("全部");
            twoInfos.add(typeListTwoInfo);
            final ListView secondListView = root.findViewById(R.id.taldarex_popup_second_list);
            mQueryManagerOrderTwoSpinnerAdapter = new QueryManagerOrderTwoSpinnerAdapter(twoInfos, this);
            secondListView.setAdapter(mQueryManagerOrderTwoSpinnerAdapter);
            secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Builds the label from both selected rows; for example, a first row named "A"
                    // with second row "全部" gives "A/全部", a top-level key from A and an empty
                    // second-level key.
                    mSecondPosition = position;
                    mQueryManagerOrderTwoSpinnerAdapter.setSelectItemPosition(position);
                    String label = "";
                    // If no types have loaded yet, the top-level key keeps its value and the label
                    // gets no first part.
                    if (mTypeListInfos != null) {
                        TypeListInfo typeListInfo = mTypeListInfos.get(mFirstPosition);
                        pk_topwotype = typeListInfo.getPk_doc();
                        label = label + typeListInfo.getName();
                    }
                    if (mTwoInfos != null) {
                        TypeListTwoInfo typeListTwoInfo = mTwoInfos.get(mSecondPosition);
                        mWorkOrderKey = typeListTwoInfo.getPk_doc();
                        label = label + "/" + typeListTwoInfo.getName();
                    }
                    // With a specific top-level type the staff list is fetched for it; with "全部"
                    // the staff popup is reset to its single "全部" row.
                    if (!TextUtils.isEmpty(pk_topwotype)) {
                        //根据一级分类请求人员
                        requestPeople();
                    } else {
                        List<PeopleInfo> list = new ArrayList<>();
                        PeopleInfo peopleInfo = new PeopleInfo();
                        peopleInfo.setPk_staff("");
                        peopleInfo.setStaffName("全部");
                        list.add(peopleInfo);
                        mQueryManagerPeopleSpinnerAdapter.addAll(list);
                    }
                    // Selecting a type only stores keys; no order query is sent from here.
                    if (mOrderKeyPopupWindow != null)
                        mOrderKeyPopupWindow.dismiss();
                    mOrderKeySpinner.setText(label);
                }
            });

            mQueryManagerOrderSpinnerAdapter = new QueryManagerOrderSpinnerAdapter(firstDatas, this);
            ListView firstListView = root.findViewById(R.id.taldarex_popup_first_list);
            firstListView.setAdapter(mQueryManagerOrderSpinnerAdapter);
            firstListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the first-level position is stored here; the keys are read when a
                    // second-level row is clicked.
                    mFirstPosition = position;
                    mQueryManagerOrderSpinnerAdapter.setSelectItemPosition(position);
                    TypeListInfo item = (TypeListInfo) mQueryManagerOrderSpinnerAdapter.getItem(position);
                    List<TypeListTwoInfo> typeListTwoInfos = item.getTypeListTwoInfos();
                    // When the chosen type has children they follow a leading "全部" row; otherwise
                    // "全部" is the only row.
                    if (typeListTwoInfos != null && typeListTwoInfos.size() > 0) {
                        if (mTwoInfos == null) {
                            mTwoInfos = new ArrayList<>();
                        } else {
                            mTwoInfos.clear();
                        }
                        TypeListTwoInfo typeListTwoInfo = new TypeListTwoInfo();
                        typeListTwoInfo.setPk_doc("");
                        typeListTwoInfo.setCode("");
                        typeListTwoInfo.setName("全部");
                        mTwoInfos.add(typeListTwoInfo);
                        mTwoInfos.addAll(typeListTwoInfos);
                        mQueryManagerOrderTwoSpinnerAdapter.addAll(mTwoInfos);
                    } else {
                        if (mTwoInfos == null) {
                            mTwoInfos = new ArrayList<>();
                        } else {
                            mTwoInfos.clear();
                        }
                        TypeListTwoInfo typeListTwoInfo = new TypeListTwoInfo();
                        typeListTwoInfo.setPk_doc("");
                        typeListTwoInfo.setCode("");
                        typeListTwoInfo.setName("全部");
                        mTwoInfos.add(typeListTwoInfo);
                        mQueryManagerOrderTwoSpinnerAdapter.addAll(mTwoInfos);
                    }
                }
            });
        }
        if (mDateKeyPopupWindow == null) {
            View root = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.taldarex_query_manager_popupwindow, null);
            mDateKeyPopupWindow = new PopupWindow(root, 400, ActionBar.LayoutParams.WRAP_CONTENT);
            mDateKeyPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            mDateKeyPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable = getResources().getDrawable(R.mipmap.list_icon_open);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mDateKeySpinner.setCompoundDrawables(null, null, drawable, null);
                }
            });

            // LinkedHashMap keeps insertion order, so the popup rows appear as inserted and a row
            // position maps back to the same entry.
            mDate = new LinkedHashMap<>();
            mDate.put("本日", "DAY");
            mDate.put("本周", "WEEK");
            mDate.put("本月", "MONTH");
            mDate.put("本年", "YEAR");
            mDate.put("自定义", "CUSTOM");
            List<String> dateKeyList = new ArrayList<>();
            for (String date : mDate.keySet()) {
                dateKeyList.add(date);
            }
            mDateKeySpinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, dateKeyList);
            ListView listView = root.findViewById(R.id.taldarex_query_manager_popup_list);
            listView.setAdapter(mDateKeySpinnerAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String item = mDateKeySpinnerAdapter.getItem(position);
                    // The clicked label is looked up in the map to get the key sent to the server.
                    mDateKey = mDate.get(item);
                    mDateKeyPopupWindow.dismiss();
                    mDateKeySpinner.setText(item);
                    // Position 4 is the fifth entry inserted, "自定义" with key "CUSTOM", so only
                    // that row opens the calendar.
                    if (position == 4) {
                        //自定义日期
                        showCustomSelectDate();
                    }
                }
            });
        }
        if (mPeopleKeyPopupWindow == null) {
            View root = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.taldarex_query_manager_popupwindow, null);
            mPeopleKeyPopupWindow = new PopupWindow(root, 400, ActionBar.LayoutParams.WRAP_CONTENT);
            mPeopleKeyPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            mPeopleKeyPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable = getResources().getDrawable(R.mipmap.list_icon_open);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mPeopleKeySpinner.setCompoundDrawables(null, null, drawable, null);
                }
            });

            // Starts with the "全部" row, whose empty staff key means no staff filter.
            List<PeopleInfo> list = new ArrayList<>();
            PeopleInfo peopleInfo = new PeopleInfo();
            peopleInfo.setPk_staff("");
            peopleInfo.setStaffName("全部");
            list.add(peopleInfo);
            mQueryManagerPeopleSpinnerAdapter = new QueryManagerPeopleSpinnerAdapter(list, this);
            ListView listView = root.findViewById(R.id.taldarex_query_manager_popup_list);
            listView.setAdapter(mQueryManagerPeopleSpinnerAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PeopleInfo item = (PeopleInfo) mQueryManagerPeopleSpinnerAdapter.getItem(position);
                    // Only the key and label change; the next search uses the new staff key.
                    mPeopleKey = item.getPk_staff();
                    mPeopleKeyPopupWindow.dismiss();
                    mPeopleKeySpinner.setText(item.getStaffName());
                }
            });

        }
    }

    /**
     * 显示界面·自定义时间界面
     */
    private void showCustomSelectDate() {
        // The calendar popup is inflated once and reused on later custom-date choices.
        if (selectCustomDatePopup == null) {
            View contentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.select_custom_date_layout, null);
            contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons only close the window; the range is already stored by the range
                    // listener, and the search button sends it.
                    selectCustomDatePopup.dismiss();
                }
            });
            contentView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCustomDatePopup.dismiss();
                }
            });
            tvLargeMonth = contentView.findViewById(R.id.tv_large_month);
            mCalendarView = contentView.findViewById(R.id.calendarView);
            // The large month label starts at the calendar's current month and follows later month
            // changes.
            tvLargeMonth.setText(mCalendarView.getCurMonth() + "");
            mCalendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
                @Override
                public void onCalendarSelectOutOfRange(Calendar calendar) {

                }

                @Override
                public void onSelectOutOfRange(Calendar calendar, boolean isOutOfRange) {

                }

                @Override
                public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
                    // The first tap of a range sets the start and clears any old end; the second
                    // tap sets the end, so a half-finished range sends an empty end time.
                    if (isEnd) {
                        mEndTme = TimeUtils.getTimeByLongM(calendar.getTimeInMillis());
                    } else {
                        mStartTime = TimeUtils.getTimeByLongM(calendar.getTimeInMillis());
                        mEndTme = "";
                    }
                }
            });
            mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                @Override
                public void onMonthChange(int year, int month) {
                    tvLargeMonth.setText(month + "");
                }
            });
            // Full screen width, shown at the bottom of the root layout.
            selectCustomDatePopup = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            selectCustomDatePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Undoes the dimming applied when the window opened, whichever way it is closed.
            selectCustomDatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
        }
        // Focusable plus outside-touchable lets a tap outside close the window and fire its
        // dismiss listener.
        selectCustomDatePopup.setFocusable(true);
        selectCustomDatePopup.setOutsideTouchable(true);
        selectCustomDatePopup.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
        selectCustomDatePopup.update();
        //设置背景半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to half opacity while the calendar is open.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
    }

    /**
     * 显示工单列表
     */
    public void showOrderKeyPopupWindow() {
        // Focusable and outside-touchable so a tap elsewhere dismisses the window and triggers the
        // icon reset in its dismiss listener.
        mOrderKeyPopupWindow.setFocusable(true);
        mOrderKeyPopupWindow.setOutsideTouchable(true);
        mOrderKeyPopupWindow.showAsDropDown(mOrderKeySpinner, 0, 0);
        mOrderKeyPopupWindow.update();
        // Swaps the arrow to its open state for as long as the popup shows.
        Drawable drawable = getResources().getDrawable(R.mipmap.list_icon_stop);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mOrderKeySpinner.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 显示日期列表
     */
    public void showDateKeyPopupWindow() {
        // Same show sequence as the order-type popup, anchored under the date label.
        mDateKeyPopupWindow.setFocusable(true);
        mDateKeyPopupWindow.setOutsideTouchable(true);
        mDateKeyPopupWindow.showAsDropDown(mDateKeySpinner, 0, 0);
        mDateKeyPopupWindow.update();
        Drawable drawable = getResources().getDrawable(R.mipmap.list_icon_stop);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mDateKeySpinner.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 显示人员列表
     */
    public void showPeopleKeyPopupWindow() {
        // Same show sequence, anchored under the staff label.
        mPeopleKeyPopupWindow.setFocusable(true);
        mPeopleKeyPopupWindow.setOutsideTouchable(true);
        mPeopleKeyPopupWindow.showAsDropDown(mPeopleKeySpinner, 0, 0);
        mPeopleKeyPopupWindow.update();
        Drawable drawable = getResources().getDrawable(R.mipmap.list_icon_stop);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mPeopleKeySpinner.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onRefresh() {
        // A pull-down always restarts at page 1 and replaces the list.
        isRefresh = true;
        mPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // mPage already holds the next page because update increments it after each successful
        // answer, so no page change is needed here.
        isLoad = true;
        if (mBillList != null) {
            // Requests more only when the last result reported a next page; otherwise it toasts
            // and stops the list indicators itself, since no answer will arrive to stop them.
            if (!TextUtils.isEmpty(mBillList.getNextPage())) {
                requestData();
            } else {
                CommonToast.getInstance("没有更多数据").show();
                mXListView.stopRefresh();
                mXListView.stopLoadMore();
            }
        } else {
            CommonToast.getInstance("没有更多数据").show();
            mXListView.stopRefresh();
            mXListView.stopLoadMore();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Runs for success and failure alike, so the dialog and both list indicators are always
        // stopped.
        mLoadingDialog.setGone();
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        if (arg instanceof QueryManagerInfo) {
            // Counts the page just received; for example, a refresh asks for page 1 and leaves
            // mPage at 2, so the next load-more asks for page 2.
            mPage++;
            setData((QueryManagerInfo) arg);
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        } else {
            CommonToast.getInstance("请求失败").show();
        }
        // Both mode flags reset after each answer, so the next request must set its own mode.
        isLoad = false;
        isRefresh = false;
    }

    /**
     * 设置人员信息
     */
    private void setPeopleSpinner(QueryPeopleInfo queryPeopleInfo) {
        // A null result leaves the staff popup unchanged; otherwise its rows become "全部" followed
        // by any staff returned.
        if (queryPeopleInfo != null) {
            List<PeopleInfo> staffList = queryPeopleInfo.getStaffList();
            List<PeopleInfo> peopleInfos = new ArrayList<>();
            PeopleInfo peopleInfo = new PeopleInfo();
            peopleInfo.setPk_staff("");
            peopleInfo.setStaffName("全部");
            peopleInfos.add(peopleInfo);
            if (staffList != null) {
                peopleInfos.addAll(staffList);
            }
            mQueryManagerPeopleSpinnerAdapter.addAll(peopleInfos);

        }
    }

    /**
     * 设置数据
     */
    private void setData(QueryManagerInfo arg) {
        // The filter lists are filled only from the first successful answer; later answers skip
        // this block because mQuerySelect becomes "false".
        if ("true".equals(mQuerySelect)) {
            List<TypeListInfo> typeListInfos = arg.getTypeList();
            if (mTypeListInfos == null) {
                mTypeListInfos = new ArrayList<>();
            } else {
                mTypeListInfos.clear();
            }
            TypeListInfo typeListInfo = new TypeListInfo();
            typeListInfo.setCode("");
            typeListInfo.setPk_doc("");
            typeListInfo.setName("全部");
            mTypeListInfos.add(typeListInfo);
            if (typeListInfos != null) {
                mTypeListInfos.addAll(typeListInfos);
            }
            List<ProjectListInfo> projectListInfos = arg.getProjectList();
            mQueryManagerOrderSpinnerAdapter.addAll(mTypeListInfos);
            // The first project is preselected, its key is stored, and the project picker's rows
            // are replaced; with no projects the label reads "全部" and pkProject keeps its value.
            if (projectListInfos != null && projectListInfos.size() > 0) {
                ProjectListInfo projectListInfo = projectListInfos.get(0);
                mProjectName.setText(projectListInfo.getProjectName());
                pkProject = projectListInfo.getPkProject();
                mProjectListAdapter.clear();
                mProjectListAdapter.addAll(projectListInfos);
            } else {
                mProjectName.setText("全部");
            }

            mQuerySelect = "false";
        }
        // Stored so onLoadMore can check whether a next page exists.
        mBillList = arg.getBillList();
        if (mBillList != null) {
            List<OrderData> details = mBillList.getDetails();
            if (details != null && details.size() > 0) {
                // A refresh passes the page to addAll and a load-more passes it to addItems; with
                // neither flag set, non-empty details are ignored.
                if (isRefresh) {
                    mQueryManagerAdapter.addAll(details);
                } else if (isLoad) {
                    mQueryManagerAdapter.addItems(details);
                }
            } else if (!isLoad) {
                // An empty or missing page empties the list, except on a load-more.
                mQueryManagerAdapter.clear();
            }
        } else {
            // A missing bill list empties the shown orders on any request.
            mQueryManagerAdapter.clear();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the pull indicators so they are not left spinning while the activity is hidden.
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    protected void onDestroy() {
        // The managers come from getInstance and outlive this activity, so both observers are
        // removed before it is destroyed to stop callbacks reaching a finished screen.
        mQueryPeopleManager.deleteObserver(mPeopleObserver);
        mQueryDataManager.deleteObserver(this);
        super.onDestroy();
    }
}
