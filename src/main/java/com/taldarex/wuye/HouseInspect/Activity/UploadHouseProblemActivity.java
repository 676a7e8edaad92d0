/*
 * Records one house-inspection problem, either as a first inspection of a room location or as a
 * recheck of an existing form item, depending on which intent extras arrive. initView() loads any
 * saved location from the LitePal database into the description, severity radio group, responsible
 * unit and photo list. It also sets up a four-column photo grid capped at 8 images. Photos come
 * from the camera or a picker through startActivityForResult and are appended in onActivityResult,
 * and the unit comes back from ProblemDetailListActivity. Saving validates the inputs, writes them
 * back to the database row by id and finishes.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListItemInfo;
import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationDetailBean;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.widget.CommonToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class UploadHouseProblemActivity extends TaldarexBaseActivity {

    /**
     * Request codes that onActivityResult uses to tell a camera capture from a gallery pick.
     */
    public static final int TAKE_PHOTO = 998;
    public static final int TAKE_PHOTO_ALUM = 999;
    TextView mTvTitle;
    TextView mRightView;
    TextView tvCompanyName;
    LinearLayout mChoiceUnit;
    RadioGroup mRadioGroup;
    EditText mEditText;
    RecyclerView mRecyclerView;
    TakePhotoGridAdapter mPhotoGridAdapter;
    private RoomBean roomBean;
    /**
     * Paths of the chosen photos, shared by reference with the grid adapter, so every add or
     * remove here must be followed by notifyDataSetChanged().
     */
    private List<String> mCheckImages = new ArrayList<>();
    private String companyName;
    private String mProblem;
    private String mSeverity;
    private String questionName;
    private RoomLocationDetailBean houseDetailLocation;
    /**
     * Target file of the camera capture in progress; set in takephoto() and read when the
     * TAKE_PHOTO result arrives.
     */
    private String mPhotoPath;
    private String mPkSupplier; // 问题责任单位编码

    /**
     * Set only in recheck mode; mIsPass comes from the "pass" extra, defaults to false, and
     * decides the submit type written on save.
     */
    private RecheckFormListItemInfo mRecheckFormListItemInfo;
    private boolean mIsPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_house_problem);
        // Binding must come before initView(), which reads every view field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitle.setText("上报问题");
        mRightView.setText("保存");
        roomBean = (RoomBean) getIntent().getSerializableExtra("RoomBean");
        RoomLocationDetailBean houseDetailLocation = (RoomLocationDetailBean) getIntent().getSerializableExtra("HouseDetailLocation");
        this.houseDetailLocation = houseDetailLocation;
        if (houseDetailLocation != null) {
            // The intent copy is used only for its id; the row is re-read from the database with
            // eager loading, so the screen starts from the stored row rather than the serialized
            // copy.
            houseDetailLocation = DataSupport.find(RoomLocationDetailBean.class, houseDetailLocation.getId(), true);
            this.houseDetailLocation = houseDetailLocation;
            companyName = houseDetailLocation.getCompanyName();
            questionName = this.houseDetailLocation.getTypeName();
            mSeverity = this.houseDetailLocation.getSeverity();
            mProblem = this.houseDetailLocation.getProblem();
            mPkSupplier = this.houseDetailLocation.getPk_supplier();
            tvCompanyName.setText(companyName);
            showChoiceGroupButton(mSeverity);
            mEditText.setText(mProblem);
            // Photos already saved for this location seed the grid, so editing keeps them unless
            // they are deleted.
            mCheckImages.addAll(this.houseDetailLocation.getImagePath());
        }
        mRecheckFormListItemInfo = (RecheckFormListItemInfo) getIntent().getSerializableExtra("RecheckFormListItemInfo");
        if (mRecheckFormListItemInfo != null) {
            mIsPass = getIntent().getBooleanExtra("pass", false);
            // A recheck does not choose a responsible unit, so that section is hidden and
            // fromReview() never checks companyName.
            mChoiceUnit.setVisibility(View.GONE);
        }

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Severity is stored as the checked button's label text, which is the same set of
                // strings that showChoiceGroupButton() matches.
                mSeverity = ((RadioButton) findViewById(checkedId)).getText().toString();
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mPhotoGridAdapter = new TakePhotoGridAdapter(this, mCheckImages, 0, 8, new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int position) {
                // A click on the last grid position opens the camera/album choice while fewer than
                // 8 photos are held; with 8 photos it opens the viewer at that position like any
                // other cell. For example, with 3 photos a click on position getItemCount()-1
                // shows the dialog.
                if (position == mPhotoGridAdapter.getItemCount() - 1) {
                    if (mCheckImages.size() < 8) {
                        checkAddPhotoDialog();
                    } else if (mCheckImages.size() == 8) {
                        ViewBigImageDetailActivity.startAction(UploadHouseProblemActivity.this, mCheckImages, position);
                    }
                } else {
                    ViewBigImageDetailActivity.startAction(UploadHouseProblemActivity.this, mCheckImages, position);
                }
            }

            @Override
            public void imgDeleteClick(int position) {
                // Removes from the shared list, so the saved image set shrinks as well once the
                // form is saved.
                mCheckImages.remove(position);
                mPhotoGridAdapter.notifyDataSetChanged();
            }
        }, true);
        mRecyclerView.setAdapter(mPhotoGridAdapter);
    }

    private void showChoiceGroupButton(String severity) {
        // Maps the stored label to a radio button; any other value, null included, leaves the
        // group unchecked and mSeverity unchanged.
        if (TextUtils.equals(severity, "轻微")) {
            mRadioGroup.check(R.id.rb_a);
        } else if (TextUtils.equals(severity, "一般")) {
            mRadioGroup.check(R.id.rb_b);
        } else if (TextUtils.equals(severity, "严重")) {
            mRadioGroup.check(R.id.rb_c);
        }
    }

    /**
     * 提示是 拍照还是相册选择
     */
    private void checkAddPhotoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is the camera entry and item 1 the album entry, matching the order of the
                // array above.
                switch (which) {
                    case 0:
                        //拍照
                        takephoto();
                        break;
                    case 1:
                        //相册
                        takePhotoFromAlbum();
                        break;
                    default:
                }
            }
        });
        AlertDialog show = builder.create();
        show.show();

    }

    /**
     * 拍照获取图片
     **/
    private void takephoto() {
        // The returned path is kept because the camera result does not carry it back;
        // onActivityResult appends this stored value.
        mPhotoPath = Utils.takePhoto(this, TAKE_PHOTO);
    }

    /**
     * 从相册获取图片
     **/
    private void takePhotoFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The chooser's result carries a content Uri, which onActivityResult resolves to a file
        // path.
        startActivityForResult(Intent.createChooser(intent, "选择图片"), TAKE_PHOTO_ALUM);
    }

    /**
     * Receives every click routed by the view binding and dispatches on the view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                //保存数据
                saveData();
                break;
            case R.id.tv_company_name:
                //点击选择责任单位
                Intent intent = new Intent(this, ProblemDetailListActivity.class);
                // The unit picker is opened with request code 1045 and the current room; its reply
                // is handled in onActivityResult.
                intent.putExtra("roomTerrible", "5");
                intent.putExtra("roomIntentBean", roomBean);
                startActivityForResult(intent, 1045);
                break;
            case R.id.house_content_voice://点击语音增加问题描述
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result, boolean isLast) {
                        // Only the final recognition result is appended to the existing text;
                        // intermediate callbacks are ignored.
                        if (isLast) {
                            String orgContent = mEditText.getText().toString();
                            orgContent = orgContent + result;
                            mEditText.setText(orgContent);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // A recheck item in the intent selects the recheck save; otherwise the first-inspection
        // save runs.
        if (mRecheckFormListItemInfo == null) {
            //初始检查
            formInspectHouse();
        } else {
            //复检
            fromReview(mIsPass);
        }
    }

    /**
     * 复检保存数据
     *
     * @param isPass 是否通过
     */
    private void fromReview(boolean isPass) {
        mProblem = mEditText.getText().toString();
        if (TextUtils.isEmpty(mProblem)) {
            CommonToast.getInstance("描述不能为空").show();
            return;
        }
        // The description is set before the image check, so an early return leaves it changed only
        // on the in-memory item, not in the database.
        mRecheckFormListItemInfo.setProblem(mProblem);
        //图片路径
        if (mCheckImages == null || mCheckImages.size() <= 0) {
            CommonToast.getInstance("复查图片不能为空").show();
            return;
        }
        // Full paths are joined with commas. The list is non-empty here, so cutting the last
        // character removes only the trailing comma: for example, [/a/1.jpg, /b/2.jpg] gives
        // /a/1.jpg,/b/2.jpg.
        StringBuilder sb = new StringBuilder();
        for (String path : mCheckImages) {
            sb.append(path).append(",");
        }
        String imagePath = sb.toString();
        imagePath = imagePath.substring(0, imagePath.length() - 1);
        mRecheckFormListItemInfo.setImagePaths(imagePath);
        mRecheckFormListItemInfo.setIsFinish("Y");
        // 1代表复检通过，0代表复检不通过
        mRecheckFormListItemInfo.setSubmitType(String.valueOf(isPass ? 1 : 0));
        // Writes the changed columns to the row with this id; no result is set before finishing.
        mRecheckFormListItemInfo.update(mRecheckFormListItemInfo.getId());
        finish();
    }

    /**
     * 初查 保存数据
     */
    private void formInspectHouse() {
        mProblem = mEditText.getText().toString();
        if (TextUtils.isEmpty(mProblem)) {
            CommonToast.getInstance("问题描述不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(mSeverity)) {
            CommonToast.getInstance("严重程度不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(companyName)) {
            CommonToast.getInstance("责任单位不能为空").show();
            return;
        }
        if (mCheckImages.size() <= 0) {
            CommonToast.getInstance("图片不能为空").show();
            return;
        }
        // Relies on houseDetailLocation having been loaded in initView(); the checks above
        // guarantee that the description, severity, unit and at least one photo are present.
        houseDetailLocation.setProblem(mProblem);
        houseDetailLocation.setPk_supplier(mPkSupplier);
        StringBuilder sb = new StringBuilder();
        for (String path : mCheckImages) {
            // Only file names are joined here, so /a/1.jpg and /b/2.jpg give 1.jpg,2.jpg, while
            // the full paths are stored separately through setImagePath.
            sb.append(new File(path).getName()).append(",");
        }
        String picName = sb.toString();
        picName = picName.substring(0, picName.length() - 1);
        houseDetailLocation.setImagePath(mCheckImages);
        houseDetailLocation.setPicName(picName);
        // Every first-inspection save sets the state to "2" and rewrites the type name and company
        // with the values loaded or picked on this screen.
        houseDetailLocation.setState("2");
        houseDetailLocation.setSeverity(mSeverity);
        houseDetailLocation.setTypeName(questionName);
        houseDetailLocation.setCompanyName(companyName);
        houseDetailLocation.update(houseDetailLocation.getId());
        // Returns the launching intent with RESULT_OK; leaving through back gives the default
        // canceled result instead.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The unit picker's reply is recognised by result code 1045, whatever the request code;
        // its extras carry the unit name and the unit code.
        if (resultCode == 1045) {
            companyName = data.getStringExtra("companyName");
            tvCompanyName.setText(companyName);
            mPkSupplier = data.getStringExtra("terribleCompany");
        } else if (requestCode == TAKE_PHOTO_ALUM && resultCode == RESULT_OK && data != null) {
            //获取相册图片的路径
            String mPhotoPath = ImageCacheUtils.getPath(this, data.getData());
            mCheckImages.add(mPhotoPath);
            mPhotoGridAdapter.notifyDataSetChanged();
        } else if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            // Appends the path that takephoto() stored before the camera was launched.
            mCheckImages.add(mPhotoPath);
            mPhotoGridAdapter.notifyDataSetChanged();
        }
    }
}
