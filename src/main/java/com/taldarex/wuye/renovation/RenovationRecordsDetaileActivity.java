/*
 * Shows one renovation rectification record passed in through the intent and, while its state is
 * unfinished, lets the user take up to three photos, set the state and save the record. initView
 * fills every label from the record and picks the grid mode from the bill state. Photos come back
 * through onActivityResult and are removed through deleteImage. Both keep mPhotosList, mFilePath
 * and mFileName in step. The submit branch of onClick writes those two strings and the state label
 * back into the stored record.
 */
package com.taldarex.wuye.renovation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.HouseInspect.Adapter.CheckFormAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.renovation.adapter.GridImagesAdapter;
import com.taldarex.wuye.renovation.bean.RenovationRecordsItem;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Registers itself as the GridImagesAdapter callback, so taps on the photo grid arrive in
 * deleteImage and viewBigImage.
 */
public class RenovationRecordsDetaileActivity extends TaldarexBaseActivity implements View.OnClickListener, GridImagesAdapter.GridImageCallback {
    private LinearLayout mBackView;
    private TextView mTitleView;
    /**
     * Set only from the intent extra in onCreate, so the activity must be started with
     * "renovation_records_item" or the log line below fails.
     */
    RenovationRecordsItem mRenovationRecordsItem;
    private String mPhotoStr;
    /**
     * True only in the editable (unfinished) branch; viewBigImage uses it to decide whether the
     * last grid cell adds a photo.
     */
    private boolean isDeleteImage;
    private List<String> mPhotosList;
    private GridImagesAdapter mTakePhotoAdapter;
    /**
     * Comma-terminated list of the photo paths taken in this screen, for example "p1,p2,", rebuilt
     * whenever a photo is removed.
     */
    private String mFilePath = "";
    /**
     * Same layout as mFilePath, but holds the names Utils.getImageUrlName derives from each path.
     */
    private String mFileName = "";
    private TextView mStateTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renovation_records_detaile_activity);
        mRenovationRecordsItem = (RenovationRecordsItem) getIntent().getSerializableExtra("renovation_records_item");
        Log.i("record", "onCreate: " + mRenovationRecordsItem.getPk_decorate());
        if (savedInstanceState != null) {
            // Restores the pending camera path so a result that arrives after the activity was
            // recreated still finds its photo.
            mPhotoStr = savedInstanceState.getString("photo_str");
        }
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the path handed out by Utils.takePhoto across recreation while the camera app is
        // in front.
        outState.putString("photo_str", mPhotoStr);
    }

    private void initView() {
        mBackView = (LinearLayout) findViewById(R.id.renovation_records_detaile_back);
        mBackView.setOnClickListener(this);
        mTitleView = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        mTitleView.setText(getResources().getString(R.string.renovation_records_detaile_title));
        TextView billNumberText = (TextView) findViewById(R.id.bill_number);
        billNumberText.setText(getResources().getString(R.string.rectification_billcode)
                + mRenovationRecordsItem.getCode());
        TextView houseNameText = (TextView) findViewById(R.id.hosue_name);
        houseNameText.setText(getResources().getString(R.string.house_name) + mRenovationRecordsItem.
                getAddressdescrip_hx());
        TextView billDateText = (TextView) findViewById(R.id.billing_date);
        billDateText.setText(getResources().getString(R.string.assets_check_item_time)
                + mRenovationRecordsItem.getPrepareddate());
        TextView notifyDateText = (TextView) findViewById(R.id.notification_date);
        notifyDateText.setText(getResources().getString(R.string.renovation_notifacation_date)
                + mRenovationRecordsItem.getNotifyreformdate());
        TextView termDateText = (TextView) findViewById(R.id.term_date);
        termDateText.setText(getResources().getString(R.string.renovation_records_time)
                + mRenovationRecordsItem.getLimiteddate());
        TextView builderProjectNameText = (TextView) findViewById(R.id.builder_project_name);
        builderProjectNameText.setText(getResources().getString(R.string.renovation_records_biluder)
                + mRenovationRecordsItem.getClient_name());
        TextView builderNameText = (TextView) findViewById(R.id.builder_name);
        builderNameText.setText(getResources().getString(R.string.renovation_builder) +
                mRenovationRecordsItem.getBuilder_name());
        TextView builderMobileText = (TextView) findViewById(R.id.builder_mobile);
        builderMobileText.setText(getResources().getString(R.string.renovation_builder_phone)
                + mRenovationRecordsItem.getBuilder_mobile());
        TextView billContentText = (TextView) findViewById(R.id.bill_content);
        billContentText.setText(getResources().getString(R.string.inspection_rectify_content)
                + mRenovationRecordsItem.getReformcontent());
        GridView takePhoto = (GridView) findViewById(R.id.renovation_detail_take_photo);
        GridView photosGrid = (GridView) findViewById(R.id.renovation_detail_photo);
        TextView photoText = (TextView) findViewById(R.id.renovation_photo_title);
        mStateTextView = (TextView) findViewById(R.id.fixed_check_detail_type);
        // The filepath field feeds the lower read-only grid, while appfilePath or photoPath feeds
        // the upper one when the bill is no longer editable.
        String photoName = mRenovationRecordsItem.getFilepath();
        String photoPath = mRenovationRecordsItem.getPhotoPath();
        mStateTextView.setText(mRenovationRecordsItem.getBillstate());
        Button submitBt = (Button) findViewById(R.id.renovation_rectify_submit);
        mPhotosList = new ArrayList<>();
        // Editable mode: the list starts empty and allows at most 3 photos, so mFilePath and
        // mFileName mirror mPhotosList exactly.
        mTakePhotoAdapter = new GridImagesAdapter(this, mPhotosList, 0, 3, this, true);
        // Only the unfinished state enables taking photos, toggling the state label and
        // submitting. Any other value, or null, gives a read-only view.
        if (mRenovationRecordsItem.getBillstate() != null && mRenovationRecordsItem.getBillstate().equals("未完成")) {
            isDeleteImage = true;
            takePhoto.setAdapter(mTakePhotoAdapter);
            mStateTextView.setOnClickListener(this);
            submitBt.setVisibility(View.VISIBLE);
            submitBt.setOnClickListener(this);
        } else {
            submitBt.setVisibility(View.GONE);
            String appfilePath = mRenovationRecordsItem.getAppfilePath();
            if (!TextUtils.isEmpty(appfilePath)) {
                // Drops the final character, which is expected to be a trailing comma, before
                // splitting. For example "a.jpg,b.jpg," becomes ["a.jpg","b.jpg"] and an adapter
                // sized 2.
                String[] strings = appfilePath.substring(0, appfilePath.length() - 1).split(",");
                ArrayList<String> stringsList = new ArrayList<>(Arrays.asList(strings));
                // Copied into mPhotosList as well, so viewBigImage can open the same images in
                // full screen.
                mPhotosList.addAll(stringsList);
                mTakePhotoAdapter = new GridImagesAdapter(this, stringsList, 1, strings.length, this, false);
                takePhoto.setAdapter(mTakePhotoAdapter);
            } else if (!TextUtils.isEmpty(photoPath)) {
                String[] strings = photoPath.substring(0, photoPath.length() - 1).split(",");
                ArrayList<String> stringsList = new ArrayList<>(Arrays.asList(strings));
                mPhotosList.addAll(stringsList);
                mTakePhotoAdapter = new GridImagesAdapter(this, stringsList, 1, strings.length, this, false);
                takePhoto.setAdapter(mTakePhotoAdapter);
            }
        }
        if (!TextUtils.isEmpty(photoName)) {
            // Same trailing-comma strip and split as above. The array is final so the click
            // listener can hand the full list to the viewer.
            final String[] strings = photoName.substring(0, photoName.length() - 1).split(",");
            final List<String> stringsList = new ArrayList<>(Arrays.asList(strings));
            CheckFormAdapter checkFormAdapter = new CheckFormAdapter(this, stringsList, 1, strings.length);
            photosGrid.setAdapter(checkFormAdapter);
            photosGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ViewBigImageDetailActivity.startAction(RenovationRecordsDetaileActivity.this, new ArrayList<String>(Arrays.asList(strings)), position);
                }
            });
        } else {
            // Without a filepath value, the lower grid gets no adapter and the title reports that
            // the bill has no images.
            photoText.setText("该单据无图片");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.renovation_records_detaile_back:
                finish();
                break;
            case R.id.fixed_check_detail_type:
                // The state label's text is what submit later saves as the bill state, so tapping
                // it changes the value to be stored.
                if ("已完成".equals(mStateTextView.getText())) {
                    mStateTextView.setText("未完成");
                } else {
                    mStateTextView.setText("已完成");
                }
                break;
            case R.id.renovation_rectify_submit:
                // Saving is refused while the label still shows the unfinished state, so only a
                // completed record is written.
                if ("未完成".equals(mStateTextView.getText().toString())) {
                    CommonToast.getInstance("整改单据状态是未完成，不会对单据进行保存！").show();
                } else {
                    if (mPhotosList.size() <= 0) {
                        CommonToast.getInstance("整改图片不能为空!").show();
                    } else {
                        // Stores only the photos taken in this screen, as the comma-terminated
                        // strings built in onActivityResult and deleteImage.
                        mRenovationRecordsItem.setPhotoPath(mFilePath);
                        mRenovationRecordsItem.setPhotoName(mFileName);
                        mRenovationRecordsItem.setBillstate(mStateTextView.getText().toString());
                        mRenovationRecordsItem.setLocal("0");
                        // Updates the existing row by id, then reads it back from LitePal just to
                        // log the stored filename.
                        mRenovationRecordsItem.update(mRenovationRecordsItem.getId());
                        RenovationRecordsItem tempRenovationRecordsItem = DataSupport.find(RenovationRecordsItem.class,
                                mRenovationRecordsItem.getId());
                        Log.i("HSL", "fileName sql = " + tempRenovationRecordsItem.getFilename());
                        finish();
                    }
                }
                break;
            default:
                // Any other registered view also closes the screen.
                finish();
                break;
        }
    }

    private void checkAddPhotoDialog() {
        new AlertDialog.Builder(this).setItems(new String[]{"拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0://拍照
                        // Index 0 is the only item, "take photo".
                        checkTakephoto();
                        break;
                }
            }
        }).create().show();
    }

    private void checkTakephoto() {
        // The returned path is kept until the camera result comes back in onActivityResult.
        mPhotoStr = Utils.takePhoto(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK) {
            // Appends the pending path to the list and to both comma-terminated strings, then
            // refreshes the grid so the new thumbnail appears.
            mPhotosList.add(mPhotoStr);
            mFilePath += mPhotoStr + ",";
            Log.i("HSL", "fileName = " + Utils.getImageUrlName(mPhotoStr));
            mFileName += Utils.getImageUrlName(mPhotoStr) + ",";
            mTakePhotoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteImage(final int position) {
        // The last cell is treated as the add-photo slot, so it never asks for deletion.
        if (position != mTakePhotoAdapter.getCount() - 1) {
            DialogUtils.getInstence(new com.taldarex.wuye.Interface.DialogInterface() {
                @Override
                public void btnleftOnClickListener() {
                    DialogUtils.robDialog.cancel();
                }

                @Override
                public void btnrightOnClickListener() {
                    // After removal both strings are rebuilt from the remaining list. For example,
                    // removing index 0 from [p1,p2] leaves mFilePath "p2," and mFileName as p2's
                    // name plus a comma.
                    mPhotosList.remove(position);
                    mFilePath = "";
                    mFileName = "";
                    for (String photo : mPhotosList) {
                        mFilePath += photo + ",";
                        mFileName += Utils.getImageUrlName(photo) + ",";
                    }
                    mTakePhotoAdapter.notifyDataSetChanged();
                    DialogUtils.robDialog.cancel();
                }

                @Override
                public void onClickListener() {

                }
            }).setDialog(2, this, "是否确定删除照片", "取消", "确定");
        }
    }

    @Override
    public void viewBigImage(int position) {
        // In editable mode the last cell opens the add-photo dialog, but only while fewer than 3
        // photos exist. Every other cell opens the full-screen viewer at that position.
        if (position == mTakePhotoAdapter.getCount() - 1 && isDeleteImage) {
            if (mPhotosList.size() < 3 && isDeleteImage) {
                checkAddPhotoDialog();
            }
        } else {
            ViewBigImageDetailActivity.startAction(this, mPhotosList, position);
        }
    }
}
