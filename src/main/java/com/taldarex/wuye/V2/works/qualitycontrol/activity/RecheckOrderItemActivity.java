/*
 * Shows one rectification ("redo") bill from the quality-control flow, lets the user record the
 * completion work or a confirmation check, and submits the result. The bill detail is requested in
 * initData from QualityAgencyDetailManager and arrives asynchronously through the Observer
 * callback update, which hands it to setData. setData fills the read-only fields and then
 * configures which sections, editors and photo grids are active from the bill's BillState and
 * OperationType. The submit button validates input and sends it either through
 * RecheckOrderSubmitManager (completion) or QualityCheckManager (CHECK operations). Submission
 * results also come back through update, and photos taken or picked here accumulate in
 * drawableList via addPhotoDialog and onActivityResult.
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
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.myapprove.adapter.HasAddImgGridAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.RecordProjectNameListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyConfirmedData;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyDetailInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyDisposeData;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckWhetherUseAlbumBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.RectificationItemInfo;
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

import org.litepal.crud.DataSupport;

/**
 * Registers as a java.util.Observer on three singleton managers, so every network result, whether
 * detail, submission or check, is delivered to the single update method and told apart there by
 * the type of the Observable.
 */
public class RecheckOrderItemActivity extends TaldarexBaseActivity implements Observer {

    private Context mContext = this;
    /**
     * Read-only grid adapter over defaultList that shows the bill's original problem photos
     * (BeginImages) in the header grid.
     */
    private NoAddImageGridAdapter mNoAddImageGridAdapter;
    /**
     * 接收显示数据列表的控件
     */
    @BindView(R.id.qpi_order_recheck_item_project)
    TaskDetailItemView mItemProject;
    @BindView(R.id.qpi_order_recheck_item_content)
    TaskDetailItemView mItemContent;
    @BindView(R.id.qpi_order_recheck_item_result)
    TaskDetailItemView mItemResult;
    @BindView(R.id.qpi_order_recheck_item_question_type)
    TaskDetailItemView mItemQuestionType;
    @BindView(R.id.qpi_order_recheck_item_standard)
    TaskDetailItemView mItemStandard;
    @BindView(R.id.qpi_order_recheck_item_end_data)
    TaskDetailItemView mItemEndDate;
    @BindView(R.id.qpi_order_recheck_item_score)
    TaskDetailItemView mItemScore;
    @BindView(R.id.qpi_order_recheck_item_scorer)
    TaskDetailItemView mItemScorer;
    @BindView(R.id.qpi_order_recheck_item_over)
    TaskDetailItemView mItemOver;

    /**
     * Header grid showing the photos that came with the bill; tapping one opens the full-size
     * viewer over BeginImages.
     */
    @BindView(R.id.qpi_order_recheck_head_add_image)
    GridView mImage;
    /**
     * Completion photo grid; its tap behaviour is installed in setData according to the operation
     * type.
     */
    @BindView(R.id.qpi_order_recheck_submit_add_image)
    GridView mImageSubmit;
    @BindView(R.id.qpi_order_recheck_submit_edit)
    EditText mEditSubmit;

    /**
     * Confirmation photo grid, hidden at start and shown only when on-site confirmation is chosen
     * in the popup.
     */
    @BindView(R.id.qpi_order_recheck_check_add_image)
    GridView mImageCheck;
    @BindView(R.id.qpi_order_recheck_check_edit)
    EditText mEditCheck;

    @BindView(R.id.qpi_order_recheck_item_submit)
    TextView mOrderRecheckItemSubmit;


    /**
     * 弹出框状态选择框
     */
    @BindView(R.id.qpi_order_recheck_item_check_way)
    TextView mItemCheckWay;
    @BindView(R.id.qpi_order_recheck_item_check_result)
    TextView mItemCheckResult;

    /**
     * 复审单的item，第一步从intent中获取数据。
     */
    private RectificationItemInfo rectificationItemInfo;

    //调用系统相机回调标识
    public static final int TAKE_PHOTO = 998;
    /**
     * Request code for a camera shot taken for the confirmation grid; onActivityResult uses it to
     * refresh mCheckAddImgGridAdapter instead of mHasAddImgGridAdapter.
     */
    public static final int TAKE_PHOTO_CHECK = 997;

