/*
 * Shows one return-visit record passed in the intent and either lists its past visit results or
 * collects and submits a new visit. onCreate runs initView, which binds the views and reads the
 * record, then initData, which registers this activity as an Observer on the detail and submit
 * managers and branches on the bill state. A bill already in the visited state triggers a detail
 * request whose reply fills the list. Any other bill gets four single-select popups whose choices
 * are kept in fields until submit validates the form and hands them to the submit manager. update
 * receives both managers' replies, onDestroy unregisters, and an optional signature image URL
 * arrives from UserSignActivity through onActivityResult.
 */
package com.taldarex.wuye.V2.works.workorders.returnvisit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.MapUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.workorders.UserSignActivity;
import com.taldarex.wuye.V2.works.workorders.returnvisit.adapter.ReturnVisitDetailListAdapter;
import com.taldarex.wuye.V2.works.workorders.returnvisit.bean.ReturnVisitDetailInfo;
import com.taldarex.wuye.V2.works.workorders.returnvisit.bean.ReturnVisitDetailVistInfo;
import com.taldarex.wuye.V2.works.workorders.returnvisit.bean.ReturnVisitInfo;
import com.taldarex.wuye.V2.works.workorders.returnvisit.manager.ReturnVisitDetailManager;
import com.taldarex.wuye.V2.works.workorders.returnvisit.manager.ReturnVisitSubmitManager;
import com.taldarex.wuye.system.TaldarexSingleSelectPopupWindow;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
  * 回访详情
  */
public class ReturnVisitDetailActivity extends TaldarexBaseActivity implements Observer, View.OnClickListener {

