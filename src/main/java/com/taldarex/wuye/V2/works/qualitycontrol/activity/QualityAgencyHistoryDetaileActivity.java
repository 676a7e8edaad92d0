/*
 * Shows one rectification bill's detail, fetched by the pk_redobill extra, and lets the user
 * either submit completion text and photos or record a review with a confirm method, a result,
 * text and photos. initData registers this activity as an observer of three singleton managers and
 * asks QualityAgencyDetailManager for the detail. update receives each manager's result; on the
 * detail result, setData fills the rows and picks visibility and click handlers from BillState and
 * OperationType. The submit branch of onViewClicked reads the stored detail, validates the inputs
 * and hands them to RecheckOrderSubmitManager or QualityCheckManager, whose Integer result closes
 * the screen. Photos come back through onActivityResult into drawableList, which both photo grids
 * share, and onDestroy removes all three observers.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.Adapter.NoAddImageGridAdapter;
import com.taldarex.wuye.HouseInspect.weight.CommonPopupWindow;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.myapprove.adapter.HasAddImgGridAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.RecordProjectNameListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyConfirmedData;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyDetailInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyDisposeData;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.QualityAgencyDetailManager;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.QualityCheckManager;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.RecheckOrderSubmitManager;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.TaskDetailItemView;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 代办详情界面
 */
public class QualityAgencyHistoryDetaileActivity extends TaldarexBaseActivity implements Observer, View.OnClickListener {

    @BindView(R.id.qpi_order_recheck_item_project)
    TaskDetailItemView mItemProject;

    @BindView(R.id.qpi_order_recheck_item_content)
    TaskDetailItemView mItemContent;
    @BindView(R.id.qpi_order_recheck_item_result)
    TaskDetailItemView mItemResult;
    @BindView(R.id.qpi_order_recheck_item_question_type)
    TaskDetailItemView mItemQuestionType;
    @BindView(R.id.qpi_order_recheck_item_end_date)
    TaskDetailItemView mItemEndDate;
    @BindView(R.id.qpi_order_recheck_item_score)
    TaskDetailItemView mItemScore;
    @BindView(R.id.qpi_order_recheck_item_standard)
    TaskDetailItemView mItemStandard;
    @BindView(R.id.qpi_order_recheck_item_scorer)
    TaskDetailItemView mItemScorer;
    @BindView(R.id.qpi_order_recheck_item_over)
    TaskDetailItemView mItemOver;
    /**
     * Read-only grid of the bill's BeginImages, filled by setData through mNoAddImageGridAdapter.
     */
    @BindView(R.id.qpi_order_recheck_head_add_image)
    GridView mImage;

    @BindView(R.id.qpi_order_recheck_item_check_way)
    TextView mItemCheckWay;
    @BindView(R.id.qpi_order_recheck_item_check_result)
    TextView mItemCheckResult;

    @BindView(R.id.qpi_order_recheck_item_submit_visibility)
    LinearLayout mOrderSubmitVisibility;
    @BindView(R.id.qpi_order_recheck_item_check_visibility)
    LinearLayout mOrderCheckVisibility;

    @BindView(R.id.qpi_order_recheck_item_submit)
    TextView mOrderRecheckItemSubmit;

    //提交
    @BindView(R.id.qpi_order_recheck_item_edit_finishcontent)
    EditText mEditSubmit;
    /**
     * Grid of completion photos; its adapter holds drawableList, so photos taken here appear in
     * it.
     */
    @BindView(R.id.qpi_order_recheck_item_submit_images)
    GridView mImageSubmit;
    @BindView(R.id.qpi_order_recheck_xunfei_submit)
    ImageView mXunfeiSubmit;
    //审核
    @BindView(R.id.qpi_order_recheck_item_edit_checkcontent)
    EditText mEditCheck;
    /**
     * Grid of review photos; hidden until the second confirm way is picked in the popup.
     */
    @BindView(R.id.qpi_order_recheck_item_check_ok_images)
    GridView mImageCheck;
    @BindView(R.id.qpi_order_recheck_xunfei_check)
    ImageView mXunfeiCheck;

