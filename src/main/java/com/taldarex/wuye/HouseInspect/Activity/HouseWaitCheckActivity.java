/*
 * Shows the inspection state of one house, identified by the "PkHouse" extra, and offers the
 * actions allowed in that state. Three observable managers send the requests and report back
 * through update, which dismisses the progress dialog and branches on the type of the reported
 * value. A HouseStateBean redraws the image, applicant and buttons, an Integer confirms an approve
 * or cancel, and a RoomBean from the inspect-order manager opens the inspection screen.
 * setBtnVisibility maps the state codes "1" to "7" to the state label and the visible buttons.
 * Follow-up screens are started with request codes 1030 and 2048; a successful 2048 result reloads
 * the state and makes back return RESULT_OK.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.HouseInspect.Bean.HouseStateBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.HouseInspect.Manager.HouseInspectOrderManager;
import com.taldarex.wuye.HouseInspect.Manager.HouseIsApprovedManager;
import com.taldarex.wuye.HouseInspect.Manager.HouseWaitCheckManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.N9ConfigUtil;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

/**
 * 描述：验房详情
 */

public class HouseWaitCheckActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private String TAG = getClass().getSimpleName();
    /**
     * The generated binding fills these view fields during ButterKnife.bind; they are null before
     * that.
     */
    ImageView mAerialImg;
    TextView title;
    TextView mHouseApprove;
    TextView mHouseCancel;
    TextView mHouseStart;
    TextView mCheckOrder;
    TextView mHousePay;
    TextView mApplicant;

    /**
     * Its text decides which screen the check-needs click opens: "复验" leads to ReviewActivity, and
     * any other text leads to RectificationActivity.
     */
    TextView mInspectOrder;
    TextView mHouseType;
    LinearLayout mBtnLayout;
    LinearLayout mBtnFormLayout;
    /**
     * The house key is queried by the managers and passed on to later screens as the "PkRoom" or
     * "PkHouse" extra.
     */
    private String pkHouse;
    private Intent intent;
    private HouseInspectOrderManager houseInspectOrderManager;
    /**
     * Holds the last state received; it stays null until the first HouseStateBean arrives.
     */
    private HouseStateBean houseStateBean;
    private HouseWaitCheckManager houseWaitCheckManager;
    private HouseIsApprovedManager houseIsApprovedManager;
    /**
     * Set once a screen started with request code 2048 returns RESULT_OK; back navigation then
     * finishes with RESULT_OK and the original intent.
     */
    private boolean change;
    // 0 已办理   1  未办理
    private int isApprovel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must follow setContentView because the binding looks views up in the decor view,
        // and initView relies on title being bound.
        setContentView(R.layout.activity_house_wait_check);
        ButterKnife.bind(this);
        pkHouse = getIntent().getStringExtra("PkHouse");
        initView();
        initData();
    }

    /**
     * With a non-empty key, creates the three managers, subscribes this activity to each, starts
     * the state query and shows the dialog that update later dismisses. With an empty key nothing
     * is created, and the click paths and update use the managers unchecked.
     */
    private void initData() {
        if (!TextUtils.isEmpty(pkHouse)) {
            houseInspectOrderManager = new HouseInspectOrderManager();
            houseInspectOrderManager.addObserver(this);
            houseWaitCheckManager = new HouseWaitCheckManager();
            houseWaitCheckManager.addObserver(this);
            houseWaitCheckManager.queryHouseState(pkHouse);
            houseIsApprovedManager = new HouseIsApprovedManager();
            houseIsApprovedManager.addObserver(this);
            showAtDialog();
        }
    }

    private void initView() {
        title.setText("验房管理");
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the back id comes from com.xinyuan.wuye.R, the same
        // class the binding uses for it.
        switch (v.getId()) {
            case R.id.taldarex_house_approve:
                // isApprovel is set before the request because update reads it when the Integer
                // success arrives; it is sent as "0" for approve and "1" for cancel.
                isApprovel = 0;
                postIsApproved();
                break;
            case R.id.taldarex_house_cancel:
                isApprovel = 1;
                postIsApproved();
                break;
            case R.id.taldarex_house_start:
                // The reply comes back through update, either as a RoomBean that opens
                // HouseInspectActivity with request code 1030 or as a String shown in a toast.
                houseInspectOrderManager.queryHouseDetailInfo(pkHouse);

                break;
            case R.id.taldarex_house_order_check:
                // Looks in the LitePal store for a RoomBean saved for the current user and this
                // house. If there is none, it requests one just like the start button; otherwise
                // it opens the inspection screen directly with the last state code.
                RoomBean roomBean = DataSupport.where("userid = ? and PkHouse = ?", App.getMyApplication().getUserId_2(), pkHouse).findFirst(RoomBean.class);
                if (roomBean == null) {
                    showAtDialog();
                    houseInspectOrderManager.queryHouseDetailInfo(pkHouse);
                } else {
                    intent = new Intent(this, HouseInspectActivity.class);
                    // Relies on houseStateBean from an earlier state query.
                    String houseStateCode = houseStateBean.getHouseStateCode();
                    intent.putExtra("houseStateBean", houseStateCode);
                    intent.putExtra("PkRoom", pkHouse);
                    startActivity(intent);
                }
                break;
            case R.id.taldarex_check_needs:
                if (mInspectOrder.getText().toString().equals("复验")) {
                    intent = new Intent(this, ReviewActivity.class);
                } else {
                    intent = new Intent(this, RectificationActivity.class);
                }
                intent.putExtra("PkHouse", pkHouse);
                // onActivityResult matches request code 2048 to reload the state and set change.
                startActivityForResult(intent, 2048);
                break;
            case R.id.taldarex_house_pay:
                intent = new Intent(this, HousePayActivity.class);
                intent.putExtra("PkRoom", pkHouse);
                startActivity(intent);
                break;
            // Mirrors onBackPressed so that the on-screen back button reports the same result.
            case com.xinyuan.wuye.R.id.taldarex_back:
                if (change) {
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    super.onBackPressed();
                }
                break;
        }
    }

    private void updateViewData(boolean isOperator) {
        if (isOperator) {
            mApplicant.setText(N9ConfigUtil.getInstance().getName());
        } else {
            mApplicant.setText("无");
        }
    }

    /**
     * Sends pkHouse together with isApprovel as a string; the outcome arrives in update as an
     * Integer on success, while a Boolean is shown as a failure.
     */
    private void postIsApproved() {
        showAtDialog();
        if (pkHouse != null) {
            houseIsApprovedManager.queryIsOrNotApproved(pkHouse, String.valueOf(isApprovel));
        }
    }

    /**
     * Every subscribed manager calls this, so the dialog is dismissed first whatever the result.
     * For example, after approve (isApprovel 0) an Integer triggers a new state query and shows
     * the "2" buttons until the fresh state arrives; after cancel (1) it shows the "1" buttons
     * instead.
     */
    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        if (arg instanceof HouseStateBean) {
            houseStateBean = (HouseStateBean) arg;
            String houseState = houseStateBean.getHouseStateCode();
            // State "5" relabels the check-needs button, which makes a later click open
            // ReviewActivity.
            if ("5".equals(houseState)) {
                mInspectOrder.setText("复验");
            }
            setData(houseStateBean);
        } else if (arg instanceof String) {
            CommonToast.getInstance("房屋查询失败").show();
        } else if (arg instanceof Boolean) {
            CommonToast.getInstance("房屋操作失败").show();
        } else if (arg instanceof Integer) {
            houseWaitCheckManager.queryHouseState(pkHouse);
            CommonToast.getInstance("房屋操作成功").show();
            if (0 == isApprovel) {
                setBtnVisibility("2");
                // The current user's name is shown, because the new state has not arrived yet.
                mApplicant.setText(N9ConfigUtil.getInstance().getName());
            } else if (1 == isApprovel) {
                setBtnVisibility("1");
            }
        }
        // Only a RoomBean from HouseInspectOrderManager opens the inspection screen; RoomBeans
        // from the other managers are ignored.
        if (o instanceof HouseInspectOrderManager) {
            if (arg instanceof RoomBean) {
                intent = new Intent(HouseWaitCheckActivity.this, HouseInspectActivity.class);
                intent.putExtra("PkRoom", pkHouse);
                startActivityForResult(intent, 1030);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    /**
     * Loads the house-type image with Glide, using the same fallback image while it loads and on
     * error, then fills the applicant and the buttons. For example, state "3" with isOperator
     * false hides the whole button row, while state "1" shows the approve button whatever
     * isOperator is.
     */
    private void setData(HouseStateBean houseStateBean) {
        String houseTypeImageUrl = houseStateBean.getHouseTypeImageUrl();
        Log.i(TAG, "setData: " + houseTypeImageUrl);
        Glide.with(this)
                .load(houseTypeImageUrl)
                .placeholder(R.mipmap.learn_error_img)
                .error(R.mipmap.learn_error_img)
                .into(mAerialImg);
        String houseState = houseStateBean.getHouseStateCode();
        String operatorName = houseStateBean.getOperatorName();
        if (TextUtils.isEmpty(operatorName)) {
            operatorName = "无";
        }
        mApplicant.setText(operatorName);
        boolean operator = houseStateBean.isOperator();
        if (!"1".equals(houseState)) {
            if (!operator) {
                mBtnLayout.setVisibility(View.GONE);
            } else {
                setBtnVisibility(houseState);
            }
        } else {
            setBtnVisibility(houseState);
        }
    }

    /**
     * Each code from "1" to "6" sets the label and explicit visibilities for mBtnFormLayout and
     * for the approve, cancel, start, check-order and pay buttons, so the result does not depend
     * on the previous state. mInspectOrder changes only in case "3". An unknown code leaves
     * everything unchanged except that the row becomes visible.
     */
    private void setBtnVisibility(String houseState) {
        mBtnLayout.setVisibility(View.VISIBLE);
        switch (houseState) {
            case "1":
                // 未开始
                mHouseType.setText("未开始");
                mBtnFormLayout.setVisibility(View.GONE);
                mHouseApprove.setVisibility(View.VISIBLE);
                mHouseCancel.setVisibility(View.GONE);
                mHouseStart.setVisibility(View.GONE);
                mCheckOrder.setVisibility(View.GONE);
                mHousePay.setVisibility(View.GONE);
                break;
            case "2":
                // 已申领
                mHouseType.setText("已申领");
                mBtnFormLayout.setVisibility(View.GONE);
                mHouseApprove.setVisibility(View.GONE);
                mHouseCancel.setVisibility(View.VISIBLE);
                mHouseStart.setVisibility(View.VISIBLE);
                mCheckOrder.setVisibility(View.GONE);
                mHousePay.setVisibility(View.GONE);
                break;
            case "3":
                // 已开始
                mHouseType.setText("已开始");
                mBtnFormLayout.setVisibility(View.VISIBLE);
                mHouseApprove.setVisibility(View.GONE);
                mHouseCancel.setVisibility(View.GONE);
                mHouseStart.setVisibility(View.GONE);

                mInspectOrder.setVisibility(View.GONE); // 复验

                mCheckOrder.setVisibility(View.VISIBLE);
                mHousePay.setVisibility(View.GONE);
                break;
            case "4":
                // 待整改
                mHouseType.setText("待整改");
                mBtnFormLayout.setVisibility(View.VISIBLE);
                mHouseApprove.setVisibility(View.GONE);
                mHouseCancel.setVisibility(View.GONE);
                mHouseStart.setVisibility(View.GONE);
                mCheckOrder.setVisibility(View.VISIBLE);
                mHousePay.setVisibility(View.GONE);
                break;
            case "5":
                // 待复查
                mHouseType.setText("待复查");
                mBtnFormLayout.setVisibility(View.VISIBLE);
                mHouseApprove.setVisibility(View.GONE);
                mHouseCancel.setVisibility(View.GONE);
                mHouseStart.setVisibility(View.GONE);
                mCheckOrder.setVisibility(View.VISIBLE);
                mHousePay.setVisibility(View.GONE);
                break;
            case "6":
                // 已通过
                mHouseType.setText("已通过");
                mBtnFormLayout.setVisibility(View.GONE);
                mHouseApprove.setVisibility(View.GONE);
                mHouseCancel.setVisibility(View.GONE);
                mHouseStart.setVisibility(View.GONE);
                mCheckOrder.setVisibility(View.GONE);
                mHousePay.setVisibility(View.VISIBLE);
                break;
            case "7":
                // 已交付
                mHouseType.setText("已交付");
                // This overrides the VISIBLE set at the top, so state "7" shows only the label.
                mBtnLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A result code of 1030 shows the state "3" buttons, and a 2048 request that ended with
     * RESULT_OK reloads the state and sets change.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1030) {
            setBtnVisibility("3");//房屋操作成功，套房验房按钮显示
        }
        if (requestCode == 2048 && resultCode == RESULT_OK) {
            houseWaitCheckManager.queryHouseState(pkHouse);
            change = true;
        }
    }


    /**
     * Same rule as the back button in onClick, so that the system back and the on-screen back give
     * the caller the same result.
     */
    @Override
    public void onBackPressed() {
        if (change) {
            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Detaches the activity from each manager that initData created; the null checks cover the
     * empty-key case, where none were created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (houseInspectOrderManager != null) houseInspectOrderManager.deleteObserver(this);
        if (houseWaitCheckManager != null) houseWaitCheckManager.deleteObserver(this);
        if (houseIsApprovedManager != null) houseIsApprovedManager.deleteObserver(this);
    }
}
