/*
 * Screen for one special-work record that either marks the work finished or records an audit
 * verdict, with a required note and up to eight photos. The "finishState" intent extra picks the
 * mode, which sets the title, the state label sent on submit, and which rows and buttons show.
 * Submitting shows a waiting dialog and hands the record key, state, verdict, note, photo paths
 * and suggestion to the shared SpecialWorkManager. The manager reports back through the Observer
 * callback, which closes the dialog and, on success, deletes the photo files and returns
 * RESULT_OK. The observer is registered during view setup and removed in onDestroy.
 */
package com.taldarex.wuye.V2.ehs;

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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.FileUtil;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.manager.SpecialWorkManager;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FinishSpecialWorkActivity extends TaldarexBaseActivity implements Observer {

    TextView mFinish;
    TextView mTitle;
    EditText mMeasure;
    EditText et_suggest;
    RecyclerView mRecyclerView;
    LinearLayout mLlaudit;
    LinearLayout mLlSuggest;
    /**
     * Key of the special-work record, read from the "pk_specialwork" extra and passed unchanged on
     * every submit.
     */
    private String pk_specialwork;
    /**
     * Paths of the attached photos; the adapter holds this same list instance, so each add or
     * remove must be followed by notifyDataSetChanged.
     */
    private List<String> mPhotoPaths;

    private TakePhotoGridAdapter mPhotoGridAdapter;
    /**
     * File the pending camera capture writes to; it is saved across recreation because the result
     * arrives later in onActivityResult.
     */
    private String mImageFilePath;
    /**
     * State label sent to the manager; stays null when finishState matches none of the three known
     * values, and then no row visibility is changed either.
     */
    private String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_special_work);
        ButterKnife.bind(this);
        initView();
        // Restored after initView so a camera path survives the activity being rebuilt while the
        // camera app was open.
        if (savedInstanceState != null) {
            mImageFilePath = savedInstanceState.getString("mImageFilePath");
        }
    }

    private void initView() {
       final String finishState = getIntent().getStringExtra("finishState");
        pk_specialwork = getIntent().getStringExtra("pk_specialwork");
        // Not-finished work ("未完成"): only the finish button shows, and the audit and suggestion
        // rows are hidden.
        if(TextUtils.equals(finishState,"未完成")){
            mTitle.setText("完成");
            state = "完成";
            mLlaudit.setVisibility(View.GONE);
            mLlSuggest.setVisibility(View.GONE);
            mFinish.setVisibility(View.VISIBLE);
        }else if(TextUtils.equals(finishState,"待审核")){
            mTitle.setText("审核");
            state = "审核";
            mLlaudit.setVisibility(View.VISIBLE);
            mLlSuggest.setVisibility(View.GONE);
            mFinish.setVisibility(View.GONE);
        }else if(TextUtils.equals(finishState,"完成待审核")){
            mTitle.setText("完成审核");
            state = "完工审核";
            mLlaudit.setVisibility(View.VISIBLE);
            mLlSuggest.setVisibility(View.VISIBLE);
            mFinish.setVisibility(View.GONE);
        }

        SpecialWorkManager.getInstance().addObserver(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mPhotoPaths = new ArrayList<>();
        // Photos are laid out five per row, and the list is capped at eight by the click handler
        // below.
        mPhotoGridAdapter = new TakePhotoGridAdapter(this, mPhotoPaths,  0, 8,
                new TakePhotoGridAdapter.onClickItemListener() {
                    @Override
                    public void click(int position) {
                        // Tapping the last cell opens the camera-or-album chooser while fewer than
                        // 8 photos are held; with exactly 8 it opens the preview instead.
                        if (position == mPhotoGridAdapter.getItemCount() - 1) {
                            if (mPhotoPaths.size() < 8) {
                                checkAddPhotoDialog();
                            }else if (mPhotoPaths.size() == 8) {//已经拍好8张了,只能跳转预览
                                ViewBigImageDetailActivity.startAction(FinishSpecialWorkActivity.this, mPhotoPaths, position);
                            }
                        } else {
                            ViewBigImageDetailActivity.startAction(FinishSpecialWorkActivity.this, mPhotoPaths, position);
                        }
                    }
                    @Override
                    public void imgDeleteClick(int position) {
                        mPhotoPaths.remove(position);
                        mPhotoGridAdapter.notifyDataSetChanged();
                    }
                },true);
        mRecyclerView.setAdapter(mPhotoGridAdapter);
    }

    /**
     * The finish button submits with no verdict, pass sends "Y" and reject sends "N".
     */
    public void clickId(View view) {
        switch (view.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.tv_finish:
                submit(null);
                break;
            case R.id.tv_pass:
                submit("Y");
                break;
            case R.id.tv_reject:
                submit("N");
                break;
        }
    }

    /**
     * The note is always required; the suggestion is checked only while its row is visible and is
     * sent as typed otherwise. The waiting dialog stays open until update() is called.
     */
    private void submit(String spot_check_result) {
        String content = mMeasure.getText().toString();
        String suggest = et_suggest.getText().toString();
        if (TextUtils.isEmpty(content)) {
            CommonToast.getInstance("请输入审核内容").show();
        }else  if(mLlSuggest.getVisibility() == View.VISIBLE){
            if(TextUtils.isEmpty(suggest)){
                CommonToast.getInstance("请输入改进意见").show();
            }else {
                showAtDialog();
                SpecialWorkManager.getInstance().changeState(pk_specialwork,state,spot_check_result,content,mPhotoPaths,suggest);
            }
        }else {
            showAtDialog();
            SpecialWorkManager.getInstance().changeState(pk_specialwork,state,spot_check_result,content,mPhotoPaths,suggest);
        }
    }

    private void checkAddPhotoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        takephoto();
                        break;
                    case 1:
                        takePhotoFromAlbum();
                        break;
                }
            }
        }).create().show();
    }
    /**
     * 进行拍照
     */
    private void takephoto() {
        // Request code 998 marks a camera result; the target path is stored before the capture
        // finishes.
        mImageFilePath = Utils.takePhoto(this, 998);
    }
    /**
     * 打开相册选择图片
     */
    private void takePhotoFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Request code 999 marks an album pick.
        startActivityForResult(Intent.createChooser(intent, "选择图片"), 999);
    }

    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        if (o instanceof SpecialWorkManager && arg instanceof String) {
            String data = (String) arg;
            if (TextUtils.equals("提交成功", data)){
                FileUtil.deleteListFile(mPhotoPaths);
                setResult(RESULT_OK);
                finish();
            }
            CommonToast.getInstance(data).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture adds nothing; on success the file at mImageFilePath is appended.
        if (requestCode == 998 && resultCode == RESULT_OK) {
            mPhotoPaths.add(mImageFilePath);
            mPhotoGridAdapter.notifyDataSetChanged();
        } else if (requestCode == 999 && resultCode == RESULT_OK) {
            // The picked content Uri is turned into a local path so it can be listed and sent like
            // a camera photo.
            String localPath = ImageCacheUtils.getPath(this, data.getData());
            mPhotoPaths.add(localPath);
            mPhotoGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mImageFilePath", mImageFilePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the singleton manager so it stops notifying this destroyed activity.
        SpecialWorkManager.getInstance().deleteObserver(this);
    }

}
