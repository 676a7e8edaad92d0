/*
 * Collects a house handover: five item checkboxes, four satisfaction ratings, six meter and key
 * readings, and two signatures. Signatures come back from UserSignActivity as image URLs and are
 * previewed with Glide. The activity observes the HouseDeliveryManager singleton. When no
 * inspection bill PK was passed in, it asks the manager for house data, and update takes the bill
 * PK from the HouseBeforeData it returns. Submit validates the fields and sends everything through
 * the manager. In update, a String result is shown as a toast and any other result returns to
 * InspectHouseActivity.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.HouseInspect.Bean.HouseBeforeData;
import com.taldarex.wuye.HouseInspect.Manager.HouseDeliveryManager;
import com.taldarex.wuye.HouseInspect.weight.RatingBarView;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.workorders.UserSignActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Observable;
import java.util.Observer;

public class HousePayActivity extends TaldarexBaseActivity implements Observer {
    ImageView mCheckerSign;
    ImageView mHolderSign;
    RatingBarView mQuartBar;
    RatingBarView mDesignBar;
    RatingBarView mWaysBar;
    RatingBarView mServiceBar;
    TextView mTvTitle;
    CheckBox mScanIv;
    CheckBox mLockIv;
    CheckBox mElectricIv;
    CheckBox mGasIv;
    CheckBox mPaperIv;
    EditText delivery_eletric;
    EditText delivery_gas;
    EditText delivery_hot_water;
    EditText delivery_mid_water;
    EditText delivery_cold_water;
    EditText delivery_keys;

    /**
     * Each flag holds "Y" or "N" and is refreshed from its checkbox on every submit.
     */
    private String mDoor = "N", mDoorLock = "N", mElectric = "N", mGas1 = "N", mPaper = "N";
    private String mPkhouse;
    private String mPkInspectionBill;
    private HouseDeliveryManager mHouseDeliveryManager;
    private String mUserImageUrl;
    private String mUserAccompanyUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_pay_one);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mPkhouse = getIntent().getStringExtra("PkRoom");
        mPkInspectionBill = getIntent().getStringExtra("PkInspectionBill");
        mTvTitle.setText("交付");
        mQuartBar.setTextOnTextView("工程质量满意度");
        mDesignBar.setTextOnTextView("规划设计满意度");
        mWaysBar.setTextOnTextView("交付流程满意度");
        mServiceBar.setTextOnTextView("现场服务满意度");
        mHouseDeliveryManager = HouseDeliveryManager.getInstance();
        // The observer is registered before requestData, so the reply to that request reaches
        // update.
        mHouseDeliveryManager.addObserver(this);
        // Only when the bill PK is missing from the intent is it fetched; update fills it from the
        // HouseBeforeData reply.
        if (TextUtils.isEmpty(mPkInspectionBill)) {
            mHouseDeliveryManager.requestData(mPkhouse);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.taldarex_delivery_checker_sign:
                // Request code 1046 marks the checker signature, which onActivityResult stores in
                // mUserAccompanyUrl; 1017 marks the holder signature, stored in mUserImageUrl.
                startActivityForResult(new Intent(this, UserSignActivity.class), 1046);
                break;
            case R.id.taldarex_delivery_holder_sign:
                startActivityForResult(new Intent(this, UserSignActivity.class), 1017);
                break;
            case R.id.taldarex_delivery_submit:
                paySubmit();
                break;
            case com.xinyuan.wuye.R.id.taldarex_back: {
                finish();
                break;
            }

        }
    }

    /**
     * 设置选中的item
     */
    private void setSelectThing() {
        // Reads isChecked, so each flag follows the checkbox's checked state.
        if (mScanIv.isChecked()) {
            mDoor = "Y";
        } else mDoor = "N";
        if (mLockIv.isChecked()) {
            mDoorLock = "Y";
        } else mDoorLock = "N";
        if (mElectricIv.isChecked()) {
            mElectric = "Y";
        } else mElectric = "N";
        if (mGasIv.isChecked()) {
            mGas1 = "Y";
        } else mGas1 = "N";
        if (mPaperIv.isChecked()) {
            mPaper = "Y";
        } else mPaper = "N";
    }

    /**
     * 提交交付
     */
    private void paySubmit() {
        // Flags are taken from the checkboxes first, so the request reflects their state at the
        // moment of submitting.
        setSelectThing();
        String eletric = delivery_eletric.getText().toString();
        String gas = delivery_gas.getText().toString();
        String mid_water = delivery_mid_water.getText().toString();
        String cold_water = delivery_cold_water.getText().toString();
        String hot_water = delivery_hot_water.getText().toString();
        String keys = delivery_keys.getText().toString();
        // Checks run in a fixed order and stop at the first empty field, so only one toast shows
        // per attempt.
        if (TextUtils.isEmpty(eletric)) {
            CommonToast.getInstance("电表读数不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(gas)) {
            CommonToast.getInstance("燃气表读数不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(mid_water)) {
            CommonToast.getInstance("中水表读数不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(cold_water)) {
            CommonToast.getInstance("冷水表读数不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(hot_water)) {
            CommonToast.getInstance("热水表读数不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(keys)) {
            CommonToast.getInstance("钥匙数量不能为空").show();
            return;
        }
        int quartNum = mQuartBar.getNum();
        int designNum = mDesignBar.getNum();
        int waysNum = mWaysBar.getNum();
        int serviceNum = mServiceBar.getNum();
        // mUserImageUrl stays empty until the 1017 signature screen returns RESULT_OK.
        if (TextUtils.isEmpty(mUserImageUrl)) {
            CommonToast.getInstance("客户签名不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(mUserAccompanyUrl)) {
            CommonToast.getInstance("陪检人签名不能为空").show();
            return;
        }
        // The bill PK can still be empty if the house-data request has not answered or answered
        // with an error message.
        if (TextUtils.isEmpty(mPkInspectionBill)) {
            CommonToast.getInstance("验房单PK为空").show();
            return;
        }
        if (TextUtils.isEmpty(mPkhouse)) {
            CommonToast.getInstance("房屋PK为空").show();
            return;
        }
        // The progress dialog is closed in update, which runs when the manager notifies observers.
        showAtDialog();
        // Arguments are positional: bill PK, house PK, the two signature URLs, five Y/N flags,
        // four ratings as strings, then the electric, mid-water, cold, hot and gas readings and
        // the key count.
        mHouseDeliveryManager.requestHouseDelivery(mPkInspectionBill, mPkhouse, mUserImageUrl, mUserAccompanyUrl, mDoor
                , mDoorLock, mElectric, mGas1, mPaper, String.valueOf(quartNum), String.valueOf(designNum), String.valueOf(waysNum), String.valueOf(serviceNum), eletric, mid_water, cold_water, hot_water, gas, keys);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code tells which signature came back; results other than RESULT_OK leave the
        // URLs and previews unchanged.
        if (requestCode == 1017 && resultCode == RESULT_OK) {
            mUserImageUrl = data.getStringExtra("user_sign_bitmap_url");
            mHolderSign.setVisibility(View.VISIBLE);
            Glide.with(this).load(mUserImageUrl).into(mHolderSign);
        } else if (requestCode == 1046 && resultCode == RESULT_OK) {
            mUserAccompanyUrl = data.getStringExtra("user_sign_bitmap_url");
            mCheckerSign.setVisibility(View.VISIBLE);
            Glide.with(this).load(mUserAccompanyUrl).into(mCheckerSign);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // The dialog is dismissed on every notification, whether it is data, an error string or a
        // submit result.
        dismissAtDialog();
        if (o instanceof HouseDeliveryManager) {
            if (arg instanceof HouseBeforeData) {
                mPkInspectionBill = ((HouseBeforeData) arg).getPkInspectionBill();
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            } else {
                Intent intent = new Intent(this, InspectHouseActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing
                // InspectHouseActivity instead of stacking a new copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is a shared singleton, so without this it would keep notifying this finished
        // activity.
        mHouseDeliveryManager.deleteObserver(this);
    }
}
