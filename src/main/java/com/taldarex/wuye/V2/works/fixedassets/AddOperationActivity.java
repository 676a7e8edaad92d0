/*
 * Builds a new fixed-asset business application form. The user picks one business unit from
 * locally stored org records and one application type passed in by the caller, links fixed assets
 * through a selection screen and a review screen, adds photos from the gallery or camera, and
 * submits. Results from the child screens arrive in onActivityResult and update the linked-asset
 * list and photo paths held in fields. Submission goes through FixedApprovalManager, which this
 * activity observes from initData until onDestroy. The manager's notification decides whether the
 * screen closes with RESULT_OK or shows a message.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.adapter.FixedOperatOrgAdapter;
import com.taldarex.wuye.V2.works.fixedassets.adapter.FixedOperatTypeAdapter;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedApplyTypeBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedAssetsItem;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedLookBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.OrgOperatorBean;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedApprovalManager;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

public class AddOperationActivity extends TaldarexBaseActivity implements Observer {
    /**
     * Request codes that tell the asset-selection screen (ADD_FIXED) apart from the review and
     * delete screen (LOOK_FIXED) in onActivityResult; they must differ from each other and from
     * the photo request codes in Constants.
     */
    private static final int ADD_FIXED = 2222;
    private static final int LOOK_FIXED = 1111;

    TextView taldarex_title;
    TextView taldarex_right_title;
    TextView tv_fixed_num;     //已经选择的固定资产数量
    RecyclerView recyclerViewOrg;
    RecyclerView recyclerViewType;
    RecyclerView recyclerView;
    EditText et_content;

    private FixedOperatTypeAdapter typeAdapter;
    private List<FixedApplyTypeBean> typeList;

    private FixedOperatOrgAdapter orgAdapter;
    private List<OrgOperatorBean> orgList;

    /**
     * Assets currently linked to the form, with no two sharing a pk_fixedasset; its size is shown
     * in tv_fixed_num and its keys are joined for submission.
     */
    private List<FixedLookBean> localSelectList = new ArrayList<>();      //选择的固定资产

    /**
     * Raw list last returned by the selection screen, used only while merging it into
     * localSelectList.
     */
    private List<FixedAssetsItem> selectList;

    private List<String> mPhotoPaths;
    private TakePhotoGridAdapter mPhotoGridAdapter;
    /**
     * Camera output path returned by Utils.takePhoto before the camera opens; it is read back when
     * CAMERA_TAKE_PHOTO returns, so it must keep its value until then.
     */
    private String mImageFilePath;
    private LoadingDialog mLoadingDialog;
    private FixedApprovalManager mManger;

    /**
     * Index of the last tapped business unit, starting at 0; a tap on any other index discards the
     * linked assets.
     */
    private int oldOrgPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_operation);
        initView();
        initData();
    }

    private void initData() {
        mManger = FixedApprovalManager.getInstnce();
        // Pairs with deleteObserver in onDestroy; without that removal the manager would keep this
        // activity as an observer and call update on it after it has finished.
        mManger.addObserver(this);
    }

    @Override
    protected void onDestroy() {
        if (mManger != null) {
            mManger.deleteObserver(this);
        }
        super.onDestroy();
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        // The dialog is created once here and is only toggled with setVisible and setGone around a
        // submission.
        mLoadingDialog.createLoadingDialog("正在加载中...");

        // Binding must come before the setText calls below, because it fills in the view fields
        // they use.
        ButterKnife.bind(this);
        taldarex_title.setText("新增业务申请单");
        Drawable drawable = getResources().getDrawable(R.mipmap.add_fixed_approval);
        // setCompoundDrawables draws nothing unless bounds are set, so the bounds are taken from
        // the drawable's own size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        taldarex_right_title.setCompoundDrawables(drawable, null, null, null);      //设置 使的drawableLeft起作用

        orgList = new ArrayList<>();
        // Business units come from the LitePal table for OrgOperatorBean and are shown four per
        // row.
        List<OrgOperatorBean> findAll = DataSupport.findAll(OrgOperatorBean.class);
        orgList.addAll(findAll);
        recyclerViewOrg.setLayoutManager(new GridLayoutManager(this, 4));
        orgAdapter = new FixedOperatOrgAdapter(R.layout.item_fixed_filter, orgList);
        orgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: with unit 0 chosen and assets linked, tapping unit 2 clears them, while
                // tapping unit 0 again keeps them.
                if (position != oldOrgPosition) {
                    localSelectList.clear();      //改变选择的数量
                }
                oldOrgPosition = position;

                // reset runs before the tapped item is marked, and then the whole grid is redrawn;
                // the choice is read back through getSelectType in onViewClick and submitData.
                orgAdapter.reset();
                orgList.get(position).isSelect = true;

                orgAdapter.notifyDataSetChanged();
            }
        });
        recyclerViewOrg.setAdapter(orgAdapter);

        // Application types are supplied by the caller under the "TypeData" extra; the same list
        // object backs the adapter, so the isSelect flags set below are what the adapter sees.
        typeList = (List<FixedApplyTypeBean>) getIntent().getSerializableExtra("TypeData");
        recyclerViewType.setLayoutManager(new GridLayoutManager(this, 4));
        typeAdapter = new FixedOperatTypeAdapter(R.layout.item_fixed_filter, typeList);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                typeAdapter.reset();
                typeList.get(position).isSelect = true;
                typeAdapter.notifyDataSetChanged();
            }
        });
        recyclerViewType.setAdapter(typeAdapter);

        // Photo grid, five per row; mPhotoPaths is handed to the adapter and edited in place, and
        // notifyDataSetChanged then redraws it.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mPhotoPaths = new ArrayList<>();
        mPhotoGridAdapter = new TakePhotoGridAdapter(this, mPhotoPaths, 0, -1, new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int position) {
                // The final cell is treated as the add-photo tile: with 4 cells, position 3 opens
                // the picker and positions 0 to 2 open the viewer at that photo.
                if (position == mPhotoGridAdapter.getItemCount() - 1) {   //最后位置(图片添加器位置)点击
                    addPhotoDialog();
                } else {
                    ViewBigImageDetailActivity.startAction(AddOperationActivity.this, mPhotoPaths, position);
                }
            }

            @Override
            public void imgDeleteClick(int position) {
                // Removes the photo by position from the same list the adapter renders, then
                // refreshes the grid.
                mPhotoPaths.remove(position);
                mPhotoGridAdapter.notifyDataSetChanged();
            }
        }, true);
        recyclerView.setAdapter(mPhotoGridAdapter);
    }

    private void addPhotoDialog() {
        new AlertDialog.Builder(this).setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into the two-item menu: 0 opens the gallery and 1 opens the
                // camera.
                switch (which) {
                    case 0:
                        takePhotoFromAlbum();  //相册
                        break;
                    case 1:
                        takephoto();                     //拍照
                        break;
                }
            }
        }).create().show();
    }

    //从相册中选择照片
    private void takePhotoFromAlbum() {
        // Asks for an openable item of type image; the returned Uri is converted to a file path in
        // onActivityResult.
        Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
        getAlbum.setType("image/*");
        startActivityForResult(Intent.createChooser(getAlbum, "选择图片"), Constants.TAKE_PHOTO_ALUM);
    }


    //调用相机拍照
    private void takephoto() {
        mImageFilePath = Utils.takePhoto(AddOperationActivity.this, Constants.CAMERA_TAKE_PHOTO);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK falls through every branch and changes nothing.
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK) { //相机拍照
            mPhotoPaths.add(mImageFilePath);
            mPhotoGridAdapter.notifyDataSetChanged();
        } else if (requestCode == Constants.TAKE_PHOTO_ALUM && resultCode == RESULT_OK) { //相册选择
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            // ImageCacheUtils turns the content Uri into a path string, which is stored in the
            // same list as camera paths.
            String photoPath = ImageCacheUtils.getPath(this, uri);
            mPhotoPaths.add(photoPath);
            mPhotoGridAdapter.notifyDataSetChanged();
        } else if (requestCode == ADD_FIXED && resultCode == RESULT_OK) {      //选择
            selectList = (List<FixedAssetsItem>) data.getSerializableExtra("Select");

            // When nothing is linked yet, every returned item is copied first; the loop below then
            // finds each of them already present and adds nothing more.
            if (localSelectList.size() == 0) {
                for (FixedAssetsItem item : selectList) {
                    localSelectList.add(new FixedLookBean(item.getCode(),
                            item.getFixedasset_name(), item.getCategory_name(),
                            item.getPk_fixedasset()));
                }
            }

            // Merges by pk_fixedasset: for example, linked {A} and returned {A, B} leave {A, B},
            // and the label reads "2个".
            for (FixedAssetsItem item : selectList) {
                boolean isHava = false;
                for (FixedLookBean bean : localSelectList) {
                    if (bean.pk_fixedasset.equals(item.getPk_fixedasset())) {
                        isHava = true;
                        break;
                    }
                }
                if (!isHava) {
                    localSelectList.add(new FixedLookBean(item.getCode(),
                            item.getFixedasset_name(), item.getCategory_name(),
                            item.getPk_fixedasset()));
                }
            }

            tv_fixed_num.setText(localSelectList.size() + "个");
        } else if (requestCode == LOOK_FIXED && resultCode == RESULT_OK) {       //删除
            // The review screen returns the full remaining list, so it replaces the linked list
            // rather than being merged into it.
            localSelectList.clear();

            localSelectList.addAll((List<FixedLookBean>) data.getSerializableExtra("FixedListData"));

            tv_fixed_num.setText(localSelectList.size() + "个");
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof FixedApprovalManager) {
            mLoadingDialog.setGone();
            if (arg instanceof Boolean) {
                if ((Boolean) arg) {
                    setResult(RESULT_OK);
                    finish();
                }
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:          //添加
                // Asset selection requires a chosen unit, which is passed on under the
                // "OrgOldSelectData" extra together with the isSelect flag.
                if (orgAdapter.getSelectType() == null) {
                    CommonToast.getInstance("请选择业务单元").show();
                } else {
                    startActivityForResult(new Intent(AddOperationActivity.this,
                                    FixedAssetsActivity.class).putExtra("isSelect", true)
                                    .putExtra("OrgOldSelectData", orgAdapter.getSelectType()),
                            ADD_FIXED);
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_submit:       //提交
                submitData();
                break;
            case R.id.tv_look_fixed:       //查看

                // The review screen receives the current linked list with deletion enabled, and
                // its result is handled by the LOOK_FIXED branch.
                startActivityForResult(new Intent(AddOperationActivity.this,
                        LookFixedActivity.class)
                        .putExtra("FixedLookList", (Serializable) localSelectList)
                        .putExtra("isDelete", true), LOOK_FIXED);
                break;
        }
    }

    private void submitData() {
        // Keys are joined with a trailing comma, so A and B give "A,B,"; the last character is cut
        // off before sending, which leaves "A,B".
        StringBuffer buffer = new StringBuffer();
        if (localSelectList.size() > 0) {
            for (FixedLookBean bean : localSelectList) {
                buffer.append(bean.pk_fixedasset).append(",");
            }
        }
        // Checks run in the order type, unit, assets; only the first failing check shows a
        // message, and nothing is sent.
        if (typeAdapter.getSelectType() == null) {
            CommonToast.getInstance("请选择申请类型").show();
        } else if (orgAdapter.getSelectType() == null) {
            CommonToast.getInstance("请选择业务单元").show();
        } else if (buffer.length() <= 0) {
            CommonToast.getInstance("请关联固定资产").show();
        } else {
            // The dialog stays up until update hides it when the manager replies.
            mLoadingDialog.setVisible();
            String pk_index = typeAdapter.getSelectType().pkDatadictionary;
            // The arguments are the unit key, the comma-joined asset keys, the type key, the free
            // text and the photo paths, which may be an empty list.
            mManger.submitData(orgAdapter.getSelectType().pkOrg, buffer.substring(0, buffer.length() - 1),
                    pk_index, et_content.getText().toString(), mPhotoPaths);
        }
    }
}
