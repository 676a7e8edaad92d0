/*
 * Bottom action bar of the internal-complaint detail screen. setData stores the bill, three
 * request managers and the isMyRepair flag, then picks which buttons show from the bill's progress
 * state. A tap either starts a manager request (take order, save process, finish) or calls into
 * InternalComplaintActivity to add partners and to read the process text and result typed there.
 * Request results are not handled in this view; it only starts the requests. setData must run
 * before any tap, because onClick reads mWotype, pk_bill and the managers it sets.
 */
package com.taldarex.wuye.InternalComplaint.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.InternalComplaint.Activity.InternalComplaintActivity;
import com.taldarex.wuye.InternalComplaint.Manager.ComplaintAddProcessManager;
import com.taldarex.wuye.InternalComplaint.Manager.ComplaintOrderFinishManager;
import com.taldarex.wuye.InternalComplaint.Manager.ComplaintTypeManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.MapUtils;
import com.taldarex.wuye.Utils.N9ConfigUtil;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

public class ComplaintBottomBtnView extends LinearLayout implements View.OnClickListener {

    private String pk_bill;
    private Context context;
    private TextView mTakeOrderBtn;
    private TextView mInputReturnRecordsBtn;
    private TextView mAddPartnerBtn;
    private LinearLayout mLayoutBtn;
    private TextView mSaveBtn;
    private TextView mCompleteBtn;
    public TextView mOrderTaker;
    private boolean isMyRepair;
    public TextView mOrderFinisher;
    private WorkOrderDetailItem mWorkOrderDetailItem;
    private ComplaintOrderFinishManager mOrderFinishManager;
    private ComplaintTypeManager mComplaintTypeManager;
    private ComplaintAddProcessManager mAddProcessManager;
    private LoadingDialog mLoadingDialog;
    /**
     * Read once when the view is created; it is sent as the taker when taking an order and as the
     * finisher when closing one.
     */
    private String name = N9ConfigUtil.getInstance().getName();
    private String mWotype;

