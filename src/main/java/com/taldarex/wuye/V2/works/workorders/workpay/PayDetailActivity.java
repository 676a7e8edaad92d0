/*
 * Shows the payment detail of one work-order bill and sends payment, reset and other-pay requests
 * for it. The bill arrives as a serialized WorkOrderDetailItem extra. Four managers, obtained with
 * getInstance(), are registered as java.util.Observable sources in initData and removed in
 * onDestroy. Each request shows the loading dialog, and every reply comes back through update(),
 * which hides the dialog and dispatches on the manager class and then the payload type. A loaded
 * PayDeatilInfo is drawn by setData and kept in deatilInfo, where the pay button later reads the
 * amount and content for a PrecreateOrderManager order.
 */
package com.taldarex.wuye.V2.works.workorders.workpay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.workorders.workpay.adapter.PayMoneyDetailAdapter;
import com.taldarex.wuye.V2.works.workorders.workpay.bean.PayDeatilInfo;
import com.taldarex.wuye.V2.works.workorders.workpay.bean.PayDetailListInfo;
import com.taldarex.wuye.V2.works.workorders.workpay.bean.PayWay;
import com.taldarex.wuye.V2.works.workorders.workpay.manager.PayDetailManager;
import com.taldarex.wuye.V2.works.workorders.workpay.manager.PrecreateOrderManager;
import com.taldarex.wuye.V2.works.workorders.workpay.manager.SelectOtherPayManager;
import com.taldarex.wuye.V2.works.workorders.workpay.manager.SelectResetPayManager;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class PayDetailActivity extends TaldarexBaseActivity implements View.OnClickListener,Observer,SwipeRefreshLayout.OnRefreshListener{

    private TextView mTotalMoneyText;
    private TextView mRepairContentText;
    private TextView mStateText;
    private TextView mPayWayText;
    private View mPayWayLayout;
    private TextView mPayIdText;
    private View mPayIdLayout;
    private TextView mPayTimeText;
    private View mPayTimeLayout;
    private TextView mIsClockText;
    private View mResetView;
    private RadioGroup mPayWayView;
    private TextView mPayBtn;
    private List<PayDetailListInfo> mDetailList;
    private PayMoneyDetailAdapter mDetailAdapter;

    private SelectOtherPayManager mSelectOtherPayManager;
    private PrecreateOrderManager mSelectWeChatPayManager;
    private PayDetailManager mPayDetailManager;
    private SelectResetPayManager mResetPayManager;

    /**
     * Last detail passed to setData. It stays null until the first load succeeds, and while it is
     * null the pay button refuses the four PrecreateOrderManager options.
     */
    private PayDeatilInfo deatilInfo;
    private WorkOrderDetailItem mWorkOrderDetailItem;

    private LoadingDialog mLoadingDialog;
    /**
     * Pay-way code of the latest PrecreateOrderManager request. update() reads it when the reply
     * arrives, so it must be set before the request is sent.
     */
    private String mPayWay = "";
    private RadioButton mYaoYaoPay;
    private RadioButton mOtherPay;
    private RadioButton mCashPay;
    private RadioButton mWechat;
    private RadioButton mAliPay;
    private SwipeRefreshLayout mRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_detail);

        initView();

        initData();
    }

    private void initView() {

        // Created once here. Afterwards it is only toggled, with setVisible before each request
        // and setGone in update().
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载中...");

        // The back and title ids come from the com.xinyuan.wuye resource class, so onClick must
        // match the back id against that same class.
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView)findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("支付详情");

        mTotalMoneyText = (TextView) findViewById(R.id.taldarex_pay_detail_total_money);
        mRepairContentText = (TextView) findViewById(R.id.taldarex_pay_detail_repair_content);
        mStateText = (TextView) findViewById(R.id.taldarex_pay_detail_state);
        mPayWayText = (TextView) findViewById(R.id.taldarex_pay_detail_payway);
        mPayWayLayout = findViewById(R.id.taldarex_pay_detail_payway_layout);
        mPayIdText = (TextView) findViewById(R.id.taldarex_pay_detail_pay_id);
        mPayIdLayout = findViewById(R.id.taldarex_pay_detail_pay_id_layout);
        mPayTimeText = (TextView) findViewById(R.id.taldarex_pay_detail_time);
        mPayTimeLayout = findViewById(R.id.taldarex_pay_detail_time_layout);
        mIsClockText = (TextView) findViewById(R.id.taldarex_pay_detail_isclock);
        mResetView = findViewById(R.id.taldarex_pay_detail_reset_view);
        mPayWayView = (RadioGroup) findViewById(R.id.taldarex_pay_detail_btn);
        ((TextView)findViewById(R.id.taldarex_pay_detail_reset)).setOnClickListener(this);
        mYaoYaoPay = (RadioButton) findViewById(R.id.taldarex_pay_detail_yao_yao);
        mOtherPay = (RadioButton) findViewById(R.id.taldarex_pay_detail_other);
        mCashPay = (RadioButton) findViewById(R.id.taldarex_pay_detail_face);
        mWechat = (RadioButton) findViewById(R.id.taldarex_pay_detail_wechat);
        mAliPay = (RadioButton) findViewById(R.id.taldarex_pay_detail_alipay);
        mPayBtn = (TextView) findViewById(R.id.taldarex_pay_btn);
        mPayBtn.setOnClickListener(this);
        MyListView detailList = (MyListView) findViewById(R.id.taldarex_pay_detail_list);
        // setData refills this same list object and then calls notifyDataSetChanged. The field is
        // never reassigned.
        mDetailList = new ArrayList<>();
        mDetailAdapter = new PayMoneyDetailAdapter(mDetailList,this);
        detailList.setAdapter(mDetailAdapter);

        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_pay_detail);
        // Pulling down calls onRefresh, which reloads the detail. The spinner is stopped in
        // setData or on an error string.
        mRefreshLayout.setOnRefreshListener(this);

    }

    private void initData() {

        // Required extra. requestDetail, reset and the pay options all call getPk_bill() on this
        // item, so the activity cannot work without it.
        mWorkOrderDetailItem = (WorkOrderDetailItem) getIntent().getSerializableExtra("maintain_success_go_user_evaluate");

        mSelectOtherPayManager = SelectOtherPayManager.getInstance();
        // Each registration comes before the first request so that its reply is observed.
        mSelectOtherPayManager.addObserver(this);

        mSelectWeChatPayManager = PrecreateOrderManager.getInstance();
        mSelectWeChatPayManager.addObserver(this);

        mPayDetailManager = PayDetailManager.getInstance();
        mPayDetailManager.addObserver(this);

        mResetPayManager = SelectResetPayManager.getInstance();
        mResetPayManager.addObserver(this);

        // The reply comes back as a PayWay and decides which of the cash, WeChat, YaoYao and Ali
        // radio buttons are visible.
        mPayDetailManager.requestPayWay();

        requestDetail();
    }

    /**
     * Shows the loading dialog and asks for the bill's detail, with the fixed second argument "1".
     * The reply comes back through update() as a PayDeatilInfo or as an error String. It is called
     * from initData, onResume, onRefresh and after a non-String reset or other-pay reply.
     */
    private void requestDetail() {
        mLoadingDialog.setVisible();
        mPayDetailManager.requestPayDetailDate(mWorkOrderDetailItem.getPk_bill(),"1");
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and each time the activity comes back to the foreground, for example
        // when ShowQRCodeActivity closes, so the status shown is fetched again.
        super.onResume();
        requestDetail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_pay_detail_reset:
                mLoadingDialog.setVisible();
                mResetPayManager.requestReset(mWorkOrderDetailItem.getPk_bill(),"1");
                break;
            case R.id.taldarex_pay_btn:
                // getCheckedRadioButtonId() returns -1 when no button is checked. That matches no
                // case, so the button does nothing until a pay way is chosen.
                switch (mPayWayView.getCheckedRadioButtonId()){
                    case R.id.taldarex_pay_detail_yao_yao:
                        // Guards against a press before the first detail has loaded; the loading
                        // dialog is not shown in that case.
                        if (deatilInfo == null || mWorkOrderDetailItem == null){
                            CommonToast.getInstance("请求失败").show();
                        }else {
                            mLoadingDialog.setVisible();
                            // Four of the options differ only in this code: 24 here, and 11, 10
                            // and 12 below. Each one sends the bill key, amount, content, code and
                            // project key to PrecreateOrderManager.
                            mPayWay = "24";
                            mSelectWeChatPayManager.requestPayDetailDate(mWorkOrderDetailItem.getPk_bill(),
                                    deatilInfo.amountSum,deatilInfo.content,mPayWay,mWorkOrderDetailItem.getPk_project());
                        }
                        break;
                    case R.id.taldarex_pay_detail_other:
                        // This option sends only the bill key. Its reply is handled in the
                        // SelectOtherPayManager branch of update().
                        mLoadingDialog.setVisible();
                        mSelectOtherPayManager.requestPayDetailDate(mWorkOrderDetailItem.getPk_bill());
                        break;
                    case R.id.taldarex_pay_detail_face:
                        if (deatilInfo == null || mWorkOrderDetailItem == null){
                            CommonToast.getInstance("请求失败").show();
                        }else {
                            mLoadingDialog.setVisible();
                            mPayWay = "11";
                            mSelectWeChatPayManager.requestPayDetailDate(mWorkOrderDetailItem.getPk_bill(),
                                    deatilInfo.amountSum,deatilInfo.content,mPayWay,mWorkOrderDetailItem.getPk_project());
                        }
                        break;
                    case R.id.taldarex_pay_detail_wechat:
                        if (deatilInfo == null || mWorkOrderDetailItem == null){
                            CommonToast.getInstance("请求失败").show();
                        }else {
                            mLoadingDialog.setVisible();
                            mPayWay = "10";
                            mSelectWeChatPayManager.requestPayDetailDate(mWorkOrderDetailItem.getPk_bill(),
                                    deatilInfo.amountSum,deatilInfo.content,mPayWay,mWorkOrderDetailItem.getPk_project());
                        }
                        break;
                    case R.id.taldarex_pay_detail_alipay:
                        if (deatilInfo == null || mWorkOrderDetailItem == null){
                            CommonToast.getInstance("请求失败").show();
                        }else {
                            mLoadingDialog.setVisible();
                            mPayWay = "12";
                            mSelectWeChatPayManager.requestPayDetailDate(mWorkOrderDetailItem.getPk_bill(),
                                    deatilInfo.amountSum,deatilInfo.content,mPayWay,mWorkOrderDetailItem.getPk_project());
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        mLoadingDialog.setGone();
        if (observable instanceof PayDetailManager){
            if(data instanceof PayDeatilInfo){
                PayDeatilInfo deatilInfo = (PayDeatilInfo) data;
                setData(deatilInfo);
            }else if (data instanceof String){
                // An error string must also stop the pull-to-refresh spinner, because setData,
                // which normally stops it, is not reached.
                CommonToast.getInstance((String)data).show();
                mRefreshLayout.setRefreshing(false);
            }else if (data instanceof PayWay){
                PayWay payWay = (PayWay) data;
                // A button is shown only when its flag is exactly "Y"; any other value, null
                // included, hides it. mOtherPay is left to setData.
                if (TextUtils.equals(payWay.getEnableCashPay_ycgd(),"Y")){
                    mCashPay.setVisibility(View.VISIBLE);
                }else {
                    mCashPay.setVisibility(View.GONE);
                }

                if (TextUtils.equals(payWay.getEnableWechatScanPay_ycgd(),"Y")){
                    mWechat.setVisibility(View.VISIBLE);
                }else {
                    mWechat.setVisibility(View.GONE);
                }

                if (TextUtils.equals(payWay.getEnableYaoyaoScanPay_ycgd(),"Y")){
                    mYaoYaoPay.setVisibility(View.VISIBLE);
                }else {
                    mYaoYaoPay.setVisibility(View.GONE);
                }

                if (TextUtils.equals(payWay.getEnableAliScanPay_ycgd(),"Y")){
                    mAliPay.setVisibility(View.VISIBLE);
                }else {
                    mAliPay.setVisibility(View.GONE);
                }
            }
        }else if (observable instanceof SelectOtherPayManager){
            // Any non-String payload, null included, is taken as success and reloads the detail.
            if (data instanceof String){
                CommonToast.getInstance((String)data).show();
            }else {
                requestDetail();
            }
        }else if (observable instanceof PrecreateOrderManager){
            if (data instanceof String){
                String s = (String) data;
                // How the reply s is handled: if s is empty and the code is 24, 10 or 12, a
                // failure toast is shown; if s is empty and the code is 11, the detail is
                // reloaded; any non-empty s opens ShowQRCodeActivity with s as the QR code.
                if (TextUtils.isEmpty(s) && !"11".equals(mPayWay) ){
                    CommonToast.getInstance("请求失败").show();
                    return;
                }else if ("11".equals(mPayWay) && TextUtils.isEmpty(s)){
                    requestDetail();
                }else {
                    Intent intent = new Intent(this,ShowQRCodeActivity.class);
                    intent.putExtra("mWorkOrderDetailItem",mWorkOrderDetailItem);
                    intent.putExtra("isWorkOrder",true);
                    // PayType is 1 for code 10 and 2 for code 12. Code 24, or a non-empty reply
                    // under code 11, sends no PayType extra.
                    if ("10".equals(mPayWay)){
                        intent.putExtra("PayType",1);
                    }else if ("12".equals(mPayWay)){
                        intent.putExtra("PayType",2);
                    }
                    intent.putExtra("QRCode",s);
                    startActivity(intent);
                }

            }
        }else if (observable instanceof SelectResetPayManager){
            if (data instanceof String){
                CommonToast.getInstance((String)data).show();
            }else {
                requestDetail();
            }
        }
    }

    /**
     * Keeps the detail for the pay button, then draws it in a fixed order: amount, other-pay
     * option, lock state, rows and payment status. The status block runs after the lock block and
     * can hide controls that the lock block showed. For example, islock "N" with payStatus "1"
     * ends with the pay group and the pay button hidden.
     */
    private void setData(PayDeatilInfo deatilInfo) {
        this.deatilInfo = deatilInfo;
        mRepairContentText.setText(deatilInfo.content);
        // amountSum must parse as a float. "35.5" becomes "35.50元", and Locale.CHINA keeps the
        // decimal point fixed whatever the device locale.
        mTotalMoneyText.setText(String.format(Locale.CHINA,"%.2f",Float.valueOf(deatilInfo.amountSum)) + "元");
        // Only this exact billsource value shows the other-pay option; any other value, null
        // included, hides it.
        if ("合生活".equals(deatilInfo.billsource)){
            mOtherPay.setVisibility(View.VISIBLE);
        }else{
            mOtherPay.setVisibility(View.GONE);
        }
        String islock = deatilInfo.islock;
        // Only "N" and "Y" are handled. Any other islock leaves the lock text, reset view and pay
        // controls as they were.
        if ("N".equals(islock)){
            // When payway "11" is recorded, an unlocked bill offers only reset, not a new payment.
            if (!TextUtils.isEmpty(deatilInfo.payway) && "11".equals(deatilInfo.payway)){
                mIsClockText.setText("否");
                mResetView.setVisibility(View.VISIBLE);
                mPayWayView.setVisibility(View.GONE);
                mPayBtn.setVisibility(View.GONE);
            }else {
                mIsClockText.setText("否");
                mResetView.setVisibility(View.GONE);
                mPayWayView.setVisibility(View.VISIBLE);
                mPayBtn.setVisibility(View.VISIBLE);
            }
        }else if ("Y".equals(islock)){
            mIsClockText.setText("是");
            mResetView.setVisibility(View.VISIBLE);
            mPayWayView.setVisibility(View.GONE);
            mPayBtn.setVisibility(View.GONE);
        }

        List<PayDetailListInfo> detailList = deatilInfo.detailList;
        // A null or empty list leaves the earlier rows on screen instead of clearing them.
        if (detailList != null && detailList.size() > 0){
            mDetailList.clear();
            mDetailList.addAll(detailList);
            mDetailAdapter.notifyDataSetChanged();
        }
        // A switch on a String needs a non-null payStatus. Values other than "0", "1" and "2"
        // change none of the status views.
        switch (deatilInfo.payStatus){
            case "0":
                // With payway "11" recorded while unpaid, the recorded method and time are shown
                // and the new-payment controls are hidden.
                if (!TextUtils.isEmpty(deatilInfo.payway) && "11".equals(deatilInfo.payway)){
                    mStateText.setText("未支付");
                    mStateText.setTextColor(Color.RED);
                    mPayWayLayout.setVisibility(View.VISIBLE);
                    mPayIdLayout.setVisibility(View.VISIBLE);
                    mPayTimeLayout.setVisibility(View.VISIBLE);
                    String payway_desc = deatilInfo.payway_desc;
                    mPayWayText.setText(payway_desc);
                    mPayTimeText.setText(deatilInfo.pay_time);
                    mPayWayView.setVisibility(View.GONE);
                    mPayBtn.setVisibility(View.GONE);
                }else {
                    mStateText.setText("未支付");
                    mStateText.setTextColor(Color.RED);
                    mPayWayLayout.setVisibility(View.GONE);
                    mPayIdLayout.setVisibility(View.GONE);
                    mPayTimeLayout.setVisibility(View.GONE);
                }
                break;
            case "1":
                mStateText.setText("支付成功");
                mStateText.setTextColor(getResources().getColor(R.color.v2_order_text_color_bule));
                mPayWayLayout.setVisibility(View.VISIBLE);
                mPayIdLayout.setVisibility(View.VISIBLE);
                mPayTimeLayout.setVisibility(View.VISIBLE);
                String payway_desc = deatilInfo.payway_desc;
                mPayWayText.setText(payway_desc);
                // The trade-number row is hidden for this offline-payment description. Otherwise
                // it is filled from tradeNo.
                if ("线下支付".equals(payway_desc)){
                    mPayIdLayout.setVisibility(View.GONE);
                }else {
                    mPayIdText.setText(deatilInfo.tradeNo);
                }
                mPayTimeText.setText(deatilInfo.pay_time);
                mResetView.setVisibility(View.GONE);
                mPayWayView.setVisibility(View.GONE);
                mPayBtn.setVisibility(View.GONE);
                break;
            case "2":
                // Only the info rows are hidden here. The pay controls keep whatever the lock
                // block set.
                mStateText.setText("支付失败");
                mStateText.setTextColor(Color.RED);
                mPayWayLayout.setVisibility(View.GONE);
                mPayIdLayout.setVisibility(View.GONE);
                mPayTimeLayout.setVisibility(View.GONE);
                break;
        }

        // The pull-to-refresh spinner is cleared here, and in update() when the detail manager
        // replies with an error string.
        if (mRefreshLayout.isRefreshing()){
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes all four registrations made in initData, so later notifications no longer reach
        // this finished activity.
        mSelectOtherPayManager.deleteObserver(this);
        mPayDetailManager.deleteObserver(this);
        mSelectWeChatPayManager.deleteObserver(this);
        mResetPayManager.deleteObserver(this);
    }

    @Override
    public void onRefresh() {
        requestDetail();
    }
}