    //调用系统相机图片路径
    private String mImageFilePath;
    //弹出框的选项列表
    private List<String> dataList;
    /**
     * 图片的数据模型
     */
    private List<String> drawableList = new ArrayList<>();
    /**
     * 接收整改单中自带的图片列表
     */
    private List<String> defaultList = new ArrayList<>();
    /**
     * 返检列表中的图片数据模型
     */
    private List<String> checkList = new ArrayList<>();
    /**
     * 绑定添加图片的适配器
     */
    private HasAddImgGridAdapter mHasAddImgGridAdapter;
    /**
     * Built over the same drawableList as mHasAddImgGridAdapter, so any path appended to that list
     * becomes part of both grids' data once each adapter is notified.
     */
    private HasAddImgGridAdapter mCheckAddImgGridAdapter;

    /**
     * Singletons that publish results to their observers; this activity adds itself in initData
     * and onResume and removes itself in onPause and onDestroy.
     */
    private QualityAgencyDetailManager mQualityAgencyDetailManager;
    private RecheckOrderSubmitManager mRecheckOrderSubmitManager;

    @BindView(R.id.qpi_order_recheck_xunfei_submit)
    ImageView mXunfeiSubmit;

    @BindView(R.id.qpi_order_recheck_xunfei_check)
    ImageView mXunfeiCheck;

    /**
     * Log tag taken from the runtime class name, used when logging taps on the confirmation grid.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * 完成内容
     */
    private String finishContent;
    /**
     * 单据的操作类型
     */
    private String operationType;
    /**
     * Null until the detail request answers; the submit and history handlers read it, and the
     * submit handler returns early while it is still null.
     */
    private QualityAgencyDetailInfo qualityAgencyDetailInfo;
    /**
     * Intent extra read in onCreate; the value "1" keeps the confirmation section hidden in
     * initView.
     */
    private String fromWhere;
    /**
     * Order matters: index 0 is remote confirmation (no photos required) and index 1 is on-site
     * confirmation (photos required); popup positions and the submit checks index into this array
     * directly.
     */
    private String[] checkWays = {"远程确认", "现场确认"};
    /**
     * Popup choices for the confirmation result; the click handler maps pass to "1" and fail to
     * "0" in mConfirmState.
     */
    private String[] checkState = {"通过", "不通过"};
    /**
     * Both stay empty until the user picks from the popups; a CHECK submission is refused while
     * either is empty.
     */
    private String mConfirmState = "";
    private String mConfirmType = "";
    private QualityCheckManager mQualityCheckManager;
    /**
     * Progress dialog shown from initData until the first notification arrives; update hides it
     * for any observable.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Container of the confirmation (check) inputs, toggled by initView, setData and the CHECK
     * branch.
     */
    @BindView(R.id.order_check_visibility)
    LinearLayout mOrderCheckVisibility;
    @BindView(R.id.order_submit_visibility)
    LinearLayout mOrderSubmitVisibility;

    /**
     * Title-bar right text used as the history entry; shown only when the bill has approval
     * history.
     */
    @BindView(R.id.taldarex_right_title)
    TextView mHistory;

    /**
     * The intent must carry a RectificationItemInfo under "RectificationItemInfo", because
     * initData reads its PkQualityRedoBill immediately to request the detail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recheck_order_item);
        ButterKnife.bind(this);
        rectificationItemInfo = (RectificationItemInfo) getIntent().getSerializableExtra("RectificationItemInfo");
        fromWhere = getIntent().getStringExtra("FromWhere");
        mImage = findViewById(R.id.qpi_order_recheck_head_add_image);
        initView();
        initData();
    }

    /**
     * Sets the first visibility of the confirmation section from the intent only; setData later
     * overrides it once the bill state is known, so these values hold only until the detail
     * arrives.
     */
    private void initView() {
        TextView back = findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        back.setText("");
        mImageCheck.setVisibility(View.GONE);
        mOrderCheckVisibility.setVisibility(View.GONE);
        // Any FromWhere value other than "1", including a missing extra (null), shows the
        // confirmation section.
        if ("1".equals(fromWhere)) {
            mOrderCheckVisibility.setVisibility(View.GONE);
        } else {
            mOrderCheckVisibility.setVisibility(View.VISIBLE);
        }
        // The isSuccessQuality extra hides submit up front, but setData can show the button again
        // for the EXECUTE and CHECK operation types.
        if (getIntent().getBooleanExtra("isSuccessQuality", false)) {
            mOrderRecheckItemSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the three photo grids to their adapters, fires the detail request for this bill, shows
     * the loading dialog and subscribes to the three managers.
     */
    private void initData() {
        mNoAddImageGridAdapter = new NoAddImageGridAdapter(mContext, defaultList);
        mImage.setAdapter(mNoAddImageGridAdapter);
        mImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the images from the loaded detail rather than from the adapter, so a tap
                // before the detail has arrived dereferences a null qualityAgencyDetailInfo.
                List<String> dataList = qualityAgencyDetailInfo.BeginImages;
                if (dataList != null && dataList.size() > 0) {
                    ViewBigImageDetailActivity.startAction(mContext, dataList, position);
                }
            }
        });