    public ComplaintBottomBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflation must come before setChildView, because the lookups there need the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.taldarex_internal_complaint_btn, this);
        mLoadingDialog = new LoadingDialog(context);
        setChildView();
    }

    public void setData(WorkOrderDetailItem workOrderDetailItem,
                        ComplaintAddProcessManager addProcessManager,
                        ComplaintOrderFinishManager orderFinishManager,
                        ComplaintTypeManager complaintTypeManager,
                        boolean isMyRepair) {

        // Every field is assigned before setBtnVisibility runs, because that method reads
        // mWorkOrderDetailItem, mWotype and isMyRepair.
        this.isMyRepair = isMyRepair;
        mOrderFinishManager = orderFinishManager;
        mComplaintTypeManager = complaintTypeManager;
        mAddProcessManager = addProcessManager;

        mWorkOrderDetailItem = workOrderDetailItem;
        mWotype = mWorkOrderDetailItem.getWotype();
        pk_bill = mWorkOrderDetailItem.getPk_bill();
        setBtnVisibility(mWorkOrderDetailItem.getPstate());
    }

    public void setChildView() {

        mOrderTaker = (TextView) findViewById(R.id.taldarex_internal_complain_taker);
        mOrderFinisher = (TextView) findViewById(R.id.taldarex_internal_complain_finisher);
        // Both labels start hidden; setBtnVisibility later shows mOrderTaker for states 2, 3 and
        // 4.
        mOrderTaker.setVisibility(GONE);
        mOrderFinisher.setVisibility(GONE);

        mTakeOrderBtn = (TextView) findViewById(R.id.taldarex_internal_complain_btn_take_order);//立即接单
        mTakeOrderBtn.setOnClickListener(this);

        mInputReturnRecordsBtn = (TextView) findViewById(R.id.taldarex_internal_complain_btn_input_return_records);//录入回访记录
        mInputReturnRecordsBtn.setOnClickListener(this);

        mLayoutBtn = (LinearLayout) findViewById(R.id.taldarex_internal_complain_btn_layout);
        mAddPartnerBtn = (TextView) findViewById(R.id.taldarex_internal_complain_btn_add_partner);//添加同事
        mAddPartnerBtn.setOnClickListener(this);
        mSaveBtn = (TextView) findViewById(R.id.taldarex_internal_complain_btn_save);//保存
        mSaveBtn.setOnClickListener(this);
        mCompleteBtn = (TextView) findViewById(R.id.taldarex_internal_complain_btn_complete);//结单
        mCompleteBtn.setOnClickListener(this);
    }

    /**
     * State 1 shows only take-order. States 2 and 3 show the taker label and the button row; for
     * non-投诉 types they also hide add-partner and save, leaving only complete. State 4 shows the
     * taker label and hides all buttons, state 5 hides all, and any other string leaves visibility
     * unchanged.
     */
    public void setBtnVisibility(String pstate) {
        switch (pstate) {
            case "1.未分配": // 未接单
                mTakeOrderBtn.setVisibility(VISIBLE);
                mInputReturnRecordsBtn.setVisibility(GONE);
                mLayoutBtn.setVisibility(GONE);
                break;
            case "2.已分配":
            case "3.进行中":
                if (null != mWorkOrderDetailItem) {
                    mOrderTaker.setVisibility(VISIBLE);
                    mOrderTaker.setText("接单人:" + mWorkOrderDetailItem.getAcceptperson());
                }
                if ("投诉".equals(mWotype)) {
                    mTakeOrderBtn.setVisibility(GONE);
                    mInputReturnRecordsBtn.setVisibility(GONE);
                    mLayoutBtn.setVisibility(VISIBLE);
                } else {
                    mTakeOrderBtn.setVisibility(GONE);
                    mInputReturnRecordsBtn.setVisibility(GONE);
                    mLayoutBtn.setVisibility(VISIBLE);
                    mAddPartnerBtn.setVisibility(GONE);
                    mSaveBtn.setVisibility(GONE);
                }
                break;
            case "4.已完成":
                if (null != mWorkOrderDetailItem) {
                    mOrderTaker.setVisibility(VISIBLE);
                    mOrderTaker.setText("接单人:" + mWorkOrderDetailItem.getAcceptperson());
                }

                mTakeOrderBtn.setVisibility(GONE);
                mInputReturnRecordsBtn.setVisibility(GONE);
                mLayoutBtn.setVisibility(GONE);
                break;
            case "5.已回访":
                mTakeOrderBtn.setVisibility(GONE);
                mInputReturnRecordsBtn.setVisibility(GONE);
                mLayoutBtn.setVisibility(GONE);
                break;
        }
        // Runs after the switch, so for the user's own repairs all action buttons end up hidden
        // whatever the state.
        if (isMyRepair) {
            mTakeOrderBtn.setVisibility(GONE);
            mInputReturnRecordsBtn.setVisibility(GONE);
            mLayoutBtn.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.taldarex_internal_complain_btn_take_order:
                // Maps wotype to a numeric type code: 投诉 gives 1, 咨询 2, 建议 3 and 其它 4, while 工单
                // and any unlisted type keep 0. For example, 建议 sends 3 with an empty order time
                // and name as taker.
                String complaintType = "0";
                if (!mWotype.equals("工单")) {//工单
                    if (mWotype.equals("投诉")) {
                        complaintType = "1";

                    } else {
                        if (mWotype.equals("咨询")) {
                            complaintType = "2";

                        } else if (mWotype.equals("建议")) {
                            complaintType = "3";

                        } else if (mWotype.equals("其它")) {
                            complaintType = "4";

                        }
                    }
                }
                mComplaintTypeManager.requestComplaintType(pk_bill, complaintType, "", name);
                break;
            case R.id.taldarex_internal_complain_btn_add_partner:
                // When the hosting context is not InternalComplaintActivity, the tap does nothing.
                if (context instanceof InternalComplaintActivity) {
                    ((InternalComplaintActivity) context).addPartner();
                }
                break;
            case R.id.taldarex_internal_complain_btn_save:
                if (context instanceof InternalComplaintActivity) {
                    String processMessage = ((InternalComplaintActivity) context).getProcessMessage();
                    // An empty process text shows a toast only for 投诉 bills; for other types the
                    // tap does nothing.
                    if (!TextUtils.isEmpty(processMessage)) {
                        mAddProcessManager.postAddProcess(pk_bill, processMessage);
                    } else {
                        if (mWorkOrderDetailItem.getWotype().equals("投诉")) {
                            CommonToast.getInstance("请输入处理过程").show();
                        }
                    }
                }
                break;
            case R.id.taldarex_internal_complain_btn_complete:
                final String processMessage = ((InternalComplaintActivity) context).getProcessMessage();
                final String orderResult = ((InternalComplaintActivity) context).getOrderResult();

                // Checks run in order and stop at the first failure: process text is required only
                // for 投诉, and the result is required for every type except 其它. Only when both pass
                // is the confirmation dialog shown.
                if (TextUtils.isEmpty(processMessage) && mWorkOrderDetailItem.getWotype().equals("投诉")) {
                    CommonToast.getInstance("请输入处理过程").show();
                } else if (TextUtils.isEmpty(orderResult) && !mWorkOrderDetailItem.getWotype().equals("其它")) {
                    CommonToast.getInstance("请输入处理结果").show();
                } else {

                    // Both texts were captured when the button was tapped, so edits made while the
                    // dialog is open are not submitted.
                    DialogUtils.getInstence(new DialogInterface() {
                        @Override
                        public void btnleftOnClickListener() {

                            DialogUtils.robDialog.dismiss();
                        }

                        @Override
                        public void btnrightOnClickListener() {
                            // Only the right-hand confirm button submits; the left one just closes
                            // the dialog.
                            postManager(processMessage, orderResult);
                            DialogUtils.robDialog.dismiss();
                        }

                        @Override
                        public void onClickListener() {

                        }
                    }).setDialog(2, context, "该单据已处理完毕请确认是否提交", "取消", "确认");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交结单Manager
     */
    private void postManager(String processMessage, String orderResult) {
        // Repeats the result rule from onClick, so this method also refuses an empty result when
        // called directly, except for 其它.
        if (TextUtils.isEmpty(orderResult) && !mWorkOrderDetailItem.getWotype().equals("其它")) {
            CommonToast.getInstance("输入结果不能为空").show();
        } else {
            // Finish type comes from MapUtils for the current wotype. The finish time is sent
            // empty, the process text goes in as the handling text, and the configured name is the
            // finisher.
            String finishType = MapUtils.getOrderNumber(mWotype);

            mOrderFinishManager.postOrderFinish(mWorkOrderDetailItem.getPk_bill(),
                    finishType,
                    orderResult,
                    "",
                    processMessage,
                    name);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
