/*
 * Shows one approval record opened from a list and lets the user agree with it or reject it.
 * initData reads the record passed in the intent and decides whether the decision controls stay
 * visible. GetApproveData then posts the approval key and fills the reason, time and image grid
 * from the reply. The agree and reject buttons hand the decision to the shared ApproveManager,
 * whose observer callback update hides the loading dialog and either shows an error text or closes
 * the screen. The right-hand title opens the related work order, but only after the detail reply
 * has arrived.
 */
package com.taldarex.wuye.V2.works.myapprove;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.InternalComplaint.Activity.InternalComplaintActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.myapprove.adapter.ApproveAdapter;
import com.taldarex.wuye.V2.works.myapprove.bean.ApprovalQueryItem;
import com.taldarex.wuye.V2.works.myapprove.bean.ApproveInfoItem;
import com.taldarex.wuye.V2.works.myapprove.bean.AuxiliaryItem;
import com.taldarex.wuye.V2.works.myapprove.bean.ImageFile;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MoreWaitApproveActivity extends TaldarexBaseActivity implements View.OnClickListener,Observer{

    private static final String TAG = "MoreWaitApproveActivity";
    /**
     * Filled by the reply in GetApproveData and null until then, which is why onClick checks it
     * before opening the work order.
     */
    private MoreApproveInfo moreApproveInfo;
    private Button agreeBtn;
    private Button nAgreeBtn;
    private EditText timeApprove;
    private EditText inputApprove;
    private ImageView backApprove;
    private GridView imgApprove;
    /**
     * Sent unchanged with every decision; nothing in this class assigns it.
     */
    private String apprType = "0";
    /**
     * Set to "1" for agree and "2" for reject just before the decision is posted.
     */
    private String operType = "0";
    private EditText contentApprove;
    /*加载的Gridview的适配器*/
    private ApproveAdapter addapter;
    /**
     * Approval key taken from the intent item; used both for the detail request and for the
     * decision post.
     */
    private String mPk_approval;
    private ApproveManager approveManager;
    private LoadingDialog mLoadingDialog;
    private ImageView mXunFeiImage;
    private  Context context = MoreWaitApproveActivity.this;
    /**
     * Holds the trimmed input text captured at the moment a decision is made.
     */
    private String opinions = "";
    /**
     * Container of the agree and reject buttons, hidden for records that can no longer be decided.
     */
    private View btnLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_wait_approve);
        initView();
        initData();
    }

    private void initData() {
        // Registered before any decision can be posted, so the manager's result reaches update;
        // onDestroy removes the registration.
        approveManager = ApproveManager.getInstance();
        approveManager.addObserver(this);
    //获取更多审批界面的相关信息
        Intent intent = getIntent();
        // The caller must put an ApprovalQueryItem under this key, because it is used below
        // without a null check.
        ApprovalQueryItem approvalItem = (ApprovalQueryItem) intent.getSerializableExtra("work_hours_pk_approval");
        String listType =intent.getStringExtra("listType");

        mPk_approval = approvalItem.getPk_approval();
        String state =approvalItem.getState();
        String opinions =approvalItem.getOpinions();
        // Read-only mode applies when the record is already passed or rejected (the two state
        // strings) or when listType is "0". Buttons and voice input are hidden and the opinion
        // field cannot be edited. An empty opinion shows the placeholder text; otherwise the next
        // block fills in the opinion.
        if ("已通过".equals(state)||"已驳回".equals(state)||listType.equals("0")) {
            btnLayout.setVisibility(View.GONE);
            inputApprove.setFocusable(false);
            inputApprove.setClickable(false);
            if(TextUtils.isEmpty(opinions)){
                inputApprove.setText("无内容");
            }
            mXunFeiImage.setVisibility(View.GONE);
        }

        // Runs in both modes, so in editable mode the field starts with any earlier opinion.
        if (!TextUtils.isEmpty(opinions)) {
            inputApprove.setText(opinions);
        }

        GetApproveData();//获取相关的更多审批信息
    }

    /**
     * 获取审批的相应内容
     */
    private void GetApproveData() {
        // The URL joins the server address, the endpoint constant and the query string
        // MoreApproveParameter builds from the key; it is then sent as a POST with the listener
        // below.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUESET_BILL_ADD_APPROVE_STATE + new MoreApproveParameter(mPk_approval).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                LogUtils.i(TAG, "onSuccess: " + s);
                List<String> list = new ArrayList<>();
                Gson gsson = GsonUtils.getGsson();
                // The whole body is parsed. A stateCode of 0 means no request error; any other
                // value shows ErrorMsg as a toast and leaves the fields empty.
                moreApproveInfo = gsson.fromJson(s,MoreApproveInfo.class);
                if (moreApproveInfo.stateCode == 0) {//请求错误编码；0表示无请求错误
                    //回显审批内容
                    String reason = moreApproveInfo.result.getReason();
                    if (!TextUtils.isEmpty(reason)) {
                        contentApprove.setText(reason);
                    }
                    //回显审批时间
                    timeApprove.setText(moreApproveInfo.result.getAddtime());

                    //回显图片
                    List<ImageFile> imgFile = moreApproveInfo.result.getImgFile();
                    // Each image path is collected into a plain string list; a null or empty image
                    // list leaves it empty.
                    if (imgFile != null && imgFile.size() > 0) {//集合中有图片
                        for (int i = 0; i < imgFile.size(); i++) {
                            list.add(imgFile.get(i).getImgPath());
                        }
                    }
                    // With no images the whole photo section is hidden, but the adapter is still
                    // set with the empty list.
                    if (list.size() <= 0) {
                        findViewById(R.id.approve_photo).setVisibility(View.GONE);
                    }
                    addapter = new ApproveAdapter(list,context);
                    imgApprove.setAdapter(addapter);
                } else {

                    CommonToast.getInstance(moreApproveInfo.ErrorMsg).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // On network failure the exception text is shown and the fields stay empty.
                CommonToast.getInstance(e.toString()).show();
            }
        });
        // Runs asynchronously, so the listener fires later and moreApproveInfo can still be null
        // if the user taps the title first.
        LiteHttpManager.getInstance().executeAsync(request);
    }


    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        // Built once here; later code only shows it with setVisible or hides it with setGone.
        mLoadingDialog.createLoadingDialog("正在加载中...");
        backApprove = (ImageView) findViewById(com.xinyuan.wuye.R.id.taldarex_back);
        backApprove.setOnClickListener(this);
        contentApprove = (EditText) findViewById(R.id.more_approve_content_input);
        // The reason and time fields are display-only; they are filled only from the server reply.
        contentApprove.setFocusable(false);
        contentApprove.setEnabled(false);
        timeApprove = (EditText) findViewById(R.id.more_approve_time_input);
        timeApprove.setFocusable(false);
        timeApprove.setEnabled(false);
        imgApprove = (GridView) findViewById(R.id.moreApproveImageAdd);
        inputApprove = (EditText) findViewById(R.id.more_approve_input);
        agreeBtn = (Button) findViewById(R.id.more_approve_agree);
        agreeBtn.setOnClickListener(this);
        nAgreeBtn = (Button) findViewById(R.id.more_approve_not_agree);
        nAgreeBtn.setOnClickListener(this);

        TextView mTitle = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        mTitle.setText("");
        TextView mRightTitle = (TextView) findViewById(R.id.taldarex_right_title);
        mRightTitle.setOnClickListener(this);
        // The right title works as a link to the work order behind this approval.
        mRightTitle.setText("点击此处显示工单详情");
        mXunFeiImage = (ImageView) findViewById(R.id.more_wait_approve_xunfei);
        mXunFeiImage.setOnClickListener(this);
        btnLayout = (View)findViewById(R.id.lesoftmore_wait_btn_layout);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case  com.xinyuan.wuye.R.id.taldarex_back :
                finish();
                break;
            case R.id.taldarex_right_title:
                // Taps are ignored until the detail reply has been parsed and carries a result.
                if (moreApproveInfo == null || moreApproveInfo.result == null) {
                    break;
                }
                ApproveInfoItem approveInfoItem = moreApproveInfo.result;
                AuxiliaryItem auxiliaryItem = approveInfoItem.getAuxiliaryItem();
                String pk_bill = auxiliaryItem.getPk_bill();
                String entityTypeId = auxiliaryItem.getEntityTypeId();

                WorkOrdersInfoItem workOrdersInfoItem = new WorkOrdersInfoItem();
                workOrdersInfoItem.setPk_bill(pk_bill);
                workOrdersInfoItem.setEntitytypeid(entityTypeId);

                String billtype = approveInfoItem.getBilltype();
                // billtype is parsed as an integer. A positive value, for example "1", opens
                // InternalComplaintActivity, while an empty value or "0" opens
                // WorkOrderDetailActivity. Both receive the same flag and the same item built from
                // the bill key and entity type.
                if (!TextUtils.isEmpty(billtype) && Integer.parseInt(billtype) > 0) {
                    Intent insideIntent = new Intent(this, InternalComplaintActivity.class);
                    insideIntent.putExtra("my_order_ismyrepair", true);
                    insideIntent.putExtra("view_detail",workOrdersInfoItem);
                    startActivity(insideIntent);
                } else {
                    Intent intent = new Intent(this, WorkOrderDetailActivity.class);
                    intent.putExtra("my_order_ismyrepair", true);
                    intent.putExtra("view_detail",workOrdersInfoItem);
                    startActivity(intent);
                }
                break;
            case R.id.more_approve_agree:
                // Agreeing needs no opinion, so an empty text is posted as it is. The loading
                // dialog stays up until update receives the manager's result.
                operType = "1";
                opinions = inputApprove.getText().toString().trim();
                approveManager.postApproveMessage(mPk_approval, apprType, operType, opinions);
                mLoadingDialog.setVisible();
                break;
            case R.id.more_approve_not_agree:
                // Rejecting first asks for confirmation; the left button only closes the dialog.
                DialogUtils.getInstence(new DialogInterface() {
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

                        // On confirm the dialog closes first. A rejection then requires a
                        // non-empty trimmed opinion; with empty text only a toast is shown and
                        // nothing is posted.
                        operType = "2";
                        opinions = inputApprove.getText().toString().trim();
                        if (TextUtils.isEmpty(opinions)) {
                            CommonToast.getInstance("意见不能为空").show();
                        } else {
                            approveManager.postApproveMessage(mPk_approval, apprType, operType, opinions);
                            mLoadingDialog.setVisible();
                        }
                    }

                }).setDialog(2,this,"此操作不可逆","取消","确定");
                break;
            case R.id.more_wait_approve_xunfei:
                // For voice input, only the final chunk, where isLastVoice is true, is appended to
                // the existing text, with no separator. For example, "OK" followed by "agreed"
                // becomes "OKagreed".
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String resultNowStr, boolean isLastVoice) {
                        if (isLastVoice) {
                            String resultAllStr = inputApprove.getText().toString();
                            resultAllStr = resultAllStr + resultNowStr;
                            inputApprove.setText(resultAllStr);
                        }
                    }
                });
                break;
        }
    }


    @Override
    public void update(Observable observable, Object o) {
        // Any notification from the manager ends the loading state.
        mLoadingDialog.setGone();
        // A String payload is an error message and the screen stays open for another try. Any
        // other payload counts as success: a toast is shown and the activity closes.
        if (o instanceof  String) {
            CommonToast.getInstance((String) o).show();
        } else {
            CommonToast.getInstance("成功").show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters so the singleton manager stops notifying this activity once it is gone.
        approveManager.deleteObserver(this);
        super.onDestroy();
    }
}
