/*
 * Shows a series of inspection records passed in through the intent, one at a time, and saves the
 * inspector's results into the local LitePal database. Each record's check items fill a list, with
 * a header for the point and the plan times and a footer with a photo grid and a save button. The
 * left and right buttons move an index that setListData uses to reload the header, the items and
 * the photos. Photos are taken with the camera, compressed, and recorded on the current record as
 * a comma-separated path string plus a running byte total; deleting a photo reverses both. Saving
 * validates every item, updates each item and the record, then checks the parent bean and closes
 * it once all of its records have an end time.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LocationUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.NewInspectionDetaileItemAdapter;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileItem;
import com.taldarex.wuye.widget.CommonToast;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindCallback;

public class NewInspectionScanActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private TextView mCurrentText;
    private NewInspectionDetaileItemAdapter mDetaileItemAdapter;
    /**
     * The item list shared with mDetaileItemAdapter; setListData clears and refills this same
     * instance, so it must never be reassigned or the adapter would keep showing the old list.
     */
    private List<NewInspectionDetaileItem> mDetaileInfos = new ArrayList<>();
    /**
     * The photo path list shared with mPhotoGridAdapter and kept in step with the current record's
     * comma-joined photo path string; an empty list blocks saving.
     */
    private List<String> mPhotoPaths = new ArrayList<>();
    private TakePhotoGridAdapter mPhotoGridAdapter;
    private TextView mHeadPoint, mHeadName, mHeadPosition, mHeadTime;
    private TextView mFooterPisition;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Path returned by Utils.takePhoto, kept so onActivityResult can compress that file and then
     * delete it.
     */
    private String mImageFilePath;
    private List<NewInspectionDetaileInfo> inspectionDetaileInfos;
    /**
     * Number of records received; mPosition stays within 0..mMax-1 through the navigation buttons.
     */
    private int mMax = 0;
    private int mPosition = 0;
    private PopupWindow popupWindow;
    private String mLatitude;
    private String mLongitude;
    /**
     * Only the first non-null location fix is stored; later callbacks leave mLatitude and
     * mLongitude as they are.
     */
    private boolean mFirstShow = true;
    private TextView start_time_tv;
    private TextView end_time_tv;
    /**
     * The record shown now, taken from inspectionDetaileInfos at mPosition; saving, photo changes
     * and the repair button all act on it.
     */
    private NewInspectionDetaileInfo mInspectionDetaileInfo;

    /**
     * The list is cast to Serializable for the extra, so a list type that does not implement it
     * (ArrayList does) makes the cast throw before the activity starts.
     */
    public static void startAction(Context context, List<NewInspectionDetaileInfo> detaileInspectionInfos) {
        Intent intent = new Intent(context, NewInspectionScanActivity.class);
        intent.putExtra("inspectionDetaileInfos", (Serializable) detaileInspectionInfos);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inspection_scan);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Stops location callbacks first, so the listener set in initView no longer writes into a
        // finished activity.
        LocationUtil.getInstance().stopCallBack();
        super.onDestroy();
    }

    private void initView() {
        // Sets up and starts continuous location; the callback registered next keeps only the
        // first fix, which the save button then writes to the record.
        LocationUtil.getInstance().setInTimeLocation();
        LocationUtil.getInstance().setBDLocationListener(new LocationUtil.BDLocationCallBack() {
            @Override
            public void callBack(BDLocation bdLocation) {
                if (bdLocation != null && mFirstShow) {
                    mLatitude = bdLocation.getLatitude() + "";//纬度
                    mLongitude = bdLocation.getLongitude() + "";//经度
                    mFirstShow = false;
                }
            }
        });
        LocationUtil.getInstance().startInTimeLocation();
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        title.setText("巡检");
        TextView rightTitle = (TextView) findViewById(R.id.taldarex_right_title);
        rightTitle.setText("报修");
        rightTitle.setOnClickListener(this);
        // Must come before mMax and setListData, which both read this list; an empty list would
        // make setListData fail at index 0.
        inspectionDetaileInfos = (List<NewInspectionDetaileInfo>) getIntent().getSerializableExtra("inspectionDetaileInfos");
        mMax = inspectionDetaileInfos.size();
        findViewById(R.id.new_inspection_left_time).setOnClickListener(this);
        findViewById(R.id.new_inspection_right_time).setOnClickListener(this);
        mCurrentText = (TextView) findViewById(R.id.new_inspection_scan_current);
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.new_inspection_scan_point_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds mDetaileInfos itself, so item edits made in the list change the same
        // objects the save loop reads.
        mDetaileItemAdapter = new NewInspectionDetaileItemAdapter(R.layout.new_inspection_detail_title_item, mDetaileInfos);
        //点击显示巡检标准
        mDetaileItemAdapter.setShowPopupListener(new NewInspectionDetaileItemAdapter.ShowPopupStdNeedListener() {
            @Override
            public void showPopupStdNeed(String stdNeed) {
                showStdNeed(recyclerView, stdNeed);
            }
        });
        LayoutInflater inflater = LayoutInflater.from(this);
        View headView = inflater.inflate(R.layout.new_inspection_scan_point_head, null);
        mHeadPoint = (TextView) headView.findViewById(R.id.new_inspectionb_detail_item_count);
        mHeadName = (TextView) headView.findViewById(R.id.new_inspectionb_detail_item_name);
        mHeadPosition = (TextView) headView.findViewById(R.id.new_inspectionb_detail_item_position);
        mHeadTime = (TextView) headView.findViewById(R.id.new_inspectionb_detail_item_time);
        start_time_tv = (TextView) headView.findViewById(com.xinyuan.wuye.R.id.start_time_tv);
        end_time_tv = (TextView) headView.findViewById(com.xinyuan.wuye.R.id.end_time_tv);
        View footerView = inflater.inflate(R.layout.new_inspection_detail_footer_view, null);
        mFooterPisition = (TextView) footerView.findViewById(R.id.new_inspectionb_detail_item_position);
        // The header and footer are views inside the adapter, which is why the photo grid and save
        // button below come from footerView.
        mDetaileItemAdapter.addHeaderView(headView);
        mDetaileItemAdapter.addFooterView(footerView);
        View saveInspection = footerView.findViewById(R.id.new_inspection_detail_item_btn).findViewById(R.id.new_inspection_detail_item_save_btn);
        // Validates the items in order and stops at the first failure with a toast naming the
        // item's 1-based position; items checked before that failure have already been written by
        // update.
        saveInspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one photo is required before anything is saved.
                if (mPhotoPaths.size() == 0) {
                    Toast.makeText(NewInspectionScanActivity.this, "请添加照片", Toast.LENGTH_LONG).show();
                    return;
                }
                String value;
                String explain;
                String isunusual;
                String unusualscope;
                for (int i = 0; i < mDetaileInfos.size(); i++) {
                    NewInspectionDetaileItem detaileItem = mDetaileInfos.get(i);
                    value = detaileItem.getContent();
                    String pk_chcekgroup = detaileItem.getCheckPk();
                    explain = detaileItem.getExplain();
                    isunusual = detaileItem.getIsunusual();

                    // An item with a check key that is marked abnormal ("Y") must have an
                    // explanation.
                    if (!TextUtils.isEmpty(pk_chcekgroup)) {
                        if ("Y".equals(isunusual)) {
                            if (TextUtils.isEmpty(explain)) {
                                Toast.makeText(NewInspectionScanActivity.this, "第" + (i + 1) + "个异常情况，请填写巡检说明", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }
                    unusualscope = detaileItem.getUnusualscope();
                    Log.i(TAG, "onClick: " + value + "  position " + i + " checkPk " + pk_chcekgroup + " explain " + explain + " unusualscope " + unusualscope);
                    // A typed value is compared with the item's range text; true means abnormal,
                    // which sets "Y" and then requires an explanation, while false sets "N".
                    if (!TextUtils.isEmpty(value)) {
                        boolean checkValue;
                        try {
                            checkValue = checkValueInNormalRange(value, unusualscope);
                        } catch (NumberFormatException e) {
                            Toast.makeText(NewInspectionScanActivity.this, "第" + (i + 1) + "个巡检值请输入数字", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (checkValue) {
                            detaileItem.setIsunusual("Y");
                            if (TextUtils.isEmpty(explain)) {
                                Toast.makeText(NewInspectionScanActivity.this, "第" + (i + 1) + "个巡检值处于异常范围，请填写巡检说明", Toast.LENGTH_LONG).show();
                                return;
                            }
                        } else {
                            detaileItem.setIsunusual("N");
                        }
                    } else {
                        // An item with neither a value nor a check key counts as unfilled and
                        // stops the save.
                        if (TextUtils.isEmpty(value) && TextUtils.isEmpty(pk_chcekgroup)) {
                            Toast.makeText(NewInspectionScanActivity.this, "第" + (i + 1) + "个巡检内容为空，请填写巡检内容", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    detaileItem.update(detaileItem.getId());
                }
                // The record is stamped with its end time and the first location fix; its start
                // time, set in setListData, is written by the same update.
                mInspectionDetaileInfo.setDetailEndtime(Utils.getCurrentTime());
                mInspectionDetaileInfo.setIsabnormal("N");
                mInspectionDetaileInfo.setLatitude(mLatitude);
                mInspectionDetaileInfo.setLongitude(mLongitude);
                mInspectionDetaileInfo.update(mInspectionDetaileInfo.getId());
                // Loads the parent bean with eager loading (the true flag) so detile1 holds all of
                // its records, including the one just updated.
                DataSupport.findAsync(NewInspectionDetaileBean.class, mInspectionDetaileInfo.getNewinspectiondetailebean_id(), true).listen(new FindCallback() {
                    @Override
                    public <T> void onFinish(T t) {
                        if (t != null) {
                            NewInspectionDetaileBean bean = (NewInspectionDetaileBean) t;
                            List<NewInspectionDetaileInfo> detaileInspectionInfos = bean.getDetile1();
                            long size = 0L;
                            boolean isAllEnd = true;
                            // The bean is complete only when every record has an end time; the
                            // byte total counts only records that do.
                            for (NewInspectionDetaileInfo detaileInfo : detaileInspectionInfos) {
                                if (TextUtils.isEmpty(detaileInfo.getDetailEndtime())) {
                                    isAllEnd = false;
                                } else {
                                    size += detaileInfo.getFileSize();
                                }
                            }
                            // Closing the bean sets its end time and ischeck "N"; the photo byte
                            // total is stored either way.
                            if (isAllEnd) {
                                bean.setEndTime(Utils.getCurrentTime());//结束时间巡检单维度
                                bean.setIscheck("N");
                                Log.d("批量上传", "单据图片大小：" + size);
                            }
                            bean.setBitmapSize(size);
                            bean.update(bean.getId());
                        }
                        // The success toast shows even when the bean is not found, since it sits
                        // outside the null check.
                        Toast.makeText(NewInspectionScanActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        RecyclerView recyclerPhoto = (RecyclerView) footerView.findViewById(R.id.new_inspection_detail_item_explain_photo);
        recyclerPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        // Grid of three columns holding at most 8 photos; clicks arrive as adapter positions.
        mPhotoGridAdapter = new TakePhotoGridAdapter(this, mPhotoPaths, 0, 8, new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int i) {
                // A click on the last cell opens the add-photo dialog while fewer than 8 photos
                // exist; with 8 it opens the image viewer at that position like any other cell.
                if (i == mPhotoGridAdapter.getItemCount() - 1) {
                    if (mPhotoPaths.size() < 8) {
                        checkAddPhotoDialog();
                    } else if (mPhotoPaths.size() == 8) {
                        ViewBigImageDetailActivity.startAction(NewInspectionScanActivity.this, mPhotoPaths, i);
                    }
                } else {
                    ViewBigImageDetailActivity.startAction(NewInspectionScanActivity.this, mPhotoPaths, i);
                }
            }

            @Override
            public void imgDeleteClick(int position) {
                syncDeletePhoto(position);
            }
        }, true);
        recyclerPhoto.setAdapter(mPhotoGridAdapter);
        // setListData runs last, after both adapters exist, because it calls notifyDataSetChanged
        // on each of them.
        recyclerView.setAdapter(mDetaileItemAdapter);
        setListData();
    }

    /**
     * Loads the record at mPosition into the screen: counter text, start time, photos, items,
     * header fields and plan times. It is called once from initView and again after each step left
     * or right.
     */
    private void setListData() {
        mCurrentText.setText("共" + mMax + "个巡检单，当前第" + (mPosition + 1) + "个");
        mInspectionDetaileInfo = inspectionDetaileInfos.get(mPosition);
        String startTime = mInspectionDetaileInfo.getDetailStarttime();
        // The start time is set only the first time a record is shown; the value stays in memory
        // until save or a photo delete calls update.
        if (TextUtils.isEmpty(startTime)) {
            mInspectionDetaileInfo.setDetailStarttime(Utils.getCurrentTime());
        }
        String photoPath = mInspectionDetaileInfo.getPhotoPath();
        mPhotoPaths.clear();
        // Splits the stored paths, e.g. "a.jpg,b.jpg" gives two entries; String.split drops
        // trailing empty strings, so the trailing comma a delete can leave adds no empty path.
        if (!TextUtils.isEmpty(photoPath)) {
            String[] split = photoPath.split(",");
            mPhotoPaths.addAll(new ArrayList<String>(Arrays.asList(split)));
        }
        mPhotoGridAdapter.notifyDataSetChanged();
        List<NewInspectionDetaileItem> detaileBeanList = mInspectionDetaileInfo.getStdjobtaskBeens();
        mDetaileInfos.clear();
        if (detaileBeanList != null && detaileBeanList.size() > 0) {
            mDetaileInfos.addAll(detaileBeanList);
        }
        // The footer number follows the items, e.g. with 4 items it shows 5.
        mFooterPisition.setText(String.valueOf(mDetaileInfos.size() + 1));
        mDetaileItemAdapter.notifyDataSetChanged();
        mHeadPoint.setText(String.valueOf(mPosition + 1));
        mHeadName.setText(mInspectionDetaileInfo.getMpointname());
        mHeadPosition.setText(mInspectionDetaileInfo.getPosition());
        mHeadTime.setText(mInspectionDetaileInfo.getEndtime());
        // Reads only the plan start and end columns of the parent bean, synchronously on the UI
        // thread, for the header.
        NewInspectionDetaileBean bean = DataSupport.select("planstarttime", "planendtime").where("id = ?", String.valueOf(mInspectionDetaileInfo.getNewinspectiondetailebean_id())).findFirst(NewInspectionDetaileBean.class);
        if (bean != null) {
            start_time_tv.setText(bean.getPlanstarttime());
            end_time_tv.setText(bean.getPlanendtime());
        }
    }

    /**
     * Opens a one-entry dialog to take a photo when neither storage permission is denied;
     * otherwise it shows a toast and asks for both permissions under request code 1001.
     */
    private void checkAddPhotoDialog() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
            String[] items = new String[]{"拍照"};
            AlertDialog.Builder dialog;
            dialog = new AlertDialog.Builder(this);
            dialog.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    switch (i) {
                        case 0://拍照
                            // The returned path is kept in mImageFilePath so onActivityResult
                            // knows which file the camera wrote.
                            mImageFilePath = Utils.takePhoto(NewInspectionScanActivity.this);
                            break;
                    }
                }
            });
            AlertDialog markDialog = dialog.create();
            markDialog.show();
        } else {
            CommonToast.getInstance("拍照需要保存和读取文件的权限!").show();
            ActivityCompat.requestPermissions(NewInspectionScanActivity.this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.CAMERA_TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                File resultFile = ImageCacheUtils.imageCompressor(mImageFilePath, ImageCacheUtils.getFileDir(this).getAbsolutePath());
                // A missing or zero-length compressed file is rejected before it reaches the list
                // or the record.
                if (!resultFile.isFile() || !resultFile.exists() || resultFile.length() <= 0) {
                    CommonToast.getInstance("添加的图片不存在").show();
                    return;
                }
                String newPhotoPath = resultFile.getAbsolutePath();
                mPhotoPaths.add(newPhotoPath);
                mPhotoGridAdapter.notifyDataSetChanged();
                long newPhotoSzie = resultFile.length();
                //将存储地址以逗号分隔加入对象
                String photoPath = mInspectionDetaileInfo.getPhotoPath();
                long fileSize = mInspectionDetaileInfo.getFileSize();
                // Path and size stay in step: with "a.jpg" at 100 bytes, adding b.jpg of 50 bytes
                // gives "a.jpg,b.jpg" and 150; these changes stay in memory until a later update.
                if (TextUtils.isEmpty(photoPath)) {
                    mInspectionDetaileInfo.setPhotoPath(newPhotoPath);
                    mInspectionDetaileInfo.setFileSize(newPhotoSzie);
                } else {
                    photoPath += ("," + newPhotoPath);
                    mInspectionDetaileInfo.setPhotoPath(photoPath);
                    mInspectionDetaileInfo.setFileSize(fileSize + newPhotoSzie);
                }
                // Once the compressed copy exists, the original camera file is deleted.
                if (resultFile.getAbsolutePath() != mImageFilePath) {
                    ImageCacheUtils.deleteFile(mImageFilePath);
                }
            }
        }
    }

    /**
     * 对单个巡检项目的时时删除照片功能
     */
    private void syncDeletePhoto(int position) {
        //实时删除
        final String needDeletePath = mPhotoPaths.get(position);
        // The file length is read before the file is deleted at the end, because a deleted file
        // reports length 0 and the total would not go down.
        long photoSize = new File(needDeletePath).length();
        mPhotoPaths.remove(position);
        mPhotoGridAdapter.notifyDataSetChanged();
        // 获取对象中的字符串并更新
        String photoPathStr = mInspectionDetaileInfo.getPhotoPath();
        // Rebuilds the path string without the deleted path and skips empty entries. A comma
        // follows every kept entry except one at the last index, so deleting c from "a,b,c" gives
        // "a,b,".
        StringBuilder builder = new StringBuilder();
        String[] paths = photoPathStr.split(",");
        for (int i = 0; i < paths.length; i++) {
            if (!TextUtils.isEmpty(paths[i]) && !TextUtils.equals(paths[i], needDeletePath)) {
                builder.append(paths[i]);
                if (i != paths.length - 1) {
                    builder.append(",");
                }
            }
        }
        //更新存储地址
        mInspectionDetaileInfo.setPhotoPath(builder.toString());
        long recordedSize = mInspectionDetaileInfo.getFileSize();
        // The photo's bytes are subtracted from the running total and the record is written at
        // once, so a delete is saved even if the inspector never presses save.
        mInspectionDetaileInfo.setFileSize(recordedSize - photoSize);
        mInspectionDetaileInfo.update(mInspectionDetaileInfo.getId());
        Log.d("批量上传", "原大小：" + recordedSize + ",现大小：" + photoSize + ",删除图片：" + needDeletePath + ",剩余图片：" + builder);
        //删除本地文件
        ImageCacheUtils.deleteFile(needDeletePath);
    }

    /**
     * 判断巡检内容是否为异常值
     *
     * @param value       巡检内容
     * @param unusualscop 巡检标准
     * @return true 为 异常 未填写异常说明
     */
    private boolean checkValueInNormalRange(String value, String unusualscop) {
        if (unusualscop != null) {
            Double nummin = null;
            Double nummax = 0.0;
            Double nummid = 0.0;
            String[] ranges = unusualscop.split(";");
            for (String range : ranges) {
                // In every branch the number is taken as text: after the operator up to but not
                // including the last character when the clause starts with "value", or up to one
                // character before the operator otherwise. For example, "value>12)" gives nummin
                // 12.
                if (range.contains(">") && !range.contains("<") && !range.contains("=")) {
                    if (range.startsWith("value")) {
                        nummin = Double.valueOf(range.substring(range.indexOf(">") + 1, range.length() - 1));
                    } else {
                        if (range.endsWith("value")) {
                            nummax = Double.valueOf(range.substring(0, range.indexOf(">") - 1));
                        } else {
                            nummin = Double.valueOf(range.substring(range.lastIndexOf(">") + 1, range.length() - 1));
                            nummax = Double.valueOf(range.substring(0, range.indexOf(">") - 1));
                        }
                    }
                }
                if (range.contains("<") && !range.contains(">") && !range.contains("=")) {
                    if (range.startsWith("value")) {
                        nummax = Double.valueOf(range.substring(range.indexOf("<") + 1, range.length() - 1));
                    } else {
                        if (range.endsWith("value")) {
                            nummin = Double.valueOf(range.substring(0, range.indexOf("<") - 1));
                        } else {
                            nummax = Double.valueOf(range.substring(range.lastIndexOf("<") + 1, range.length() - 1));
                            nummin = Double.valueOf(range.substring(0, range.indexOf("<") - 1));
                        }
                    }
                }
                // A clause with both < and > and no "=" fills only one bound: nummax when it
                // starts with "value", nummin otherwise.
                if (range.contains("<") && range.contains(">") && !range.contains("=")) {
                    if (range.startsWith("value")) {
                        if (range.contains("<")) {
                            nummax = Double.valueOf(range.substring(range.indexOf("<") + 1, range.length() - 1));
                        } else {
                            nummin = Double.valueOf(range.substring(range.indexOf(">") + 1, range.length() - 1));
                        }
                    } else {
                        if (range.contains("<")) {
                            nummin = Double.valueOf(range.substring(0, range.indexOf("<") - 1));
                        } else {
                            nummax = Double.valueOf(range.substring(0, range.indexOf(">") - 1));
                        }
                    }
                }
                // Clauses with "<=" are parsed like those with "<", but the number after "value"
                // starts after "="; for "value<=8)" nummax becomes 8.
                if (range.contains("<=") && !range.contains(">=")) {
                    if (range.startsWith("value")) {
                        nummax = Double.valueOf(range.substring(range.indexOf("=") + 1, range.length() - 1));
                    } else {
                        if (range.endsWith("value")) {
                            nummin = Double.valueOf(range.substring(0, range.indexOf("<") - 1));
                        } else {
                            nummax = Double.valueOf(range.substring(range.lastIndexOf("=") + 1, range.length() - 1));
                            nummin = Double.valueOf(range.substring(0, range.indexOf("<") - 1));
                        }
                    }
                }
                if (range.contains(">=") && !range.contains("<=")) {
                    if (range.startsWith("value")) {
                        nummin = Double.valueOf(range.substring(range.indexOf("=") + 1, range.length() - 1));
                    } else {
                        if (range.endsWith("value")) {
                            nummax = Double.valueOf(range.substring(0, range.indexOf(">") - 1));
                        } else {
                            nummin = Double.valueOf(range.substring(range.lastIndexOf("=") + 1, range.length() - 1));
                            nummax = Double.valueOf(range.substring(0, range.indexOf(">") - 1));
                        }
                    }
                }
                if (range.contains(">=") && range.contains("<=")) {
                    if (range.startsWith("value")) {
                        if (range.contains("<")) {
                            nummax = Double.valueOf(range.substring(range.indexOf("=") + 1, range.length() - 1));
                        } else {
                            nummin = Double.valueOf(range.substring(range.indexOf("=") + 1, range.length() - 1));
                        }
                    } else {
                        if (range.contains("<")) {
                            nummin = Double.valueOf(range.substring(0, range.indexOf("<") - 1));
                        } else {
                            nummax = Double.valueOf(range.substring(0, range.indexOf(">") - 1));
                        }
                    }
                }
                // A clause with "=" and no comparison sets the target nummid; "value=5)" gives 5.
                if (range.contains("=") && !range.contains("<") && !range.contains(">")) {
                    if (range.startsWith("value")) {
                        nummid = Double.valueOf(range.substring(range.indexOf("=") + 1, range.length() - 1));
                    } else {
                        nummid = Double.valueOf(range.substring(0, range.indexOf("=") - 1));
                    }

                }
            }
            // Throws NumberFormatException for a non-numeric value, which the save handler
            // reports.
            Double valu = Double.valueOf(value);
            Log.d(TAG, "onClick: nummin" + nummin + "nummax" + nummax + "value" + valu);
            // Any "=" in the whole range text makes the checks inclusive; otherwise they are
            // strict.
            if (unusualscop.contains("=")) {
                // Null marks an unset lower bound and zero an unset upper bound or target, so a
                // real upper bound or target of 0 is read as absent. A nonzero nummid means an
                // equality clause, and then only an exact match is abnormal.
                if (nummid - 0.0 != 0.0) {
                    return valu - nummid == 0.0;
                } else {
                    if (nummin == null) {
                        return valu <= nummax;
                    } else if (nummax - 0.0 == 0.0) {
                        return valu >= nummin;
                    } else {
                        if (unusualscop.contains(";")) {
                            // With several clauses, either bound is enough: for min 10 and max 20,
                            // a value of 5 fails 5>=10 but passes 5<=20, so it is abnormal.
                            return valu >= nummin || valu <= nummax;
                        } else {
                            return valu >= nummin && valu <= nummax;
                        }
                    }
                }
            } else {
                if (nummin == null) {
                    // Without "=": with no lower bound, values below nummax are abnormal, so text
                    // with no parsed clause leaves nummax at 0 and marks only negative values
                    // abnormal.
                    return valu < nummax;
                } else if (nummax - 0.0 == 0.0) {
                    return valu > nummin;
                } else {
                    if (unusualscop.contains(";")) {
                        return valu > nummin || valu < nummax;
                    } else {
                        // A single clause with both bounds is abnormal only between them: with 10
                        // and 20, 15 gives true and 25 gives false.
                        return valu > nummin && valu < nummax;
                    }
                }
            }
        } else {
            // No range text means the value is never abnormal.
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.new_inspection_left_time:
                // Navigation stops at the ends, so mPosition stays between 0 and mMax-1 and
                // setListData never reads out of range.
                if (mPosition != 0) {
                    mPosition--;
                    setListData();
                }
                break;
            case R.id.new_inspection_right_time:
                if (mPosition < mMax - 1) {
                    mPosition++;
                    setListData();
                }
                break;
            case R.id.taldarex_right_title:
                //报修
                Intent intent1 = new Intent(this, StartRepairActivity.class);
                // Sends the current record to the repair screen with FROM set to "1".
                intent1.putExtra("inspectionDetaileInfo", mInspectionDetaileInfo);
                intent1.putExtra("FROM", "1");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Shows an item's standard text in a full-width popup centred over the list and dims the
     * window to half alpha until the popup is dismissed.
     */
    private void showStdNeed(View anchorView, String text) {
        // The popup is created once and reused; later calls only replace its text.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.text_content, null);
            popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        TextView textView = (TextView) popupWindow.getContentView().findViewById(R.id.tvContent);
        textView.setText(text);
        // The dismiss listener restores full alpha, so the dimming set below lasts only as long as
        // the popup is shown.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        // A background drawable is set together with focusable and outside-touchable so that a
        // touch outside or the back key closes the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        popupWindow.update();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
    }
}
