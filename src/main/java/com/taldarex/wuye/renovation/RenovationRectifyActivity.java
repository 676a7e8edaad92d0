/*
 * Creates a new rectification entry for a renovation inspection item: a deadline picked from a
 * time dialog, a memo, and one to three camera photos. onCreate must run initView before initData,
 * because initData writes the house name into a view that initView looks up. The photo list is
 * shared between the grid adapter, the camera result handler and saveData. saveData validates the
 * inputs, asks for confirmation and saves a RenovationInspectionRectifyItem linked to the
 * inspection item's id.
 */
package com.taldarex.wuye.renovation;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.taldarex.wuye.HouseInspect.Adapter.CheckFormAdapter;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.renovation.bean.BaseRenovationItem;
import com.taldarex.wuye.renovation.bean.RenovationInspectionItem;
import com.taldarex.wuye.renovation.bean.RenovationInspectionRectifyItem;
import com.taldarex.wuye.widget.CommonToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RenovationRectifyActivity extends TaldarexBaseActivity implements View.OnClickListener, OnDateSetListener, AdapterView.OnItemClickListener {
    private RenovationInspectionItem mRenovationInspectionItem;
    private TextView mHouseNameText;
    private TextView mTimeText;
    private TimePickerDialog mDialogAll;
    /**
     * Stays null until a date is picked in onDateSet; saveData rejects an empty value.
     */
    private String mTime;
    private CheckFormAdapter mCheckFormAdapter;
    private List<String> mPhotos;
    private EditText mMemoEdit;
    /**
     * Path returned by Utils.takePhoto, restored from the saved state so a camera result after
     * recreation can still use it.
     */
    private String mPhotoStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mPhotoStr = savedInstanceState.getString("photo_str");
        }
        setContentView(R.layout.activity_renovation_rectify);
        initView();
        // Reads the inspection item from the intent and loads its BaseRenovationItem by the stored
        // id to show the house name.
        initData();
    }

    private void initData() {
        mRenovationInspectionItem = (RenovationInspectionItem) getIntent()
                .getSerializableExtra("RenovationInspectionItem");
        BaseRenovationItem baseRenovationItem = DataSupport.find(BaseRenovationItem.class,
                mRenovationInspectionItem.getBaserenovationitem_id());
        mHouseNameText.setText(baseRenovationItem.getHouse_name());
    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("装修整改单");
        mHouseNameText = (TextView) findViewById(R.id.renovation_rectify_house_name);
        mTimeText = (TextView) findViewById(R.id.renovation_rectify_time);
        mTimeText.setOnClickListener(this);
        GridView photoGrid = (GridView) findViewById(R.id.renovation_rectify_photo);
        photoGrid.setOnItemClickListener(this);
        mPhotos = new ArrayList<>();
        // Mode 0 with a limit of 3; the last grid cell acts as the add-photo slot checked in
        // onItemClick.
        mCheckFormAdapter = new CheckFormAdapter(this, mPhotos, 0, 3);
        photoGrid.setAdapter(mCheckFormAdapter);
        findViewById(R.id.renovation_rectify_submit).setOnClickListener(this);
        mMemoEdit = (EditText) findViewById(R.id.renovation_rectify_memo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.renovation_rectify_time:
                timePickerSelect();
                break;
            case R.id.renovation_rectify_submit:
                saveData();
                break;
        }
    }

    private void saveData() {
        // Checks run in order: deadline, then the trimmed memo, then at least one photo. The first
        // failure shows a toast and stops.
        if (TextUtils.isEmpty(mTime)) {
            CommonToast.getInstance("整改期限不能为空").show();
            return;
        }
        final String memo = mMemoEdit.getText().toString().trim();
        if (TextUtils.isEmpty(memo)) {
            CommonToast.getInstance("整改内容不能为空").show();
            return;
        }
        if (mPhotos.size() <= 0) {
            CommonToast.getInstance("整改图片不能为空").show();
            return;
        }
        DialogUtils.getInstence(new DialogInterface() {
            @Override
            public void btnleftOnClickListener() {
                DialogUtils.robDialog.dismiss();
            }

            @Override
            public void btnrightOnClickListener() {
                // Runs only after the user confirms, because the dialog text states that submitted
                // data can no longer be changed.
                RenovationInspectionRectifyItem rectifyItem = new RenovationInspectionRectifyItem();
                rectifyItem.setTime(mTime);
                rectifyItem.setMemo(memo);
                StringBuilder photoNames = new StringBuilder();
                StringBuilder photoPaths = new StringBuilder();
                for (String photoPatch:mPhotos){
                    photoPaths.append(photoPatch).append(",");
                    photoNames.append(new File(photoPatch).getName()).append(",");
                }
                String photoName = photoNames.toString();
                String photoPath = photoPaths.toString();
                // Removes the trailing comma left by the loop. This is safe because the photo
                // check guarantees at least one entry. For example ["/x/a.jpg","/x/b.jpg"] gives
                // paths "/x/a.jpg,/x/b.jpg" and names "a.jpg,b.jpg".
                photoName = photoName.substring(0, photoName.length() - 1);
                photoPath = photoPath.substring(0, photoPath.length() - 1);
                rectifyItem.setPhoto_name(photoName);
                rectifyItem.setPhoto_path(photoPath);
                // Links the new row to its inspection item by id.
                rectifyItem.setRenovationinspectionitem_id(mRenovationInspectionItem.getId());
                rectifyItem.save();
                DialogUtils.robDialog.dismiss();
                finish();
            }

            @Override
            public void onClickListener() {

            }
        }).setDialog(2, this, "整改数据提交将无法更改，是否提交?", "取消", "确定");
    }

    private void timePickerSelect() {
        // Setting the minimum to the current time keeps the deadline from being set in the past.
        // Type.ALL shows year through minute.
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources()
                        .getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        mDialogAll.show(getSupportFragmentManager(), "1");
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The picked milliseconds are formatted by Utils.getLongParseString and kept as the string
        // that saveData stores.
        mTime = Utils.getLongParseString(millseconds);
        mTimeText.setText(mTime);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the last cell reacts, and only while fewer than 3 photos exist. Taps on existing
        // thumbnails do nothing.
        if (position == mCheckFormAdapter.getCount() - 1 && mPhotos.size() < 3) {
            checkAddPhotoDialog();
        }
    }

    private void checkAddPhotoDialog() {
        new AlertDialog.Builder(this).setItems(new String[]{"拍照"}, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                if (which == 0) {
                    checkTakephoto();
                }
            }
        }).create().show();
    }

    private void checkTakephoto() {
        // The returned path is held until onActivityResult adds it to mPhotos.
        mPhotoStr = Utils.takePhoto(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_str", mPhotoStr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK) {
            // Adds the pending path only on a successful camera result, then refreshes the grid so
            // the thumbnail and the add slot update.
            mPhotos.add(mPhotoStr);
            mCheckFormAdapter.notifyDataSetChanged();
        }
    }
}
