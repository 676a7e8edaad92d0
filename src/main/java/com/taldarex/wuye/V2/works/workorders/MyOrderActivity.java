/*
 * Shows the signed-in user's work orders in a paged, pull-to-refresh list, filtered by time
 * period, order state, record type and whether the user submitted or must handle them. The filter
 * spinners store their choices in fields, and orderChangeResult or requestMyWorkOrderList turn
 * those fields into a POST query. updateMessage parses the reply, fills the adapter and copies
 * each page into the local LitePal table on a background thread, tagged with the filters in force
 * at that moment. Without a network connection the same filter fields select rows from that table
 * instead. Tapping a row opens a detail screen chosen by the item's type, and a cancel callback
 * from the detail screen reloads the list.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.taldarex.wuye.Interface.WorkCancelInterface;
import com.taldarex.wuye.InternalComplaint.Activity.InternalComplaintActivity;
import com.taldarex.wuye.Personal.SelectTimeActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NicePopupSpinner;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.Utils.CalendarUtils;
import com.taldarex.wuye.Utils.N9ConfigUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.workorders.adapter.WorkOrdersListAdapter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.net.Bean.WorkOrdersListInfo;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.MyWorkOrdersApiParameter;
import com.taldarex.wuye.net.Response.WorkOrdersResponse;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.XListView.XListView;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * 我的工单
 */

public class MyOrderActivity extends TaldarexBaseActivity implements View.OnClickListener, WorkCancelInterface, WorkOrdersListAdapter.WorkOrderCallBack, XListView.IXListViewListener {
    private Context context = this;
    private WorkOrdersListAdapter adapter;      //我的工单列表适配器
    private LoadingDialog mLoadingDialog;       //加载进度dialog
    private NiceSpinner mTypeText;              //选择本人处理还是本人提交
    private NiceSpinner mWorkText;              //选择如何的单子
    int mTimeType = 0;
    int mOrderType = 0;
    int mWorkType = 1;
    /**
     * In updateMessage, isRefresh sends a page through adapter.addAll and isLoad sends it through
     * adapter.addItems. Both flags are reset after every reply, whether it succeeds or fails.
     */
    private boolean isRefresh;                      //是否刷新
    private boolean isLoad;                         //是否加载更多
    private XListView mXListView;                   //listview
    private static final String TAG = "MyOrderActivity";
    /**
     * Start and end dates sent with every query. onCreate fills them from
     * CalendarUtils.getMonthDays, and onActivityResult overwrites them with a custom range.
     */
    String[] mOrderSelectedTime = new String[2];
    /**
     * These four filters and billtype are sent as they are in every query, and nothing in this
     * class changes them.
     */
    private String rfrom = "";
    private String ramount = "";
    private String tistate = "";
    private String emstate = "";
    private String billtype = "";
    /**
     * Also written as the workState column on cached rows and used to match them when offline.
     */
    private String prstate = "1";//prstate=1 未开始 prstate=2进行中prstate=3已完工
    /**
     * Empty by default. It is set from the intent extra or from the record-type spinner as
     * position plus one.
     */
    private String xjtype = "";
    /**
     * Doubles as the isMyRepire column on cached rows. When it is "Y", the detail screen also
     * receives the my_order_ismyrepair extra.
     */
    private String ismyrepair = "N";//是否本人提交（Y：本人提交；N：本人待处理）
    private NiceSpinner mSelectText;            //时间多选项
    private NicePopupSpinner mTypeSelectText;   //类型选择 未开始 进行中 已完工
    private String userid;                      //用户ID
    /**
     * Checked when a reply arrives: if true, the background save first deletes the cached rows for
     * the same filters, so the new page replaces them rather than adding to them.
     */
    private boolean isDeleteData;               //是否要删除数据库数据
    /**
     * Set from the time spinner's position as a string, so positions 0 to 5 give "0" to "5".
     */
    private String period = "0";//0：全部；1：本日；2：本周；3：本月；4：本年；5：自定义
    /**
     * Page number sent to the server. It is reset to 1 on every filter change and refresh, and
     * incremented after each page with a non-null list, so a load-more after page 1 asks for page
     * 2.
     */
    private int currentPage = 1;
    /**
     * Sent as an empty string, which leaves the page size to the request parameters.
     */
    private String pageSize = "";
    /**
     * Last parsed reply; onLoadMore reads its nextPage to decide whether another page exists.
     */
    private WorkOrdersListInfo workOrdersListInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Must run before the intent is read, because the spinners and the loading dialog it
        // creates are used below.
        initView();

