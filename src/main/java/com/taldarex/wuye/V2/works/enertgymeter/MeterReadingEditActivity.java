/*
 * Shows one house's meter readings, lets the user edit them, and returns the updated house to the
 * caller as the activity result. initView reads the house from the intent, picks read-only or
 * editable mode from its meter status, and fills the list adapter. onClick switches between modes
 * and validates and saves the readings. Row taps open a dialog that either takes a photo or shows
 * the existing one. onActivityResult writes the new photo path or signature URL back into the
 * shared meterListVOs list. cacheMeterList holds clones taken on entry so that cancel can restore
 * the earlier values.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.enertgymeter.adapter.MeterReadingAdapter;
import com.taldarex.wuye.V2.works.enertgymeter.bean.HouseListVOsBean;
import com.taldarex.wuye.V2.works.enertgymeter.bean.MeterListVOsBean;
import com.taldarex.wuye.V2.works.workorders.UserSignActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the adapter's child-click callback, so taps on a child view inside a row arrive in
 * onItemChildClick with the row position.
 */
public class MeterReadingEditActivity extends TaldarexBaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    TextView taldarex_title;
    TextView taldarex_right_title;
    RecyclerView mRecyclerView;
    ImageView sign_image;
    TextView position_tv;
    TextView tenant_tv;
    LinearLayout conten_layout;
    TextView tips_tv;
    Button save_btn;
    Button cancel_btn;
    private MeterReadingAdapter meterReadingAdapter;
    private List<MeterListVOsBean> meterListVOs;
    /**
     * True while readings, photos and the signature may be changed; it sets the adapter's mode and
     * which options the photo dialog offers.
     */
    private boolean isEdit;
    /**
     * Signature URL returned by the signing screen; save refuses while it is empty, and starting a
     * re-read clears it, so a new signature is required.
     */
    private String signUrl="";
    /**
     * Row whose photo is being taken; it is set on a row tap and read when the camera result
     * arrives, so the new image goes to that row.
     */
    private int takePhotoIndex=0;


    private HouseListVOsBean houseListVOsBean;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Path returned by Utils.takePhoto; it is stored as the row image only once the camera returns
     * RESULT_OK.
     */
    private String mImageFilePath;
    /**
     * Signature already stored on the house; it is loaded again into the signature view when
     * editing is cancelled.
     */
    private String oldSign;
    /**
     * Clones of the meters, taken only when the house opens with status 1 or 2; cancel copies
     * values back from them by index, so both lists must keep the same length and order.
     */
    private List<MeterListVOsBean> cacheMeterList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_reading_edit);
        ButterKnife.bind(this);
        initView();
    }


    public void initView() {
        taldarex_title.setText("抄表详情");
        taldarex_right_title.setText("重新抄表");

        Window window= this.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.getDecorView().setSystemUiVisibility(0);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ActivityCompat.getColor(this, R.color.color_01CEFF));
        }

        // The caller must supply a HouseListVOsBean extra, because the next line dereferences it
        // at once.
        houseListVOsBean = (HouseListVOsBean) getIntent().getSerializableExtra("HouseListVOsBean");
        String position = houseListVOsBean.getPosition();
        String tenant = houseListVOsBean.getTenant();
        if (!TextUtils.isEmpty(position)) {
            position_tv.setText(position);
        }
        if (!TextUtils.isEmpty(tenant)) {
            tenant_tv.setText(tenant);
        }

        meterReadingAdapter = new MeterReadingAdapter(R.layout.meter_reading_item);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(meterReadingAdapter);
        meterReadingAdapter.setOnItemChildClickListener(this);

        meterListVOs = houseListVOsBean.getMeterListVOs();
        // With no meters, the content area and the re-read action are hidden and only the tip text
        // is shown.
        if (meterListVOs != null && meterListVOs.size() > 0) {
            conten_layout.setVisibility(View.VISIBLE);
            tips_tv.setVisibility(View.GONE);
            int meterStatus = houseListVOsBean.getMeterStatus();
            // Status 0 opens in edit mode with an empty signature; status 1 or 2 opens read-only
            // with the stored signature and a re-read action in the title bar; any other value
            // changes no buttons and leaves isEdit false.
            switch (meterStatus) {
                case 0:
                    sign_image.setClickable(true);
                    taldarex_right_title.setVisibility(View.GONE);
                    cancel_btn.setVisibility(View.GONE);
                    save_btn.setVisibility(View.VISIBLE);
                    // Resource id 0 clears the image, so no signature is shown.
                    sign_image.setImageResource(0);
                    isEdit = true;
                    break;
                case 1:
                case 2:
                    sign_image.setClickable(false);
                    oldSign = houseListVOsBean.getSign();
                    taldarex_right_title.setVisibility(View.VISIBLE);
                    cancel_btn.setVisibility(View.GONE);
                    save_btn.setVisibility(View.GONE);
                    Glide.with(this).load(oldSign).into(sign_image);
                    isEdit = false;

                    // Each meter is cloned before any editing so cancel can undo changes; if a
                    // clone throws, the loop stops and the cache holds only the meters copied so
                    // far.
                    try {
                        for (MeterListVOsBean meterListVOsBean : meterListVOs) {
                            MeterListVOsBean cloneBean = (MeterListVOsBean) meterListVOsBean.clone();
                            cacheMeterList.add(cloneBean);
                        }
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }

                    break;
            }
            meterReadingAdapter.setEdit(isEdit);
            meterReadingAdapter.setNewData(meterListVOs);
        } else {
            conten_layout.setVisibility(View.GONE);
            taldarex_right_title.setVisibility(View.GONE);
            tips_tv.setVisibility(View.VISIBLE);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                // Re-read switches to edit mode over the same list, blanks the signature view and
                // clears signUrl.
                isEdit = true;

                cancel_btn.setVisibility(View.VISIBLE);
                save_btn.setVisibility(View.VISIBLE);
                sign_image.setClickable(true);
                meterReadingAdapter.setEdit(isEdit);
                meterReadingAdapter.setNewData(meterListVOs);
                sign_image.setImageResource(0);
                signUrl = "";

                break;
            case R.id.sign_image:
                // Request code USER_GO_SIGN_BITMAP is matched in onActivityResult to pick up the signature URL.
                startActivityForResult(new Intent(MeterReadingEditActivity.this, UserSignActivity.class), Constants.USER_GO_SIGN_BITMAP);
                break;
            case R.id.save_btn: {
                // Each meter needs a reading and a photo, and a meter flagged isUpdate whose image
                // still contains "http" must be photographed again; the first meter that fails
                // stops the save with a toast naming the problem.
                for (MeterListVOsBean meterListVOsBean : meterListVOs) {

                    String curdegree = meterListVOsBean.getCurdegree();
                    String image = meterListVOsBean.getImage();
                    if (TextUtils.isEmpty(curdegree)) {
                        CommonToast.getInstance("每个抄表都要填写抄表数").show();
                        return;
                    }

                    if (TextUtils.isEmpty(image)) {
                        CommonToast.getInstance("每个抄表都要拍照").show();
                        return;
                    }

                    if (meterListVOsBean.isUpdate()) {
                        if (image.contains("http")) {
                            CommonToast.getInstance("表(" + meterListVOsBean.getMeterCode() + ")需要重新拍照").show();
                            return;
                        }
                    }
                }


                // The signature is checked only after every meter has passed.
                if (TextUtils.isEmpty(signUrl)) {
                    CommonToast.getInstance("请签字再保存").show();
                    return;
                }

                // update is called on the meters only after all checks pass, so a failed check
                // reaches none of them.
                for (MeterListVOsBean meterListVOsBean : meterListVOs) {
                    // 更新单个表的状态
                    meterListVOsBean.update(meterListVOsBean.getId());

                }

                // The house is marked status 1 with the new signature and returned under the key
                // houseListVOsBean, which differs in case from the key read in initView.
                houseListVOsBean.setSign(signUrl);
                houseListVOsBean.setMeterStatus(1);

                CommonToast.getInstance("抄表信息保存成功").show();
                Intent intent = new Intent();
                intent.putExtra("houseListVOsBean", houseListVOsBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            case R.id.cancel_btn:
                // Cancel leaves edit mode, and the adapter now shows the cached clones. Each
                // original meter gets its image and reading copied back from the clone at the same
                // index, with its update flag cleared, so meterListVOs matches the values from
                // before the re-read.
                isEdit = false;
                cancel_btn.setVisibility(View.GONE);
                save_btn.setVisibility(View.GONE);
                sign_image.setClickable(false);
                meterReadingAdapter.setEdit(isEdit);
                meterReadingAdapter.setNewData(cacheMeterList);


                for (int i = 0; i < meterListVOs.size(); i++) {
                    MeterListVOsBean cacheBean = cacheMeterList.get(i);
                    MeterListVOsBean orgBean = meterListVOs.get(i);
                    orgBean.setUpdate(false);
                    orgBean.setImage(cacheBean.getImage());
                    orgBean.setCurdegree(cacheBean.getCurdegree());
                }

                Glide.with(this).load(oldSign).into(sign_image);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The signing screen returns its URL under user_sign_bitmap_url; any other request code or
        // result code leaves signUrl unchanged.
        if (requestCode == Constants.USER_GO_SIGN_BITMAP && resultCode == RESULT_OK) {
            signUrl = data.getStringExtra("user_sign_bitmap_url");
            Glide.with(this).load(signUrl).into(sign_image);
        } else if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK) {
            // For a camera result, the row at takePhotoIndex gets the saved path and a capture
            // time in the yyyy-MM-dd HH:mm:ss pattern, and is flagged as updated; then the whole
            // list is redrawn.
            MeterListVOsBean bean = meterListVOs.get(takePhotoIndex);
            bean.setCreatedate(format.format(new Date()));
            bean.setImage(mImageFilePath);
            bean.setUpdate(true);
            meterReadingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int takePhotoIndex) {
        this.takePhotoIndex = takePhotoIndex;
        MeterListVOsBean meterListVOsBean = meterListVOs.get(takePhotoIndex);
        String image = meterListVOsBean.getImage();
        checkAddPhotoDialog(image);
    }

    /**
     * Options depend on mode: in edit mode, a row with no image offers only 拍照 (take photo) and a
     * row with an image offers 拍照 and 查看 (view); read-only mode offers only 查看.
     */
    private void checkAddPhotoDialog(String image) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] ways;
        if (isEdit) {
            if (TextUtils.isEmpty(image)) {
                ways = new String[]{"拍照"};
            } else {
                ways = new String[]{"拍照", "查看"};
            }
        } else {
            ways = new String[]{"查看"};
        }
        String[] finalWays = ways;
        builder.setItems(ways,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The listener switches on the chosen label rather than its index, so the
                        // same action runs whichever list the label came from.
                        switch (finalWays[which]) {
                            case "拍照":
                                // The returned path is kept so onActivityResult can attach it to
                                // the tapped row.
                                mImageFilePath = Utils.takePhoto(MeterReadingEditActivity.this);
                                break;

                            case "查看":
                                // The viewer takes a list and a start position; here the list
                                // holds the single row image, shown from position 0.
                                List<String> list = new ArrayList<>();
                                list.add(image);
                                ViewBigImageDetailActivity.startAction(MeterReadingEditActivity.this, list, 0);
                                break;
                        }
                    }
                }).create().show();
    }
}