    /**
     * Record read from the "returnVisitInfo" intent extra in initView; when it is null, initData
     * wires nothing and submit only shows a failure toast.
     */
    private ReturnVisitInfo mReturnVisitInfo;
    private LoadingDialog mLoadingDialog;
    /**
     * Never reassigned in this class, so every submit sends this initial value as the visit type.
     */
    private String mVisitType = "APP回访";
    /**
     * Starts equal to the first option of the visit-way popup and is overwritten only by that
     * popup's item listener.
     */
    private String mVisitWay = "电话";
    /**
     * Never reassigned here either, so the submit request always receives the initial value.
     */
    private String mVisitTime = "";
    /**
     * Holds the numbered form of the satisfaction choice, not the displayed text; the default
     * matches the last popup option, "非常满意", at position 4.
     */
    private String mSatisfied = "5.非常满意";
    /**
     * Defaults equal the first entry of their popups ("及时" and "好"), so submitting without opening
     * those popups sends those values.
     */
    private String mTimely = "及时";
    private String mAttitude = "好";
    private TaldarexSingleSelectPopupWindow mSelectTelPopupWindow;
    private TaldarexSingleSelectPopupWindow mAttitudePopupWindow;
    private TaldarexSingleSelectPopupWindow mSatisfactionPopupWindow;
    private TaldarexSingleSelectPopupWindow mInTimePopupWindow;
    private TextView selectTelText;
    private TextView attitudeText;
    private TextView satisfactionText;
    private TextView inTimeText;
    private View mSuccessView;
    private TextView mSubmitBtn;
    private ReturnVisitSubmitManager mReturnVisitSubmitManager;
    private EditText mInputContentEditText;
    private MyListView mDetailListView;
    private ReturnVisitDetailManager mReturnVisitDetailManager;
    private TextView goSignText;
    private ImageView mSignImage;
    /**
     * Signature image URL set only by onActivityResult; submit requires it when the visit way
     * shown is "现场", and tapping mSignImage enlarges it only when it is non-empty.
     */
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData reads mReturnVisitInfo and the view
        // fields that initView assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_visit_detail);
        initView();
        initData();
    }

    /**
     * Registers with both managers before any request so no reply is missed, then picks read-only
     * or form mode from the bill state.
     */
    private void initData() {
        mReturnVisitSubmitManager = ReturnVisitSubmitManager.getInstance();
        // The managers come from getInstance and outlive this activity, which is why onDestroy
        // removes the observer again.
        mReturnVisitSubmitManager.addObserver(this);
        mReturnVisitDetailManager = ReturnVisitDetailManager.getInstance();
        mReturnVisitDetailManager.addObserver(this);

        if (mReturnVisitInfo != null) {
            // Visited bills only show history: the form and submit button are hidden, and no click
            // listeners are attached to the four selectors, so their popups are never built or
            // shown.
            if ("5.已回访".equals(mReturnVisitInfo.getBillstate())) {
                mSuccessView.setVisibility(View.GONE);
                mSubmitBtn.setVisibility(View.GONE);
                mDetailListView.setVisibility(View.VISIBLE);
                String pk_bill = mReturnVisitInfo.getPk_bill();
                String billType = mReturnVisitInfo.getBilltype();
                // MapUtils.getOrderNumber turns the bill type into the order number the detail
                // request needs; submit derives it the same way.
                String orderNumber = MapUtils.getOrderNumber(billType);
                // No loading dialog is shown for this request; the reply arrives in update as a
                // ReturnVisitDetailInfo or an error String.
                mReturnVisitDetailManager.requestData(pk_bill, orderNumber);
            } else {
                // Pending bills get the form; every selector's click listener is attached together
                // with its popup, so onClick never reaches a popup that was not created.
                mSuccessView.setVisibility(View.VISIBLE);
                mDetailListView.setVisibility(View.GONE);
                selectTelText.setOnClickListener(this);
                mSelectTelPopupWindow = new TaldarexSingleSelectPopupWindow(this, selectTelText);
                mSelectTelPopupWindow.setWidth(700);
                ListView selectTelListView = mSelectTelPopupWindow.getListView();
                final ArrayAdapter telAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1,
                        new String[]{"电话", "现场"});
                selectTelListView.setAdapter(telAdapter);
                selectTelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Both the text view and mVisitWay take the chosen item, which is why
                        // submit can test the displayed text for "现场".
                        String selectTel = (String) telAdapter.getItem(position);
                        selectTelText.setText(selectTel);
                        mVisitWay = selectTel;
                        mSelectTelPopupWindow.dismiss();
                        // Only an on-site visit shows the sign link and image, matching the
                        // signature rule in submit.
                        if (mVisitWay.equals("现场")) {
                            goSignText.setVisibility(View.VISIBLE);
                            mSignImage.setVisibility(View.VISIBLE);
                        } else {
                            goSignText.setVisibility(View.GONE);
                            mSignImage.setVisibility(View.GONE);
                        }
                    }
                });

                attitudeText.setOnClickListener(this);
                mAttitudePopupWindow = new TaldarexSingleSelectPopupWindow(this, attitudeText);
                mAttitudePopupWindow.setWidth(700);
                ListView attitudeListView = mAttitudePopupWindow.getListView();
                final ArrayAdapter attitudeAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1,
                        new String[]{"好", "一般", "差"});
                attitudeListView.setAdapter(attitudeAdapter);
                attitudeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String attitude = (String) attitudeAdapter.getItem(position);
                        attitudeText.setText(attitude);
                        mAttitude = attitude;
                        mAttitudePopupWindow.dismiss();
                    }
                });

                satisfactionText.setOnClickListener(this);
                mSatisfactionPopupWindow = new TaldarexSingleSelectPopupWindow(this, satisfactionText);
                mSatisfactionPopupWindow.setWidth(700);
                ListView satisfactionListView = mSatisfactionPopupWindow.getListView();
                final ArrayAdapter satisfactionAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1,
                        new String[]{"非常不满意", "不满意", "满意", "比较满意", "非常满意"});
                satisfactionListView.setAdapter(satisfactionAdapter);
                satisfactionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String satisfaction = (String) satisfactionAdapter.getItem(position);
                        satisfactionText.setText(satisfaction);
                        // Maps the list position to a numbered value, one higher than the
                        // position; for example picking "比较满意" at position 3 stores "4.比较满意".
                        if (position == 0) {
                            mSatisfied = "1.非常不满意";
                        } else if (position == 1) {
                            mSatisfied = "2.不满意";
                        } else if (position == 2) {
                            mSatisfied = "3.满意";
                        } else if (position == 3) {
                            mSatisfied = "4.比较满意";
                        } else if (position == 4) {
                            mSatisfied = "5.非常满意";
                        }
                        mSatisfactionPopupWindow.dismiss();
                    }
                });

                inTimeText.setOnClickListener(this);
                mInTimePopupWindow = new TaldarexSingleSelectPopupWindow(this, inTimeText);
                mInTimePopupWindow.setWidth(700);
                ListView inTimeListView = mInTimePopupWindow.getListView();
                final ArrayAdapter inTimeAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1,
                        new String[]{"及时", "一般", "不及时"});
                inTimeListView.setAdapter(inTimeAdapter);
                inTimeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String inTime = (String) inTimeAdapter.getItem(position);
                        inTimeText.setText(inTime);
                        mTimely = inTime;
                        mInTimePopupWindow.dismiss();
                    }
                });
            }
        }
    }

    /**
     * 提交回访；现场回访时需附带用户签字图
     */
    private void submit() {
        if (mReturnVisitInfo != null) {
            // Content is trimmed, so input made only of spaces counts as empty and is rejected.
            String inputContent = mInputContentEditText.getText().toString().trim();
            if (TextUtils.isEmpty(inputContent)) {
                CommonToast.getInstance("回访内容不能为空").show();
                return;
            }
            // A signature is required only when the visit way text reads "现场"; for "电话" the empty
            // imageUrl passes.
            if (TextUtils.isEmpty(imageUrl) &&
                    selectTelText.getText().toString().trim().equals("现场")) {
                CommonToast.getInstance("用户签字不能为空").show();
                return;
            }

            String pk_bill = mReturnVisitInfo.getPk_bill();
            String billType = mReturnVisitInfo.getBilltype();
            String orderNumber = MapUtils.getOrderNumber(billType);

            // Shown before the request and hidden in update when the submit manager replies,
            // whether it succeeds or fails.
            mLoadingDialog.setVisible();

            // Only on-site visits send imageUrl; otherwise an empty string is sent, so a signature
            // taken before switching back to "电话" is dropped.
            if (selectTelText.getText().toString().trim().equals("现场")) {
                mReturnVisitSubmitManager.requestData(pk_bill, orderNumber, mVisitType, mVisitWay,
                        mVisitTime, mSatisfied, mTimely, mAttitude, inputContent, imageUrl);
            } else {
                mReturnVisitSubmitManager.requestData(pk_bill, orderNumber, mVisitType, mVisitWay,
                        mVisitTime, mSatisfied, mTimely, mAttitude, inputContent, "");
            }
        } else {
            // Reached only when the intent carried no record.
            CommonToast.getInstance("提交失败").show();
        }
    }

    /**
     * Binds the views, fills the header fields from the intent record and attaches click listeners
     * that do not depend on the bill state.
     */
    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载...");
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("回访详情");
        final TextView billCodeText = (TextView) findViewById(R.id.return_visit_billcode);
        final TextView houseNameText = (TextView) findViewById(R.id.return_visit_houseName);
        final TextView callPeopleText = (TextView) findViewById(R.id.return_visit_callPeople);
        final TextView callPeoplePhoneText = (TextView) findViewById(R.id.return_visit_callPeoplePhone);
        findViewById(R.id.ivCallPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone field is set to "" when the record has no phone, so this empty check
                // also covers a missing number.
                if (!TextUtils.isEmpty(callPeoplePhoneText.getText().toString())) {
                    Utils.makeingCall(ReturnVisitDetailActivity.this, callPeoplePhoneText.getText().toString());
                } else {
                    CommonToast.getInstance("该人员没有留下手机号").show();
                }
            }
        });
        final TextView billTypeText = (TextView) findViewById(R.id.return_visit_billType);
        final TextView contentText = (TextView) findViewById(R.id.return_visit_content);
        Intent intent = getIntent();
        mReturnVisitInfo = (ReturnVisitInfo) intent.getSerializableExtra("returnVisitInfo");
        if (mReturnVisitInfo != null) {
            billCodeText.setText(mReturnVisitInfo.getBillcode());
            houseNameText.setText(mReturnVisitInfo.getHousename());
            // Null contact name and phone become "", which the call button's empty check relies
            // on.
            callPeopleText.setText(mReturnVisitInfo.getCellpeople() == null ? "" : mReturnVisitInfo.getCellpeople());
            callPeoplePhoneText.setText(mReturnVisitInfo.getCellphone() == null ? "" : mReturnVisitInfo.getCellphone());
            billTypeText.setText(mReturnVisitInfo.getBilltype());
            contentText.setText(mReturnVisitInfo.getContent());
        }
        mSuccessView = findViewById(R.id.return_visit_success);
        mDetailListView = (MyListView) findViewById(R.id.return_visit_success_list);
        mSubmitBtn = (TextView) findViewById(R.id.return_visit_submit);
        // The submit button gets its listener here for all bills; initData hides it for visited
        // ones.
        mSubmitBtn.setOnClickListener(this);
        selectTelText = (TextView) findViewById(R.id.return_visit_detail_tel);
        attitudeText = (TextView) findViewById(R.id.return_visit_detail_attitude);
        satisfactionText = (TextView) findViewById(R.id.return_visit_satisfaction);
        inTimeText = (TextView) findViewById(R.id.return_visit_inTime);
        mInputContentEditText = (EditText) findViewById(R.id.return_visit_input_content);
        // The voice input button and the sign controls are wired here, but the sign controls are
        // made visible only when "现场" is chosen.
        findViewById(R.id.return_visit_input_content_xunfei).setOnClickListener(this);
        goSignText = (TextView) findViewById(R.id.taldarex_evaluate_go_sign);
        goSignText.setOnClickListener(this);
        mSignImage = (ImageView) findViewById(R.id.taldarex_sign_image);
        mSignImage.setOnClickListener(this);
    }

    /**
     * Single callback for both managers, told apart by the Observable type.
     */
    @Override
    public void update(Observable o, Object arg) {
        // 回访提交
        if (o instanceof ReturnVisitSubmitManager) {
            // Any submit reply ends the loading state started in submit.
            mLoadingDialog.setGone();
            // A String reply is an error message and leaves the user on the form; any other value
            // counts as success and returns RESULT_OK with the original intent.
            if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            } else {
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
            // 回访详情请求
        } else if (o instanceof ReturnVisitDetailManager) {
            // Other reply types from the detail manager are ignored without feedback.
            if (arg instanceof ReturnVisitDetailInfo) {
                setData((ReturnVisitDetailInfo) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    /**
     * Fills the history list; a null info or a null or empty visit list is reported as a failed
     * request instead of showing an empty list.
     */
    private void setData(ReturnVisitDetailInfo returnVisitDetailInfo) {
        if (returnVisitDetailInfo != null) {
            List<ReturnVisitDetailVistInfo> returnVisitDetailVistInfoList =
                    returnVisitDetailInfo.returnVisitDetailVistInfos;
            if (returnVisitDetailVistInfoList != null && returnVisitDetailVistInfoList.size() > 0) {
                ReturnVisitDetailListAdapter returnVisitDetailListAdapter = new ReturnVisitDetailListAdapter(returnVisitDetailVistInfoList, ReturnVisitDetailActivity.this);
                mDetailListView.setAdapter(returnVisitDetailListAdapter);
            } else {
                CommonToast.getInstance("请求数据失败").show();
            }
        } else {
            CommonToast.getInstance("请求数据失败").show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from both long-lived managers so a finished screen is not notified
        // by later requests.
        mReturnVisitSubmitManager.deleteObserver(this);
        mReturnVisitDetailManager.deleteObserver(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.return_visit_detail_tel:
                // These popups exist only for pending bills, matching where initData attaches the
                // click listeners.
                mSelectTelPopupWindow.show();
                break;
            case R.id.return_visit_detail_attitude:
                mAttitudePopupWindow.show();
                break;
            case R.id.return_visit_satisfaction:
                mSatisfactionPopupWindow.show();
                break;
            case R.id.return_visit_inTime:
                mInTimePopupWindow.show();
                break;
            case R.id.return_visit_input_content_xunfei:
                // Only results flagged final are used, and each is appended after the existing
                // text rather than replacing it.
                XunFeiUtils.getInstance().getXunFeiResult(ReturnVisitDetailActivity.this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result, boolean isFinal) {
                        if (isFinal) {
                            String old = mInputContentEditText.getText().toString();
                            String appendText = old + result;
                            mInputContentEditText.setText(appendText);
                        }
                    }
                });
                break;
            case R.id.return_visit_submit:
                submit();
                break;
            case R.id.taldarex_evaluate_go_sign:
                // Request code USER_GO_SIGN_BITMAP must match the check in onActivityResult, or the returned
                // signature is ignored.
                startActivityForResult(new Intent(ReturnVisitDetailActivity.this,
                        UserSignActivity.class), Constants.USER_GO_SIGN_BITMAP);
                break;
            // Opens the enlarged viewer for the single signature URL, at index 0 of a one-item
            // list; taps before a signature exists do nothing.
            case R.id.taldarex_sign_image:
                if (!TextUtils.isEmpty(imageUrl)) {
                    List<String> list = new ArrayList<>();
                    list.add(imageUrl);
                    ViewBigImageDetailActivity.startAction(ReturnVisitDetailActivity.this, list, 0);
                }
                break;
        }
    }

    /**
     * Accepts only the signature request with RESULT_OK; cancelled or other results leave imageUrl
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // USER_GO_SIGN_BITMAP: 用户签字页返回
        if (requestCode == Constants.USER_GO_SIGN_BITMAP && resultCode == Activity.RESULT_OK) {
            // Storing the URL lets submit pass the signature check and lets a tap on mSignImage
            // enlarge it.
            imageUrl = data.getStringExtra("user_sign_bitmap_url");
            // Glide loads the returned URL into the sign image so the user can see the signature
            // they made.
            Glide.with(ReturnVisitDetailActivity.this)
                    .load(imageUrl)
                    .into(mSignImage);
        }
    }
}
