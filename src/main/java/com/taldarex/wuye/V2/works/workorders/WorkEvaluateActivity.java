/*
 * Collects a customer's evaluation of a finished work order and submits it: three star ratings,
 * free text (typed, or appended by the XunFeiUtils helper), a required signature image and, only
 * when the maintenance type is "客户区域" and the service type is "有偿维修", fee fields with a live total
 * and a payment choice. The order arrives as a serialized WorkOrderDetailItem extra, and its
 * pk_bill is used to look up a locally stored copy through LitePal. Whether that copy exists, and
 * which of its pending-step flags are set, decides the submit path. When online, the code either
 * bundles every step through OffLineWorkOrderSubmitManager or posts only the evaluation through
 * WorkEvaluateManager. When offline, it marks the stored copy pending and saves it. Both success
 * callbacks delete the stored copy and the files listed in takePhotoPath, then return to
 * WorkOrderDetailActivity.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.Activity.Work.manager.OffLineWorkOrderSubmitManager;
import com.taldarex.wuye.Manager.WorkEvaluateManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Acts as its own click listener, as the WorkEvaluateManager result callback (success/fail) and as
 * the offline bundle callback (OffLineSubmitSuccess/OffLineSubmitFail), so every network result
 * comes back to this instance.
 */
public class WorkEvaluateActivity extends TaldarexBaseActivity implements View.OnClickListener, WorkEvaluateManager.WorkEvaluate, OffLineWorkOrderSubmitManager.OffLineSubmitCallBack {

    /**
     * Shown while a request is in flight; every result callback hides it again.
     */
    private LoadingDialog mloadingDialog;
    /**
     * Timeliness, level and attitude ratings; submit reads each one and truncates it to an int, so
     * a 3.5-star rating is sent as 3.
     */
    private RatingBar mTime;
    private RatingBar mLevel;
    private RatingBar mAttitude;
    private ImageView mSignImage;
    private EditText mEvaluateContent;
    /**
     * Copied from the intent extra in initData. pk_bill is both the server key and the local
     * lookup key, and the two type strings decide whether the fee section is shown and which post
     * variant is used.
     */
    private String pk_bill, mMaintenancetype, mServetype , entitytypeid;
    /**
     * Signature image URL returned by UserSignActivity; submit refuses to proceed while it is
     * empty.
     */
    private String imageUrl;
    /**
     * Singleton assigned in onCreate after initView and initData; it is only used from
     * submitOffLine, which is reached through a click.
     */
    private OffLineWorkOrderSubmitManager mOffLineWorkOrderSubmitManager;
    /**
     * Locally stored copy of this order, or null when the local database has no row for pk_bill.
     * The null case changes every submit branch.
     */
    private WorkOrderDetailItem orderDetailItem;
    private int mId;
    /**
     * Local file paths to delete after a successful submit: each returned signature URL plus, on
     * the bundled path, every pending step photo.
     */
    private List<String> takePhotoPath = new ArrayList<>();
    private String TAG = WorkEvaluateActivity.class.getSimpleName();

