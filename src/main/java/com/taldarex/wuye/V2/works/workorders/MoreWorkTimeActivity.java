/*
 * Collects extra work hours and a description for a work order, plus images from the album or
 * camera, and submits them through the MoreWorkTimeManager from getInstance. The activity
 * registers as that manager's observer in initView and unregisters in onDestroy. In update, a
 * String argument is shown as an error and the screen stays open. Any other argument counts as
 * success: it sets RESULT_OK and finishes. Image paths go into drawableList, which the grid
 * adapter shares, so each add is followed by notifyDataSetChanged.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.myapprove.adapter.HasAddImgGridAdapter;
import com.taldarex.wuye.V2.works.myapprove.manager.MoreWorkTimeManager;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MoreWorkTimeActivity extends TaldarexBaseActivity implements View.OnClickListener , Observer{

    private static final String TAG = "MoreWorkTimeActivity";
    private EditText mTimeInput;
    private EditText mContentInput;
    private TextView mSubmit;
    private HasAddImgGridAdapter mMoreWTGridAdapter;
    /**
     * Request codes that let onActivityResult tell a camera result from an album result.
     */
    public static final int TAKE_PHOTO = 998;
    public static final int TAKE_PHOTO_ALUM = 999;
    /**
     * Set by Utils.takePhoto before the camera opens and read when the camera returns. It is saved
     * in onSaveInstanceState and restored in onCreate, so it survives if the activity is recreated
     * while the camera is in front.
     */
    private String mImageFilePath;
    /**
     * The adapter holds this same list instance, so added paths show after notifyDataSetChanged.
     * The list is also passed as-is to postMoreWorkTime.
     */
    private List<String> drawableList;
    private WorkOrderDetailItem mWorkOrderDetailItem;
    private MoreWorkTimeManager mMoreWorkTimeManager;
    private LoadingDialog mLoadingDialog;
    private Context context = this;
    private ImageView mBackImage;
    private GridView mGridView;
    private String pk_bill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mImageFilePath = savedInstanceState.getString("mImageFilePath");
        }
        setContentView(R.layout.activity_more_work_time);
        // Order matters: initData reads drawableList and mGridView, which initView creates.
        initView();
        initData();
    }

    private void initData() {
        // The extra carries a whole WorkOrderDetailItem, but only its pk_bill is kept for
        // submission.
        WorkOrderDetailItem workOrderDetailItem = (WorkOrderDetailItem) getIntent().getSerializableExtra("work_hours_pk_bill");
        pk_bill = workOrderDetailItem.getPk_bill();
        LogUtils.i(TAG, "initData: "+drawableList.size());
        mMoreWTGridAdapter = new HasAddImgGridAdapter(drawableList, context);
        mGridView.setAdapter(mMoreWTGridAdapter);
    }

    private void initView() {
        TextView textView = findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        textView.setText("追加工时");
        drawableList = new ArrayList<>();
        mMoreWorkTimeManager = MoreWorkTimeManager.getInstance();
        // Matched by deleteObserver in onDestroy.
        mMoreWorkTimeManager.addObserver(this);
        mTimeInput = findViewById(R.id.more_work_time_input);
        mContentInput = findViewById(R.id.more_work_content_input);
        mSubmit = findViewById(R.id.more_work_submit);
        mSubmit.setOnClickListener(this);
        mBackImage = findViewById(com.xinyuan.wuye.R.id.taldarex_back);
        mBackImage.setOnClickListener(this);
        mGridView = findViewById(R.id.moreWorkImageAdd);
        //为mGridView设置点击监听
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断current位置item是添加按钮则需要提示选择还是拍摄
                if(position == drawableList.size()){
                    addPhotoDialog();
                }
            }
        });
        findViewById(R.id.taldarex_more_work_time_xunfei).setOnClickListener(this);
    }

    private void addPhotoDialog(){

        AlertDialog dialog = new AlertDialog.Builder(MoreWorkTimeActivity.this).setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into the items array: 0 is the album, 1 is the camera.
                switch (which) {
                    case 0:
                        //进入相册
                        takePhotoFromAlbum();
                        break;
                    case 1:
                        //进入相机
                        takephoto();
                        break;
                }
            }
        }).create();
        dialog.show();
    }

    private void takePhotoFromAlbum() {

        //    从相册中选取照片
        final Intent intent = new Intent(
                Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The chooser's result returns to onActivityResult under TAKE_PHOTO_ALUM.
        startActivityForResult(Intent.createChooser(intent, "选择图片"),
                TAKE_PHOTO_ALUM);
    }

    private void takephoto() {
         // The path is only added to the list later, when the camera returns RESULT_OK.
         mImageFilePath = Utils.takePhoto(this, TAKE_PHOTO);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (id == R.id.more_work_submit) {
            String content = mContentInput.getText().toString().trim();
            String time = mTimeInput.getText().toString().trim();
            // A new loading dialog is built on each submit; update hides it when the manager
            // reports back.
            mLoadingDialog = new LoadingDialog(context);
            mLoadingDialog.createLoadingDialog("正在加载中");
            mLoadingDialog.setVisible();
            // Content and time go as trimmed strings; the outcome arrives through update.
            mMoreWorkTimeManager.postMoreWorkTime(pk_bill,content,time,drawableList);
        } else if (id == R.id.taldarex_more_work_time_xunfei) {
            XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                @Override
                public void printResult(String result, boolean isLast) {
                    // Only the final recognition result is used, and it is appended to the
                    // existing text rather than replacing it.
                    if (isLast) {
                        String s = mContentInput.getText().toString() + result;
                        mContentInput.setText(s);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        getContentResolver();

        // A cancelled capture returns another result code, so nothing is added.
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            // 拍照完成回调
            drawableList.add(mImageFilePath);
            mMoreWTGridAdapter.notifyDataSetChanged();
        }
        if (requestCode == TAKE_PHOTO_ALUM && resultCode == RESULT_OK) {

            // With no data there is no URI to read, so the album result is dropped.
            if(data == null){
                return;
            }
            Uri originalUri =  data.getData(); // 获得图片的uri
            // Turns the content URI into a path string, so album entries match the camera's file
            // paths in the list.
            String path = ImageCacheUtils.getPath(context, originalUri);
            drawableList.add(path);
            mMoreWTGridAdapter.notifyDataSetChanged();
            LogUtils.i(TAG, "onActivityResult: "+drawableList.size()+drawableList.toString());
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Hides the dialog from onClick before the result is shown.
        mLoadingDialog.setGone();
        // A String argument is treated as an error message; the entered data stays so the user can
        // retry.
        if(arg instanceof String) {
            String msg = (String) arg;
            CommonToast.getInstance(msg).show();
        }else {
            CommonToast.getInstance("提交成功").show();
            // Hands the launching intent back with RESULT_OK so the caller can react to a
            // successful submission.
            setResult(RESULT_OK,getIntent());
            finish();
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
        // The manager from getInstance keeps its observer list after this activity is gone;
        // removing it here stops update from running on a destroyed activity.
        mMoreWorkTimeManager.deleteObserver(this);
    }
}