    private LoadingDialog mLoadingDialog;
    private NoAddImageGridAdapter mNoAddImageGridAdapter;
    /**
     * Both this adapter and mCheckAddImgGridAdapter are built on the same drawableList, so a photo
     * added for either request code is in both lists and only the matching adapter is notified.
     */
    private HasAddImgGridAdapter mHasAddImgGridAdapter;
    private HasAddImgGridAdapter mCheckAddImgGridAdapter;
    /**
     * Rebuilt on each dropdown click from checkWays or checkState in array order, so a popup row
     * position indexes the same array directly.
     */
    private List<String> dataList;
    /**
     * pk_redobill
     */
    private String mPk_redobill;
    private Context mContext = this;
    private QualityAgencyDetailManager mQualityAgencyDetailManager;
    /**
     * Set only in update when the detail arrives; the submit branch of onViewClicked and several
     * click listeners read it, so they need the detail to have loaded first.
     */
    private QualityAgencyDetailInfo qualityAgencyDetailInfo;
    //完成图片
    private List<String> drawableList = new ArrayList<>();
    //默认图片
    private List<String> defaultList = new ArrayList<>();
    /**
     * Overwritten with DisposeData.FinishImages each time a completion photo is tapped in CHECK
     * mode, and then passed to the image viewer.
     */
    private List<String> checkList = new ArrayList<>();
    private RecheckOrderSubmitManager mRecheckOrderSubmitManager;
    private QualityCheckManager mQualityCheckManager;
    private String TAG = getClass().getSimpleName();
    /**
     * 确认方式
     */
    private String[] checkWays = new String[]{"远程确认", "现场确认"};
    /**
     * 确认结果
     */
    private String[] checkState = new String[]{"通过", "不通过"};
    /**
     * 确认结果（0：不通过，1：确认成功）
     */
    private String mConfirmState="";
    /**
     * Holds the picked checkWays text; stays empty until the user picks one, which blocks a CHECK
     * submission.
     */
    private String mConfirmType="";
    /**
     * Copied from the detail on each submit click and decides between the review path and the
     * submit path.
     */
    private String operationType;
    /**
     * 照相
     */
    private String mImageFilePath;
    /**
     * The two request codes tell onActivityResult which grid's adapter to refresh after a photo is
     * taken.
     */
    public static final int TAKE_PHOTO = 998;
    public static final int TAKE_PHOTO_CHECK = 999;
    private String fromWhere;//待办/已办

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recheck_order_item);
        ButterKnife.bind(this);
        // Key of the bill to load; it is passed unchanged to QualityAgencyDetailManager in
        // initData.
        mPk_redobill = getIntent().getStringExtra("pk_redobill");
        fromWhere = getIntent().getStringExtra("FromWhere");
        mImage = (GridView) findViewById(R.id.qpi_order_recheck_head_add_image);
        // initView runs before initData because initData's adapters and request expect the bound
        // views to be ready.
        initView();
        initData();

    }

    private void initView() {
        // The header back view routes to onClick, which finishes the activity; the title text is
        // cleared.
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("");
        mImageCheck.setVisibility(View.GONE);
        mOrderCheckVisibility.setVisibility(View.GONE);
        // Any FromWhere value other than "1", including a missing extra, shows the check block;
        // setData later resets this block again from BillState and OperationType.
        if ("1".equals(fromWhere)) {
            mOrderCheckVisibility.setVisibility(View.GONE);
        } else {
            mOrderCheckVisibility.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        //Head
        mNoAddImageGridAdapter = new NoAddImageGridAdapter(mContext, defaultList);
        // Adapters are attached before the detail request so setData can later add images through
        // them.
        mImage.setAdapter(mNoAddImageGridAdapter);
        mHasAddImgGridAdapter = new HasAddImgGridAdapter(drawableList, mContext);
        mImageSubmit.setAdapter(mHasAddImgGridAdapter);
        mCheckAddImgGridAdapter = new HasAddImgGridAdapter(drawableList, mContext);
        mImageCheck.setAdapter(mCheckAddImgGridAdapter);
        mQualityAgencyDetailManager = QualityAgencyDetailManager.getInstance();
        // Registering as an observer before the request lets update receive the detail result.
        mQualityAgencyDetailManager.addObserver(this);
        mQualityAgencyDetailManager.getQualityAgencyDetailData(this, mPk_redobill);
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.createLoadingDialog("获取数据中");
        // The loading dialog is hidden in update, on any notification from any of the three
        // managers.
        mLoadingDialog.setVisible();
        mRecheckOrderSubmitManager = RecheckOrderSubmitManager.getInstance();
        // The two submit managers are observed here so their results reach update after a submit
        // click.
        mRecheckOrderSubmitManager.addObserver(this);
        mQualityCheckManager = QualityCheckManager.getInstance();
        mQualityCheckManager.addObserver(this);
    }

    private String finishContent;
    @OnClick({R.id.qpi_order_recheck_item_check_way, R.id.qpi_order_recheck_item_check_result, R.id.qpi_order_recheck_item_submit,
            R.id.qpi_order_recheck_xunfei_check, R.id.qpi_order_recheck_xunfei_submit})
    public void onViewClicked(View view) {
        int i;
        switch (view.getId()) {
            case R.id.qpi_order_recheck_item_submit:
                //提交
                String mPkQualityRedoBill = qualityAgencyDetailInfo.PkQualityRedoBill;
                operationType = qualityAgencyDetailInfo.OperationType;
                String billState = qualityAgencyDetailInfo.BillState;
                int stateInt = -1;
                // Only "0" (execute), "1" and "2" read an edit box: "0" reads the submit text and
                // "1" and "2" read the check text. For any other state, finishContent keeps
                // the value from the previous click, which is null on the first click.
                switch (billState) {
                    case "0":
                        stateInt = 0;
                        break;
                    case "1":
                        stateInt = 1;
                        break;
                    case "2":
                        stateInt = 2;
                        break;
                    default:
                        break;
                }
                switch (stateInt) {
                    case 0:
                        finishContent = mEditSubmit.getText().toString();
                        break;
                    case 1:
                    case 2:
                        //获取审核内容
                        finishContent = mEditCheck.getText().toString();
                        break;
                }
                // Joins the file names of all photos in drawableList with commas, e.g. paths
                // "/a/x.jpg" and "/b/y.jpg" become "x.jpg,y.jpg"; an empty list gives "".
                StringBuffer mImageStringNames = new StringBuffer();
                if (drawableList != null && drawableList.size() > 0) {
                    // Index of the last photo, so every name but the last is followed by a comma.
                    int fileSize = drawableList.size() - 1;
                    for (int i2 = 0; i2 < drawableList.size(); i2++) {
                        String compression_path = drawableList.get(i2);
                        File file = new File(compression_path);
                        String fileName = file.getName();
                        if (i2 == fileSize) {
                            mImageStringNames.append(fileName);
                        } else {
                            mImageStringNames.append(fileName + ",");
                        }
                    }
                }
                String mImageString = mImageStringNames.toString();
                // Only "CHECK" takes the review path; every other operation type, such as
                // "EXECUTE", takes the plain submit path.
                if ("CHECK".equals(operationType)) {
                    //审核
                    if (TextUtils.isEmpty(mConfirmType)) {
                        CommonToast.getInstance("审核方式不能为空").show();
                        return;
                    }
                    if (TextUtils.isEmpty(mConfirmState)) {
                        CommonToast.getInstance("审核结果不能为空").show();
                        return;
                    }
                    if (TextUtils.isEmpty(finishContent)) {
                        CommonToast.getInstance("审核内容不能为空").show();
                        return;
                    }
                    // The first confirm way sends the review even with no photos; the second
                    // requires at least one photo name.
                    if (checkWays[0].equals(mConfirmType)) {
                        mQualityCheckManager.queryQualityCheckInfo(mPkQualityRedoBill, mConfirmState, finishContent, mConfirmType, mImageString, drawableList);
                    } else if (checkWays[1].equals(mConfirmType)) {
                        if (!TextUtils.isEmpty(mImageString)) {
                            mQualityCheckManager.queryQualityCheckInfo(mPkQualityRedoBill, mConfirmState, finishContent, mConfirmType, mImageString, drawableList);
                        } else {
                            CommonToast.getInstance("图片不可为空").show();
                        }
                    }
                } else {
                    //提交
                    if (TextUtils.isEmpty(finishContent)) {
                        CommonToast.getInstance("完成内容不能为空").show();
                        return;
                    }
                    if (TextUtils.isEmpty(mImageString)) {
                        CommonToast.getInstance("图片不可为空 ").show();
                        return;
                    }
                    // The outcome arrives later in update, which shows a toast and finishes on an
                    // Integer result.
                    mRecheckOrderSubmitManager.postSubmitedOrder(mPkQualityRedoBill, finishContent, mImageString, drawableList);
                }
                break;
            case R.id.qpi_order_recheck_item_check_way:
                //确认方式
                dataList = new ArrayList<>();
                // Copies checkWays into dataList in order, so the popup row at position p is
                // checkWays[p].
                for (i = 0; i < checkWays.length; i++) {
                    dataList.add(checkWays[i]);
                }
                showPopWindow(mItemCheckWay, dataList);
                break;
            case R.id.qpi_order_recheck_item_check_result:
                //审核结果
                dataList = new ArrayList<>();
                // Copies checkState in order, so the result popup row at position p is
                // checkState[p].
                for (i = 0; i < checkState.length; i++) {
                    dataList.add(checkState[i]);
                }
                showPopWindow(mItemCheckResult, dataList);
                break;
            case R.id.qpi_order_recheck_xunfei_submit:
                //讯飞转文字
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String resultString, boolean isLast) {
                        mEditSubmit.setText(resultString);
                    }
                });
                break;
            case R.id.qpi_order_recheck_xunfei_check:
                //讯飞转文字
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String resultString, boolean isLast) {
                        mEditCheck.setText(resultString);
                    }
                });
                break;
        }
    }

    /**
     * 弹出下拉菜单
     */
    private void showPopWindow(TextView tvChoose, List<String> list) {
        // The popup is anchored to the tapped TextView, and its id selects which item listener is
        // attached below.
        CommonPopupWindow mInspectionHousePopupWindow = new CommonPopupWindow(mContext, tvChoose, R.layout.house_popwindow);
        ListView mListView = (ListView) mInspectionHousePopupWindow.popView.findViewById(R.id.popwindow_listview);
        mInspectionHousePopupWindow.popupWindowShow(mContext, tvChoose);
        int ids = tvChoose.getId();
        if (list != null) {
            mListView.setAdapter(new RecordProjectNameListAdapter(list, mContext));
            //确认方式
            if (ids == mItemCheckWay.getId()) {
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped position indexes checkWays directly; mConfirmType stores the
                        // text itself, which the submit branch compares with checkWays.
                        String item = checkWays[position];
                        mItemCheckWay.setText(item);
                        mConfirmType = item;
                        // Choosing the first way hides the review photo grid; the other way shows
                        // it so photos can be added.
                        if (checkWays[0].equals(item)) {
                            //远程确认
                            mImageCheck.setVisibility(View.GONE);
                        } else {
                            //现场确认
                            mImageCheck.setVisibility(View.VISIBLE);
                        }
                        mInspectionHousePopupWindow.popupWindowDismiss();
                    }
                });
            }
            //审核结果
            if (ids == mItemCheckResult.getId()) {
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Maps the picked text to a code: the first entry gives "1" and the second
                        // gives "0", the value sent as mConfirmState.
                        String item = checkState[position];
                        mItemCheckResult.setText(item);
                        switch (item) {
                            case "通过":
                                mConfirmState = "1";
                                break;
                            case "不通过":
                                mConfirmState = "0";
                                break;
                        }
                        mInspectionHousePopupWindow.popupWindowDismiss();
                    }
                });
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every notification hides the loading dialog first, whichever manager sent it.
        mLoadingDialog.setGone();
        if (o instanceof QualityAgencyDetailManager) {
            if (arg instanceof QualityAgencyDetailInfo) {
                // The detail is stored for later submit clicks before setData fills the screen.
                qualityAgencyDetailInfo = (QualityAgencyDetailInfo) arg;
                setData(qualityAgencyDetailInfo);
            } else {
                CommonToast.getInstance("查询失败").show();
            }
        }
        if (o instanceof RecheckOrderSubmitManager) {
            // An Integer argument counts as success and closes the screen; any other argument
            // shows the failure toast and keeps the screen open.
            if (arg instanceof Integer) {
                CommonToast.getInstance("提交成功").show();
                finish();
            } else {
                CommonToast.getInstance("提交失败").show();
            }
        }
        if (o instanceof QualityCheckManager) {
            // Same success rule for the review manager: an Integer closes the screen, anything
            // else shows failure.
            if (arg instanceof Integer) {
                CommonToast.getInstance("提交成功").show();
                finish();
            } else {
                CommonToast.getInstance("提交失败").show();
            }
        }
    }


    /**
     * 添加数据
     *
     * @param qualityAgencyDetailInfo
     */
    private void setData(QualityAgencyDetailInfo qualityAgencyDetailInfo) {
        // The project row shows position_x and position_y joined by "--", e.g. 12 and 34 give
        // "12--34".
        mItemProject.setValue(qualityAgencyDetailInfo.ProjectName, qualityAgencyDetailInfo.position_x + "--" + qualityAgencyDetailInfo.position_y);
        mItemContent.setValue("待改内容", qualityAgencyDetailInfo.RedoBillContent);
        mItemResult.setValue("核查结论", qualityAgencyDetailInfo.Checkresult);
        mItemQuestionType.setValue("问题分类", qualityAgencyDetailInfo.ProblemtypeName);
        mItemStandard.setValue("核查标准", qualityAgencyDetailInfo.CheckStdName);
        mItemEndDate.setValue("截止日期", qualityAgencyDetailInfo.DeadlineDate);
        // Concatenating with "" turns the score into text for the row.
        mItemScore.setValue("扣分值", qualityAgencyDetailInfo.Score + "");
        mItemScorer.setVisibility(View.GONE);
        mItemOver.setValue("跟进人", qualityAgencyDetailInfo.OperatorName);
        final List<String> beginImages = qualityAgencyDetailInfo.BeginImages;
        // Begin images are added only when the list is non-empty.
        if (beginImages != null && beginImages.size() > 0) {
            mNoAddImageGridAdapter.addAll(beginImages);
        }
        //如果确认方式有内容
        if (qualityAgencyDetailInfo != null&&qualityAgencyDetailInfo.ConfirmedData != null) {
            mItemCheckWay.setText(qualityAgencyDetailInfo.ConfirmedData.ConfirmType);
            // ConfirmedState is a boolean, so the result row shows one of two fixed texts rather
            // than the popup's choices.
            if (qualityAgencyDetailInfo.ConfirmedData.ConfirmedState) {
                mItemCheckResult.setText("确认成功");
            } else {
                mItemCheckResult.setText("确认失败");
            }
            mItemCheckWay.setClickable(false);
            mItemCheckResult.setClickable(false);
            mOrderRecheckItemSubmit.setVisibility(View.GONE);
        } else {
            mOrderRecheckItemSubmit.setVisibility(View.VISIBLE);
        }
        String billState = qualityAgencyDetailInfo.BillState;
        String OperationType = qualityAgencyDetailInfo.OperationType;
        //控制是能看到审核还是提交View
        switch (billState) {
            case "0":
                //执行
                mOrderCheckVisibility.setVisibility(View.GONE);
                if ("LOOK".equals(OperationType)) {
                    mOrderSubmitVisibility.setVisibility(View.GONE);
                } else {
                    mOrderSubmitVisibility.setVisibility(View.VISIBLE);
                }
                break;
            case "1":
                mOrderCheckVisibility.setVisibility(View.GONE);
                //提交图片
                mOrderSubmitVisibility.setVisibility(View.VISIBLE);
                setDisposeData();
                break;
            case "2":
                mOrderCheckVisibility.setVisibility(View.VISIBLE);
                //提交图片
                mOrderSubmitVisibility.setVisibility(View.VISIBLE);
                setDisposeData();
                QualityAgencyConfirmedData confirmedData = qualityAgencyDetailInfo.ConfirmedData;
                if (confirmedData != null) {
                    List<String> confirmedImages = confirmedData.ConfirmedImages;
                    // The saved confirmation photos are added to mCheckAddImgGridAdapter, whose
                    // backing list is drawableList, and Failreason fills the review text.
                    mCheckAddImgGridAdapter.addAll(confirmedImages);
                    mEditCheck.setText(confirmedData.Failreason);
                }
                break;
        }
        // Runs after the BillState switch, so settings made here override the visibility set
        // above.
        switch (OperationType) {
            case "EXECUTE":
                mImageSubmit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only a tap on the cell at index drawableList.size(), one past the last
                        // photo, opens the photo dialog; e.g. with two photos, position 2 does.
                        if (position == drawableList.size()) {
                            int id1 = parent.getId();
                            if (mImageSubmit.getId() == id1) {
                                addPhotoDialog(TAKE_PHOTO);
                            }
                        }
                    }
                });
                mOrderRecheckItemSubmit.setVisibility(View.VISIBLE);
                break;
            case "CHECK":
                //提交按钮置为不可点击
                mEditSubmit.setEnabled(false);
                mXunfeiSubmit.setClickable(false);
                mXunfeiSubmit.setVisibility(View.GONE);
                // Tapping a begin image opens the image viewer at that position over BeginImages.
                mImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<String> beginImages = qualityAgencyDetailInfo.BeginImages;
                        if (beginImages != null && beginImages.size() > 0) {
                            ViewBigImageDetailActivity.startAction(mContext, beginImages, position);
                        }
                    }
                });
                mHasAddImgGridAdapter.setItemClickable(false);
                mImageSubmit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Completion photos tapped in CHECK mode are shown from
                        // DisposeData.FinishImages, not from drawableList.
                        checkList = qualityAgencyDetailInfo.DisposeData.FinishImages;
                        if (checkList != null && checkList.size() > 0) {
                            ViewBigImageDetailActivity.startAction(mContext, checkList, position);
                        }
                    }
                });
                mImageCheck.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Log.d(TAG, "onItemClick: " + position);
                        // A tap one past the last photo opens the camera for the review grid; any
                        // other tap opens the viewer over drawableList at that position.
                        if (position == drawableList.size()) {
                            int id1 = parent.getId();
                            if (mImageCheck.getId() == id1) {
                                addPhotoDialog(TAKE_PHOTO_CHECK);
                            }
                        } else {
                            ViewBigImageDetailActivity.startAction(mContext, drawableList, position);
                        }
                    }
                });

                // Both the submit button and the check block are forced visible here, after the
                // BillState switch.
                mOrderRecheckItemSubmit.setVisibility(View.VISIBLE);
                mOrderCheckVisibility.setVisibility(View.VISIBLE);
                break;
            case "LOOK":
                //按钮不见
                mOrderRecheckItemSubmit.setVisibility(View.GONE);
                //edit不可编辑
                mEditSubmit.setEnabled(false);
                mEditCheck.setEnabled(false);
                //语音转文字
                mXunfeiSubmit.setClickable(false);
                mXunfeiCheck.setClickable(false);
                mXunfeiSubmit.setVisibility(View.GONE);
                mXunfeiCheck.setVisibility(View.GONE);
                //可点击确认阿被影藏
                mItemCheckWay.setCompoundDrawables(null, null, null, null);
                mItemCheckResult.setCompoundDrawables(null, null, null, null);
                mHasAddImgGridAdapter.setItemClickable(false);
                // Refresh so the grid redraws with item clicks turned off.
                mHasAddImgGridAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Fills the completion grid and text from DisposeData when it is present; with no dispose
     * data, both stay as they are.
     */
    private void setDisposeData() {
        QualityAgencyDisposeData disposeData = qualityAgencyDetailInfo.DisposeData;
        if (disposeData != null) {
            List<String> finishImages = disposeData.FinishImages;
            // Adding to mHasAddImgGridAdapter goes into its backing list, drawableList, so saved
            // photos count toward the submit name string and the size checks in the grid
            // listeners.
            mHasAddImgGridAdapter.addAll(finishImages);
            mEditSubmit.setText(disposeData.FinishContent);
        }
    }

    /**
     * 选取照片
     */
    private void addPhotoDialog(final int photo_code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(QualityAgencyHistoryDetaileActivity.this);
        // The menu has one entry, so only which == 0 starts the camera.
        String[] menu = {"拍照"};
        builder.setItems(menu, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        //拍照
                        mImageFilePath = Utils.takePhoto((Activity) mContext, photo_code);
                        break;
                    default:
                        break;
                }
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A photo is added only when the camera returns RESULT_OK; a cancelled capture leaves
        // drawableList unchanged.
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            drawableList.add(mImageFilePath);
            mHasAddImgGridAdapter.notifyDataSetChanged();
        } else if (requestCode == TAKE_PHOTO_CHECK && resultCode == RESULT_OK) {
            drawableList.add(mImageFilePath);
            mCheckAddImgGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // The managers are singletons, so without removal they would keep calling update on this
        // finished activity.
        mRecheckOrderSubmitManager.deleteObserver(this);
        mQualityCheckManager.deleteObserver(this);
        mQualityAgencyDetailManager.deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the header back view is wired to this listener; other clicks go through
        // onViewClicked.
        if (v.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }
    }
}