    //"客户区域"  "有偿维修"才可见
    private LinearLayout mPersonalLayout,mEquipmentLayout,mOtherLayout,mTotalLayout,mPayWayLayout;
    /**
     * Material fee is shown in a TextView and prefilled from the order; the personal and other
     * fees are editable, and the total is recomputed by sumPrice.
     */
    private TextView mEquipmentTv,mTotalTv;
    private EditText mPersonalEt,mOtherEt;
    private RadioGroup rg_payment_way;
    /**
     * Last total computed by sumPrice, sent as String.valueOf(totalF) in the paid-repair post.
     */
    float totalF = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData writes into the fee views that
        // initView looks up and hides.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_evaluate);
        initView();
        initData();
        mOffLineWorkOrderSubmitManager = OffLineWorkOrderSubmitManager.getInstance();
    }

    private void initData() {
        // The caller must put the order under this extra key; the fields below are read from it
        // without a null check.
        WorkOrderDetailItem detail = (WorkOrderDetailItem) getIntent().getSerializableExtra("maintain_success_go_user_evaluate");
        LogUtils.d(TAG,"initData:detail || " + detail.toString());
        pk_bill = detail.getPk_bill();
        entitytypeid = detail.getEntitytypeid();
        mServetype = detail.getServetype();
        mMaintenancetype = detail.getMaintenancetype();
        if("客户区域".equals(mMaintenancetype)){
            if("有偿维修".equals(mServetype)){
                mPersonalLayout.setVisibility(View.VISIBLE);
                mEquipmentLayout.setVisibility(View.VISIBLE);
                mOtherLayout.setVisibility(View.VISIBLE);
                mTotalLayout.setVisibility(View.VISIBLE);
                mPayWayLayout.setVisibility(View.VISIBLE);

                // Empty fees from the order display as "0", so sumPrice always has a parseable
                // number for each field.
                mEquipmentTv.setText(TextUtils.isEmpty(detail.getMaterialfee())?"0":detail.getMaterialfee());
                if(TextUtils.isEmpty(detail.getWorkfee())){
                    mPersonalEt.setText("0");
                    mPersonalEt.setEnabled(true);
                } else {

                    // A positive work fee from the order locks the personal cost field; zero or a
                    // negative value leaves it editable. For example, "120" is locked and "0" is
                    // not. The value must parse as a double.
                    if(Double.valueOf(detail.getWorkfee())>0)
                        mPersonalEt.setEnabled(false);
                    else mPersonalEt.setEnabled(true);

                    mPersonalEt.setText(detail.getWorkfee());
                }

                mOtherEt.setText(TextUtils.isEmpty(detail.getOtherfee())?"0":detail.getOtherfee());
                // Computes the initial total from the prefilled values. Later edits recompute it
                // through the text watchers.
                sumPrice();
            }
        }

        // Looks up the local copy by pk_bill and keeps the first match. No match leaves
        // orderDetailItem null and mId at 0.
        List<WorkOrderDetailItem> lists = DataSupport.where("pk_bill = ?", pk_bill).find(WorkOrderDetailItem.class);
        if (lists == null || lists.size() <= 0) {
        } else {
            orderDetailItem = lists.get(0);
            if (orderDetailItem != null) {
                mId = orderDetailItem.getId();
            }
        }
    }

    /**
     * Empty fields count as "0". The three strings are added as BigDecimal and the sum is
     * converted to float for display. For example, "12.50" + "3.00" + "0" = 15.50, which is shown
     * as "15.5". Any other non-numeric text makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    private void sumPrice() {
        String personalCost = TextUtils.isEmpty(mPersonalEt.getText().toString())?"0":mPersonalEt.getText().toString();
        String other = TextUtils.isEmpty(mOtherEt.getText().toString())?"0":mOtherEt.getText().toString();
        String equicment = TextUtils.isEmpty(mEquipmentTv.getText().toString())?"0":mEquipmentTv.getText().toString();
        float total = new BigDecimal(personalCost).add(new BigDecimal(equicment)).add(new BigDecimal(other)).floatValue();
        totalF = total;
        mTotalTv.setText(String.valueOf(total));
    }

    /**
     * Looks up and wires every view, tints the three rating bars, hides the fee section by default
     * and installs the input filters on the fee fields.
     */
    private void initView() {
        TextView title = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        title.setText("用户评价");

        mloadingDialog = new LoadingDialog(WorkEvaluateActivity.this);
        mTime = (RatingBar) findViewById(R.id.taldarex_evaluate_time);

        //修改ratingbar颜色
        LayerDrawable progressDrawable = (LayerDrawable) mTime.getProgressDrawable();
        // On a RatingBar's LayerDrawable, layer 1 is the secondary progress and layer 2 the filled
        // progress. Tinting both with SRC_ATOP keeps the star shapes but recolours them; the
        // background layer 0 is left as is.
        Drawable mmDrawableStart = progressDrawable.getDrawable(2);
        Drawable mmDrawableMin = progressDrawable.getDrawable(1);
        mmDrawableStart.setColorFilter(getResources().getColor(R.color.taldarex_fba739), PorterDuff.Mode.SRC_ATOP);
        mmDrawableMin.setColorFilter(getResources().getColor(R.color.taldarex_fba739), PorterDuff.Mode.SRC_ATOP);

        // Same recolouring, applied to the level rating bar.
        mLevel = (RatingBar) findViewById(R.id.taldarex_evaluate_level);
        LayerDrawable progressDrawable1 = (LayerDrawable) mLevel.getProgressDrawable();
        Drawable mmDrawableStart1 = progressDrawable1.getDrawable(2);
        Drawable mmDrawableMin1 = progressDrawable1.getDrawable(1);
        mmDrawableStart1.setColorFilter(getResources().getColor(R.color.taldarex_fba739), PorterDuff.Mode.SRC_ATOP);
        mmDrawableMin1.setColorFilter(getResources().getColor(R.color.taldarex_fba739), PorterDuff.Mode.SRC_ATOP);

        // Same recolouring, applied to the attitude rating bar.
        mAttitude = (RatingBar) findViewById(R.id.taldarex_evaluate_attitude);
        LayerDrawable progressDrawable2 = (LayerDrawable) mAttitude.getProgressDrawable();
        Drawable mmDrawableStart2 = progressDrawable2.getDrawable(2);
        Drawable mmDrawableMin2 = progressDrawable2.getDrawable(1);
        mmDrawableStart2.setColorFilter(getResources().getColor(R.color.taldarex_fba739), PorterDuff.Mode.SRC_ATOP);
        mmDrawableMin2.setColorFilter(getResources().getColor(R.color.taldarex_fba739), PorterDuff.Mode.SRC_ATOP);

        ImageView xunfei = (ImageView) findViewById(R.id.taldarex_start_repair_xunfei);
        xunfei.setOnClickListener(this);
        mEvaluateContent = (EditText) findViewById(R.id.taldarex_start_repair_content);


        // Opens the signature screen; tapping the signature image afterwards opens it full size.
        findViewById(R.id.taldarex_evaluate_go_sign).setOnClickListener(this);
        mSignImage = (ImageView) findViewById(R.id.taldarex_sign_image);
        mSignImage.setOnClickListener(this);

        TextView submit = (TextView) findViewById(R.id.taldarex_evaluate_submit);
        submit.setOnClickListener(this);

        ImageView back = (ImageView) findViewById(com.xinyuan.wuye.R.id.taldarex_back);
        back.setOnClickListener(this);


        //客户区域&& 有偿维修才可见
        mPersonalLayout = (LinearLayout) findViewById(R.id.personal_cost_visibility);
        // Hidden by default; initData shows the fee section only for the "客户区域" and "有偿维修"
        // combination.
        mPersonalLayout.setVisibility(View.GONE);
        mEquipmentLayout = (LinearLayout) findViewById(R.id.equipment_cost_visibility);
        mEquipmentLayout.setVisibility(View.GONE);
        mOtherLayout = (LinearLayout) findViewById(R.id.other_cost_visibility);
        mOtherLayout.setVisibility(View.GONE);
        mTotalLayout = (LinearLayout) findViewById(R.id.total_cost_visibility);
        mTotalLayout.setVisibility(View.GONE);
        mPayWayLayout = (LinearLayout) findViewById(R.id.ll_payment_way);
        mPayWayLayout.setVisibility(View.GONE);
        rg_payment_way = (RadioGroup) findViewById(R.id.rg_payment_way);
        mPersonalEt = (EditText) findViewById(R.id.taldarex_personal_cost_content);
        mEquipmentTv = (TextView) findViewById(R.id.taldarex_equipment_cost_content);
        // The watcher, like the two below, caps input at two decimals and resets some malformed
        // prefixes, then recomputes the total. Changes made to s inside afterTextChanged fire the
        // watcher again, so each edit settles in a few passes.
        mEquipmentTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString();
                // posDot is -1 when there is no dot, so money.length() - posDot - 1 then equals
                // the whole length. That is why the decimal-count branch also requires a dot.
                int posDot = money.indexOf(".");
                // A lone "." is cleared.
                if (s.length()==1 && s.toString().contains(".")){
                    s.clear();
                }else if (money.length() - posDot - 1 > 2 && s.toString().contains(".")) {
                    s.delete(posDot + 3, posDot + 4);
                }else if (money.length() - posDot - 1 > 1 && s.toString().startsWith("00")) {
                    s.clear();
                }else if (money.length() == 0) {
                    s.clear();
                }
                sumPrice();
            }
        });
        // On focus loss, pads the value to two decimals: "5" becomes "5.00", "5." becomes "5.00"
        // and "5.5" becomes "5.50". Values that already have two or more decimals are left alone.
        // The padding setText triggers the text watcher and a recomputed total.
        mEquipmentTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    String ends =mEquipmentTv.getText().toString();
                    int postDot = ends.indexOf(".");
                    Log.i("HSL", "postDot == " + postDot);
                    Log.i("HSL", "dddd=" + ( ends.length() - postDot - 1));
                    if (postDot < 0){
                        mEquipmentTv.setText(ends + ".00");
                    } else if (ends.length() - postDot - 1 == 0){
                        mEquipmentTv.setText(ends + "00");
                    }else if (ends.length() - postDot - 1 == 1){
                        mEquipmentTv.setText(ends + "0");
                    }
                }
            }
        });
        mOtherEt = (EditText) findViewById(R.id.taldarex_other_cost_content);
        mTotalTv = (TextView) findViewById(R.id.taldarex_total_cost_content);

        // Same filters as the material fee watcher, minus the empty-text branch, then the total is
        // recomputed.
        mPersonalEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString();
                int posDot = money.indexOf(".");
                if (s.length()==1 && s.toString().contains(".")){
                    s.clear();
                }else if (money.length() - posDot - 1 > 2 && s.toString().contains(".")) {
                    s.delete(posDot + 3, posDot + 4);
                }else if (money.length() - posDot - 1 > 1 && s.toString().startsWith("00")){
                    s.clear();
                }
                sumPrice();
            }
        });
        // Same two-decimal padding on focus loss as the material fee field.
        mPersonalEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    String ends =mPersonalEt.getText().toString();
                    int postDot = ends.indexOf(".");
                    Log.i("HSL", "postDot == " + postDot);
                    Log.i("HSL", "dddd=" + ( ends.length() - postDot - 1));
                    if (postDot < 0){
                        mPersonalEt.setText(ends + ".00");
                    } else if (ends.length() - postDot - 1 == 0){
                        mPersonalEt.setText(ends + "00");
                    }else if (ends.length() - postDot - 1 == 1){
                        mPersonalEt.setText(ends + "0");
                    }
                }
            }
        });
        // Same two-decimal padding on focus loss, applied to the other fee field.
        mOtherEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    String ends =mOtherEt.getText().toString();
                    int postDot = ends.indexOf(".");
                    Log.i("HSL", "postDot == " + postDot);
                    Log.i("HSL", "dddd=" + ( ends.length() - postDot - 1));
                    if (postDot < 0){
                        mOtherEt.setText(ends + ".00");
                    } else if (ends.length() - postDot - 1 == 0){
                        mOtherEt.setText(ends + "00");
                    }else if (ends.length() - postDot - 1 == 1){
                        mOtherEt.setText(ends + "0");
                    }
                }
            }
        });
        // Same filters as the personal cost watcher, then the total is recomputed.
        mOtherEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString();
                int posDot = money.indexOf(".");
                if (s.length()==1 && s.toString().contains(".")){
                    s.clear();
                }else if (money.length() - posDot - 1 > 2 && s.toString().contains(".")) {
                    s.delete(posDot + 3, posDot + 4);
                }else if (money.length() - posDot - 1 > 1 && s.toString().startsWith("00")){
                    s.clear();
                }

                sumPrice();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                // CLEAR_TOP brings back an existing WorkOrderDetailActivity on the task stack and
                // finishes the activities above it, instead of stacking a new copy.
                Intent intent = new Intent(WorkEvaluateActivity.this, WorkOrderDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.taldarex_evaluate_go_sign:
                // The request code USER_GO_SIGN_BITMAP must match the one checked in onActivityResult.
                startActivityForResult(new Intent(WorkEvaluateActivity.this, UserSignActivity.class), Constants.USER_GO_SIGN_BITMAP);
                break;
            case R.id.taldarex_sign_image:
                // Opens the full-size viewer only after a signature URL has come back; before
                // that, a tap does nothing.
                if (!TextUtils.isEmpty(imageUrl)) {
                    List<String> networkPic = new ArrayList<>();
                    networkPic.add(imageUrl);
                    ViewBigImageDetailActivity.startAction(WorkEvaluateActivity.this, networkPic, 0);
                }
                break;
            case R.id.taldarex_evaluate_submit:
                submit();
                break;
            case R.id.taldarex_start_repair_xunfei:
                // The helper's result is appended to the existing evaluation text, and only when
                // isHide is true; other callbacks are ignored.
                XunFeiUtils.getInstance().getXunFeiResult(WorkEvaluateActivity.this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result, boolean isHide) {
                        if (isHide) {
                            String s = mEvaluateContent.getText().toString() + result;
                            mEvaluateContent.setText(s);
                        }
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * Requires a signature, then copies the evaluation into the local copy (progress set to 7) and
     * picks a path from connectivity and local state. Online with pending steps, it sends the
     * bundled offline submit. Online otherwise, it sends a direct post, after which the local copy
     * is saved with the user step not pending. Offline, the local copy is saved as pending and the
     * screen returns to the order detail. Offline with no local copy, the user gets a toast.
     */
    private void submit() {
        int mTimeNumStars = (int) mTime.getRating();
        int mLevelNumStars = (int) mLevel.getRating();
        int mAttitudeNumStars = (int) mAttitude.getRating();
        String payment_way;
        // Any checked id other than rb_owner, including -1 when nothing is checked, selects "租户";
        // only rb_owner selects "业主".
        if (rg_payment_way.getCheckedRadioButtonId() != R.id.rb_owner)
            payment_way = "租户";
        else payment_way = "业主";

        LogUtils.d("LYW", "submit: mTimeNumStars" + mTimeNumStars + "mLevelNumStars"
                + mLevelNumStars + "mAttitudeNumStars" + mAttitudeNumStars);
        String content = mEvaluateContent.getText().toString().trim();
        if (TextUtils.isEmpty(imageUrl)) {
            CommonToast.getInstance("用户签字不能为空").show();
            return;
        }
        // These values are only set in memory here. Each branch below decides whether to persist
        // them with update().
        if (orderDetailItem != null) {
            orderDetailItem.setUserTakePhoto(imageUrl);
            orderDetailItem.setUserEvaluateContent(content);
            orderDetailItem.setUserTimeNumStars(mTimeNumStars);
            orderDetailItem.setWorkProgress(7);
            orderDetailItem.setUserLevelNumStars(mLevelNumStars);
            orderDetailItem.setUserAttitudeNumStars(mAttitudeNumStars);
            orderDetailItem.setUserTakePhotoTime(Utils.getCurrentTime());
            orderDetailItem.setPaymentWay(payment_way);
        }
        if (Utils.isNetConnect(WorkEvaluateActivity.this)) {
            //网络连接正常
            //判断之前是否有离线状态数据缓存
            if (orderDetailItem != null) {
                // If any step of this order was saved earlier while offline, the evaluation is
                // marked pending as well. The whole order is then sent as one bundle, so the steps
                // reach the server together.
                if (checkIfNoSubmit(orderDetailItem)) {
                    //有离线缓存数据
                    orderDetailItem.setIfUserTakePhoto(true);
                    orderDetailItem.update(orderDetailItem.getId());
                    submitOffLine(orderDetailItem);
                } else {
                    //无离线缓存数据
                    if("客户区域".equals(mMaintenancetype) && "有偿维修".equals(mServetype)) {
                        // Stops further editing of the fee fields before their text is read for
                        // the paid-repair post, which also carries the total and payment way.
                        mOtherEt.setFocusable(false);
                        mPersonalEt.setFocusable(false);
                        Log.i("HSL", mPersonalEt.getText().toString() + "="+mOtherEt.getText().toString());
                        WorkEvaluateManager.getInstance().postWorkEvaluate(mEquipmentTv.getText().toString(), mPersonalEt.getText().toString(),mOtherEt.getText().toString(),String.valueOf(totalF),
                                pk_bill, String.valueOf(mTimeNumStars), String.valueOf(mLevelNumStars), String.valueOf(mAttitudeNumStars), imageUrl, content,payment_way, this);

                    } else {
                        // Non-paid orders use the shorter post, which sends only ratings,
                        // signature and text, with no fees or payment way.
                        WorkEvaluateManager.getInstance().postWorkEvaluate(pk_bill, String.valueOf(mTimeNumStars),
                                String.valueOf(mLevelNumStars), String.valueOf(mAttitudeNumStars), imageUrl, content, this);
                    }
                    mloadingDialog.setVisible();

                    //设置缓存
                    if (orderDetailItem != null) {
                        // After a direct post, the local copy records the evaluation as not
                        // pending. success deletes the copy once the server confirms.
                        orderDetailItem.setIfUserTakePhoto(false);
                        orderDetailItem.setWorkProgress(7);
                        orderDetailItem.update(orderDetailItem.getId());
                    }
                }
            } else {
                //无离线数据
                if("客户区域".equals(mMaintenancetype) && "有偿维修".equals(mServetype)) {
                    mOtherEt.setFocusable(false);
                    mPersonalEt.setFocusable(false);
                    Log.i("HSL", mPersonalEt.getText().toString() + "="+mOtherEt.getText().toString());
                    WorkEvaluateManager.getInstance().postWorkEvaluate(mEquipmentTv.getText().toString(), mPersonalEt.getText().toString(),mOtherEt.getText().toString(),String.valueOf(totalF),
                            pk_bill, String.valueOf(mTimeNumStars), String.valueOf(mLevelNumStars), String.valueOf(mAttitudeNumStars), imageUrl, content,payment_way, this);

                } else {
                    WorkEvaluateManager.getInstance().postWorkEvaluate(pk_bill, String.valueOf(mTimeNumStars),
                            String.valueOf(mLevelNumStars), String.valueOf(mAttitudeNumStars), imageUrl, content, this);
                }
                mloadingDialog.setVisible();
            }
        } else {
            //网络连接失败
            if (orderDetailItem != null) {
                // Offline: the evaluation is saved as a pending step, so a later online submit
                // finds it through checkIfNoSubmit and sends it in the bundle.
                orderDetailItem.setIfUserTakePhoto(true);
                orderDetailItem.update(orderDetailItem.getId());
                mloadingDialog.setGone();
                startActivity(new Intent(WorkEvaluateActivity.this, WorkOrderDetailActivity.class));
                finish();
            } else {
                CommonToast.getInstance("该工单没有缓存，请连接网络").show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only a successful return from the signature screen for this request code. Each
        // signature adds its URL to takePhotoPath, so every signature taken is deleted after a
        // successful submit.
        if (requestCode == Constants.USER_GO_SIGN_BITMAP && resultCode == RESULT_OK) {
            imageUrl = data.getStringExtra("user_sign_bitmap_url");
            Glide.with(WorkEvaluateActivity.this).load(imageUrl).into(mSignImage);
            takePhotoPath.add(imageUrl);
        }
    }

    //接口返回
    @Override
    public void success(String responseResult) {
        // A state code of 0 is treated as success; any other code shows the server's message, or a
        // fallback text when the message is empty.
        ResponseDataCode dataCode = new ResponseDataCode(responseResult);
        if (dataCode.mStateCode == 0) {
            // File deletion runs on a worker thread so the UI thread is not blocked. The list is
            // the one collected from signatures and bundled photos.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ImageCacheUtils.deleteFile(takePhotoPath);
                }
            }).start();
            mloadingDialog.setGone();
            if (orderDetailItem != null) {
                // Removes the local copy, so a later visit does not see pending steps for this
                // order.
                orderDetailItem.delete();
            }
            Intent intent = new Intent(WorkEvaluateActivity.this, WorkOrderDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            WorkOrdersInfoItem item = new WorkOrdersInfoItem();
            startActivity(intent);
            finish();
        } else {
            mloadingDialog.setGone();
            CommonToast.getInstance(TextUtils.isEmpty(dataCode.mErrorMsg) ? "请求失败" : dataCode.mErrorMsg).show();
        }
    }

    @Override
    public void fail() {
        // Transport failure: the dialog is hidden and a toast is shown. The local copy keeps
        // whatever submit last saved.
        mloadingDialog.setGone();
        CommonToast.getInstance("评价提交失败").show();
    }

    //系统按键
    @Override
    public void onBackPressed() {
        // Hardware back behaves like the title-bar back button, returning to the order detail with
        // CLEAR_TOP.
        Intent intent = new Intent(WorkEvaluateActivity.this, WorkOrderDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        WorkOrdersInfoItem item = new WorkOrdersInfoItem();
        startActivity(intent);
        finish();
    }


    /**
     *工单进行该此操作时是否有未上传的数据
     */
    private boolean checkIfNoSubmit(WorkOrderDetailItem orderDetailItem) {
        // Each flag marks one step (sign-in photo, user evaluation, wait-for-material start and
        // end, maintenance start and end photos) saved while offline; any single true flag makes
        // the result true.
        boolean takePhotoSign = orderDetailItem.isTakePhotoSign();
        boolean ifUserTakePhoto = orderDetailItem.isIfUserTakePhoto();
        boolean stopWaitForMaterialBegin = orderDetailItem.isStopWaitForMaterialBegin();
        boolean stopWaitForMaterialEnd = orderDetailItem.isStopWaitForMaterialEnd();
        boolean takePhotoMaintainBegin = orderDetailItem.isTakePhotoMaintainBegin();
        boolean takePhotoMaintainEnd = orderDetailItem.isTakePhotoMaintainEnd();
        return (takePhotoSign || ifUserTakePhoto || stopWaitForMaterialBegin || stopWaitForMaterialEnd
                || takePhotoMaintainBegin || takePhotoMaintainEnd);
    }


    @Override
    public void OffLineSubmitSuccess() {
        //离线提交成功
        //清空离线缓存图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageCacheUtils.deleteFile(takePhotoPath);
            }
        }).start();
        mloadingDialog.setGone();
        if (orderDetailItem != null) {
            orderDetailItem.delete();
        }
        startActivity(new Intent(WorkEvaluateActivity.this, WorkOrderDetailActivity.class));
        finish();
    }

    @Override
    public void OffLineSubmitFail(String errorMsg) {
        mloadingDialog.setGone();
        CommonToast.getInstance(errorMsg).show();
    }

    public void submitOffLine(WorkOrderDetailItem orderDetailItem) {

        // Builds one JSON string per step from the local copy. A step whose pending flag is true
        // gets "N" and its photos are added to the upload list; otherwise it gets "Y" with the
        // stored values and contributes no photos.
        boolean takePhotoSign = orderDetailItem.isTakePhotoSign();
        boolean ifUserTakePhoto = orderDetailItem.isIfUserTakePhoto();
        boolean stopWaitForMaterialBegin = orderDetailItem.isStopWaitForMaterialBegin();
        boolean stopWaitForMaterialEnd = orderDetailItem.isStopWaitForMaterialEnd();
        boolean takePhotoMaintainBegin = orderDetailItem.isTakePhotoMaintainBegin();
        boolean takePhotoMaintainEnd = orderDetailItem.isTakePhotoMaintainEnd();

        String signJson;
        String startRepairJson;
        String waitMaterialJson;
        String workDoneJson;
        String compeleteJson;
        String evaluateJson;

        List<String> photoPaths = new ArrayList<>();

        if (takePhotoSign) {
            LogUtils.d("LYW", "checkIfNoSubmit: takePhotoSign true");
            String takePhotoSignPath = orderDetailItem.getTakePhotoSign();
            // Sign-in step: the stored path and time go into the JSON, and the path is uploaded
            // only while the step is pending.
            signJson = mOffLineWorkOrderSubmitManager.workSignJsonParse("N", orderDetailItem.getTakePhotoSignTime(), takePhotoSignPath);
            photoPaths.add(takePhotoSignPath);
        } else {
            signJson = mOffLineWorkOrderSubmitManager.workSignJsonParse("Y", orderDetailItem.getTakePhotoSignTime(), orderDetailItem.getTakePhotoSign());
        }

        if (takePhotoMaintainBegin) {
            LogUtils.d("LYW", "checkIfNoSubmit: takePhotoMaintainBegin true");
            // Maintenance-start step: its whole photo list is uploaded when the step is pending.
            List<String> takePhotoMaintainBegin1 = orderDetailItem.getTakePhotoMaintainBegin();
            startRepairJson = mOffLineWorkOrderSubmitManager.maintenanceBeginJsonParse("N", orderDetailItem.getTakePhotoMaintainBegintTime(),  takePhotoMaintainBegin1);
            photoPaths.addAll(takePhotoMaintainBegin1);
        } else {
            startRepairJson = mOffLineWorkOrderSubmitManager.maintenanceBeginJsonParse("Y", orderDetailItem.getTakePhotoMaintainBegintTime(), orderDetailItem.getTakePhotoMaintainBegin());
        }

        if (stopWaitForMaterialBegin) {
            LogUtils.d("LYW", "checkIfNoSubmit: stopWaitForMaterialBegin true");
            // The two wait-for-material steps pass an empty third argument and never add photos.
            waitMaterialJson = mOffLineWorkOrderSubmitManager.waitingBeginJsonParse("N", orderDetailItem.getStopWaitForMaterialBegin(), "");
        } else {
            waitMaterialJson = mOffLineWorkOrderSubmitManager.waitingBeginJsonParse("Y", orderDetailItem.getStopWaitForMaterialBegin(), "");
        }

        if (stopWaitForMaterialEnd) {
            LogUtils.d("LYW", "checkIfNoSubmit: stopWaitForMaterialEnd true");
            workDoneJson = mOffLineWorkOrderSubmitManager.waitingEndJsonParse("N", orderDetailItem.getStopWaitForMaterialEnd(), "");
        } else {
            workDoneJson = mOffLineWorkOrderSubmitManager.waitingEndJsonParse("Y", orderDetailItem.getStopWaitForMaterialEnd(), "");
        }

        if (takePhotoMaintainEnd) {
            LogUtils.d("LYW", "checkIfNoSubmit: takePhotoMaintainEnd true");
            List<String> maintainEnd = orderDetailItem.getTakePhotoMaintainEnd();
            compeleteJson = mOffLineWorkOrderSubmitManager.maintenanceEndJsonParse("N", orderDetailItem.getTakePhotoMaintainEndTime(),  maintainEnd);
            photoPaths.addAll(maintainEnd);
        } else {
            compeleteJson = mOffLineWorkOrderSubmitManager.maintenanceEndJsonParse("Y", orderDetailItem.getTakePhotoMaintainEndTime(), orderDetailItem.getTakePhotoMaintainEnd());
        }

        // ifUserTakePhoto was set to true in submit before this call, so the evaluation being
        // submitted always takes this branch, and its signature path is uploaded.
        if (ifUserTakePhoto) {
            LogUtils.d("LYW", "checkIfNoSubmit: ifUserTakePhoto true");
            String userTakePhoto = orderDetailItem.getUserTakePhoto();
            evaluateJson = mOffLineWorkOrderSubmitManager.customerConfirmationJsonParse("N",
                    orderDetailItem.getUserTakePhotoTime(),
                    userTakePhoto, String.valueOf(orderDetailItem.getUserTimeNumStars()),
                    String.valueOf(orderDetailItem.getUserLevelNumStars()),
                    String.valueOf(orderDetailItem.getUserAttitudeNumStars()),
                    orderDetailItem.getUserEvaluateContent());
            photoPaths.add(userTakePhoto);
        } else {
            evaluateJson = mOffLineWorkOrderSubmitManager.customerConfirmationJsonParse("Y", orderDetailItem
                            .getUserTakePhotoTime(), orderDetailItem.getUserTakePhoto(),
                    String.valueOf(orderDetailItem.getUserTimeNumStars()),
                    String.valueOf(orderDetailItem.getUserLevelNumStars()),
                    String.valueOf(orderDetailItem.getUserAttitudeNumStars()),
                    orderDetailItem.getUserEvaluateContent());
        }

        //网络缓存的图片地址都加入
        takePhotoPath.addAll(photoPaths);

        mloadingDialog.setVisible();
        // Sends pk_bill, entitytypeid, the six step JSON strings and the photo list in one
        // request. This activity is passed in and implements the callback interface that reports
        // success or failure.
        mOffLineWorkOrderSubmitManager.requestSubmit(WorkEvaluateActivity.this,
                pk_bill, entitytypeid, signJson, startRepairJson, waitMaterialJson, workDoneJson, compeleteJson, evaluateJson, photoPaths);
    }
}
