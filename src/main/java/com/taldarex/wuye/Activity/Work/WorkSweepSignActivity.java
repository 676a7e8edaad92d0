/*
 * Lists the work orders for the floor whose key comes from scanned JSON, and lets the user sign in
 * to an order. onCreate parses the "sweepJson" extra into FloorItem and, only if that succeeds,
 * fetches one page of orders into the adapter. Adapter callbacks drive sign and viewDetails. sign
 * stores the row and item, then hands off to WorkSignManager, which reports back through
 * signSuccess or signFail. Both open a result dialog, and on success the dialog marks the row
 * signed and its OK button opens the order detail.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.taldarex.wuye.Manager.WorkSignManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.V2.works.workorders.adapter.WorkOrdersListAdapter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.FloorParameter;
import com.taldarex.wuye.net.Response.WorkOrdersResponse;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码签到
 */
public class WorkSweepSignActivity extends TaldarexBaseActivity implements WorkOrdersListAdapter.WorkSweepAdapterCallBack
        , View.OnClickListener, WorkSignManager.SignCallBack {
    /**
     * Holds the order list from the latest response. A null list ends the activity.
     */
    private List<WorkOrdersInfoItem> details;
    public LocationClient mLocationClient = null;
    private WorkOrdersListAdapter adapter;
    /**
     * Set in sign and read later in signDialog to mark the signed row, so it must be the row of
     * the sign-in whose result is being shown.
     */
    private int mPosition; //签到位置
    private WorkOrdersInfoItem workOrdersInfoItem;
    private CustomDialog robDialog;//保存dialog对象
    private String mFloorPk = "";  //扫码得到的楼层主键

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worksweep_sign);
        initView();
        String sweepJson = getIntent().getStringExtra("sweepJson");
        try {
            // A malformed JSON string throws and is caught. A null extra makes Gson return null,
            // and the dereference that follows throws into the same catch. Either way the activity
            // toasts and finishes without a request.
            FloorItem floorItem = GsonUtils.getGsson().fromJson(sweepJson, FloorItem.class);
            mFloorPk = floorItem.pk_floor;
            requestWorkData();
        } catch (Exception e) {
            CommonToast.getInstance("抱歉，您还可以试一试其他二维码").show();
            finish();
        }
    }

    /**
     * Gson fills only pk_floor from the scanned JSON and ignores any other fields.
     */
    class FloorItem {
        String pk_floor;
    }

    private void initView() {
        ((ImageView) findViewById(com.xinyuan.wuye.R.id.taldarex_back)).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.taldarex_work_orders_list_view);
        List<WorkOrdersInfoItem> tempList = new ArrayList<>();
        listView.setFastScrollEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        // The adapter starts with an empty list and is filled once the request returns.
        listView.setAdapter(adapter = new WorkOrdersListAdapter(tempList, this, this));
    }

    //请求工单信息,只获取一页数据,因为也没有下拉加载
    public void requestWorkData() {
        String userId = App.getMyApplication().getUserId_2();
        // Always asks for page "1", since the list has no load-more.
        FloorParameter parameter = new FloorParameter(userId, mFloorPk, "1");
        String requestStr = ApiContant.getPmAddress() + ApiContant.REQUEST_SWEEP_URL + parameter.getRequestString();
        StringRequest mRequest = new StringRequest(requestStr);
        mRequest.setMethod(HttpMethods.Post);
        mRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                WorkOrdersResponse workOrdersResponse = new WorkOrdersResponse(data);
                // Only an explicit fail code shows the failure toast. A null result is treated as
                // success.
                if (workOrdersResponse.mResult != null
                        && Utils.isStringEquals(workOrdersResponse.mResult, ResponseData.CODE_FAIL)) {
                    CommonToast.getInstance("获取工单信息失败！", Toast.LENGTH_SHORT).show();
                } else {
                    details = workOrdersResponse.workOrdersListInfo.details;
                    // Only a null list closes the screen. An empty non-null list leaves an empty
                    // list on screen.
                    if (details == null) {
                        CommonToast.getInstance("本层没有任务").show();
                        finish();
                        return;
                    }
                    // Appends to the adapter's list. Because the request runs once per screen, the
                    // list holds just this page.
                    adapter.addAll(details);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance("获取工单信息失败！", Toast.LENGTH_SHORT).show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(mRequest);
    }

    @Override
    public void sign(int mPosition) {
        //对签到item赋值
        this.mPosition = mPosition;
        // Kept in a field so the success dialog's OK button can open this same order.
        workOrdersInfoItem = (WorkOrdersInfoItem) adapter.getItem(mPosition);
        // Starts the sign-in for the item's floor, bill and entity type. The outcome arrives later
        // through signSuccess or signFail.
        WorkSignManager.getInstance(this, this, workOrdersInfoItem.getPk_floor(), workOrdersInfoItem.getPk_bill(), workOrdersInfoItem.getEntitytypeid());
    }

    @Override
    public void viewDetails(int position) {
        Intent intent = new Intent(this, WorkOrderDetailActivity.class);
        WorkOrdersInfoItem workOrdersInfoItem = (WorkOrdersInfoItem) adapter.getItem(position);
        intent.putExtra("view_detail", workOrdersInfoItem);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }
    }

    @Override
    public void signSuccess() {
        // Type 1 means success and type 2 means failure. signDialog branches on these codes.
        signDialog(1, "成功");
    }

    @Override
    public void signFail(String s) {
        signDialog(2, s);
    }

    private void signDialog(final int type, String text) {
        //加载弹出框
        View dialogView = LayoutInflater.from(this).inflate(R.layout.taldarex_hint_success_dialog, null);

        // The dialog field is replaced on each result, so the OK handler cancels the most recently
        // shown dialog.
        robDialog = new CustomDialog.Builder(this)
                .setContentView(dialogView)
                .create();

        robDialog.show();
        // Only the OK button closes the dialog, so a success always passes through the detail
        // navigation below.
        robDialog.setCanceledOnTouchOutside(false);

        TextView textView = (TextView) dialogView.findViewById(R.id.taldarex_hint_success_text);
        if (type == 1) {
            textView.setText("签到成功");
            // Marks the row saved by sign as signed in the list.
            adapter.setSignImage(mPosition);
        } else if (type == 2) {
            textView.setText("签到失败," + text);
        }

        LinearLayout button = (LinearLayout) dialogView.findViewById(R.id.taldarex_hint_success_ok);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a successful sign-in opens the order detail. In both cases the dialog is
                // then cancelled.
                if (type == 1) {
                    Intent intent = new Intent(WorkSweepSignActivity.this, WorkOrderDetailActivity.class);
                    intent.putExtra("view_detail", workOrdersInfoItem);
                    startActivity(intent);
                }

                robDialog.cancel();
            }
        });
    }
}
