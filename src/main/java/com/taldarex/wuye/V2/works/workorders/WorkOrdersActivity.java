/*
 * Shows a filterable list of work orders and lets the user grab ("rob") an order, ignore it, or
 * open its detail screen. The flow starts in onCreate, which calls requestWorkOrderType. Its reply
 * builds the type map, initView then builds the adapter and the three filter spinners, and the
 * first requestWorkOrderList follows. Each spinner choice writes one filter field and reloads the
 * list. rob and ignore store the chosen row's bill key, entity type and position in fields, post
 * through WorkOrderManager, and let the result dialog remove that row. WorkOrderDetailActivity
 * reports back through statically registered callbacks that remove rows or reload.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldarex.wuye.Interface.WorkCancelInterface;
import com.taldarex.wuye.Interface.WorkOrderDetailCallBack;
import com.taldarex.wuye.Interface.WorkOrderManagerInterface;
import com.taldarex.wuye.Manager.WorkOrderManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.workorders.adapter.WorkOrdersListAdapter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.WarrantyTypeInfo;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.WarrantyTypeParameter;
import com.taldarex.wuye.net.Parameter.WorkOrdersApiParameter;
import com.taldarex.wuye.net.Response.WarryantyTypeResponse;
import com.taldarex.wuye.net.Response.WorkOrdersResponse;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;
import com.taldarex.wuye.widget.LoadingDialog;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 维修工单
 */

