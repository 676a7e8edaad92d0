/*
 * Edits one inspection parameter passed in the intent. A quantified item shows its quantity and an
 * actual-value field. Any other item shows a yes/no radio pair whose meaning depends on whether it
 * is a complaint item. A description and a grid of up to three photos or one video are also shown.
 * Save turns the inputs into rtSON, requires evidence when the result is "N", writes the
 * parameter, flags its point and order, and returns RESULT_OK. Photos come back under TAKE_PHOTO
 * and videos under REQUEST_ITEM_TO_VIDEO, and both go into pathList.
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.FileUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.examine.bean.EpParameter;
import com.taldarex.wuye.V2.works.examine.bean.ExPoint;
import com.taldarex.wuye.V2.works.examine.bean.ExamOrderBean;
import com.taldarex.wuye.V2.works.examine.bean.VideoPathBean;
import com.taldarex.wuye.V2.works.myapprove.adapter.HasAddImgGridAdapter;
import com.taldarex.wuye.widget.CommonToast;
import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoRequestOption;
import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoResultInfo;
import com.mingyuechunqiu.recordermanager.feature.record.RecorderManagerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class ExamineStandardItemActivity extends TaldarexBaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.taldarex_title)
    TextView mStandardTitle;

    @BindView(R.id.act_examine_standard_item_name)
    TextView mItemName;

    @BindView(R.id.act_examine_standard_item_standard)
    TextView mItemStandard;

    @BindView(R.id.act_examine_standard_item_radioGroup)
    RadioGroup mRadioGroup;

    @BindView(R.id.act_examine_standard_true)
    RadioButton mRbTrue;

    @BindView(R.id.act_examine_standard_false)
    RadioButton mRbFalse;

    @BindView(R.id.examine_standard_describe)
    EditText mStandardDescribe;

    @BindView(R.id.act_examine_standard_save)
    TextView mItemSave;

    @BindView(R.id.act_examine_standard_photo)
    GridView mStandardPhoto;

    @BindView(R.id.layout1)
    LinearLayout layout1;

    @BindView(R.id.layout2)
    LinearLayout layout2;

    @BindView(R.id.act_examine_standard_describe)
    TextView mStandardParameter;

    @BindView(R.id.scalarTv)
    TextView scalarTv;

    @BindView(R.id.actualEt)
    EditText actualEt;

    /**
     * Deserialized copy from the intent; changes reach the database only through the update by id
     * in orderCanSave.
     */
    private EpParameter epParameter;

    private HasAddImgGridAdapter mHasAddImgGridAdapter;

    /**
     * onActivityResult treats this request code as the camera result.
     */
    public static final int TAKE_PHOTO = 998;

    /**
     * Photo paths and at most one video path, in the order added. The grid cell at position
     * pathList.size() is the add cell.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Set when the camera is launched and appended to pathList only when that request returns OK.
     */
    private String imagePath;
    /**
     * Path of the video recorded on this screen; it is cleared again when that video is removed
     * from the grid.
     */
    private String mVideoPath;
    private String mPointId;
    private String mOrderId;
    private String mIsquantified;
    private String mIscomplain;
    private String mRtStand;
    private String mFromValue;
    /**
     * True while no video recorded on this screen is in the grid; addPhotoDialog checks it before
     * recording.
     */
    private boolean mCanJump = true;
    private int videoNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_standard_item);
        ButterKnife.bind(this);
        epParameter = (EpParameter) getIntent().getSerializableExtra("EpParameter");
        mPointId = getIntent().getStringExtra("PointId");
        mOrderId = getIntent().getStringExtra("OrderId");
        mFromValue = getIntent().getStringExtra("from");
        initView();
        initData();
    }

    private void initData() {
        // These flags pick the layout here and the rtSON mapping on save.
        mIsquantified = epParameter.getIsquantified();
        mIscomplain = epParameter.getIscomplain();

        String mVideoName = epParameter.getVideoName();
        if (mVideoName != null) {
            videoNum++;
        }
        mRtStand = epParameter.getRtSON();

        // Quantified items use layout2 only, and the radio buttons stay hidden.
        if ("Y".equals(mIsquantified)) {
            layout2.setVisibility(View.VISIBLE);
            layout1.setVisibility(View.GONE);
            scalarTv.setText(epParameter.getQuantity());
            actualEt.setText(epParameter.getActual());
        } else {
            layout2.setVisibility(View.GONE);
            layout1.setVisibility(View.VISIBLE);
            // For a non-complaint item, only rtSON "N" selects the false button. An unset value
            // shows as passing.
            if ("N".equals(mIscomplain)) {
                mStandardParameter.setText("是否合格:");

                if ("N".equals(mRtStand)) {
                    mRbFalse.setChecked(true);
                } else {
                    mRbTrue.setChecked(true);
                }

            } else if ("Y".equals(mIscomplain)) {
                mStandardParameter.setText("是否投诉:");

                // For a complaint item the mapping is inverted: rtSON "Y" means a complaint and
                // selects the false button, matching checkRadioBtnClicked.
                if ("Y".equals(mRtStand)) {
                    mRbFalse.setChecked(true);
                } else if ("N".equals(mRtStand)) {
                    mRbTrue.setChecked(true);
                } else {
                    mRbFalse.setChecked(true); // 默认为否选中
                }
            }
        }

        mStandardDescribe.setText(epParameter.getDescribe());
        List<String> list = epParameter.getEpPhotos();
        // Previously saved media is restored into the grid.
        if (list != null && list.size() > 0) {
            pathList.addAll(list);
        }

        mHasAddImgGridAdapter = new HasAddImgGridAdapter(pathList, this);
        mStandardPhoto.setAdapter(mHasAddImgGridAdapter);
        mStandardPhoto.setOnItemClickListener(this);
        mStandardPhoto.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // the cell after the last path is the "add" cell and has nothing to remove
                if (position < pathList.size()) {
                    String removed = pathList.remove(position);
                    // Removing the recorded video resets the video state so a new one can be
                    // recorded.
                    if (removed != null && removed.equals(mVideoPath)) {
                        mVideoPath = null;
                        mCanJump = true;
                        videoNum--;
                    }
                    // The adapter is handed the whole list after each change.
                    mHasAddImgGridAdapter.addAll(pathList);
                }
                return true;
            }
        });
    }

    private void initView() {
        mStandardTitle.setText("查验参数详情页");
        mItemName.setText(epParameter.getParamname());
        mItemStandard.setText(epParameter.getParammemo());
    }

    @OnClick({R.id.act_examine_standard_save, com.xinyuan.wuye.R.id.taldarex_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.act_examine_standard_save) {
            // mRtStand is recomputed from the current inputs before branching. In every branch "N"
            // goes through judge and anything else saves at once. For a non-quantified item whose
            // iscomplain is neither "Y" nor "N", save does nothing.
            checkRadioBtnClicked();
            Log.e("EXAM", "onViewClicked: " + mRtStand);
            if ("Y".equals(mIsquantified)) {
                if ("N".equals(mRtStand)) {
                    judge();
                } else {
                    orderCanSave();
                }
            } else {
                if ("N".equals(mIscomplain)) {
                    if ("N".equals(mRtStand)) {
                        judge();
                    } else {
                        orderCanSave();
                    }
                } else if ("Y".equals(mIscomplain)) {
                    if ("N".equals(mRtStand)) {
                        judge();
                    } else {
                        orderCanSave();
                    }
                }
            }


        } else if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: description, at least one
     * photo or video, and an actual value for quantified items. Only when all pass does
     * orderCanSave run.
     */
    private void judge() {
        String decribe = mStandardDescribe.getText().toString();
        Log.e("EXAM", "onViewClicked: " + decribe);
        Log.e("EXAM", "onViewClicked: " + pathList.size());
        if (TextUtils.isEmpty(decribe)) {
            CommonToast.getInstance("内容不可为空").show();
        } else if (pathList.isEmpty() && pathList.size() == 0) {
            CommonToast.getInstance("图片不能为空").show();
        } else if (mIsquantified.equals("Y") && TextUtils.isEmpty(actualEt.getText().toString().trim())) {
            CommonToast.getInstance("实际量不能为空").show();
        } else {
            orderCanSave();
        }
    }

    private void orderCanSave() {
        String decribe = mStandardDescribe.getText().toString();
        String imageList = Utils.returnImagesName(pathList);
        String currentTime = Utils.getCurrentTime();
        // The actual value is stored only for quantified items.
        if (mIsquantified.equals("Y")) {
            epParameter.setActual(actualEt.getText().toString());
        }

        // The video is stored as a VideoPathBean row, and addPhotoDialog counts these rows for its
        // ten-video limit.
        if (mVideoPath != null) {
            Log.d("EXAM", "onViewClicked: " + mVideoPath);
            VideoPathBean videoPathBean = new VideoPathBean();
            videoPathBean.setVideoPath(mVideoPath);
            videoPathBean.save();
            File file = new File(mVideoPath);
            epParameter.setVideoPath(mVideoPath);
            epParameter.setVideoName(file.getName());
        }
        epParameter.setEndTime(currentTime);

        epParameter.setEpPhotoName(imageList);

        epParameter.setDescribe(decribe);
        // mRtStand holds the value computed by checkRadioBtnClicked at this save.
        epParameter.setRtSON(mRtStand);
        epParameter.setHaveChanged("1");
        epParameter.setEpPhotos(pathList);


        ContentValues contentValues = new ContentValues();
        contentValues.put("pointstate", "1");
        DataSupport.update(ExPoint.class, contentValues, Long.parseLong(mPointId));

        ContentValues contentValues1 = new ContentValues();
        contentValues1.put("billstate", "1");
        DataSupport.update(ExamOrderBean.class, contentValues1, Long.parseLong(mOrderId));

        // The screen finishes only after the asynchronous update reports back, so the detail
        // screen's reload reads the written row.
        epParameter.updateAsync(epParameter.getId()).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                Intent intent = new Intent(ExamineStandardItemActivity.this, ExamineStandardDetailActivity.class);
                intent.putExtra("IsComplain", epParameter.getIscomplain());
                ExamineStandardItemActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Quantified items get "Y" only when the trimmed actual text equals the trimmed quantity text,
     * compared as strings ("5" vs "5.0" gives "N"). Complaint items get "N" from the true button
     * and "Y" from the false one; non-complaint items get the reverse. If neither button is
     * checked, mRtStand keeps its earlier value.
     */
    private void checkRadioBtnClicked() {
        if ("Y".equals(mIsquantified)) {
            if (actualEt.getText().toString().trim().equals(scalarTv.getText().toString().trim())) {
                mRtStand = "Y";
            } else {
                mRtStand = "N";
            }
        } else {
            if ("Y".equals(mIscomplain)) {
                if (mRbTrue.isChecked()) {
                    mRtStand = "N";
                } else if (mRbFalse.isChecked()) {
                    mRtStand = "Y";
                }
            } else if ("N".equals(mIscomplain)) {
                if (mRbTrue.isChecked()) {
                    mRtStand = "Y";
                } else if (mRbFalse.isChecked()) {
                    mRtStand = "N";
                }
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the add cell opens the dialog, and only below three items. Example: with two items,
        // tapping position 2 opens it. With three items, any tap shows the limit toast.
        if (position == pathList.size() && position < 3) {
            addPhotoDialog();
        } else {
            if (pathList.size() == 3) {
                CommonToast.getInstance("图片最多三张").show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture falls through to the refresh below with the list unchanged.
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            pathList.add(imagePath);
        } else if (requestCode == Constants.REQUEST_ITEM_TO_VIDEO && resultCode == RESULT_OK) {
            // REQUEST_ITEM_TO_VIDEO matches jumpToRecord. The video path goes into the same list, so it counts
            // toward the three-item limit.
            RecordVideoResultInfo resultInfo = data.getParcelableExtra("EXTRA_record_video_result_info");
            mVideoPath = resultInfo.getFilePath();
            // Clearing mCanJump allows only one video at a time; removing it from the grid sets it again.
            mCanJump = false;
            Log.d("EXAM", "onActivityResult: " + mVideoPath);
            videoNum++;
            pathList.add(mVideoPath);
        }
        mHasAddImgGridAdapter.addAll(pathList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Choice 0 takes a photo and choice 1 records a video. The photo branch checks the three-item
     * limit again.
     */
    private void addPhotoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] items = new String[]{"拍照", "录频"};
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                switch (position) {
                    case 0:
                        if (pathList.size() == 3) {
                            CommonToast.getInstance("图片最多三张").show();
                        } else {
                            takephoto();
                        }
                        break;
                    case 1:
                        // Stored video rows are counted asynchronously; more than nine (ten or
                        // more) blocks recording, and otherwise mCanJump decides.
                        DataSupport.findAllAsync(VideoPathBean.class).listen(new FindMultiCallback() {
                            @Override
                            public <T> void onFinish(List<T> t) {
                                if (t != null && t.size() > 9) {
                                    CommonToast.getInstance("视频最多10个").show();
                                } else if (mCanJump) {
                                    jumpToRecord();
                                } else {
                                    CommonToast.getInstance("只能一个视频").show();
                                }
                            }
                        });
                        break;
                }
            }
        };
        builder.setItems(items, listener);
        builder.create().show();
    }

    /**
     * 录频
     */
    private void jumpToRecord() {
        RecordVideoRequestOption requestOption = new RecordVideoRequestOption();
        // The recorded file is named from the current time in milliseconds, and the request code
        // ties the result to onActivityResult.
        requestOption.setMaxDuration(4);
        requestOption.setFilePath(FileUtil.createFilePath("/taldarex/Media", (String) null, Long.toString(System.currentTimeMillis())));
        RecorderManagerFactory.getRecordVideoRequest()
                .startRecordVideo(this, Constants.REQUEST_ITEM_TO_VIDEO, requestOption);
    }

    /**
     * 拍照
     */
    private void takephoto() {
        // The path is known before capture; onActivityResult adds it to pathList only on an OK
        // result for TAKE_PHOTO.
        imagePath = Utils.takePhoto(ExamineStandardItemActivity.this);
    }
}
