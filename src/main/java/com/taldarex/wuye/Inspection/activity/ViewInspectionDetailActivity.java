/*
 * Shows one inspection work order and lets the user accept it or pass it on. initData reads the
 * order summary from the intent, registers as an observer of the shared WorkOrderDetailManager and
 * requests the full detail. update then receives a WorkOrderDetailItem, fills the text views and
 * picks which action buttons to show from its operation type. Accepting goes through
 * WorkOrderManager, which reports back through callBackSuccess or callBackFail; dispatching opens
 * a contact picker carrying the detail item. Results for the calling list go to a static
 * WorkOrderDetailCallBack, keyed by the list position received in the intent.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.Interface.WorkOrderDetailCallBack;
import com.taldarex.wuye.Interface.WorkOrderManagerInterface;
import com.taldarex.wuye.Manager.WorkOrderDetailManager;
import com.taldarex.wuye.Manager.WorkOrderManager;
import com.taldarex.wuye.Personal.SelectContactActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.Observable;
import java.util.Observer;

public class ViewInspectionDetailActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer, WorkOrderManagerInterface {

    private TextView mDispath;
    private String mPk_bill;
    private String mEntitytypeid;
    private WorkOrderDetailManager mWorkOrderDetailManager;
    private LoadingDialog mLoadingDialog;
    private TextView mReceive;
    private TextView mOrderType;
    private TextView mNumOfTimes;
    private TextView mBillContentText;
    private TextView mBeginTimeText;
    private TextView mEndTimeText;
    private WorkOrderDetailItem mWorkOrderDetailItem;
    private String mPk_bill1;
    private String mEntitytypeid1;
    /**
     * List position from "info_position", or -1 when the extra is absent; it is passed unchanged
     * to the static callback so the caller can locate the order.
     */
    private int mPosition;
    /**
     * Static so that another screen can register it before this activity starts; initData and
     * callBackSuccess call it without a null check, so it must be set by then.
     */
    private static WorkOrderDetailCallBack workOrderDetailCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_inspection_detail);
        initView();
        initData();

    }

    @Override
    protected void onDestroy() {
        if (mWorkOrderDetailManager != null) {
            // Detaching keeps the shared manager from delivering replies to, and holding on to, a
            // finished activity.
            mWorkOrderDetailManager.deleteObserver(this);
        }
        super.onDestroy();
    }

    private void initData() {
        Intent intent = getIntent();
        mPosition = intent.getIntExtra("info_position", -1);
        boolean workOrderDispath = intent.getBooleanExtra("workOrderDispath", false);
        if (workOrderDispath) {
            // When started with this flag set, the callback is told the order at mPosition was
            // dispatched, and the detail is then loaded as usual.
            workOrderDetailCallBack.workOrderDetailDispathSuccess(mPosition);
        }
        WorkOrdersInfoItem serializableExtra = (WorkOrdersInfoItem) intent.getSerializableExtra("inspection_view_detail");
        mPk_bill = serializableExtra.getPk_bill();
        mEntitytypeid = serializableExtra.getEntitytypeid();
        mWorkOrderDetailManager = WorkOrderDetailManager.getIntance();
        // The observer is added before the request is made, so the reply reaches update.
        mWorkOrderDetailManager.addObserver(this);
        requestInspectionOrderDetail();
    }

    private void requestInspectionOrderDetail() {
        // This dialog is shown again by the accept button and hidden by update and by both result
        // callbacks.
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("数据加载中...");
        mLoadingDialog.setVisible();
        mWorkOrderDetailManager.requestWorkOrderDetail(mPk_bill, mEntitytypeid);
    }

    private void initView() {
        mReceive = (TextView) findViewById(R.id.taldarex_inspection_submit1);
        mReceive.setOnClickListener(this);
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        mDispath = (TextView) findViewById(R.id.taldarex_inspection_jump);
        mDispath.setOnClickListener(this);
        mOrderType = (TextView) findViewById(R.id.lesof_inspection_detail_order_type);
        mNumOfTimes = (TextView) findViewById(R.id.lesof_inspection_detail_num_of_times);
        mBillContentText = (TextView) findViewById(R.id.lesof_inspection_detail_name);
        mBeginTimeText = (TextView) findViewById(R.id.lesof_inspection_detail_begin_time);
        mEndTimeText = (TextView) findViewById(R.id.lesof_inspection_detail_end_time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_inspection_submit1:
                mLoadingDialog.setVisible();
                // Shows the dialog created in requestInspectionOrderDetail again; passing this as
                // the interface routes the result to callBackSuccess or callBackFail.
                WorkOrderManager.getInstance().postWorkOrderData(this, "", mPk_bill, mEntitytypeid, "1", "1");
                break;
            case R.id.taldarex_inspection_jump:
                Intent intent = new Intent(this, SelectContactActivity.class);
                intent.putExtra("single_select_contact", true);
                intent.getIntExtra("view_inspection_dispath", 222);
                // Passes along the detail item stored by update, so the contact picker works on
                // the loaded order.
                intent.putExtra("workDetailItem", mWorkOrderDetailItem);
                intent.putExtra("from", "派单");
                startActivity(intent);


                break;


        }
    }

    @Override
    public void update(Observable o, Object arg) {
        mLoadingDialog.setGone();
        // Any other reply type still hides the dialog and shows a generic failure toast.
        if (arg instanceof WorkOrderDetailItem) {
            mWorkOrderDetailItem = (WorkOrderDetailItem) arg;
            setData();
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        } else {
            CommonToast.getInstance("失败").show();
        }
    }

    private void setData() {
        mPk_bill1 = mWorkOrderDetailItem.getPk_bill();
        mEntitytypeid1 = mWorkOrderDetailItem.getEntitytypeid();
        String billcontent = mWorkOrderDetailItem.getBillcontent();
        mBillContentText.setText("项目备注：" + billcontent);
        String opertype = mWorkOrderDetailItem.getOpertype();
        mOrderType.setText("接单类型：" + opertype);
        String begintime = mWorkOrderDetailItem.getBegintime();
        String endtime = mWorkOrderDetailItem.getEndtime();
        mBeginTimeText.setText("计划开始时间：" + begintime);
        mEndTimeText.setText("计划结束时间：" + endtime);
        mNumOfTimes.setText("巡检次数：5次每1天");
        // The buttons follow opertype: "接单" shows only accept, "派单" shows only dispatch, and
        // "接单|派单" shows both; any other value leaves both views as the layout set them.
        if ("接单".equals(opertype)) {
            mDispath.setVisibility(View.GONE);
            mReceive.setVisibility(View.VISIBLE);
        } else if ("派单".equals(opertype)) {
            mDispath.setVisibility(View.VISIBLE);
            mReceive.setVisibility(View.GONE);
        } else if ("接单|派单".equals(opertype)) {
            mDispath.setVisibility(View.VISIBLE);
            mReceive.setVisibility(View.VISIBLE);
        }
    }

    public static void setWorkOrderCallBack(WorkOrderDetailCallBack workOrderCallBack) {
        workOrderDetailCallBack = workOrderCallBack;
    }

    @Override
    public void callBackSuccess(String result) {
        mLoadingDialog.setGone();
        CommonToast.getInstance("接单成功").show();
        // The list is told which position was taken before this screen closes.
        workOrderDetailCallBack.workOrderDetailRobSuccess(mPosition);
        finish();
    }

    @Override
    public void callBackFail(String result) {
        mLoadingDialog.setGone();
        CommonToast.getInstance("接单失败").show();
    }
}
