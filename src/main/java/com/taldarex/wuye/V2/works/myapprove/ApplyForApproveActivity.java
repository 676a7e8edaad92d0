/*
 * Screen that shows one approval item and lets the user agree with or reject it, with an opinion
 * typed by hand or added through speech input. onCreate builds the views and then initData, which
 * reads the item from the intent, registers with the shared ApproveManager and starts
 * requestDetail to load the reason and time. Agreeing or rejecting sends the decision through
 * ApproveManager and shows the loading dialog; the manager's Observer callback later hides it and
 * either shows an error message or closes the screen. The observer is removed in onDestroy so the
 * shared manager keeps no reference to a finished activity.
 */
package com.taldarex.wuye.V2.works.myapprove;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.InternalComplaint.Activity.InternalComplaintActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.myapprove.bean.ApprovalQueryItem;
import com.taldarex.wuye.V2.works.myapprove.bean.ApproveInfoItem;
import com.taldarex.wuye.V2.works.myapprove.bean.AuxiliaryItem;
import com.taldarex.wuye.V2.works.myapprove.bean.MoreApproveInfo;
import com.taldarex.wuye.V2.works.myapprove.manager.ApproveManager;
import com.taldarex.wuye.V2.works.myapprove.parameter.MoreApproveParameter;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;
import java.util.Observer;

/**
 * 审批页面
 */

