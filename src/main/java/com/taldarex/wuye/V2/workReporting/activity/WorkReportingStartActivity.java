/*
 * Collects a new work report: up to eight camera photos in a three-column grid, a location fix
 * with a place name from the location callback, and work content typed or dictated. Submitting
 * sends these through WorkReportingManager, and the outcome comes back as a String in update. The
 * success message deletes the photo files and finishes with RESULT_OK for the list screen. Zero
 * coordinates and an empty place label stand for "no fix yet" and block submission.
 */
package com.taldarex.wuye.V2.workReporting.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.taldarex.wuye.Base.BaseActivity;
import com.taldarex.wuye.CameraView.CameraActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.FileUtil;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LocationUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.saas_renovation.adapter.AddDeleteItemAdapter;
import com.taldarex.wuye.V2.saas_renovation.adapter.AddDeleteItemBuilder;
import com.taldarex.wuye.V2.workReporting.adapter.PhotographStringAdapter;
import com.taldarex.wuye.V2.workReporting.manager.WorkReportingManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingCustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class WorkReportingStartActivity extends BaseActivity implements AddDeleteItemAdapter.AddItemListener, Observer {


    RecyclerView mRecyclerView;

    TextView location_info_tv;

    EditText work_content_tv;


    //定位
    private LocationUtil locationUtil;

    //位置信息
    private double longitude = 0.0;
    /**
     * Both stay 0.0 until an accepted fix arrives, and the submit check reads that as missing.
     */
    private double latitude = 0.0;


    private WorkReportingManager workReportingManager;
    private LoadingCustomDialog loadingCustomDialog;

    /**
     * Set just before each camera launch and read back in onActivityResult, so it only holds the
     * latest shot.
     */
    private String picturePath;
    /**
     * Holds the photo paths that are shown in the grid and sent with the report.
     */
    private List<String> picList;
    private PhotographStringAdapter photographAdapter;

    private static final String TAG = "WorkReportingStart";


    @Override
    public int getLayoutId() {
        return R.layout.activity_work_reporting_start;
    }

    @Override
    public void initView() {

        picList = new ArrayList<>();
        // This activity is passed as the AddItemListener; its addItem and maximize methods below
        // handle the add tile and the eight-photo limit.
        photographAdapter = new AddDeleteItemBuilder(this)
                .setItemlayoutResId(R.layout.item_photograph_layout)
                .setAddlayoutResId(R.layout.new_photograph_layout)
                .setAddId(R.id.add_new_picture)
                .setDeleteId(R.id.btn_delete)
                .setMaxNum(8)
                .setAddOnClickListener(this)
                .setData(picList)
                .create(PhotographStringAdapter.class);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(photographAdapter);

        loadingCustomDialog = new LoadingCustomDialog(this);

    }

    @Override
    public void initData() {

        workReportingManager = new WorkReportingManager();
        workReportingManager.addObserver(this);

        locationUtil = LocationUtil.getInstance();
        locationUtil.setInTimeLocation();
        // The listener is set before startInTimeLocation, so it is in place when fixes start to
        // arrive.
        locationUtil.setBDLocationListener(new LocationUtil.BDLocationCallBack() {
            @Override
            public void callBack(BDLocation bdLocation) {
                int errorCode = bdLocation.getLocType();
                Log.d(TAG, "callBack: " + errorCode);
                // Only these two location types update the position. Any other type leaves the
                // earlier coordinates and label untouched.
                if (errorCode == 61 || errorCode == 161) {
                    longitude = bdLocation.getLongitude();
                    latitude = bdLocation.getLatitude();
                    final List<Poi> poiList = bdLocation.getPoiList();
                    // The label comes from the first POI. With no POI, the coordinates change but
                    // the label keeps its old text, which is what submit reads.
                    if (poiList != null && !poiList.isEmpty()) {
                        final String name = poiList.get(0).getName();
                        location_info_tv.setText(name);
                    }
                }
            }
        });
        locationUtil.startInTimeLocation();

    }

    @Override
    public void addItem() {
        checkAddPhotoDialog();
    }

    @Override
    public void maximize(int num) {
        CommonToast.getInstance("最多拍" + num+"照片").show();
    }

    private void checkTakephoto() {
        // A new path is made even when the camera check fails. In that case nothing is launched
        // and no photo is added.
        picturePath = ImageCacheUtils.createImageFilePath();
        if (Utils.IsCameraUseable()) {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("phone_filepath", picturePath);
            startActivityForResult(intent, Constants.CAMERA_TAKE_PHOTO);
        }

    }

    private void checkAddPhotoDialog() {
        // The dialog has one entry, so any selection starts the camera.
        final String[] items = new String[]{"拍照"};
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkTakephoto();
            }
        }).create().show();

    }

    /**
     * Wired to the confirm, refresh-location and voice-input buttons.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.btn_confirm:
                //提交
                String content = work_content_tv.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    CommonToast.getInstance("请输入工作内容").show();
                    return;
                }
                String location_info = location_info_tv.getText().toString();
                // Either coordinate being exactly 0, or an empty place label, stops the submit
                // before any request is sent.
                if (latitude == 0 || longitude == 0 || TextUtils.isEmpty(location_info)) {
                    CommonToast.getInstance("请刷新定位").show();
                    return;
                }
                loadingCustomDialog.show();
                Map<String, String> params = new HashMap<>();
                params.put("workcontent", content);
                params.put("jingdu", String.valueOf(longitude));
                params.put("weidu", String.valueOf(latitude));
                params.put("workposition", location_info);
                // The dialog stays up until update receives the manager's String reply.
                workReportingManager.addworkreport(params, picList);
                break;
            case R.id.refresh_location:
                // The new result arrives in the location callback above, not here.
                locationUtil.startInTimeLocation();
                break;
            case R.id.sound_recording_work_content:
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String results, boolean isLast) {
                        // Only the final dictation result is used, and it is appended to the
                        // current text. For example, "巡检" plus "完成" becomes "巡检完成".
                        if (isLast) {
                            String text = work_content_tv.getText().toString() + results;
                            work_content_tv.setText(text);
                        }
                    }
                });
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == Constants.CAMERA_TAKE_PHOTO) {
            // The path is added only if FileUtil.checkFilePaths accepts it against the paths
            // already in picList.
            if (FileUtil.checkFilePaths(picList, picturePath)) {
                picList.add(picturePath);
                photographAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        loadingCustomDialog.dismiss();
        if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
            // Only this exact message counts as success. Any other String is shown as a toast, and
            // the form is kept for another try.
            if(arg.equals("添加成功")){
                FileUtil.deleteListFile(picList);
                // This result makes the list screen reload from page 1.
                setResult(RESULT_OK);
                finish();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        workReportingManager.deleteObserver(this);
        // The location keeps reporting every few seconds: drop this screen's callback, whose views are unbound now.
        locationUtil.stopCallBack();
    }
}
