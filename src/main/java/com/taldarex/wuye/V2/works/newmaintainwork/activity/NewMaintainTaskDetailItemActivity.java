/*
 * Shows one equipment maintenance task's check rows and photos, lets the user fill them in, and
 * writes them back to the local LitePal database. onCreate builds the views and adapters first;
 * initData then looks up the task record by pk and user id. A local hit loads its job type and
 * detail rows asynchronously. A miss asks NewMaintainEquipDetailManager to fetch the record, which
 * comes back through update() because the activity is an Observer. Both paths end in setData,
 * which refills mDetaileInfos and mPhotoPaths, the lists the two adapters share. The footer's save
 * button checks each row with checkValueInNormalRange, stores rows and photo paths, and finishes
 * with RESULT_OK.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.StartRepairFromMaintenanceDetailsAty;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.V2.works.newmaintainwork.adapter.NewMaintainDetaileItemAdapter;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemDetail;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkDetail;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainEquipDetailManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * Registered with NewMaintainEquipDetailManager in initData and removed in onDestroy, so it
 * receives the manager's results only while it is alive.
 */
public class NewMaintainTaskDetailItemActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    private LoadingDialog mLoadingDialog;
    private NewMaintainDetaileItemAdapter mDetaileItemAdapter;
    /**
     * The same list object is handed to NewMaintainDetaileItemAdapter in initView, so setData
     * changes it in place with clear/addAll rather than replacing it, and the adapter sees the new
     * rows after notifyDataSetChanged.
     */
    private List<MaintainEquipItemDetail> mDetaileInfos = new ArrayList<>();
    private TakePhotoGridAdapter mPhotoGridAdapter;
    private TextView mPhotoPosition;
    private RecyclerView photoView;
    private boolean mIsSupplier;
    /**
     * Set when the camera is launched and read in onActivityResult, so it holds the path of the
     * one photo currently being taken.
     */
    private String mImageFilePath;
    private NewMaintainEquipDetailManager mEquipDetailManager;
    /**
     * Stays null until either load path delivers the record; the save handler checks for null, but
     * the repair button's handler does not.
     */
    private MaintainEquipItemBean mMaintainEquipItemBean;
    private String TAG = getClass().getSimpleName();
    private PopupWindow popupWindow;
    /**
     * Shared by reference with TakePhotoGridAdapter and capped at eight entries by the click
     * listener; on save it is joined into one comma-separated string.
     */
    private List<String> mPhotoPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_maintain_task_detail_item);
        // initView must run first, because the async callbacks started in initData use
        // mLoadingDialog, mDetaileItemAdapter, mPhotoPosition and mPhotoGridAdapter, which
        // initView creates.
        initView();
        initData();
    }

    private void initData() {
        // Key of the maintenance task equipment record; it is used for the local query and, when
        // that finds nothing, for the manager's request.
        String pk = getIntent().getStringExtra("pk_maintaskbillequi");
        mEquipDetailManager = NewMaintainEquipDetailManager.getInstance();
        mEquipDetailManager.addObserver(this);
        // Eager find (second argument true) so associated data of the record is loaded with it;
        // only the first match is used.
        DataSupport.where("pk_maintaskbillequi = ? and userid = ?", pk, App.getMyApplication().getUserId_2())
                .findAsync(MaintainEquipItemBean.class,true)
                .listen(
                new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        if (t != null && t.size() > 0) {
                            mLoadingDialog.setVisible();
                            // mMaintainEquipItemBean is assigned here for the local-database path,
                            // and in update() for data delivered by the manager.
                            mMaintainEquipItemBean = (MaintainEquipItemBean) t.get(0);
                            // Copies the job type of the parent work bill onto the record; the
                            // repair button later sends it as part of the equipment text.
                            DataSupport.where("pk_maintaskbill = ?", mMaintainEquipItemBean.getPk_maintaskbill())
                                    .findAsync(MaintainWorkDetail.class)
                                    .listen(new FindMultiCallback() {
                                        @Override
                                        public <T> void onFinish(List<T> t) {
                                            if (t != null && t.size() > 0) {
                                                mMaintainEquipItemBean.setStdjobtype(((MaintainWorkDetail) t.get(0)).getStdjobtype());
                                            }
                                        }
                                    });

                            // Detail rows are linked to the record through its local id, not
                            // through pk.
                            DataSupport.where("maintainequipitembean_id = ?", String.valueOf(
                                    mMaintainEquipItemBean.getId())).findAsync(MaintainEquipItemDetail.class,true).listen(new
                                                                                                                                  FindMultiCallback() {
                                                                                                                              @Override
                                                                                                                              public <T> void onFinish(List<T> t) {
                                                                                                                                  // The loading dialog is hidden whether or not rows
                                                                                                                                  // were found; with no rows setData is not called, so
                                                                                                                                  // stored photos are not shown either.
                                                                                                                                  mLoadingDialog.setGone();
                                                                                                                                  if (t != null && t.size
                                                                                                                                          () > 0) {
                                                                                                                                      mMaintainEquipItemBean
                                                                                                                                              .setDetailts((List<MaintainEquipItemDetail>) t);
                                                                                                                                      setData
                                                                                                                                              (mMaintainEquipItemBean);
                                                                                                                                  }
                                                                                                                              }
                                                                                                                          });
                        } else {
                            // No local record: the manager fetches it and reports back through
                            // update(), either with a message String or with the record.
                            mEquipDetailManager.request(pk);
                        }
                    }
                });
    }

    private void setData(MaintainEquipItemBean maintainEquipItemBean) {
        List<MaintainEquipItemDetail> detailInfoList = maintainEquipItemBean.getDetailts();
        if (detailInfoList != null && detailInfoList.size() > 0) {
            mDetaileInfos.clear();
            mDetaileInfos.addAll(detailInfoList);
            mDetaileItemAdapter.notifyDataSetChanged();
            // The photo section label is numbered right after the detail rows, e.g. five rows give
            // "6".
            mPhotoPosition.setText(String.valueOf(detailInfoList.size() + 1));
        }
        // Photo URLs from the record fill the grid first; a non-empty photoPath below then
        // replaces them.
        List<String> photosurl = maintainEquipItemBean.getPhotosurl();
        if (photosurl != null && photosurl.size() > 0) {
            mPhotoPaths.clear();
            mPhotoPaths.addAll(photosurl);
            mPhotoGridAdapter.notifyDataSetChanged();
        }
        // photoPath is the comma-joined form written by the save handler; e.g. "a.jpg,b.jpg"
        // splits into two grid entries and overrides any photosurl list.
        String photoPaths = maintainEquipItemBean.getPhotoPath();
        if (!TextUtils.isEmpty(photoPaths)) {
            String[] split = photoPaths.split(",");
            mPhotoPaths.clear();
            mPhotoPaths.addAll(new ArrayList<>(Arrays.asList(split)));
            if (mPhotoGridAdapter != null) {
                mPhotoGridAdapter.notifyDataSetChanged();
            }

        }
    }

    private void initView() {
        // Bill state; the value "锁单" switches the screen to read-only further down.
        String billState = getIntent().getStringExtra("billState");
        mIsSupplier = getIntent().getBooleanExtra("isSupplier", false);
        mLoadingDialog = new LoadingDialog(this);
        // The dialog is created once here and only shown and hidden by the load callbacks.
        mLoadingDialog.createLoadingDialog("正在加载...");

        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(NewMaintainTaskDetailItemActivity.this);
        TextView tv_title = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        tv_title.setText("保养任务详情");
        final TextView right = (TextView) findViewById(R.id.taldarex_right_title);
        right.setText("报修");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.new_maintain_detail_item_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDetaileItemAdapter = new NewMaintainDetaileItemAdapter(R.layout.new_inspection_detail_title_item, mDetaileInfos, billState);
        mDetaileItemAdapter.setFromSupplier(mIsSupplier);
        // Tapping a row's standard requirement shows its text in a centred popup anchored on the
        // list.
        mDetaileItemAdapter.setShowPopupListener(new NewMaintainDetaileItemAdapter.ShowPopupStdNeedListener() {
            @Override
            public void showPopupStdNeed(String stdneed) {
                showStdNeed(recyclerView, stdneed);
            }
        });
        recyclerView.setAdapter(mDetaileItemAdapter);

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated with no parent and added as adapter header; its person row is hidden on this
        // screen.
        View head_View = layoutInflater.inflate(R.layout.new_inspection_detail_item_headview, null);
        head_View.findViewById(R.id.nwe_inspection_detail_item_head_person).setVisibility(View.GONE);
        mDetaileItemAdapter.addHeaderView(head_View);

        // The footer holds the photo grid, its position label, the save button and the commit
        // button, and is attached as the adapter footer at the end of initView.
        View footer_View = layoutInflater.inflate(R.layout.new_inspection_detail_footer_view, null);
        final View commit_btn = footer_View.findViewById(R.id.new_inspection_detail_item_btn);
        final TextView photo_text = (TextView) footer_View.findViewById(R.id.new_detail_item_text);
        mPhotoPosition = (TextView) footer_View.findViewById(R.id.new_inspectionb_detail_item_position);
        photo_text.setText("保养照片");
        photoView = (RecyclerView) footer_View.findViewById(R.id.new_inspection_detail_item_explain_photo);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        photoView.setLayoutManager(gridLayoutManager);
        // Save handler: checks rows in order and stops at the first failing one with a toast that
        // gives its 1-based number.
        footer_View.findViewById(R.id.new_inspection_detail_item_save_btn).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < mDetaileInfos.size(); i++) {
                    MaintainEquipItemDetail detaileInfo = mDetaileInfos.get(i);
                    String test_results = detaileInfo.getTest_results();
                    String checkPk = detaileInfo.getCheckPk();
                    String explain = detaileInfo.getMemo();
                    String isunusual = detaileInfo.getIsunusual();
                    // A row with a checkPk that is already marked "Y" must have a memo before
                    // anything else is checked.
                    if (!TextUtils.isEmpty(checkPk) && "Y".equals(isunusual) && TextUtils.isEmpty(explain)) {
                        CommonToast.getInstance("第" + (i + 1) + "个异常情况，请填写保养说明").show();
                        return;
                    }
                    String unusualscope = detaileInfo.getUnusualscope();

                    Log.i(TAG, "onClick: " + test_results + "  position " + i + "" + " checkPk " +
                            "" +
                            checkPk +
                            " " + "explain " + explain + " " + "unusualscope " + unusualscope);
                    // A numeric result is compared with the row's unusualscope: a true result
                    // marks the row "Y" and requires a memo, a false result marks it "N".
                    if (!TextUtils.isEmpty(test_results)) {
                        if (checkValueInNormalRange(test_results, unusualscope)) {
                            detaileInfo.setIsunusual("Y");
                            if (TextUtils.isEmpty(explain)) {
                                CommonToast.getInstance("第" + (i + 1) + "个保养值处于异常范围，请填写保养说明").show();
                                return;
                            }

                        } else {
                            detaileInfo.setIsunusual("N");
                        }

                    } else if (TextUtils.isEmpty(test_results) && TextUtils.isEmpty(checkPk)) {
                        CommonToast.getInstance("第" + (i + 1) + "个保养内容为空，请填写保养内容").show();
                        return;
                    }
                    // Each row is written as soon as it passes, so rows before a failing row are
                    // already stored when the handler returns early.
                    detaileInfo.update(detaileInfo.getId());
                }
                // With no record loaded, only the detail rows above are saved.
                if (mMaintainEquipItemBean != null) {
                    if (mPhotoPaths.size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (String photosPath : mPhotoPaths) {
                            stringBuilder.append(photosPath).append(",");
                        }
                        String photoPaths = stringBuilder.toString();
                        // Strips the trailing comma, e.g. ["a","b"] builds "a,b," and becomes
                        // "a,b". With an empty photo list this block is skipped and the stored
                        // photoPath keeps its old value.
                        photoPaths = photoPaths.substring(0, stringBuilder.length() - 1);
                        Log.i(TAG, "onClick: " + photoPaths);
                        mMaintainEquipItemBean.setPhotoPath(photoPaths);
                    }
                    // The end time is stamped on every save, including one with no photos.
                    mMaintainEquipItemBean.setDetailEndtime(Utils.getCurrentTime());
                    mMaintainEquipItemBean.update(mMaintainEquipItemBean.getId());
                }
                // Hands the incoming intent back unchanged as the result data before closing.
                setResult(RESULT_OK, getIntent());
                NewMaintainTaskDetailItemActivity.this.finish();
            }
        });

        // Locked bill: the repair and commit buttons are hidden and the grid adapter gets mode 1
        // instead of 0; 8 is the same cap the photo click listener enforces.
        if ("锁单".equals(billState)) {
            right.setVisibility(View.GONE);
            commit_btn.setVisibility(View.GONE);
            mPhotoGridAdapter = new TakePhotoGridAdapter(NewMaintainTaskDetailItemActivity.this, mPhotoPaths, 1, 8, new onClickPhotoListener(),true);

        } else {
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(NewMaintainTaskDetailItemActivity.this, StartRepairFromMaintenanceDetailsAty.class);
                    intent.putExtra("FROM", "1");
                    // Reads mMaintainEquipItemBean directly, so it must have been loaded before
                    // this click.
                    intent.putExtra("pkd", mMaintainEquipItemBean.getPk_equi());
                    // Equipment text is the job type, a space, then the equipment name; the job
                    // type is null unless the local work-bill query set it.
                    intent.putExtra("equipment", mMaintainEquipItemBean.getStdjobtype() + " " + mMaintainEquipItemBean
                            .getEquiname());
                    startActivity(intent);
                }
            });
            commit_btn.setVisibility(View.VISIBLE);
            mPhotoGridAdapter = new TakePhotoGridAdapter(NewMaintainTaskDetailItemActivity.this, mPhotoPaths,
                    0, 8, new NewMaintainTaskDetailItemActivity.onClickPhotoListener(),true);

        }
        // The grid adapter is attached only after the branch above has picked its mode.
        photoView.setAdapter(mPhotoGridAdapter);
        mDetaileItemAdapter.setFooterView(footer_View);
    }

    @Override
    public void onClick(View view) {
        // Only the title bar's back button is wired to this listener.
        if (view.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }
    }

    /**
     * Handles taps on the photo grid: the last cell adds a photo while fewer than eight exist; any
     * other cell, or the last cell once eight exist, opens the viewer at that position.
     */
    public class onClickPhotoListener implements TakePhotoGridAdapter.onClickItemListener {
        @Override
        public void click(int position) {
            // The last adapter position is compared against the list size, so the add dialog opens
            // only while mPhotoPaths is below the cap.
            if (position == mPhotoGridAdapter.getItemCount() - 1) {
                if (mPhotoPaths.size() < 8) {
                    checkAddPhotoDialog();
                } else if (mPhotoPaths.size() == 8) {
                    ViewBigImageDetailActivity.startAction(NewMaintainTaskDetailItemActivity.this, mPhotoPaths, position);
                }
            } else {
                ViewBigImageDetailActivity.startAction(NewMaintainTaskDetailItemActivity.this, mPhotoPaths,
                        position);
            }
        }

        @Override
        public void imgDeleteClick(int position) {
            // Removes by grid position, which assumes grid positions line up with list indexes.
            mPhotoPaths.remove(position);
            mPhotoGridAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Offers a single camera option; Utils.takePhoto returns the target file path, which is kept
     * for onActivityResult.
     */
    private void checkAddPhotoDialog() {
        AlertDialog dialogPhoto = new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照",}, new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            mImageFilePath = Utils.takePhoto(NewMaintainTaskDetailItemActivity.this);
                        }
                    }
                }).create();
        dialogPhoto.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CAMERA_TAKE_PHOTO is not a constant, so it cannot label a case.
        if (requestCode == Constants.CAMERA_TAKE_PHOTO) {
            if (resultCode == RESULT_OK){
                // The path recorded before launch is added only when the camera reports RESULT_OK,
                // so a cancelled shot leaves the list unchanged.
                mPhotoPaths.add(mImageFilePath);
                mPhotoGridAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Parses unusualscope, a ";"-separated list of segments such as value>x or x<value, into
     * numMin, numMax and num, then tests value against them. The caller treats true as abnormal.
     * It returns false for a null scope or a non-numeric value.
     */
    private boolean checkValueInNormalRange(String value, String unusualscope) {
        if (unusualscope != null) {
            String[] split = unusualscope.split(";");
            // A null numMin means no lower bound was parsed. For numMax and num, zero means "not
            // parsed", so a real 0 there cannot be told apart from a missing one in the checks
            // below. Later segments overwrite bounds set by earlier ones.
            Double numMin = null, numMax = 0.0, num = 0.0;
            // For the number on the right of an operator, the last character of the segment is
            // dropped. For the number on the left, the character just before the operator is
            // dropped; e.g. a segment "20 <value" reads "20" as numMin.
            for (String s : split) {
                // Strict ">" only: value>x sets numMin, x>value sets numMax, and a form with value
                // in the middle sets both.
                if (s.contains(">") && !s.contains("<") && !s.contains("=")) {
                    if (s.startsWith("value")) {
                        numMin = Double.valueOf(s.substring(s.indexOf(">") + 1, s.length() - 1));
                    } else if (s.endsWith("value")) {
                        numMax = Double.valueOf(s.substring(0, s.indexOf(">") - 1));
                    } else {
                        numMin = Double.valueOf(s.substring(s.lastIndexOf(">") + 1, s.length() - 1));
                        numMax = Double.valueOf(s.substring(0, s.indexOf(">") - 1));
                    }
                }
                // Strict "<" only: value<x sets numMax, x<value sets numMin, and a form with value
                // in the middle sets both; e.g. "10 <value<50)" gives numMin 10 and numMax 50.
                if (s.contains("<") && !s.contains(">") && !s.contains("=")) {
                    if (s.startsWith("value")) {
                        numMax = Double.valueOf(s.substring(s.indexOf("<") + 1, s.length() - 1));
                    } else if (s.endsWith("value")) {
                        numMin = Double.valueOf(s.substring(0, s.indexOf("<") - 1));
                    } else {
                        numMax = Double.valueOf(s.substring(s.lastIndexOf("<") + 1, s.length() - 1));
                        numMin = Double.valueOf(s.substring(0, s.indexOf("<") - 1));
                    }
                }
                // A segment holding both "<" and ">" without "=" sets one bound, read around the
                // "<": numMax when it starts with value, numMin otherwise.
                if (s.contains("<") && s.contains(">") && !s.contains("=")) {
                    if (s.startsWith("value")) {
                        if (s.contains("<")) {
                            numMax = Double.valueOf(s.substring(s.indexOf("<") + 1, s.length() - 1));
                        } else {
                            numMin = Double.valueOf(s.substring(s.indexOf(">") + 1, s.length() - 1));
                        }
                    } else {
                        if (s.contains("<")) {
                            numMin = Double.valueOf(s.substring(0, s.indexOf("<") - 1));
                        } else {
                            numMax = Double.valueOf(s.substring(0, s.indexOf(">") - 1));
                        }
                    }
                }
                // Same as the strict "<" case, but the right-hand number is read after the "=".
                if (s.contains("<=") && !s.contains(">=")) {
                    if (s.startsWith("value")) {
                        numMax = Double.valueOf(s.substring(s.indexOf("=") + 1, s.length() - 1));
                    } else if (s.endsWith("value")) {
                        numMin = Double.valueOf(s.substring(0, s.indexOf("<") - 1));
                    } else {
                        numMax = Double.valueOf(s.substring(s.lastIndexOf("=") + 1, s.length() - 1));
                        numMin = Double.valueOf(s.substring(0, s.indexOf("<") - 1));
                    }
                }
                // Same as the strict ">" case, but the right-hand number is read after the "=".
                if (s.contains(">=") && !s.contains("<=")) {
                    if (s.startsWith("value")) {
                        numMin = Double.valueOf(s.substring(s.indexOf("=") + 1, s.length() - 1));
                    } else if (s.endsWith("value")) {
                        numMax = Double.valueOf(s.substring(0, s.indexOf(">") - 1));
                    } else {
                        numMin = Double.valueOf(s.substring(s.lastIndexOf("=") + 1, s.length() - 1));
                        numMax = Double.valueOf(s.substring(0, s.indexOf(">") - 1));
                    }
                }
                if (s.contains(">=") && s.contains("<=")) {
                    if (s.startsWith("value")) {
                        if (s.contains("<")) {
                            numMax = Double.valueOf(s.substring(s.indexOf("=") + 1, s.length() - 1));
                        } else {
                            numMin = Double.valueOf(s.substring(s.indexOf("=") + 1, s.length() - 1));
                        }
                    } else {
                        if (s.contains("<")) {
                            numMin = Double.valueOf(s.substring(0, s.indexOf("<") - 1));
                        } else {
                            numMax = Double.valueOf(s.substring(0, s.indexOf(">") - 1));
                        }
                    }
                }
                // A plain "=" segment sets num, the exact value that is then matched by equality.
                if (s.contains("=") && !s.contains("<") && !s.contains(">")) {
                    if (s.startsWith("value")) {
                        num = Double.valueOf(s.substring(s.indexOf("=") + 1, s.length() - 1));
                    } else {
                        num = Double.valueOf(s.substring(0, s.indexOf("=") - 1));
                    }
                }
            }
            // A non-numeric test_results is not judged against the range.
            Double aDouble;
            try {
                aDouble = Double.valueOf(value);
            } catch (NumberFormatException e) {
                return false;
            }
            Log.d(TAG, "onClick: nummin" + numMin + "nummax" + numMax + "value" + aDouble);
            // Any "=" in the whole scope, including "<=" and ">=", selects the inclusive
            // comparisons; otherwise the strict ones below are used.
            if (unusualscope.contains("=")) {
                // A non-zero num means an exact-match scope: the value is abnormal only when it
                // equals num.
                if (num - 0 != 0) {
                    if (aDouble - num == 0) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    // With only one bound set, the check is one-sided. With no min and max 20, the
                    // value 20 returns true here, but only because the scope holds an "=".
                    if (numMin == null) {
                        if (aDouble <= numMax) {
                            return true;
                        } else {
                            return false;
                        }
                    } else if (numMax - 0 == 0) {
                        if (aDouble >= numMin) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                    // With both bounds set and more than one segment, the bounds act as two
                    // open-ended limits combined by OR; e.g. "value<=10);value>=50)" flags both 5
                    // and 60.
                    if (unusualscope.contains(";")) {
                        if (aDouble >= numMin || aDouble <= numMax) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                    // A single two-sided segment flags values inside [numMin, numMax].
                    if (aDouble >= numMin && aDouble <= numMax) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                // Strict form of the same one-sided checks: with only numMax, values below it are
                // flagged; with only numMin, values above it.
                if (numMin == null) {
                    if (aDouble < numMax) {
                        return true;
                    } else {
                        return false;
                    }
                } else if (numMax - 0 == 0) {
                    if (aDouble > numMin) {
                        return true;
                    } else {
                        return false;
                    }
                }
                // e.g. "value<10);value>50)" gives numMax 10 and numMin 50, so 5 and 60 are
                // flagged and 30 is not.
                if (unusualscope.contains(";")) {
                    if (aDouble > numMin || aDouble < numMax) {
                        return true;
                    } else {
                        return false;
                    }
                }
                // A single two-sided strict segment such as "10 <value<50)" flags values strictly
                // between the bounds, e.g. 30.
                if (aDouble > numMin && aDouble < numMax) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the singleton manager would keep a reference to the finished activity and
        // keep calling update on it.
        mEquipDetailManager.deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object o) {
        // Only the maintenance equipment manager is handled; a String result is shown as a toast,
        // and a record result is stored and rendered like a local load.
        if (observable instanceof NewMaintainEquipDetailManager) {
            if (o instanceof String) {
                CommonToast.getInstance((String) o).show();
            } else if (o instanceof MaintainEquipItemBean) {
                mMaintainEquipItemBean = (MaintainEquipItemBean) o;
                setData(mMaintainEquipItemBean);
            }
        }
    }

    /**
     * The popup is built once and reused; each call only replaces its text and shows it again.
     */
    private void showStdNeed(View view, String stdneed) {
        if (popupWindow == null) {
            View layout = LayoutInflater.from(this).inflate(R.layout.text_content, null);
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView tvContent = (TextView) popupWindow.getContentView().findViewById(R.id.tvContent);
        tvContent.setText(stdneed);
        // Restores full window brightness when the popup closes, undoing the dimming applied at
        // the end of this method.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        // A background plus outside-touchable and focusable lets a tap outside or the back key
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.update();
        // Dims the activity window to half alpha while the popup is showing.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
    }
}
