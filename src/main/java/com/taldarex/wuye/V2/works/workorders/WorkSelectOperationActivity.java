/*
 * Offers three actions on a work order: transfer it to one contact, call several contacts for
 * help, or return it with a reason. Intent flags decide which actions are visible. Transfer and
 * help open the contact picker with the order and a selection mode. Returning asks for a reason in
 * a dialog and passes it to the shared CancelOrderManager. The activity registers as that
 * manager's observer in setChildView and unregisters in onDestroy. update receives the raw
 * response, hides the loading dialog and shows either the remaining return count or an error;
 * confirming the success dialog finishes with RESULT_OK.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.Activity.bean.CancelBean;
import com.taldarex.wuye.Manager.CancelOrderManager;
import com.taldarex.wuye.Personal.SelectContactActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.Observable;
import java.util.Observer;

public class WorkSelectOperationActivity extends TaldarexBaseActivity implements View.OnClickListener,Observer {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taldarex_work_select_operation_layout);
        // Runs first because the flag handling below changes the visibility of views that
        // setChildView looks up.
        setChildView();
        Intent intent = getIntent();
        if(intent == null){
            finish();
        }
        boolean is_sign = intent.getBooleanExtra("is_sign", false);
        boolean is_sign_begin = intent.getBooleanExtra("is_sign_begin", false);
        mWorkOrderDetailItem = (WorkOrderDetailItem) intent.getSerializableExtra("workDetailItem");
        LogUtils.i("HSL","mWorkOrderDetailItem == "+mWorkOrderDetailItem.getAddress());
        if(is_sign){
            mCancelSingleView.setVisibility(View.GONE);
        }else {
            mCancelSingleView.setVisibility(View.VISIBLE);
        }
        // Checked after is_sign, so it overrides it: both the return and transfer actions are
        // hidden whatever is_sign says, and only call-for-help stays.
        if(is_sign_begin){
            mCancelSingleView.setVisibility(View.GONE);
            mTurnSingleView.setVisibility(View.GONE);
        }
    }

    LinearLayout mTurnSingleView,mCancelSingleView,mHelpSingleView;
    LinearLayout mCancelOpreationView;
    /**
     * Set to "1" before the transfer picker opens and to "2" before the help picker opens.
     */
    String operationType = "";
    private WorkOrderDetailItem mWorkOrderDetailItem;
    private CustomDialog robDialog;
    private LoadingDialog mLoadingDialog;
    /**
     * A shared singleton; this activity subscribes to it in setChildView and learns the outcome of
     * a return request through update.
     */
    private CancelOrderManager mCancelOrderManager;
    private void setChildView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setVisibility(View.GONE);
        mTurnSingleView = (LinearLayout)findViewById(R.id.taldarex_work_turn_single);
        mCancelSingleView = (LinearLayout)findViewById(R.id.taldarex_work_cancel_single);
        mHelpSingleView = (LinearLayout)findViewById(R.id.taldarex_work_call_help);
        mCancelOpreationView = (LinearLayout)findViewById(R.id.select_action_after_capture_cancel);
        mCancelOpreationView.setOnClickListener(this);
        mTurnSingleView.setOnClickListener(this);
        mCancelSingleView.setOnClickListener(this);
        mHelpSingleView.setOnClickListener(this);
        mLoadingDialog = new LoadingDialog(this);
        // Created once here; setVisible before each request and setGone in update toggle the same
        // dialog.
        mLoadingDialog.createLoadingDialog("正在进行退单...");
        mCancelOrderManager = CancelOrderManager.getInstance();
        // Paired with deleteObserver in onDestroy, because the singleton keeps a reference to
        // every observer it has.
        mCancelOrderManager.addObserver(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_action_after_capture_cancel:
                finish();
                break;
            case R.id.taldarex_work_turn_single:
                operationType = "1";
                Intent intentTurnSingle = new Intent(WorkSelectOperationActivity.this,SelectContactActivity.class);
                // true limits the picker to one contact for a transfer; the help launch below
                // passes false.
                intentTurnSingle.putExtra("single_select_contact",true);
                intentTurnSingle.putExtra("workDetailItem",mWorkOrderDetailItem);
                intentTurnSingle.putExtra("from","转单");
                // Both picker launches use request code 1008; operationType records which one was
                // started.
                startActivityForResult(intentTurnSingle,1008);
                break;
            case R.id.taldarex_work_cancel_single:
                showCodeAlertDialog();
                break;
            case R.id.taldarex_work_call_help:
                operationType = "2";
                Intent intentCallHelp = new Intent(WorkSelectOperationActivity.this,SelectContactActivity.class);
                intentCallHelp.putExtra("workDetailItem",mWorkOrderDetailItem);
                intentCallHelp.putExtra("from","增援");
                intentCallHelp.putExtra("single_select_contact",false);
                startActivityForResult(intentCallHelp, 1008);
                break;
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;

            default:
                break;
        }
    }
    private void showCodeAlertDialog() {
        final Dialog mCodeDialog = new Dialog(this,R.style.my_dialog_style);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_select_operation_dialog, null);
        final EditText editText = (EditText)view.findViewById(R.id.message);
        TextView tvTitle = (TextView)view.findViewById(R.id.title);
        tvTitle.setText("退单原因 :");
        editText.setHint("请输入退单原因！");
        Button btnCancel = (Button)view.findViewById(com.xinyuan.wuye.R.id.cancel_btn);
        Button btnConfirm = (Button)view.findViewById(com.xinyuan.wuye.R.id.confirm_btn);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCodeDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String msg = editText.getText().toString();
                // An empty reason only shows a toast and leaves the dialog open for another try.
                if(Utils.isStringEmpty(msg)){
                    CommonToast.getInstance("请输入退单原因！").show();
                }else {
                    // The loading dialog is shown before the request goes out and hidden in update
                    // once a String response arrives.
                    mLoadingDialog.setVisible();
                    mCancelOrderManager.cancelOrderRequest(mWorkOrderDetailItem.getPk_bill(),msg);
                    mCodeDialog.dismiss();
                }
            }
        });
        mCodeDialog.setContentView(view);
        mCodeDialog.show();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only String notifications from CancelOrderManager are handled; anything else is ignored,
        // and the loading dialog then stays visible.
        if(o instanceof CancelOrderManager){
            if(arg instanceof String){
                mLoadingDialog.setGone();
                ResponseDataCode responseDataCode = new ResponseDataCode((String)arg);
                // State code 0 means success and 4 carries a server error message; any other code
                // gets the generic error toast.
                if(responseDataCode.mStateCode == 0){
                    String result = responseDataCode.result;
                    // The result JSON is mapped to CancelBean, and its available field is shown as
                    // the remaining number of returns allowed today.
                    CancelBean cancelBean = GsonUtils.getGsson().fromJson(result, CancelBean.class);
                    showSuccessDialog(cancelBean.available);
                }else if(responseDataCode.mStateCode == 4){
                    CommonToast.getInstance(responseDataCode.mErrorMsg).show();
                }else {
                    CommonToast.getInstance("未知错误，请联系服务人员！").show();
                }
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Without this, the singleton would keep calling update on this activity after it is
        // destroyed and keep it in memory.
        mCancelOrderManager.deleteObserver(this);
        super.onDestroy();
    }

    private void showSuccessDialog(String recycle) {
        // The notification can arrive after the user has left the screen, and a dialog cannot be
        // shown on a finishing activity.
        if(isFinishing()){
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.taldarex_hint_success_dialog, null);
        CustomDialog.Builder builder=new CustomDialog.Builder(this);
        robDialog = builder.setContentView(view).create();
        // Touching outside and pressing back are both disabled, so the OK button is the only way
        // to close the dialog.
        robDialog.setCanceledOnTouchOutside(false);
        robDialog.setCancelable(false);
        robDialog.show();
        TextView tvContent = (TextView)view.findViewById(R.id.taldarex_hint_success_text);
        tvContent.setText("退单成功，今日剩余可退单次数："+recycle);
        view.findViewById(R.id.taldarex_hint_success_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so the launching screen receives RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
                robDialog.cancel();
            }
        });
    }
}