public class WorkOrdersActivity extends TaldarexBaseActivity implements WorkOrdersListAdapter.WorkOrderAdapterCallBack,
        View.OnClickListener, WorkOrderDetailCallBack, SwipeRefreshLayout.OnRefreshListener, WorkCancelInterface {

    private static final String TAG = "Work";
    //listview和Adapter
    private ListView mWorkOrdersListView;
    /**
     * Created in initView, so it stays null until the first type reply arrives;
     * requestWorkOrderList calls clearAll on it and must not run before initView.
     */
    private WorkOrdersListAdapter adapter;
    //工单数据集合
    private List<WorkOrdersInfoItem> infos;

    /**
     * The three filter spinners for type, timeout state and urgency; each selection reloads the
     * list.
     */
    private NiceSpinner mWorkOrderTypeSpinner;
    private NiceSpinner mWorkOrderState;
    private NiceSpinner mWorkOrderSuccessState;

    //请求需要的参数
    private String rfrom = "";
    /**
     * Like rfrom, this field is never reassigned here, so every list request sends it empty.
     */
    private String ramount = "";
    //工单状态
    private String tistate = "";
    /**
     * Urgency filter: empty for the header entry, otherwise the spinner position as text.
     */
    private String emstate = "";
    //工单类型
    private String billtype = "";
    /**
     * prstate is never reassigned and xjtype stays "1"; both go into every list request unchanged.
     */
    private String prstate = "";
    private String xjtype = "1";

    /**
     * Read from the application on every type request; requestWorkOrderList refuses to send while
     * it is null.
     */
    private String userid;
    /**
     * A LinkedHashMap keeps insertion order, so entry i lines up with typeList index i and with
     * spinner position i. The first entry is a header that maps to an empty filter.
     */
    private Map<String, String> mWorkOrderTypeMap;
    private List<String> typeList;
    /**
     * Holds whichever dialog was created last, either the grab confirmation or the result hint,
     * because both methods assign it.
     */
    private CustomDialog robDialog;

    /**
     * pk_bill, entitytypeid and position are set by rob or ignore and read later by
     * robSuccessDialog and the hint dialog's button. They must describe the same row until that
     * button is pressed.
     */
    private String pk_bill;
    private String entitytypeid;
    private int position;
    private LoadingDialog mLoadingDialog;
    private SwipeRefreshLayout workOrderRefresh;

    /**
     * The loading dialog is shown only for the first list request; later reloads rely on the swipe
     * indicator or on no indicator.
     */
    private boolean isFirst = true;
    /**
     * Incremented by each list request. A success reply whose captured number no longer matches
     * belongs to a superseded request.
     */
    private int listRequestSeq;
    private TextView robDuration;
    private TextView robMoney;

    /**
     * The layout must be set before any findViewById, and the loading dialog must exist before
     * requestWorkOrderType, because that request's callbacks hide it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_orders);
        LinearLayout back = findViewById(R.id.taldarex_back_img);
        View mTitle = findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        mTitle.setVisibility(View.GONE);
        workOrderRefresh = findViewById(R.id.taldarex_work_order_swipe_refersh_layout);
        workOrderRefresh.setOnRefreshListener(this);
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("数据加载中...");
        mLoadingDialog.setVisible();
        back.setOnClickListener(this);
        // Loads only the types here; the list request follows once the type reply has built the
        // adapter.
        requestWorkOrderType();


        // Registered statically so the detail screen can report grab, ignore and dispatch results
        // by row position.
        WorkOrderDetailActivity.setWorkOrderCallBack(this);

    }


    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    /**
     * Empties the adapter, then posts the current filter fields and refills the adapter from the
     * reply.
     */
    private void requestWorkOrderList() {
        if (userid != null) {
            // Cleared before sending, so old rows disappear immediately and the list stays empty
            // if the reply brings no details.
            adapter.clearAll();
            // Captured here so the callback can compare it with the latest number. Example: if the
            // user picks a type (seq 4) and then a state (seq 5) before reply 4 arrives, reply 4
            // is dropped.
            final int requestSeq = ++listRequestSeq;

            if (isFirst) {
                mLoadingDialog.setVisible();
                isFirst = false;
            }
            // The parameter object's string is appended to the base address and endpoint, and the
            // request is sent as POST.
            StringRequest mTypeRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_WORKBILLSINGLE_POOL_URL
                    + new WorkOrdersApiParameter(rfrom, ramount, tistate, emstate, billtype, prstate, xjtype).getRequestString());

            mTypeRequest.setMethod(HttpMethods.Post);
            mTypeRequest.setHttpListener(new HttpListener<String>() {
                @Override
                public void onSuccess(String s, Response<String> response) {
                    super.onSuccess(s, response);
                    // Skips the reply once the screen is destroyed or a newer list request has
                    // started, so the dialog and adapter are not touched.
                    if (!isDestroyed() && requestSeq == listRequestSeq) {
                        mLoadingDialog.setGone();
                        ResponseDataCode mDataCode = new ResponseDataCode(s);
                        // A state code of 0 means the result holds the list; any other code shows
                        // the server's error message instead.
                        if (mDataCode.mStateCode == 0) {
                            WorkOrdersResponse mResponse = new WorkOrdersResponse(mDataCode.result);
                            List<WorkOrdersInfoItem> details = mResponse.workOrdersListInfo.details;
                            // A reply with no details leaves the already cleared list empty; only
                            // the refresh indicator is stopped.
                            if (details == null) {
                                if (workOrderRefresh.isRefreshing()) {
                                    workOrderRefresh.setRefreshing(false);
                                }
                                return;
                            }
                            adapter.addAll(details);
                            if (workOrderRefresh.isRefreshing()) {
                                workOrderRefresh.setRefreshing(false);
                            }
                        } else {
                            CommonToast.getInstance(mDataCode.mErrorMsg).show();
                            if (workOrderRefresh.isRefreshing()) {
                                workOrderRefresh.setRefreshing(false);
                            }
                        }
                    }
                }

                // The failure path hides the loading dialog and stops the swipe indicator, and
                // shows the exception text.
                @Override
                public void onFailure(HttpException e, Response<String> response) {
                    super.onFailure(e, response);
                    mLoadingDialog.setGone();
                    CommonToast.getInstance(e.toString(), Toast.LENGTH_SHORT).show();
                    if (workOrderRefresh != null && workOrderRefresh.isRefreshing()) {
                        workOrderRefresh.setRefreshing(false);
                    }
                }
            });
            LiteHttpManager
                    .getInstance()
                    .executeAsync(mTypeRequest);
        } else {
            // With no user id, no request is sent and the list stays cleared.
            CommonToast.getInstance("userid不可为空！", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * 获取工单类型(type)
     */
    private void requestWorkOrderType() {
        // Re-read each time, so a pull to refresh also picks up the current user id.
        userid = App.getMyApplication().getUserId_2();
        StringRequest mTypeRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_WARRANTY_TYPE_URL
                + new WarrantyTypeParameter(userid, "1", "Y").getRequestString());

        mTypeRequest.setMethod(HttpMethods.Post);
        mTypeRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                mLoadingDialog.setGone();
                LogUtils.i("HSL", "warrytype == " + s);

                WarryantyTypeResponse response1 = new WarryantyTypeResponse(s);
                List<WarrantyTypeInfo> result = response1.warrantyTypeListBean.getDetails();
                // A new map is built per reply with the header entry first. A null detail list
                // therefore yields a spinner holding only the header.
                mWorkOrderTypeMap = new LinkedHashMap<>();
                mWorkOrderTypeMap.put("工单类型", "");
                if (result != null) {
                    for (WarrantyTypeInfo info : result) {
                        String typeName = info.getName();
                        LogUtils.d(TAG, "onSuccess: name" + typeName + "key" + info.getPk_doc());
                        mWorkOrderTypeMap.put(typeName, info.getPk_doc());
                    }
                }
                // initView runs again on every successful type reply, including after a refresh,
                // and replaces the adapter before the list is loaded.
                initView();
                requestWorkOrderList();
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                mLoadingDialog.setGone();
                LogUtils.d("HSL", "onFailure");
                CommonToast.getInstance(e.toString(), Toast.LENGTH_SHORT).show();
                if (workOrderRefresh != null && workOrderRefresh.isRefreshing()) {
                    workOrderRefresh.setRefreshing(false);
                }
            }
        });
        LiteHttpManager
                .getInstance()
                .executeAsync(mTypeRequest);
    }

    /**
     * Builds a fresh data list and adapter on every call and attaches them to the list view, so
     * rows from the previous adapter are dropped. It also registers the cancel callback with the
     * detail screen.
     */
    private void initView() {
        WorkOrderDetailActivity.setWorkCancelInterface(this);
        infos = new ArrayList<>();

        adapter = new WorkOrdersListAdapter(infos, this, this);
        mWorkOrderTypeSpinner = (NiceSpinner) findViewById(R.id.taldarex_work_orders_type);
        typeList = new LinkedList<>();
        // Copies the keys in map order, so position 0 is always the header entry.
        for (String key : mWorkOrderTypeMap.keySet()) {
            typeList.add(key);
        }
        if (typeList != null) {
            mWorkOrderTypeSpinner.attachDataSource(typeList);
        }
        mWorkOrderTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Maps the chosen label back to its key. Example: position 0 gives the header's
                // empty value, so no type filter is sent.
                billtype = mWorkOrderTypeMap.get(typeList.get(position));
                LogUtils.d(TAG, "onItemSelected: " + billtype);
                LogUtils.d("LYW", "onItemSelected1: position" + position + "billtype" + billtype);
                requestWorkOrderList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mWorkOrderState = (NiceSpinner) findViewById(R.id.taldarex_work_orders_state);
        List<String> stateList = new LinkedList<>(Arrays.asList("工单状态", "已超时", "未超时"));
        mWorkOrderState.attachDataSource(stateList);
        mWorkOrderState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                //判断工单状态
                if (position == 0) {
                    tistate = "";
                } else {
                    tistate = String.valueOf(position);
                }

                LogUtils.d("LYW", "onItemSelected2: position" + position + "prstate" + prstate);
                requestWorkOrderList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mWorkOrderSuccessState = (NiceSpinner) findViewById(R.id.taldarex_work_orders_success_state);
        List<String> successStateList = new LinkedList<>(Arrays.asList("紧急程度", "紧急", "日常"));
        mWorkOrderSuccessState.attachDataSource(successStateList);
        mWorkOrderSuccessState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Same scheme as the state filter: the header clears it, and entries 1 and 2 send
                // "1" and "2".
                if (position == 0) {
                    emstate = "";
                } else {
                    emstate = String.valueOf(position);
                }
                LogUtils.d("LYW", "onItemSelected:3 position" + position + "emstate" + emstate);

                requestWorkOrderList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mWorkOrdersListView = (ListView) findViewById(R.id.taldarex_work_orders_list_view);
        mWorkOrdersListView.setAdapter(adapter);

    }

    @Override
    public void rob(int position) {
        LogUtils.d("LYW", "rob: " + position);

        robDialog(position);
        this.position = position;
    }


    /**
     * 抢单dialog
     */

    private void robDialog(int position) {

        // Remembers the row's bill key and entity type, which robSuccessDialog sends when the user
        // confirms.
        WorkOrdersInfoItem item = (WorkOrdersInfoItem) adapter.getItem(position);
        pk_bill = item.getPk_bill();
        entitytypeid = item.getEntitytypeid();
        View view = LayoutInflater.from(this).inflate(R.layout.taldarex_rob_dialog, null);
        robDialog = new CustomDialog.Builder(this).setContentView(view).create();
        robDialog.show();
        robDialog.setCanceledOnTouchOutside(false);
        TextView robDismiss = (TextView) view.findViewById(R.id.taldarex_rob_dismiss);
        TextView robOK = (TextView) view.findViewById(R.id.taldarex_rob_ok);
        robDismiss.setOnClickListener(this);
        robOK.setOnClickListener(this);
        robDuration = (TextView) view.findViewById(R.id.taldarex_rob_duration);
        robMoney = (TextView) view.findViewById(R.id.taldarex_rob_money);

        String money = item.getMoney();
        String duration = item.getDuration();
        // Shows the row's bonus and standard repair minutes as provided by the item, with the unit
        // text appended.
        robMoney.setText(String.format(Locale.CHINA, "绩效奖金：" + money + "元"));
        robDuration.setText(String.format(Locale.CHINA, "标准维修工时：" + duration + "分钟"));

    }

    /**
     * Unlike rob, ignore shows no confirmation and posts at once with action code 2.
     */
    @Override
    public void ignore(int position) {
        this.position = position;
        WorkOrdersInfoItem item = (WorkOrdersInfoItem) adapter.getItem(position);
        pk_bill = item.getPk_bill();
        entitytypeid = item.getEntitytypeid();
        robSuccessDialog(2);
    }

    /**
     * Passes the position along with the item, so the detail callbacks can name the row to remove.
     */
    @Override
    public void viewDetails(int position) {

        Intent intent = new Intent(this, WorkOrderDetailActivity.class);
        WorkOrdersInfoItem item = (WorkOrdersInfoItem) adapter.getItem(position);
        intent.putExtra("info_position", position);
        intent.putExtra("view_detail", item);
        startActivity(intent);
    }

    @Override
    public void sendOrder(int position) {
        Intent intent = new Intent(this, WorkOrderDetailActivity.class);
        WorkOrdersInfoItem item = (WorkOrdersInfoItem) adapter.getItem(position);
        intent.putExtra("view_detail", item);
        intent.putExtra("is_send_orders", true);
        startActivity(intent);
    }

    /**
     * Handles the back button and the two buttons of the grab dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back_img:
                finish();
                break;
            case R.id.taldarex_rob_dismiss:
                robDialog.dismiss();
                break;
            case R.id.taldarex_rob_ok:
                // Starts the grab post with action code 1 before cancelling the dialog held in
                // robDialog.
                robSuccessDialog(1);
                robDialog.cancel();
                break;
        }
    }


    /**
     * @param aCanceldistribution 当值为1时为抢单  2时为忽略
     */
    private void robSuccessDialog(final int aCanceldistribution) {

        String userId = App.getMyApplication().getUserId_2();
        WorkOrderManager mManager = WorkOrderManager.getInstance();
        mLoadingDialog.setVisible();
        mManager.postWorkOrderData(new WorkOrderManagerInterface() {
            @Override
            public void callBackSuccess(String mResult) {
                mLoadingDialog.setGone();
                hintSuccessDialog(1, aCanceldistribution);
            }

            @Override
            public void callBackFail(String mResultError) {
                mLoadingDialog.setGone();
                hintSuccessDialog(2, aCanceldistribution);
            }
        }, userId, pk_bill, entitytypeid, String.valueOf(aCanceldistribution), "1");
    }

    /**
     * 抢单提示dialog
     *
     * @param type               传入类型为成功还是失败 1, 2
     * @param canceldistribution 1 为抢单 2 为忽略
     */
    private void hintSuccessDialog(final int type, final int canceldistribution) {

        // Picks the message from action × outcome and sets the shared new-work-order flag only on
        // success. The button then acts on the row stored in position.
        View view = LayoutInflater.from(this).inflate(R.layout.taldarex_hint_success_dialog, null);
        robDialog = new CustomDialog.Builder(this).setContentView(view).create();
        robDialog.show();
        robDialog.setCanceledOnTouchOutside(false);
        TextView text = (TextView) view.findViewById(R.id.taldarex_hint_success_text);

        if (canceldistribution == 1) {
            if (type == 1) {
                Constants.HAVE_NEW_WORKORDER = true;
                text.setText("抢单成功");
            } else if (type == 2) {
                text.setText("抢单失败");
            }
        } else if (canceldistribution == 2) {
            if (type == 1) {
                Constants.HAVE_NEW_WORKORDER = true;
                text.setText("忽略成功");
            } else if (type == 2) {
                text.setText("忽略失败");
            }

        }

        LinearLayout button = (LinearLayout) view.findViewById(R.id.taldarex_hint_success_ok);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canceldistribution == 1) {
                    // After a successful grab, the row's item is opened in the detail screen with
                    // is_rob set, and only then removed. Reading it first matters, because removal
                    // shifts the later rows.
                    if (type == 1) {

                        Intent intent = new Intent(WorkOrdersActivity.this, WorkOrderDetailActivity.class);
                        intent.putExtra("view_detail", (WorkOrdersInfoItem) adapter.getItem(position));
                        intent.putExtra("is_rob", true);
                        startActivity(intent);
                        adapter.removeItem(position);
                    }
                } else if (canceldistribution == 2) {
                    if (type == 1) {
                        // A successful ignore only drops the row; a failure of either action just
                        // closes the dialog.
                        adapter.removeItem(position);
                    }
                }

                robDialog.cancel();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void workOrderDetailRobSuccess(int position) {
        adapter.removeItem(position);
    }

    @Override
    public void workOrderDetailIgnoreSuccess(int position) {
        adapter.removeItem(position);
    }

    @Override
    public void workOrderDetailDispathSuccess(int position) {
        adapter.removeItem(position);
    }

    @Override
    public void onRefresh() {
        billtype = "";
        tistate = "";
        emstate = "";
        requestWorkOrderType();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the refresh indicator and drops the layout reference before the activity is torn
        // down.
        if (workOrderRefresh.isRefreshing()) {
            workOrderRefresh.setRefreshing(false);
        }
        if (workOrderRefresh != null) {
            workOrderRefresh = null;
        }
        super.onDestroy();
    }

    @Override
    public void worCancelSuccess() {
        // Reloads the list with the current filters after the detail screen reports a
        // cancellation.
        requestWorkOrderList();
    }
}