        Intent intent = getIntent();
        String xjType = intent.getStringExtra("xjtype");
        if (!TextUtils.isEmpty(xjType)) {
            xjtype = xjType;
        }
        // A prstate extra presets the state filter and its labels. "3" also switches the period to
        // "2" with its label, as the title spinner does for its third entry. Any other non-empty
        // value sets prstate but leaves the labels unchanged.
        String firstBillType = intent.getStringExtra("prstate");
        if (!TextUtils.isEmpty(firstBillType)) {
            prstate = firstBillType;
            switch (firstBillType) {
                case "1":
                    mSelectText.setText("全部");
                    period = "0";
                    prstate = "1";
                    mTypeSelectText.setText("未开始");
                    break;
                case "2":
                    mSelectText.setText("全部");
                    period = "0";
                    prstate = "2";
                    mTypeSelectText.setText("进行中");
                    break;
                case "3":
                    mSelectText.setText("本周");
                    period = "2";
                    prstate = "3";
                    mTypeSelectText.setText("已完成");
                    break;
            }
            // The first page fetched under these preset filters will replace their cached rows.
            isDeleteData = true;
        }
        String name = intent.getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            mWorkText.setText(name);
        }
        // The user id scopes both the server cache deletion and every local query and save.
        userid = App.getMyApplication().getUserId_2();
        mOrderSelectedTime = CalendarUtils.getMonthDays();
        if (Utils.isNetConnect(this)) {     //有网络的情况
            mLoadingDialog.setVisible();
            try {
                // Online, all cached rows for this user are deleted asynchronously and the request
                // is only made in the callback, so the delete cannot remove rows the new reply
                // saves. If scheduling the delete throws, the request is still made.
                DataSupport.deleteAllAsync(WorkOrdersInfoItem.class, "userid = ? ", userid).listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {
                        requestMyWorkOrderList();
                    }
                });
            } catch (Exception e) {
                requestMyWorkOrderList();
            }
        } else {                            //没有网络的情况
            // Offline, the list comes only from rows cached by earlier online queries with the
            // same filters.
            requestSQLiteOrderList();
        }
        // Registers this activity so that a cancel in WorkOrderDetailActivity triggers
        // worCancelSuccess.
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads page 1 using the current filter fields.
        requestMyWorkOrderList();
    }

    /**
     * 静态跳转我的工单
     *
     * @param context  上下文
     * @param xjType   工单类型
     * @param name     名称
     * @param stateStr 工单状态
     */
    public static void mainActivityActionStart(Context context, String xjType, String name, String stateStr) {
        // The extra keys written here are the ones onCreate reads: xjtype, prstate and name.
        Log.i(TAG, "mainActivityActionStart: " + xjType + name + stateStr);
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("xjtype", xjType);
        intent.putExtra("prstate", stateStr);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * 请求数据库
     */
    private void requestSQLiteOrderList() {
        mLoadingDialog.setVisible();
        // Matches all five columns that the background save in updateMessage writes, so only rows
        // cached under exactly the same user and filter combination come back.
        DataSupport.where("userid = ? and xjtype = ? and workState = ? and period = ? and isMyRepire = ?", userid, xjtype, prstate, String.valueOf(period), ismyrepair)
                .findAsync(WorkOrdersInfoItem.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                // A null or empty result clears the list and shows a toast instead of keeping
                // stale rows.
                if (t != null && t.size() > 0) {
                    Log.d(TAG, "requestSQLiteOrderList: " + t.size());
                    // The unchecked cast holds because findAsync was called with
                    // WorkOrdersInfoItem.class.
                    adapter.addAll((Collection<WorkOrdersInfoItem>) t);
                    mLoadingDialog.setGone();
                } else {
                    adapter.clearAll();
                    CommonToast.getInstance("没有数据").show();
                    mLoadingDialog.setGone();
                }
            }
        });
    }

    /**
     * 加载Data
     */
    private void initData() {
        WorkOrderDetailActivity.setWorkCancelInterface(this);
    }

    /**
     * 加载View
     */
    private void initView() {
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("数据加载中...");

        //时间选择按钮
        mSelectText = (NiceSpinner) findViewById(R.id.my_order_select_text);
        // List position maps directly to the period value: position 1 is "1", position 5 is the
        // custom range.
        LinkedList<String> mSelectDataset = new LinkedList<>(Arrays.asList("全部", "本日", "本周",
                "本月", "本年", "自定义"));
        mSelectText.attachDataSource(mSelectDataset);
        mSelectText.setText("全部");
        mSelectText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection resets to page 1 and queries at once. For the custom entry this
                // first query uses the previous date range, and a second query follows from
                // onActivityResult once a range is picked.
                isDeleteData = true;
                mTimeType = position;
                period = String.valueOf(position);
                isRefresh = true;
                currentPage = 1;
                orderChangeResult();
                // Choosing a custom range needs the network. Request code 10001 is the one
                // onActivityResult checks.
                if (position == 5) {
                    if (Utils.isNetConnect(MyOrderActivity.this)) {
                        Intent customTimeIntent = new Intent(context, SelectTimeActivity.class);
                        startActivityForResult(customTimeIntent, 10001);
                    } else {
                        CommonToast.getInstance("没有网络").show();
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mTypeText = (NiceSpinner) findViewById(R.id.my_order_type_text);
        LinkedList<String> mTypeDataset = new LinkedList<>(Arrays.asList("本人处理",
                "本人提交"));
        mTypeText.attachDataSource(mTypeDataset);
        mTypeText.setText("本人处理");
        mTypeText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                isDeleteData = true;
                mOrderType = position;
                // Position 0, the user's own handling, maps to "N", and any other position maps to
                // "Y".
                if (position == 0) {
                    ismyrepair = "N";
                } else {
                    ismyrepair = "Y";
                }
                isRefresh = true;
                currentPage = 1;
                orderChangeResult();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mWorkText = (NiceSpinner) findViewById(R.id.my_work_type_text);
        LinkedList<String> mWorkDataset = new LinkedList<>(Arrays.asList("工单", "巡检",
                "保养", "投诉", "建议", "咨询","其它","全部"));
        mWorkText.attachDataSource(mWorkDataset);

        // Sets only the label. xjtype is not changed here, so it stays empty unless onCreate reads
        // one from the intent.
        mWorkText.setText("全部");
        mWorkText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                isDeleteData = true;
                mWorkType = 0;
                // Position plus one becomes the type code. For example, position 2 gives "3", and
                // the last entry at position 7 gives "8".
                xjtype = String.valueOf(position + 1);
                isRefresh = true;
                currentPage = 1;
                orderChangeResult();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.my_order_back_image).setOnClickListener(this);
        // The adapter starts empty and receives this activity as its WorkOrderCallBack, which
        // leads to viewDetails.
        ArrayList<WorkOrdersInfoItem> orderList = new ArrayList<>();
        adapter = new WorkOrdersListAdapter(orderList, this, this);
        mXListView = (XListView) findViewById(R.id.my_order_list);
        // Pulling down calls onRefresh and pulling up calls onLoadMore through the listener set
        // below.
        mXListView.setPullRefreshEnable(true);
        mXListView.setPullLoadEnable(true);
        mXListView.setXListViewListener(this);
        mXListView.setAdapter(adapter);

        //标题右侧状态更改选择
        mTypeSelectText = (NicePopupSpinner) findViewById(R.id.taldarex_right_title);
        LinkedList<String> mTypeSelectData = new LinkedList<>(Arrays.asList("未开始", "进行中", "已完成"));
        mTypeSelectText.attachDataSource(mTypeSelectData);
        mTypeSelectText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 2 forces prstate "3" with period "2". Positions 0 and 1 give prstate
                // "1" or "2" with period "0", matching the presets in onCreate.
                if (position == 2) {
                    mSelectText.setText("本周");
                    period = "2";
                    prstate = "3";
                } else {
                    mSelectText.setText("全部");
                    period = "0";
                    prstate = String.valueOf(position + 1);
                }
                isDeleteData = true;
                // requestMyWorkOrderList clears the list and restarts from page 1 before querying.
                if (Utils.isNetConnect(MyOrderActivity.this)) {     //有网络的情况
                    requestMyWorkOrderList();
                } else {                            //没有网络的情况
                    requestSQLiteOrderList();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_order_back_image:
                onBackPressed();
                break;
        }
    }

    /**
     * 我的工单得到的数据
     */
    private void requestMyWorkOrderList() {
        // Clears the list and forces page 1 with isRefresh, so the reply fills the adapter from
        // scratch.
        adapter.clearAll();
        mLoadingDialog.setVisible();
        isRefresh = true;
        currentPage = 1;
        Log.d(TAG, "requestMyWorkOrderList: " + period);
        // The URL is the server address plus the endpoint plus a query string that
        // MyWorkOrdersApiParameter builds from every filter field.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_QUERYMYWORKBILL
                + new MyWorkOrdersApiParameter(String.valueOf(currentPage), pageSize, rfrom, ramount, tistate, emstate, billtype, prstate, xjtype, ismyrepair, period
                , mOrderSelectedTime[0], mOrderSelectedTime[1]).getRequestString());
        updateMessage(request);
    }


    /**
     * 更新消息
     *
     * @param request 网络请求
     */
    private void updateMessage(final StringRequest request) {
        Log.i("HSL", "开始");
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                Log.i("HSL", "成功");
                Log.i("LYW", "requestWorderOrderList ==++++++ " + data);
                super.onSuccess(data, response);
                // The refresh and load indicators and the dialog are stopped before parsing, so
                // they also stop when the result code is not OK.
                mXListView.stopRefresh();
                mXListView.stopLoadMore();
                mLoadingDialog.setGone();
                ResponseData responseData = new ResponseData(data);
                // An empty result code or one other than CODE_OK leaves the list untouched. Only
                // the flags at the end are reset.
                if (!TextUtils.isEmpty(responseData.mResult)) {
                    if (ResponseData.CODE_OK.equals(responseData.mResult)) {
                        WorkOrdersResponse mBean = new WorkOrdersResponse(data);
                        workOrdersListInfo = mBean.workOrdersListInfo;
                        final List<WorkOrdersInfoItem> list = workOrdersListInfo.details;
                        if (list != null) {
                            currentPage++;
                            if (isRefresh)
                                adapter.addAll(list);
                            if (isLoad)
                                adapter.addItems(list);
                            //开启线程存储订单数据
                            final boolean saveDeleteData = isDeleteData;
                            final String saveUserid = userid;
                            final String saveXjtype = xjtype;
                            final String savePrstate = prstate;
                            final String savePeriod = period;
                            final String saveIsMyRepair = ismyrepair;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Deletes before inserting, so a refresh replaces the cached
                                    // rows for this filter set. Delete errors are ignored and
                                    // saving continues.
                                    if (saveDeleteData) {
                                        try {
                                            DataSupport.deleteAll(WorkOrdersInfoItem.class, "userid = ? and xjtype = ? and workState = ? and period = ? and isMyRepire = ?", saveUserid, saveXjtype, savePrstate, String.valueOf(savePeriod), saveIsMyRepair);
                                        } catch (Exception e) {
                                        }
                                    }
                                    // Each row is stamped with the five columns that
                                    // requestSQLiteOrderList filters on and then saved one by one.
                                    for (WorkOrdersInfoItem dataItem : list) {
                                        dataItem.setXjtype(saveXjtype);
                                        dataItem.setWorkState(savePrstate);
                                        dataItem.setPeriod(savePeriod);
                                        dataItem.setIsMyRepire(saveIsMyRepair);
                                        dataItem.setUserid(saveUserid);
                                        dataItem.save();
                                    }
                                }
                            }).start();
                        } else {
                            // A reply without a details list empties the displayed list.
                            adapter.clearAll();
                        }
                    }
                }
                // Both flags are reset on every successful reply, whatever the result code, so the
                // next page is not added twice.
                isRefresh = false;
                isLoad = false;
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                mLoadingDialog.setGone();
                mXListView.stopRefresh();
                mXListView.stopLoadMore();
                // Shows the exception text in a toast. The list keeps whatever it showed before.
                CommonToast.getInstance(e.toString(), Toast.LENGTH_SHORT).show();
                isRefresh = false;
                isLoad = false;
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * 查看工单详情
     * <p>
     * 判断该工单是之前提交成功的还是离线状态
     *
     * @param position 列表位置
     */
    @Override
    public void viewDetails(int position) {
        // Details open only when N9ConfigUtil reports the user as signed in. Otherwise a prompt is
        // shown.
        if (N9ConfigUtil.getInstance().getIsSign()) {
            WorkOrdersInfoItem mOrderItem = (WorkOrdersInfoItem) adapter.getItem(position);
            Intent intent;
            String wotype = mOrderItem.getWotype();
            Log.d(TAG, "viewDetails: " + wotype);
            // The four complaint-like types all open InternalComplaintActivity with the item. The
            // work order type opens WorkOrderDetailActivity, and any other wotype opens nothing.
            switch (wotype) {
                case "投诉":
                    intent = new Intent(this, InternalComplaintActivity.class);
                    intent.putExtra("view_detail", mOrderItem);
                    startActivity(intent);
                    break;
                case "建议":
                    intent = new Intent(this, InternalComplaintActivity.class);
                    intent.putExtra("view_detail", mOrderItem);
                    startActivity(intent);
                    break;
                case "咨询":
                    intent = new Intent(this, InternalComplaintActivity.class);
                    intent.putExtra("view_detail", mOrderItem);
                    startActivity(intent);
                    break;
                case "其它":
                    intent = new Intent(this, InternalComplaintActivity.class);
                    intent.putExtra("view_detail", mOrderItem);
                    startActivity(intent);
                    break;
                case "工单":
                    // Looks up a locally stored detail record for this bill. If checkIfNoSubmit
                    // finds any pending offline flag on it, the user is sent to the offline list
                    // instead of the detail screen.
                    WorkOrderDetailItem workById = DataSupport.where("userid = ? and pk_bill = ?", userid, mOrderItem.getPk_bill()).findFirst(WorkOrderDetailItem.class, true);
                    if (workById != null) {
                        if (checkIfNoSubmit(workById)) {
                            CommonToast.getInstance("请去离线工单查看").show();
                            return;
                        }
                    }
                    intent = new Intent(this, WorkOrderDetailActivity.class);
                    intent.putExtra("view_detail", mOrderItem);
                    // Tells the detail screen that the list currently shows orders the user
                    // submitted.
                    if ("Y".equals(ismyrepair)) {
                        intent.putExtra("my_order_ismyrepair", true);
                    }
                    startActivity(intent);
                    break;
            }
        } else {
            CommonToast.getInstance(context.getResources().getString(R.string.taldarex_please_sign)).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 滚动下拉刷新
     */
    @Override
    public void onRefresh() {
        // A pull-down refresh restarts at page 1 and replaces the cached rows for the current
        // filters.
        isDeleteData = true;
        isRefresh = true;
        currentPage = 1;
        orderChangeResult();
    }

    /**
     * 滚动加载更多
     */
    @Override
    public void onLoadMore() {

        // An empty nextPage means the last page has been shown. If no reply has been parsed yet,
        // the check is skipped and a load is attempted.
        try {
            if (workOrdersListInfo != null)
                if (TextUtils.isEmpty(workOrdersListInfo.nextPage)) {
                    CommonToast.getInstance("没有更多数据").show();
                    mXListView.stopRefresh();
                    mXListView.stopLoadMore();
                    return;
                }
        } catch (Exception e) {
            CommonToast.getInstance("没有更多数据").show();
            mXListView.stopRefresh();
            mXListView.stopLoadMore();
        }
        // Uses currentPage as already advanced by the previous reply, and isLoad makes
        // updateMessage add the new page to the list.
        isLoad = true;
        orderChangeResult();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data from the time picker applies. Its start and end
        // extras are kept so that later queries reuse the custom range.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (data == null)
                return;
            mOrderSelectedTime[0] = data.getStringExtra("start");
            mOrderSelectedTime[1] = data.getStringExtra("end");
            currentPage = 1;
            isRefresh = true;
            StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_QUERYMYWORKBILL
                    + new MyWorkOrdersApiParameter(String.valueOf(currentPage), pageSize, rfrom, ramount, tistate, emstate, billtype, prstate, xjtype, ismyrepair, period
                    , mOrderSelectedTime[0], mOrderSelectedTime[1]).getRequestString());
            updateMessage(request);
        }
    }


    /**
     * 我的工单 查询条件改变后的查询
     */
    public void orderChangeResult() {
        // Unlike requestMyWorkOrderList, this neither clears the list nor resets the page, so
        // callers set currentPage and the flags first.
        if (Utils.isNetConnect(this)) {     //有网络的情况
            StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_QUERYMYWORKBILL
                    + new MyWorkOrdersApiParameter(String.valueOf(currentPage), pageSize, rfrom, ramount, tistate, emstate, billtype, prstate, xjtype, ismyrepair, period
                    , mOrderSelectedTime[0], mOrderSelectedTime[1]).getRequestString());
            Log.d(TAG, "orderChangeResult: " + request);
            updateMessage(request);
        } else {                            //没有网络的情况
            requestSQLiteOrderList();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the dialog and stops the indicators so they do not stay visible when the screen
        // comes back.
        mLoadingDialog.setGone();
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    /**
     * 工单取消接口
     */
    @Override
    public void worCancelSuccess() {
        // Reloads from page 1 after WorkOrderDetailActivity reports a cancel through the
        // registered interface.
        requestMyWorkOrderList();
    }

    /**
     * Returns true if any of six pending-work flags on the local detail record is set. For
     * example, a record whose only true flag is isStopWaitForMaterialEnd still counts as not
     * submitted.
     */
    private boolean checkIfNoSubmit(WorkOrderDetailItem item) {
        boolean isNoSubmit;
        boolean isTakePhotoSign = item.isTakePhotoSign();
        boolean isIfUserTakePhoto = item.isIfUserTakePhoto();
        boolean isStopWaitForMaterialBegin = item.isStopWaitForMaterialBegin();
        boolean isStopWaitForMaterialEnd = item.isStopWaitForMaterialEnd();
        boolean isTakePhotoMaintainBegin = item.isTakePhotoMaintainBegin();
        boolean isTakePhotoMaintainEnd = item.isTakePhotoMaintainEnd();
        isNoSubmit = isTakePhotoSign || isIfUserTakePhoto || isStopWaitForMaterialBegin
                      || isStopWaitForMaterialEnd || isTakePhotoMaintainBegin || isTakePhotoMaintainEnd;
        return isNoSubmit;
    }
}
