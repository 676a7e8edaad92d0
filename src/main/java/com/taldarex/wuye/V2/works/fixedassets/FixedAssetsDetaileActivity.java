/*
 * Shows the details of one fixed asset and lets the user attach maintenance photos or record an
 * inventory-check result for it. The asset comes either straight from the launching intent or,
 * when a check item is passed, from a local LitePal lookup by the current user id and the item's
 * asset key. initView fills the text fields, builds a read-only grid of stored images and an
 * editable grid of new photos, and sets visibility in several passes by mode. Photo uploads go
 * through the FixedMaintenanceManager singleton, whose result returns through the Observer
 * callback registered in initData and removed in onDestroy. The check dialog writes pass or fail
 * to the check item row and returns RESULT_OK to the caller.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedAssetsItem;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckDetailsBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckDetailsImgBean;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedMaintenanceManager;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

/**
 * Acts as click listener for the header and buttons and as Observer of the maintenance manager,
 * which reports photo upload results as strings.
 */
public class FixedAssetsDetaileActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    private TextView rightTitle;
    /**
     * The asset being shown; when it stays null, initView only shows a toast and wires no
     * listeners, not even the back button.
     */
    FixedAssetsItem mFixedAssetsItem;
    private TextView mAssetsRemark;
    private LinearLayout ll_maintenance;
    private TextView tv_add_maintenance;
    private RecyclerView rlv_photo;
    //文件路径
    private List<String> mPhotoPaths;

    /**
     * Adapter over mAddPhotoPaths; both hold the same list, so changing the list and notifying
     * keeps the grid in sync.
     */
    private TakePhotoGridAdapter mAddPhotoAdapter;
    private RecyclerView rlv_add_photo;
    private TextView submit_photo;
    //上传图片的文件路径
    private List<String> mAddPhotoPaths;
    //照片路径
    private String mImageFilePath;
    /**
     * Adapter over mPhotoPaths, the images already stored for this asset; its delete callback does
     * nothing.
     */
    private TakePhotoGridAdapter mPhotoAdapter;
    private FixedMaintenanceManager manager;
    /**
     * Built on the first tap of the check button and reused afterwards, so the radio choice and
     * reason text persist between openings.
     */
    private CustomDialog mCustomDialog;
    /**
     * True while "pass" is the chosen radio option; read by the confirm button to pick which
     * result to write.
     */
    private boolean mIsSelect;
    /**
     * Reason input inside the check dialog; null until initDialog first runs.
     */
    private EditText mFalseCauseContentEdit;
    //盘点项
    private FixedCheckDetailsBean mFixedCheckDetailsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fixed_assets_detaile_activity);
        Intent intent = getIntent();
        if (intent != null) {
            // Direct-view entry: the asset itself is passed as a serialized extra and may be
            // replaced below.
            mFixedAssetsItem = (FixedAssetsItem) intent.getSerializableExtra("fixedAssetsItem");
            // Check-item entry: when this extra is present, the asset is always reloaded from the
            // database rather than taken from the extra.
            mFixedCheckDetailsBean = (FixedCheckDetailsBean) getIntent().getSerializableExtra("FixedCheckDetailsBean");
            if (mFixedCheckDetailsBean != null) {
                //如果为查看就不需要去数据库再查一遍了
                boolean isLook = getIntent().getBooleanExtra("isLook", false);
                // Outside view-only mode the row is reloaded by primary key, so the dialog later
                // edits and updates the stored row rather than the serialized copy.
                if (!isLook) {
                    //单独按主键查
                    mFixedCheckDetailsBean = DataSupport.find(FixedCheckDetailsBean.class, mFixedCheckDetailsBean.getId());
                }
                //根据人员信息查询固定资产列表,条件为：资产主键
                mFixedAssetsItem = DataSupport.where("userid = ? and pk_fixedasset = ?", App.getMyApplication().getUserId_2(), mFixedCheckDetailsBean.getPk_fixedasset()).findFirst(FixedAssetsItem.class);
            }
        }

        // initView must run after the lookups above because every field it fills reads
        // mFixedAssetsItem; initData then subscribes to upload results.
        initView();
        initData();
    }


    private void initData() {
        // The manager is a shared instance, so the matching deleteObserver in onDestroy is what
        // stops it from keeping a reference to this activity after it finishes.
        manager = FixedMaintenanceManager.getInstnce();
        manager.addObserver(this);
    }

    private void initView() {
        if (mFixedAssetsItem != null) {
            //返回键
            findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
            //标题
            ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("固定资产详情");
            //右侧查看
            rightTitle = (TextView) findViewById(R.id.taldarex_right_title);
            rightTitle.setText("查看");
            rightTitle.setOnClickListener(this);
            //各个内容.资产名称
            ((TextView) findViewById(R.id.assets_name)).setText(mFixedAssetsItem.getFixedasset_name());
            //资产编号
            ((TextView) findViewById(R.id.assets_number)).setText(mFixedAssetsItem.getCode());
            //资产类别
            ((TextView) findViewById(R.id.assets_type)).setText(mFixedAssetsItem.getCategory_name());
            //资产品牌
            ((TextView) findViewById(R.id.assets_brand)).setText(mFixedAssetsItem.getBrand());
            //资产型号
            ((TextView) findViewById(R.id.assets_model_number)).setText(mFixedAssetsItem.getModelNo());
            //资产价格
            ((TextView) findViewById(R.id.assets_price)).setText(mFixedAssetsItem.getPurchasePrice());
            //购买日期
            ((TextView) findViewById(R.id.assets_purchase_date)).setText(mFixedAssetsItem.getPurchaseDate());
            //启用日期
            ((TextView) findViewById(R.id.assets_enable_date)).setText(mFixedAssetsItem.getOpeningDate());
            //管理部门
            ((TextView) findViewById(R.id.assets_organization)).setText(mFixedAssetsItem.getOrg());
            //存放地点
            ((TextView) findViewById(R.id.assets_place)).setText(mFixedAssetsItem.getLeaveplace());
            //领用人
            ((TextView) findViewById(R.id.assets_user)).setText(mFixedAssetsItem.getPk_psn());
            //领用日期
            ((TextView) findViewById(R.id.assets_collar_time)).setText(mFixedAssetsItem.getBorrowDate());
            //保养周期(日)
            ((TextView) findViewById(R.id.maintenance_cycle)).setText(mFixedAssetsItem.getMaintenance());
            //安装位置
            ((TextView) findViewById(R.id.location)).setText(mFixedAssetsItem.getFloor_house());
            //使用状态
            ((TextView) findViewById(R.id.user_mode)).setText(mFixedAssetsItem.getUsestate());
            //详细介绍
            mAssetsRemark = (TextView) findViewById(R.id.assets_remark);
            mAssetsRemark.setText(mFixedAssetsItem.getMemo());
            //维修ll
            ll_maintenance = (LinearLayout) findViewById(R.id.ll_maintenance);
            //添加保养
            tv_add_maintenance = (TextView) findViewById(R.id.tv_add_maintenance);
            tv_add_maintenance.setOnClickListener(this);
            //照片展示列表
            rlv_photo = (RecyclerView) findViewById(R.id.rlv_photo);
            // Both photo grids use four columns.
            rlv_photo.setLayoutManager(new GridLayoutManager(this, 4));
            //获取图片列表
            mPhotoPaths = new ArrayList<>();
            // Stored images are matched by the asset's imagePk; each row's url becomes one path,
            // and no match leaves the grid empty.
            List<FixedCheckDetailsImgBean> listFixedCheckDetailsImg = DataSupport.where("imagePk = ?", mFixedAssetsItem.getImagePk()).find(FixedCheckDetailsImgBean.class);
            if (listFixedCheckDetailsImg != null && listFixedCheckDetailsImg.size() > 0) {
                for (FixedCheckDetailsImgBean fixedCheckDetailsImgBean : listFixedCheckDetailsImg) {
                    mPhotoPaths.add(fixedCheckDetailsImgBean.getUrl());
                }
            }
            // Tapping a stored image opens the full-screen viewer on the whole list at that index;
            // the empty delete callback means this grid cannot drop images.
            mPhotoAdapter = new TakePhotoGridAdapter(this, mPhotoPaths, 1, mPhotoPaths.size(), new TakePhotoGridAdapter.onClickItemListener() {
                @Override
                public void imgDeleteClick(int pos) {
                }

                @Override
                public void click(int pos) {
                    ViewBigImageDetailActivity.startAction(FixedAssetsDetaileActivity.this, mPhotoPaths, pos);
                }
            }, false);
            rlv_photo.setAdapter(mPhotoAdapter);
            //添加的图片展示
            rlv_add_photo = (RecyclerView) findViewById(R.id.rlv_add_photo);
            rlv_add_photo.setLayoutManager(new GridLayoutManager(this, 4));
            mAddPhotoPaths = new ArrayList<>();
            // The new-photo grid starts empty and is filled by onActivityResult after the camera
            // or gallery returns.
            mAddPhotoAdapter = new TakePhotoGridAdapter(this, mAddPhotoPaths, 0, -1, new TakePhotoGridAdapter.onClickItemListener() {
                @Override
                public void imgDeleteClick(int pos) {
                    // Removing from the shared list and then notifying keeps the adapter's
                    // positions in line with mAddPhotoPaths.
                    mAddPhotoPaths.remove(pos);
                    mAddPhotoAdapter.notifyDataSetChanged();
                }

                @Override
                public void click(int pos) {
                    // The last adapter position is treated as the add cell and opens the source
                    // picker; any other position opens the viewer on the added photos.
                    if (pos == mAddPhotoAdapter.getItemCount() - 1) {
                        addPhotoDialog();
                    } else {
                        ViewBigImageDetailActivity.startAction(FixedAssetsDetaileActivity.this, mAddPhotoPaths, pos);
                    }
                }
            }, true);
            rlv_add_photo.setAdapter(mAddPhotoAdapter);
            submit_photo = (TextView) findViewById(R.id.submit_photo);
            submit_photo.setOnClickListener(this);
            //盘点按钮
            View check_btn = findViewById(R.id.fixed_assets_check_btn);

            //加载各种显示
            if (mFixedCheckDetailsBean == null) {
                //如果是直接查看
                check_btn.setVisibility(View.GONE);
                //右侧查看
                rightTitle.setVisibility(View.VISIBLE);
                //維修ll
                ll_maintenance.setVisibility(View.VISIBLE);
                //照片展示列表
                rlv_photo.setVisibility(View.VISIBLE);
                // Direct view with no check item shows the maintenance row, the "view" menu and
                // both photo grids, and hides the check button.
                rlv_add_photo.setVisibility(View.VISIBLE);
                submit_photo.setVisibility(View.VISIBLE);
            } else {
                //維修ll及右侧查看
                ll_maintenance.setVisibility(View.GONE);
                rightTitle.setVisibility(View.GONE);
                //照片展示列表
                rlv_photo.setVisibility(View.GONE);
                // For a check item these views start hidden; the check button keeps its layout
                // visibility until the passes below.
                rlv_add_photo.setVisibility(View.GONE);
                submit_photo.setVisibility(View.GONE);
            }
            //是否查看
            boolean isLook = getIntent().getBooleanExtra("isLook", false);
            // View-only mode hides the editing controls and the check button; the stored-photo
            // grid is left as the earlier pass set it.
            if (isLook) {
                ll_maintenance.setVisibility(View.GONE);
                rightTitle.setVisibility(View.GONE);
                rlv_add_photo.setVisibility(View.GONE);
                submit_photo.setVisibility(View.GONE);
                check_btn.setVisibility(View.GONE);
            }
            // This pass runs after the view-only pass, so for a check item it decides the final
            // state of the menu, maintenance row and photo views.
            if (mFixedCheckDetailsBean != null) {
                //是否提交
                String isSubmit = mFixedCheckDetailsBean.getIsSubmit();
                // Example: isSubmit "2" with the not-yet-counted status shows the maintenance and
                // photo views and hides the check button; any other combination hides those views
                // and leaves the check button as set above.
                if ("2".equals(isSubmit) && mFixedCheckDetailsBean.getIsstocktake().equals("未盘点")) {
                    check_btn.setVisibility(View.GONE);
                    //右侧查看
                    rightTitle.setVisibility(View.VISIBLE);
                    //維修ll
                    ll_maintenance.setVisibility(View.VISIBLE);
                    //照片展示列表
                    rlv_photo.setVisibility(View.VISIBLE);
                    rlv_add_photo.setVisibility(View.VISIBLE);
                    submit_photo.setVisibility(View.VISIBLE);
                } else {
                    //右侧查看
                    rightTitle.setVisibility(View.GONE);
                    //維修ll
                    ll_maintenance.setVisibility(View.GONE);
                    //照片展示列表
                    rlv_photo.setVisibility(View.GONE);
                    rlv_add_photo.setVisibility(View.GONE);
                    submit_photo.setVisibility(View.GONE);
                }
            }

            // The listener is attached even when the button is hidden; no branch here ever makes
            // it visible again once hidden, so the dialog is reachable only with a check item.
            check_btn.setOnClickListener(this);
        } else {
            // Reached when neither the extra nor the database lookup produced an asset.
            CommonToast.getInstance("当前盘点没有数据").show();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id for the back arrow, the header menu, add-maintenance, photo submit
        // and the check button.
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                showPopupWindow(rightTitle);
                break;
            case R.id.tv_add_maintenance:
                //添加保养
                Intent intent = new Intent(this, AddMaintenanceActivity.class);
                // An empty string is sent when the asset or its key is missing, so the next screen
                // always gets a non-null id.
                String fixedId = mFixedAssetsItem != null && mFixedAssetsItem.getPk_fixedasset() != null ? mFixedAssetsItem.getPk_fixedasset() : "";
                intent.putExtra("fixed_asset_maintance_id", fixedId);
                startActivity(intent);
                break;
            case R.id.submit_photo:
                //提交照片
                String fixedId1 = "";
                // Submitting with no new photos only shows a prompt and sends nothing.
                if (mAddPhotoPaths.size() == 0) {
                    CommonToast.getInstance("请拍照").show();
                    return;
                }
                if (mFixedAssetsItem != null && mFixedAssetsItem.getPk_fixedasset() != null) {
                    fixedId1 = mFixedAssetsItem.getPk_fixedasset();
                }
                // The upload result does not return here; it arrives later through update().
                manager.addPhoto(fixedId1, mAddPhotoPaths);
                break;
            case R.id.fixed_assets_check_btn:
                initDialog();
                break;

        }
    }

    /**
     * Builds the check dialog only once; each later call just shows the existing instance with
     * whatever state it was left in.
     */
    private void initDialog() {
        if (mCustomDialog == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.renovation_inspection_dialog, null);
            mCustomDialog = new CustomDialog.Builder(this).setContentView(contentView).create();
            TextView title = (TextView) contentView.findViewById(R.id.renovation_dialog_title);
            title.setVisibility(View.GONE);
            // The reason field is kept in a field because both the voice callback and the confirm
            // button read it.
            mFalseCauseContentEdit = (EditText) contentView.findViewById(R.id.renovation_dialog_false_cause_content);
            View voiceBtn = contentView.findViewById(R.id.renovation_dialog_false_cause_content_xunfei);
            voiceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //使用讯飞语音识别
                    XunFeiUtils.getInstance().getXunFeiResult(FixedAssetsDetaileActivity.this, new XunFeiUtils.XunFeiCallBack() {
                        @Override
                        public void printResult(String result, boolean isLast) {
                            // Only the final recognition chunk is used, appended to the text
                            // already typed, so speech adds to the reason instead of replacing it.
                            if (isLast) {
                                String textResult = mFalseCauseContentEdit.getText().toString() + result;
                                mFalseCauseContentEdit.setText(textResult);
                            }
                        }
                    });
                }
            });
            //不通过部分
            View falseCause = contentView.findViewById(R.id.renovation_dialog_false_cause);
            RadioGroup renovation_dialog_radio_group = (RadioGroup) contentView.findViewById(R.id.renovation_dialog_radio_group);
            RadioButton renovation_dialog_radio_btn_true = (RadioButton) contentView.findViewById(R.id.renovation_dialog_radio_btn_true);
            // Defaults to pass; it is set only here, when the dialog is built, not on later
            // openings.
            mIsSelect = true;
            renovation_dialog_radio_btn_true.setText("盘点通过");
            RadioButton renovation_dialog_radio_btn_false = (RadioButton) contentView.findViewById(R.id.renovation_dialog_radio_btn_false);
            renovation_dialog_radio_btn_false.setText("盘点不通过");
            //完成
            TextView renovation_dialog_finish = (TextView) contentView.findViewById(R.id.renovation_dialog_finish);
            renovation_dialog_finish.setText("确定");
            //取消
            TextView renovation_dialog_cancle = (TextView) contentView.findViewById(R.id.renovation_dialog_cancle);
            renovation_dialog_cancle.setVisibility(View.VISIBLE);
            //跟据盘点结果显示提示界面
            if (mFixedCheckDetailsBean != null) {
                String isPass = mFixedCheckDetailsBean.getIsPass();
                // A stored isPass of "2" pre-checks pass; "1" pre-checks fail, shows the reason
                // section and fills in the saved reason. Any other value leaves mIsSelect true.
                if ("2".equals(isPass)) {
                    renovation_dialog_radio_btn_true.setChecked(true);
                } else if ("1".equals(isPass)) {
                    renovation_dialog_radio_btn_false.setChecked(true);
                    mIsSelect = false;
                    falseCause.setVisibility(View.VISIBLE);
                    String falseReason = mFixedCheckDetailsBean.getFalseReason();
                    mFalseCauseContentEdit.setText(falseReason);
                }
            }
            //点击取消
            renovation_dialog_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the dialog without writing anything to the check item.
                    mCustomDialog.cancel();
                }
            });
            //点击确定
            renovation_dialog_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果是选中
                    if (mIsSelect) {
                        mFixedCheckDetailsBean.setIsPass("2");
                    } else {
                        String content = mFalseCauseContentEdit.getText().toString().trim();
                        // A fail result requires a non-blank reason after trimming; otherwise a
                        // toast is shown and the dialog stays open with nothing written.
                        if (TextUtils.isEmpty(content)) {
                            CommonToast.getInstance("不通过内容不能为空").show();
                            return;
                        }
                        mFixedCheckDetailsBean.setFalseReason(content);
                        mFixedCheckDetailsBean.setIsPass("1");
                    }
                    //结束时间
                    mFixedCheckDetailsBean.setEndTime(Utils.getCurrentTime());
                    //提交
                    mFixedCheckDetailsBean.setIsSubmit("1");
                    //设置完成
                    mFixedCheckDetailsBean.setIsFinish("2");
                    //提交修改
                    mFixedCheckDetailsBean.update(mFixedCheckDetailsBean.getId());
                    // By now the row has been updated by its id with the result, end time,
                    // isSubmit "1" and isFinish "2"; the activity then closes with RESULT_OK and
                    // its own intent so the caller can refresh.
                    mCustomDialog.cancel();
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            //是否选中处理,刷新不通过界面
            renovation_dialog_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        //盘点通过
                        case R.id.renovation_dialog_radio_btn_true:
                            //隐藏不通过
                            falseCause.setVisibility(View.GONE);
                            mIsSelect = true;
                            break;
                        //盘点不通过
                        case R.id.renovation_dialog_radio_btn_false:
                            mIsSelect = false;
                            //显示不通过
                            falseCause.setVisibility(View.VISIBLE);
                            break;
                    }

                }
            });
        }
        mCustomDialog.show();
    }

    /**
     * Drops a small menu under the header's "view" text with two options, maintain and maintenance
     * list.
     */
    private void showPopupWindow(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_fixed_option, null);
        // -2 is WRAP_CONTENT for width and height; the transparent background lets outside touches
        // dismiss the popup.
        final PopupWindow popupWindow = new PopupWindow(contentView, -2, -2);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        View tv_maintain = contentView.findViewById(R.id.tv_maintain);
        //保养
        tv_maintain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提示敬请期待
                CommonToast.getInstance("敬请期待").show();
                popupWindow.dismiss();
            }
        });
        View tv_maintenance = contentView.findViewById(R.id.tv_maintenance);
        //维护
        tv_maintenance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the maintenance list for this asset, passing its key or an empty string.
                Intent intent = new Intent(FixedAssetsDetaileActivity.this, MaintenanceListActivity.class);
                String fixedId = mFixedAssetsItem != null && mFixedAssetsItem.getPk_fixedasset() != null ? mFixedAssetsItem.getPk_fixedasset() : "";
                intent.putExtra("fixed_asset_maintance_id", fixedId);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        // The content is measured with unspecified specs so its width is known before showing.
        popupWindow.getContentView().measure(0, 0);
        //获得弹窗宽度
        int popupWidth = popupWindow.getContentView().getMeasuredWidth();
        v.measure(0, 0);
        int width = v.getMeasuredWidth();
        int[] pos = new int[2];
        v.getLocationOnScreen(pos);
        // Example: popup 300 px wide, title 80 px wide, so the x offset is -300 + 40 = -260, which
        // puts the popup's right edge under the title's horizontal center.
        popupWindow.showAsDropDown(v, -popupWidth + width / 2, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Focus and outside-touch are set after showing, so update() is called to apply them to
        // the visible popup.
        popupWindow.update();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches append one path to the new-photo list and refresh its grid; results that
        // are not RESULT_OK are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        //相机拍照
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK) {
            // Depends on takephoto having stored the path before the camera opened; the camera
            // result itself carries no path.
            mAddPhotoPaths.add(mImageFilePath);
            mAddPhotoAdapter.notifyDataSetChanged();
        } else if (requestCode == Constants.TAKE_PHOTO_ALUM && resultCode == RESULT_OK) {
            //相册选择
            if (data == null) {
                // A gallery result with no data intent adds nothing.
                return;
            }
            Uri uri = data.getData();
            // The content URI is turned into a file path so the list holds only paths, like camera
            // results.
            String imgPath = ImageCacheUtils.getPath(this, uri);
            mAddPhotoPaths.add(imgPath);
            mAddPhotoAdapter.notifyDataSetChanged();
        }
    }

    private void addPhotoDialog() {
        // Item indexes follow the array order: 0 is the gallery, 1 is the camera.
        new AlertDialog.Builder(this).setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        takePhotoFromAlbum();
                        break;
                    case 1:
                        takephoto();
                        break;
                }
            }
        }).create().show();
    }


    /**
     * 从相册选择
     */
    private void takePhotoFromAlbum() {
        // Asks for any openable image through a system chooser; the result comes back under
        // TAKE_PHOTO_ALUM.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent = Intent.createChooser(intent, "选择图片");
        startActivityForResult(intent, Constants.TAKE_PHOTO_ALUM);
    }

    /**
     * 照相
     */
    private void takephoto() {
        //照相
        mImageFilePath = Utils.takePhoto(this, Constants.CAMERA_TAKE_PHOTO);
    }

    //固定资产保养添加图片回调
    @Override
    public void update(Observable o, Object arg) {
        //固定资产保养添加图片回调
        if (o instanceof FixedMaintenanceManager && arg instanceof String) {
            // The success message clears the added photo files on a background thread, shows a
            // toast and closes the screen; any other string is shown as an error toast and the
            // photos are kept.
            if (arg.equals("上传成功")) {
                //清空缓存
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ImageCacheUtils.deleteFile(mAddPhotoPaths);
                    }
                }).start();
                CommonToast.getInstance("上传成功").show();
                finish();
            } else {
                CommonToast.getInstance((String) arg).show();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing here balances the addObserver in initData so later notifications do not
        // reach a destroyed activity.
        super.onDestroy();
        if (manager != null) {
            //移除监听
            manager.deleteObserver(this);
        }
    }
}
