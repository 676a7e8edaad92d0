/*
 * Shows an inspection operating standard: a list of detail entries, a swipeable image pager with
 * arrow buttons, a locally stored video, and a button that records the standard as read. onCreate
 * binds views in initview and then runs initData, which shows a loading dialog, registers this
 * activity as an observer of the shared OperationStandardManager and asks it for the job whose key
 * came in the intent. The manager answers through update: an OperationInfo fills the list and the
 * pager via setData, while a String is shown as a toast. The read flag lives in SharedPreferences,
 * and the observer is removed again in onDestroy.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.Inspection.Adapter.OperationMyListAdapter;
import com.taldarex.wuye.Inspection.Adapter.OperationStanardImagePagerAdapter;
import com.taldarex.wuye.Inspection.Bean.OperationDetailBean;
import com.taldarex.wuye.Inspection.Bean.OperationImageBean;
import com.taldarex.wuye.Inspection.Bean.OperationInfo;
import com.taldarex.wuye.Inspection.manager.OperationStandardManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class OperationStandardActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    private final Context context = this;
    private String TAG = getClass().getSimpleName();
    private VideoView videoView;
    private ImageView pauseImage;
    private OperationMyListAdapter operationMyListAdapter;
    private LoadingDialog mLoadingDialog;
    private MyListView myListView;
    private OperationInfo operationInfo;
    private String pkStdJob = "";
    private OperationStandardManager operationStandardManager;
    private Button mRead;
    private SharedPreferences.Editor edit;
    private ViewPager mOperateViewPager;
    private OperationStanardImagePagerAdapter operationStanardImagePagerAdapter;
    /**
     * Index of the page currently shown, updated from onPageSelected; it starts at 0, matching the
     * pager's first page.
     */
    private int mPosition;
    /**
     * Number of images from the last setData; it stays 0 until data arrives, so the right arrow
     * does nothing before then.
     */
    private int mMaxPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_standard);
        // initview must run first, because initData dereferences mRead and videoView, which are
        // only assigned there.
        initview();
        initData();
    }

    private void initData() {
        // The dialog stays up until update hides it, whatever kind of reply the manager sends.
        mLoadingDialog = new LoadingDialog(context);
        mLoadingDialog.createLoadingDialog("正在加载中.......");
        mLoadingDialog.setVisible();
        Intent intent = getIntent();
        pkStdJob = intent.getStringExtra("inspection_project_pk");
        operationStandardManager = OperationStandardManager.getInstance();
        // Registered before the request is posted, so a reply delivered during or after
        // postOperationStandard reaches update.
        operationStandardManager.addObserver(this);
        operationStandardManager.postOperationStandard(pkStdJob);
        //SharedPreferences用于存储是否已经阅读
        SharedPreferences operationStandard = getSharedPreferences("OperationStandard", Context.MODE_PRIVATE);
        // The editor is kept for onClick, which sets the flag when the read button is tapped.
        edit = operationStandard.edit();
        // There is one "isRead" flag for the whole preferences file, not keyed by pkStdJob, so
        // once it is set the button is greyed out and disabled for every job opened here.
        boolean isRead = operationStandard.getBoolean("isRead", false);
        if (isRead) {
            mRead.setBackgroundResource(R.drawable.login_btn_bg_black);
            mRead.setClickable(false);//设置按钮不能点击
            // 阅读过了
        } else {
            mRead.setBackgroundResource(R.drawable.login_btn_bg);
        }

        // The video path is fixed on external storage and is not taken from the manager's reply;
        // setVideoPath only prepares it, and playback starts when the pause overlay is tapped.
        String urlpath = Environment.getExternalStorageDirectory().getPath() + "/taldarex.mp4";

        //设置视频控制条
        MediaController mediaController = new MediaController(this);
        FrameLayout mFrameLayout = (FrameLayout) findViewById(R.id.taldarex_video_view_mediaplayer);
        //控制条锚定在mFrameLayout上
        mediaController.setAnchorView(mFrameLayout);
        //为VideoView添加MediaController
        videoView.setMediaController(mediaController);
        //urlpath为视频的本地路径
        videoView.setVideoPath(urlpath);
        //让VideoView获取焦点
        videoView.requestFocus();
    }

    private void initview() {
        ScrollView scrollView = (ScrollView) findViewById(R.id.taldarex_inspection_operation_standard_scroll_view);
        scrollView.smoothScrollTo(0, 0);
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        myListView = (MyListView) findViewById(R.id.taldarex_operation_standard_myList);
        mRead = (Button) findViewById(R.id.inspection_read);
        mRead.setOnClickListener(this);
        videoView = (VideoView) findViewById(R.id.taldarex_inspection_operation_standard_video_view);
        pauseImage = (ImageView) findViewById(R.id.taldarex_video_view_pause_image);
        pauseImage.setOnClickListener(this);
        mOperateViewPager = (ViewPager) findViewById(R.id.taldarex_operation_standard_image);
        mOperateViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the page for the arrow buttons, including pages reached by swiping.
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ImageView taldarexOperationStandardImageLeft = (ImageView) findViewById(R.id.taldarex_operation_standard_image_left);
        taldarexOperationStandardImageLeft.setOnClickListener(this);
        ImageView taldarexOperationStandardImageRight = (ImageView) findViewById(R.id.taldarex_operation_standard_image_right);
        taldarexOperationStandardImageRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.inspection_read:
                // commit writes synchronously, so the flag is stored before the button is
                // disabled, and the next launch reads true in initData.
                edit.putBoolean("isRead", true);
                edit.commit();
                mRead.setBackgroundResource(R.drawable.login_btn_bg_black);
                mRead.setClickable(false);//设置按钮不能点击
                break;
            case R.id.taldarex_video_view_pause_image:
                // The overlay is never shown again by this class, so after the first start, later
                // pauses and resumes go through the MediaController.
                pauseImage.setVisibility(View.GONE);
                videoView.start();
                break;
            case R.id.taldarex_operation_standard_image_left:
                // Keeps the index within 0..mMaxPosition-1; for example, with 3 images the left
                // arrow works from pages 1 and 2, and the right arrow works from pages 0 and 1.
                if (mPosition > 0) {
                    mOperateViewPager.setCurrentItem(mPosition - 1);
                }
                break;
            case R.id.taldarex_operation_standard_image_right:
                if (mPosition < (mMaxPosition - 1)) {
                    mOperateViewPager.setCurrentItem(mPosition + 1);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
        if (videoView != null) {
            // The field is cleared here and looked up again in onResume; findViewById then returns
            // the same view from the layout, so the path and MediaController set in initData are
            // kept.
            videoView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView == null) {
            videoView = (VideoView) findViewById(R.id.taldarex_inspection_operation_standard_video_view);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // The dialog is hidden for every reply, including ones that are neither OperationInfo nor
        // String, which are otherwise ignored.
        mLoadingDialog.setGone();
        if (arg instanceof OperationInfo) {
            operationInfo = (OperationInfo) arg;
            setData(operationInfo);
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        }
    }

    private void setData(OperationInfo operationInfo) {
        Log.d(TAG, "setData: " + operationInfo.getResult().getDetailBean().size());
        List<OperationDetailBean> detailBean = operationInfo.getResult().getDetailBean();
        operationMyListAdapter = new OperationMyListAdapter(detailBean, context);
        myListView.setAdapter(operationMyListAdapter);
        List<OperationImageBean> images = operationInfo.getResult().getImages();
        List<ImageView> imagePath = new ArrayList<>();
        // One ImageView is built per image, in response order; Glide loads each path
        // asynchronously, so pages can appear before their pictures do.
        for (OperationImageBean operationImageBean : images) {
            String path = operationImageBean.getPath();
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(this).load(path).into(imageView);
            imagePath.add(imageView);
        }
        // The page count is the number of views built, so an empty image list leaves the pager
        // empty and both arrows inert.
        mMaxPosition = imagePath.size();
        operationStanardImagePagerAdapter = new OperationStanardImagePagerAdapter(imagePath, this);
        mOperateViewPager.setAdapter(operationStanardImagePagerAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is a shared instance; removing the observer stops it from calling update on,
        // and holding on to, this finished activity.
        operationStandardManager.deleteObserver(this);
    }
}