        mHasAddImgGridAdapter = new HasAddImgGridAdapter(drawableList, mContext);
        mImageSubmit.setAdapter(mHasAddImgGridAdapter);

        mCheckAddImgGridAdapter = new HasAddImgGridAdapter(drawableList, mContext);
        mImageCheck.setAdapter(mCheckAddImgGridAdapter);

        mQualityAgencyDetailManager = QualityAgencyDetailManager.getInstance();
        // Observer is registered before the request is sent so the reply can reach update;
        // Observable ignores a second add of the same observer, so onResume adding it again does
        // not cause double delivery.
        mQualityAgencyDetailManager.addObserver(this);
        mQualityAgencyDetailManager.getQualityAgencyDetailData(this, rectificationItemInfo.PkQualityRedoBill);

        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.createLoadingDialog("获取数据中");
        mLoadingDialog.setVisible();

        mRecheckOrderSubmitManager = RecheckOrderSubmitManager.getInstance();
        mRecheckOrderSubmitManager.addObserver(this);

        mQualityCheckManager = QualityCheckManager.getInstance();
        mQualityCheckManager.addObserver(this);
    }

    /**
     * One handler for all title-bar and form clicks; ButterKnife routes each listed view id here,
     * and the switch picks the action.
     */
    @OnClick({com.xinyuan.wuye.R.id.taldarex_back, R.id.taldarex_right_title, R.id.qpi_order_recheck_item_submit, R.id.qpi_order_recheck_xunfei_submit,R.id.qpi_order_recheck_xunfei_check, R.id.qpi_order_recheck_item_check_way, R.id.qpi_order_recheck_item_check_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qpi_order_recheck_item_submit:
                // Nothing can be submitted until the detail has loaded, since the bill id, state
                // and operation type all come from it.
                if (qualityAgencyDetailInfo == null) return;
                String redoBillId = qualityAgencyDetailInfo.PkQualityRedoBill;
                operationType = qualityAgencyDetailInfo.OperationType;
                // Maps BillState to an int that chooses which editor holds the text: "0" uses the
                // completion editor, "1" the confirmation editor, and "2" or any other value
                // matches neither, so finishContent keeps whatever it held before (null on the
                // first click).
                int state = -1;//默认状态错误
                switch (qualityAgencyDetailInfo.BillState) {
                    case "0":
                        state = 0;
                        break;
                    case "1":
                        state = 1;
                        break;
                    case "2":
                        state = 2;
                        break;
                }
                switch (state) {
                    case 0:
                        finishContent = mEditSubmit.getText().toString();
                        break;
                    case 1:
                        finishContent = mEditCheck.getText().toString();
                        break;
                    default:
                }
                // Joins the bare file names of the collected photos with commas and no trailing
                // comma; for example the paths /sd/a.jpg and /sd/b.jpg become "a.jpg,b.jpg", and
                // an empty list gives "".
                StringBuffer stringBuffer = new StringBuffer();
                if (drawableList != null && drawableList.size() > 0) {
                    int lastPosition = drawableList.size() - 1;
                    for (int i = 0; i < drawableList.size(); i++) {
                        String path = drawableList.get(i);
                        String name = new File(path).getName();
                        if (i == lastPosition) {
                            stringBuffer.append(name);
                        } else {
                            stringBuffer.append(name + ",");
                        }
                    }
                }
                String fileNames = stringBuffer.toString();

                // A CHECK operation first needs both the confirmation method and the confirmation
                // result chosen from the popups.
                if ("CHECK".equals(operationType)) {
                    if (TextUtils.isEmpty(mConfirmType)) {
                        CommonToast.getInstance("审核方式不能为空").show();
                        return;
                    }
                    if (TextUtils.isEmpty(mConfirmState)) {
                        CommonToast.getInstance("审核结果不能为空").show();
                        return;
                    }
                }

                // For non-CHECK bills, a completion needs both text and at least one photo before
                // it is posted.
                if (!"CHECK".equals(operationType)) {
                    if (TextUtils.isEmpty(finishContent)) {
                        CommonToast.getInstance("完成内容不能为空").show();
                        return;
                    }
                    if (TextUtils.isEmpty(fileNames)) {
                        CommonToast.getInstance("图片不可为空 ").show();
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(finishContent)) {
                        CommonToast.getInstance("审核内容不能为空").show();
                        return;
                    }
                    // Remote confirmation is sent without any photo requirement; on-site
                    // confirmation additionally needs at least one photo. If mConfirmType matched
                    // neither entry nothing would be sent, but it can only be set from checkWays.
                    if (checkWays[0].equals(mConfirmType)) {
                        mQualityCheckManager.queryQualityCheckInfo(redoBillId, mConfirmState,
                                finishContent, mConfirmType, fileNames, drawableList);
                    } else if (checkWays[1].equals(mConfirmType)) {
                        if (TextUtils.isEmpty(fileNames)) {
                            CommonToast.getInstance("图片不可为空").show();
                            return;
                        }
                        mQualityCheckManager.queryQualityCheckInfo(redoBillId, mConfirmState,
                                finishContent, mConfirmType, fileNames, drawableList);
                    }
                    // The CHECK path ends here so that it never falls through to the completion
                    // submit below.
                    return;
                }
                mRecheckOrderSubmitManager.postSubmitedOrder(redoBillId, finishContent, fileNames, drawableList);
                break;
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.qpi_order_recheck_item_check_way:
                // Builds a fresh list in the same order as checkWays, so a popup position is also
                // a valid index into checkWays.
                dataList = new ArrayList<>();
                for (int i = 0; i < checkWays.length; i++) {
                    dataList.add(checkWays[i]);
                }
                showPopWindow(mItemCheckWay, dataList);
                break;
            case R.id.qpi_order_recheck_item_check_result:
                dataList = new ArrayList<>();
                for (int i = 0; i < checkState.length; i++) {
                    dataList.add(checkState[i]);
                }
                showPopWindow(mItemCheckResult, dataList);
                break;
            case R.id.qpi_order_recheck_xunfei_submit:
                // Speech input: a successful recognition result is appended to the existing
                // completion text rather than replacing it.
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {

                    @Override
                    public void printResult(String result, boolean isSuccess) {
                        if (isSuccess) {
                            String editTextContent = mEditSubmit.getText().toString() + result;
                            mEditSubmit.setText(editTextContent);
                        }
                    }
                });
                break;
            case R.id.qpi_order_recheck_xunfei_check:
                // Same append behaviour as above, but aimed at the confirmation editor.
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {

                    @Override
                    public void printResult(String result, boolean isSuccess) {
                        if (isSuccess) {
                            String editTextContent = mEditCheck.getText().toString() + result;
                            mEditCheck.setText(editTextContent);
                        }
                    }
                });
                break;
            case R.id.taldarex_right_title:
                // Passes the whole loaded detail to the history screen; the button is only visible
                // when setData found history entries.
                Intent intent = new Intent(this, QualityAgencyHistoryActivity.class);
                intent.putExtra("QualityAgencyDetailInfo", qualityAgencyDetailInfo);
                startActivity(intent);
                break;

        }
    }

    /**
     * Opens a list popup anchored below the given text view and picks the click handler by
     * comparing the anchor's id with the two selector views, so only those two views get a working
     * selection.
     */
    private void showPopWindow(TextView textView, List<String> providerList) {

        final CommonPopupWindow mInspectionHousePopupWindow = new CommonPopupWindow(mContext,
                textView, R.layout.house_popwindow);

        ListView listView = mInspectionHousePopupWindow.popView.findViewById(R.id.popwindow_listview);
        mInspectionHousePopupWindow.popupWindowShow(mContext, textView);

        int textViewId = textView.getId();

        if (null != providerList) {
            //设置adapter
            listView.setAdapter(new RecordProjectNameListAdapter(providerList, mContext));
            if (textViewId == mItemCheckWay.getId()) {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Indexes checkWays by position, which relies on providerList having been
                        // built from checkWays in the same order.
                        String choose = checkWays[position];
                        mItemCheckWay.setText(choose);
                        mConfirmType = choose;
                        // Remote confirmation hides the confirmation photo grid and on-site
                        // confirmation shows it, matching the photo rule applied at submit.
                        if (checkWays[0].equals(choose)) {
                            mImageCheck.setVisibility(View.GONE); //远程确认的时候checkWays
                        } else {
                            mImageCheck.setVisibility(View.VISIBLE);//现场确认 无远程确认不需要图片。
                        }

                        mInspectionHousePopupWindow.popupWindowDismiss();
                    }
                });
            }

            if (textViewId == mItemCheckResult.getId()) {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String choose = checkState[position];
                        mItemCheckResult.setText(choose);
                        // Turns the shown label into the code sent to the server: pass becomes "1"
                        // and fail becomes "0".
                        switch (choose) {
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


    /**
     * 数据显示的入口
     */
    @Override
    public void update(Observable observable, Object arg) {
        // Every notification hides the loading dialog first, whichever manager it came from.
        mLoadingDialog.setGone();
        // Detail reply: any argument that is not a QualityAgencyDetailInfo is treated as a failed
        // query, and the screen stays empty.
        if (observable instanceof QualityAgencyDetailManager) {
            if (arg instanceof QualityAgencyDetailInfo) {
                qualityAgencyDetailInfo = (QualityAgencyDetailInfo) arg;
                setData(qualityAgencyDetailInfo);
            } else {
                CommonToast.getInstance("查询失败").show();
            }
        }

        // Completion submission reports success with an Integer argument; RESULT_OK is set so the
        // calling screen can react before this one closes.
        if (observable instanceof RecheckOrderSubmitManager) {
            if (arg instanceof Integer) {
                CommonToast.getInstance("提交成功").show();
                setResult(RESULT_OK);
                finish();
            } else {
                CommonToast.getInstance("提交失败").show();
            }
        }
        //质量检查单的提交。
        if (observable instanceof QualityCheckManager) {
            // Check submission succeeds on an Integer argument as well, but finishes without
            // calling setResult, so the caller receives the default cancelled result.
            if (arg instanceof Integer) {
                CommonToast.getInstance("提交成功").show();
                finish();
            } else {
                CommonToast.getInstance("提交失败").show();
            }
        }

    }

    /**
     * Fills the read-only fields, then runs two switches in order: BillState decides which
     * sections are visible and which earlier data is shown, and OperationType then decides what is
     * editable and clickable. The second switch runs last, so its choices win.
     */
    private void setData(QualityAgencyDetailInfo qualityAgencyDetailInfo) {
        // The project row's value shows the two position fields joined by "--", for example x 3
        // and y 5 give "3--5".
        mItemProject.setValue(qualityAgencyDetailInfo.ProjectName, qualityAgencyDetailInfo.position_x + "--" + qualityAgencyDetailInfo.position_y);
        mItemContent.setValue("待改内容", qualityAgencyDetailInfo.RedoBillContent);
        mItemResult.setValue("核查结论", qualityAgencyDetailInfo.Checkresult);
        mItemQuestionType.setValue("问题分类", qualityAgencyDetailInfo.ProblemtypeName);

        mItemStandard.setValue("核查标准", qualityAgencyDetailInfo.CheckStdName);
        mItemEndDate.setValue("截止日期", qualityAgencyDetailInfo.DeadlineDate);
        mItemScore.setValue("扣分值", qualityAgencyDetailInfo.Score + "");
        mItemScorer.setVisibility(View.GONE);
        mItemOver.setValue("跟进人", qualityAgencyDetailInfo.OperatorName);
        List<String> dataList = qualityAgencyDetailInfo.BeginImages;
        if (dataList != null && dataList.size() > 0) {
            mNoAddImageGridAdapter.addAll(dataList);
        }

        // An existing confirmation shows its method and outcome and locks both selectors; the
        // submit button hidden here can be shown again by the EXECUTE or CHECK case below.
        if ((qualityAgencyDetailInfo != null) && (qualityAgencyDetailInfo.ConfirmedData != null)) {
            mItemCheckWay.setText(qualityAgencyDetailInfo.ConfirmedData.ConfirmType);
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

        if (qualityAgencyDetailInfo != null && qualityAgencyDetailInfo.HistoryApproveData != null && qualityAgencyDetailInfo.HistoryApproveData.size() > 0) {
            mHistory.setVisibility(View.VISIBLE);
            mHistory.setText("历史纪录");
        } else {
            mHistory.setVisibility(View.GONE);
        }

        // Bill state: "0" means nothing has been submitted yet, "1" means a completion exists and
        // is shown, and "2" also shows the confirmation images and the fail reason from
        // ConfirmedData.
        String billState = qualityAgencyDetailInfo.BillState;//单据的类型
        String operationType = qualityAgencyDetailInfo.OperationType;
        switch (billState) {
            case "0":
                mOrderCheckVisibility.setVisibility(View.GONE);
                // In state "0" the completion section is shown for editing unless the user may
                // only look.
                if ("LOOK".equals(operationType)) {
                    mOrderSubmitVisibility.setVisibility(View.GONE);
                } else {
                    mOrderSubmitVisibility.setVisibility(View.VISIBLE);
                }
                break;
            case "1":
                mOrderCheckVisibility.setVisibility(View.GONE);
                mOrderSubmitVisibility.setVisibility(View.VISIBLE);
                setDisposeData();
                break;
            case "2":
                mOrderCheckVisibility.setVisibility(View.VISIBLE);
                mOrderSubmitVisibility.setVisibility(View.VISIBLE);
                setDisposeData();
                QualityAgencyConfirmedData ConfirmedData = qualityAgencyDetailInfo.ConfirmedData;
                if (ConfirmedData != null) {
                    List<String> ConfirmedImages = ConfirmedData.ConfirmedImages;
                    // Puts the earlier confirmation images and fail reason into the confirmation
                    // grid and editor so they can be reviewed.
                    mCheckAddImgGridAdapter.addAll(ConfirmedImages);//返检的图片
                    mEditCheck.setText(ConfirmedData.Failreason);//返检的事由
                }
                break;
        }

        // Operation type sets interaction: EXECUTE lets the user add completion photos, LOOK makes
        // everything read-only, and CHECK locks the completion part while the confirmation part
        // can still be edited.
        switch (operationType) {
            case "EXECUTE":
                mImageSubmit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The cell just past the last photo opens the photo dialog; for example
                        // with two photos, position 2 asks for a new one, while positions 0 and 1
                        // open the viewer.
                        if (position == drawableList.size()) {
                            int parentId = parent.getId();
                            if (mImageSubmit.getId() == parentId) {
                                addPhotoDialog(TAKE_PHOTO);
                            }
                        } else {
                            //显示图片详情界面
                            ViewBigImageDetailActivity.startAction(mContext, drawableList, position);
                        }
                    }
                });
                mOrderRecheckItemSubmit.setVisibility(View.VISIBLE);
                break;

            case "LOOK":
                mOrderRecheckItemSubmit.setVisibility(View.GONE);
                mEditSubmit.setEnabled(false);
                mEditCheck.setEnabled(false);

                mXunfeiSubmit.setVisibility(View.GONE);
                mXunfeiCheck.setVisibility(View.GONE);

                // Clearing the compound drawables removes the selector arrows, so in view mode the
                // fields no longer look tappable.
                mItemCheckWay.setCompoundDrawables(null, null, null, null);
                mItemCheckResult.setCompoundDrawables(null, null, null, null);

                mHasAddImgGridAdapter.setItemClickable(false);//查看模式禁止点击添加图片，防止进入相机系统
                mHasAddImgGridAdapter.notifyDataSetChanged();
                mImageSubmit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // View mode opens the images that the server returned with the completion,
                        // not the local drawableList.
                        if ((qualityAgencyDetailInfo != null) && (qualityAgencyDetailInfo.DisposeData != null)) {
                            if (qualityAgencyDetailInfo.DisposeData.FinishImages != null) {
                                ViewBigImageDetailActivity.startAction(mContext, qualityAgencyDetailInfo.DisposeData.FinishImages, position);
                            }
                        }
                    }
                });
                break;

            case "CHECK":
                mEditSubmit.setEnabled(false);
                mXunfeiSubmit.setClickable(false);
                mXunfeiSubmit.setVisibility(View.GONE);
                mHasAddImgGridAdapter.setItemClickable(false);//审核模式禁止点击添加图片，防止进入相机系统
                mImageSubmit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reads the completion images from DisposeData without a null check on
                        // DisposeData itself, so this relies on a CHECK bill always carrying
                        // completion data.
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
                        // Same add-cell rule as the EXECUTE grid, but with TAKE_PHOTO_CHECK so
                        // that onActivityResult refreshes the confirmation grid.
                        if (position == drawableList.size()) {
                            int parentId = parent.getId();
                            if (mImageCheck.getId() == parentId) {
                                addPhotoDialog(TAKE_PHOTO_CHECK);
                            }
                        } else {
                            //显示图片详情界面
                            ViewBigImageDetailActivity.startAction(mContext, drawableList, position);
                        }
                    }
                });
                mOrderRecheckItemSubmit.setVisibility(View.VISIBLE);
                mOrderCheckVisibility.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Shows the completion that was already submitted (its images and text) in the completion grid
     * and editor; nothing is shown when DisposeData is absent.
     */
    private void setDisposeData() {
        QualityAgencyDisposeData DisposeData = qualityAgencyDetailInfo.DisposeData;
        if (DisposeData != null) {
            List<String> dataList = DisposeData.FinishImages;
            mHasAddImgGridAdapter.addAll(dataList);
            mEditSubmit.setText(DisposeData.FinishContent);
        }
    }

    /**
     * Offers camera only, or camera plus album when the current user's stored LitePal setting has
     * enableAlbum set; a missing record counts as no album.
     */
    private void addPhotoDialog(int cameraType) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        QualityCheckWhetherUseAlbumBean useAlbumBean = DataSupport.where("userId = ?", App.getMyApplication().getUserId_2()).findFirst(QualityCheckWhetherUseAlbumBean.class);
        String[] dialogStr = null;
        if (useAlbumBean != null && useAlbumBean.enableAlbum) {
            dialogStr = new String[]{"拍照", "相册"};
        } else {
            dialogStr = new String[]{"拍照"};
        }

        alertDialog.setItems(dialogStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // Remembers the path the camera will write to, because the camera result
                        // gives no path back and onActivityResult adds this stored path.
                        mImageFilePath = Utils.takePhoto((Activity) mContext, cameraType);
                        break;
                    case 1:
                        Utils.takePhotoFromAlbum((Activity) mContext);
                        break;
                }
            }
        });
        alertDialog.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera results are routed by request code to the grid that asked; only RESULT_OK adds
        // the stored path, so a cancelled shot adds nothing.
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            drawableList.add(mImageFilePath);
            mHasAddImgGridAdapter.notifyDataSetChanged();
        } else if (requestCode == TAKE_PHOTO_CHECK && resultCode == RESULT_OK) {
            drawableList.add(mImageFilePath);
            mCheckAddImgGridAdapter.notifyDataSetChanged();
        } else if (requestCode == Constants.TAKE_PHOTO_ALUM && resultCode == RESULT_OK) {
            // An album pick returns a content URI that is resolved to a file path; since the
            // request code does not say which grid asked, both adapters are refreshed.
            if (data == null) return;
            String imageFilePath = ImageCacheUtils.getPath(this, data.getData());
            drawableList.add(imageFilePath);
            mHasAddImgGridAdapter.notifyDataSetChanged();
            mCheckAddImgGridAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Subscribes again whenever the screen returns to the foreground; notifications fired while
     * paused are not delivered to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mRecheckOrderSubmitManager.addObserver(this);
        mQualityCheckManager.addObserver(this);
        mQualityAgencyDetailManager.addObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRecheckOrderSubmitManager.deleteObserver(this);
        mQualityCheckManager.deleteObserver(this);
        mQualityAgencyDetailManager.deleteObserver(this);
    }

    /**
     * Removes itself again before destruction so the singleton managers do not keep this finished
     * activity as an observer.
     */
    @Override
    protected void onDestroy() {
        mRecheckOrderSubmitManager.deleteObserver(this);
        mQualityCheckManager.deleteObserver(this);
        mQualityAgencyDetailManager.deleteObserver(this);
        super.onDestroy();
    }
}