public class ApplyForApproveActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    /**
     * Fixed value sent with every decision posted from this screen.
     */
    private String apprType = "2";
    /**
     * Stays "0" until a button sets it: "1" for agree and "2" for reject, each passed to
     * postApproveMessage.
     */
    private String operType = "0";
    private LoadingDialog mLoadingDialog;
    private ApproveManager approveManager;
    private String opinions = "";
    private String mPk_approval;
    private TextView mTime;
    private TextView mContentReason;
    private EditText mInputSuggesst;
    private ImageView mXunFei;
    private View mBtnLayout;
    /**
     * Stays null until requestDetail succeeds; the detail link checks it so it does nothing before
     * then.
     */
    private MoreApproveInfo moreApproveInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_approve);
        initView();
        initData();
    }

    /**
     * Requires the intent to carry both the serializable approval item and the listType extra,
     * because both are dereferenced without a null check.
     */
    private void initData() {
        approveManager = ApproveManager.getInstance();
        approveManager.addObserver(this);
        ApprovalQueryItem approvalItem = (ApprovalQueryItem) getIntent().getSerializableExtra("work_hours_pk_approval");
        String listType = getIntent().getStringExtra("listType");
        mPk_approval = approvalItem.getPk_approval();
        String tempState = approvalItem.getState();
        String opinions = approvalItem.getOpinions();
        // An approved or rejected item, or a list type of "0", makes the screen read-only: the
        // buttons and speech icon are hidden and the opinion box cannot be edited.
        if("已通过".equals(tempState) || "已驳回".equals(tempState) || listType.equals("0")){
            mBtnLayout.setVisibility(View.GONE);
            mInputSuggesst.setFocusable(false);
            mInputSuggesst.setClickable(false);
            // In the read-only case an empty opinion shows placeholder text; a non-empty one
            // replaces it just below.
            if(TextUtils.isEmpty(opinions))
                mInputSuggesst.setText("无内容");
            mXunFei.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(opinions))
            mInputSuggesst.setText(opinions);
        requestDetail();
    }

    /**
     * The approval key goes into the URL through MoreApproveParameter, so the POST has no form
     * body.
     */
    private void requestDetail() {
        StringRequest mRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUESET_BILL_ADD_APPROVE_STATE +
                new MoreApproveParameter(mPk_approval)
                        .getRequestString());   // 请求的 url 地址
        mRequest.setMethod(HttpMethods.Post);
        mRequest.setHttpListener(new HttpListener<String>() {

            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i("ApproveLog", "onSuccess: " + data);
                Gson gsson = GsonUtils.getGsson();
                // The whole response is parsed straight into MoreApproveInfo rather than through a
                // ResponseDataCode subclass.
                moreApproveInfo = gsson.fromJson(data, MoreApproveInfo.class);
                if (moreApproveInfo.stateCode == 0) {
                    //请求成功
                    String reason = moreApproveInfo.result.getReason();
                    if(!TextUtils.isEmpty(reason))
                        mContentReason.setText(reason);
                    String addtime = moreApproveInfo.result.getAddtime();
                    Log.i("ApproveLog", "onSuccess: " + addtime);
                    // addtime must be a numeric string or parseFloat throws; the value is divided
                    // by 60, so "90" is shown as "1.5" and "45" as "0.75".
                    float realTime = Float.parseFloat(addtime) / 60;
                    mTime.setText(String.valueOf(realTime));
                } else {
                    CommonToast.getInstance(moreApproveInfo.ErrorMsg).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance(e.toString()).show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(mRequest);

    }

    /**
     * Creates the loading dialog ready for later use; it only becomes visible once a decision is
     * posted.
     */
    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载中...");
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        TextView viewById = (TextView) findViewById(R.id.taldarex_right_title);
        viewById.setOnClickListener(this);
        viewById.setText("点击此处显示单子详情");
        TextView title = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        title.setText("");
        findViewById(R.id.apply_for_agree).setOnClickListener(this);
        findViewById(R.id.apply_for_not_agree).setOnClickListener(this);
        mContentReason = (TextView) findViewById(R.id.apply_for_content_input);
        mTime = (TextView) findViewById(R.id.apply_for_time_input);
        mInputSuggesst = (EditText) findViewById(R.id.apply_for_input);
        mXunFei = (ImageView) findViewById(R.id.apply_for_approve_xunfei);
        mXunFei.setOnClickListener(this);
        mBtnLayout = findViewById(R.id.apply_for_wait_btn_layout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title://点击此处显示单子详情
                // Before the detail request returns there is no bill key to open, so the tap is
                // ignored.
                if (moreApproveInfo == null) {
                    break;
                }
                ApproveInfoItem result = moreApproveInfo.result;
                AuxiliaryItem auxiliaryItem = result.getAuxiliaryItem();
                String pk = auxiliaryItem.getPk_bill();
                String entityTypeId = auxiliaryItem.getEntityTypeId();

                WorkOrdersInfoItem item = new WorkOrdersInfoItem();
                item.setPk_bill(pk);
                item.setEntitytypeid(entityTypeId);
                String billtype = result.getBilltype();

                // A numeric billtype above 0 opens the internal complaint screen, for example "3";
                // an empty value or "0" falls through to the work order screen. A non-numeric
                // billtype makes parseInt throw.
                if(!TextUtils.isEmpty(billtype) && Integer.parseInt(billtype) > 0){
                    //跳转内账投诉详情
                    Intent intent = new Intent(this,InternalComplaintActivity.class);
                    intent.putExtra("my_order_ismyrepair", true);
                    intent.putExtra("view_detail", item);
                    startActivity(intent);
                    return;
                }

                Intent intent = new Intent(this, WorkOrderDetailActivity.class);
                intent.putExtra("my_order_ismyrepair", true);
                intent.putExtra("view_detail", item);
                startActivity(intent);

                break;
            // Agreeing sends whatever opinion was entered, including an empty one, with no
            // confirmation dialog.
            case R.id.apply_for_agree:// 同意
                operType = "1";
                opinions = mInputSuggesst.getText().toString().trim();
                approveManager.postApproveMessage(
                        mPk_approval, apprType, operType, opinions);
                mLoadingDialog.setVisible();
                break;
            case R.id.apply_for_not_agree://不同意
                // Only the right button goes on to reject; the left one just closes the shared
                // dialog.
                DialogInterface mdialog = new DialogInterface() {
                    @Override
                    public void onClickListener() {

                    }

                    @Override
                    public void btnleftOnClickListener() {
                        if (DialogUtils.robDialog != null) {
                            DialogUtils.robDialog.cancel();
                        }
                    }

                    @Override
                    public void btnrightOnClickListener() {
                        if (DialogUtils.robDialog != null) {
                            DialogUtils.robDialog.cancel();
                        }
                        operType = "2";
                        opinions = mInputSuggesst.getText().toString().trim();
                        // Rejection needs an opinion: with empty text a message is shown and
                        // nothing is posted, although the dialog is already closed.
                        if(TextUtils.isEmpty(opinions)){
                            CommonToast.getInstance("意见不能为空").show();
                            return;
                        }
                        approveManager.postApproveMessage(
                                mPk_approval, apprType, operType, opinions);
                        mLoadingDialog.setVisible();
                    }
                };
                // The confirmation text warns that the step cannot be undone, with cancel on the
                // left and confirm on the right.
                DialogUtils.getInstence(mdialog).setDialog(2,
                        ApplyForApproveActivity.this, "此操作不可逆", "取消", "确定");
                break;
            case R.id.apply_for_approve_xunfei:
                //点击获取讯飞语音
                XunFeiUtils.getInstance().getXunFeiResult(ApplyForApproveActivity.this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String resultString, boolean hasVaule) {
                        //获取到讯飞语音
                        if (hasVaule) {
                            String oldMessge = mInputSuggesst.getText().toString();
                            // Recognized speech is added after the existing text instead of
                            // replacing it, so repeated dictation builds up one opinion.
                            String message = oldMessge + resultString;
                            mInputSuggesst.setText(message);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initData set the manager.
        if(approveManager != null) approveManager.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Any notification from the manager ends the wait, so the dialog is hidden first whatever
        // the outcome.
        mLoadingDialog.setGone();
        // A String argument carries a message and keeps the screen open; any other argument,
        // including null, counts as success and closes it.
        if(arg instanceof String){//显示提示
            CommonToast.getInstance((String) arg).show();
        }else {
            CommonToast.getInstance("成功").show();
            finish();
        }
    }
}
