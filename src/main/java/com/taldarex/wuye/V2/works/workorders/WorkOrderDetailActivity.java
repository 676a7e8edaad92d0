/*
 * Shows one work order and moves it through grabbing, sign-in, before-repair photos, the
 * stop-wait-for-material pause, completion and evaluation, both online and from a LitePal copy
 * kept on the device. On create it looks for a local row keyed by pk_bill and user id. It renders
 * that row when there is no network or when the row carries pending-submission flags; otherwise it
 * asks WorkOrderDetailManager for fresh data, which returns through update() and is saved the
 * first time a non-grab state arrives. Rendering fans out from initData (server pstate) or
 * offLineInitData (stored workProgress) into setOrderState, the photo grids, lock handling and the
 * header. Actions open other screens, call singleton managers whose replies come back through the
 * implemented callbacks or Observer.update, or, offline, write the step and a pending flag into
 * the local row.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.Activity.Work.ViewHelpPersonListActivity;
import com.taldarex.wuye.Activity.Work.ViewMaintenancePersonnelActivity;
import com.taldarex.wuye.Activity.Work.ViewMaterialRequistionActivity;
import com.taldarex.wuye.Activity.Work.manager.OffLineWorkOrderSubmitManager;
import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Inspection.manager.YJSuccessManager;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.Interface.UpdateWorkBillReinforceIsOkManagerInterface;
import com.taldarex.wuye.Interface.UpdateWorkBillSingleturnIsOkManagerInterface;
import com.taldarex.wuye.Interface.UploadWorkBillManagerInterface;
import com.taldarex.wuye.Interface.WorkCancelInterface;
import com.taldarex.wuye.Interface.WorkOrderDetailCallBack;
import com.taldarex.wuye.Interface.WorkOrderManagerInterface;
import com.taldarex.wuye.Manager.LocalSignInManager;
import com.taldarex.wuye.Manager.StopWorkWaitMaterialManager;
import com.taldarex.wuye.Manager.UpdateWorkBillReinforceIsOkManager;
import com.taldarex.wuye.Manager.UpdateWorkBillSingleturnIsOkManager;
import com.taldarex.wuye.Manager.UploadWorkBillFilesManager;
import com.taldarex.wuye.Manager.WorkOrderDetailManager;
import com.taldarex.wuye.Manager.WorkOrderManager;
import com.taldarex.wuye.Manager.WorkSignManager;
import com.taldarex.wuye.Personal.SelectContactActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.V2.works.warehouse.activity.PutWareHouseActivity;
import com.taldarex.wuye.V2.works.workorders.adapter.WorkYJTakePhoto;
import com.taldarex.wuye.V2.works.workorders.otherworks.FollowRecordsActivity;
import com.taldarex.wuye.V2.works.workorders.workpay.PayDetailActivity;
import com.taldarex.wuye.net.Bean.AddImageItem;
import com.taldarex.wuye.net.Bean.BeginImage;
import com.taldarex.wuye.net.Bean.EndImage;
import com.taldarex.wuye.net.Bean.FromProple;
import com.taldarex.wuye.net.Bean.MaterialItem;
import com.taldarex.wuye.net.Bean.Repairpsns;
import com.taldarex.wuye.net.Bean.Waitpsns;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 检修任务详情
 */
public class WorkOrderDetailActivity extends TaldarexBaseActivity implements Observer, View.OnClickListener,
        WorkOrderManagerInterface, WorkSignManager.SignCallBack, UploadWorkBillManagerInterface,
        UpdateWorkBillReinforceIsOkManagerInterface, UpdateWorkBillSingleturnIsOkManagerInterface,
        OffLineWorkOrderSubmitManager.OffLineSubmitCallBack, LocalSignInManager.LocalSignCallBack {
    /**
     * Request code for a before-repair camera shot; onActivityResult appends the file named in
     * mImageFilePath to both photoPath and takePhotoPath and marks the photos as not yet uploaded.
     */
    public static final int TAKE_PHOTO = 998;

    /**
     * Request code for a before-repair image picked from the gallery; the result is turned into a
     * file path through ImageCacheUtils and is then stored, uploaded or marked pending like a
     * camera shot.
     */
    public static final int TAKE_PHOTO_ALUM = 999;

    private LinearLayout timeLayout;

    private ImageView mWorkOrderListerPhone;

    private TextView mWorkOrderListView;

    private TextView mWorkOrderListerView;

    /**
     * Container for the grab and ignore buttons; setOrderState shows it, and statueYJ, only in
     * state 1, and the view-only, lock and transfer paths hide it.
     */
    private View statue;

    private LinearLayout beginImageBtnLayouot;

    /**
     * Container for the scan and photo sign-in buttons, shown by setOrderState only in state 2,
     * the state for a confirmed order not yet signed in.
     */
    private View sign;

    private View statueYJ, signYJ;

    /**
     * Start-repair bar shown in states 3 and 6; once before-repair photos exist it is hidden and
     * beginImageBtnLayouot takes its place.
     */
    private View maintain;

    private TextView mRepairmanView;

    private TextView mAtOnceGrabView;

    private TextView mWorkOrderAreaView;

    private TextView mWorkOrderIgnorView;

    private TextView mWorkOrderWarrayContentView;

    private TextView mWorkOrderNameView, totalTime, waiting_time_tv;

    private LinearLayout waiting_time_layout;

    /**
     * Grid of the order's description photos (addimg), laid out in four columns and filled by
     * setImageView.
     */
    private RecyclerView mRepairPhotoRecyclerView;

    /**
     * Bound by ButterKnife.bind in onCreate, which runs before initView gives this grid its layout
     * manager and adapter.
     */
    @BindView(R.id.begin_recycler)
    RecyclerView mBeiginRecycler;

    /**
     * Also bound by ButterKnife before initView; it displays photoPathAfter through mEndAdpater.
     */
    @BindView(R.id.photo_after_recycler)
    RecyclerView mEndRecycler;

    private TakePhotoGridAdapter mRepairPhotoAdapter;

    /**
     * Backing list of the description-photo grid; setImageView clears and refills it each time the
     * header is drawn.
     */
    private ArrayList<String> mRepairPhotoPaths;

    /**
     * Replaced by setBeginAdapter whenever the begin grid switches between editable and read-only,
     * so code must read this field at the time of use rather than keep an older reference.
     */
    private TakePhotoGridAdapter mBeiginAdapter;

    private TakePhotoGridAdapter mEndAdpater;

    private TextView successContent;

    private CustomDialog robDialog;

    private TextView mWorkOrderPaidTypeView;

    private TextView mWorkOrderTime, mMWorkOrderTime;

    private TextView mWorkOrderListNameView;

    private TextView mWorkOrderPriorityView;

    private TextView mWorkOrderUseTimeView;

    private TextView mWorkOrderWarrantyTypeView;

    private TextView mWorkOrderPerformanceBonusView;

    private TextView mWorkOrderNumberView;

    private TextView mWorkOrderAdressView;

    private TextView mWorkOrderAppointmentTimeView, mWorkOrderAppointmentTimeViewName;

    private TextView mPersonalText, mEquipmentText, mTotalText, mOtherTv;

    private LoadingDialog mLoadingDialog;

    private LinearLayout maintenanceLayout;

    private TextView mTopNameText;
    private TextView mTopMoneyText;

    private ImageView backImage;

    /**
     * pk_bill and entitytypeid identify the order in every server call and in the local query.
     * They come first from saved state, then from the launch extra, which wins when present.
     */
    String pk_bill = "";
    String entitytypeid = "";

    /**
     * LitePal row id of the local copy. It stays 0 until a row is found or saved, and every
     * DataSupport.find(WorkOrderDetailItem.class, mId) in the click and result handlers expects it
     * to point at an existing row.
     */
    private int mId;

    /**
     * Latest order object, either the local row loaded in checkDBDate or the newest server result
     * from update(); most click handlers and setArraySave read it.
     */
    private WorkOrderDetailItem workOrderDetailItem;

    private TextView islockText,islockYJText;

    private LinearLayout islock,isYJlock;

    private String userid;

    private LinearLayout materialLayout, afterCamera;

    /**
     * Before-repair photo paths shown in the begin grid. They come from server begin images, from
     * pending local photos, or from new captures, and the capture paths stop adding at 8.
     */
    private List<String> photoPath = new ArrayList<>();

    /**
     * Files captured on this device only; after a successful upload or offline submit they are
     * deleted on a background thread. submitOffLine also adds the files it sends.
     */
    private List<String> takePhotoPath = new ArrayList<>();
    /**
     * End-of-repair photo paths, from server end images or from pending local ones; the end grid
     * only displays them.
     */
    private List<String> photoPathAfter = new ArrayList<>();

    /**
     * mSignFileName holds the photo taken for photo sign-in and mImageFilePath the last
     * before-repair shot; each is set when the camera starts and read back in onActivityResult.
     */
    private String mSignFileName;
    private String mImageFilePath;

    private TextView image2, image3, image4, image5;

    private WorkOrderDetailManager mWorkOrderDetailManager;

    /**
     * Order summary passed under "view_detail". It may be null, in which case pk_bill and
     * entitytypeid come only from saved state.
     */
    private WorkOrdersInfoItem infoItem;

    /**
     * When true the screen is view-only: both render paths hide every action bar afterwards, and
     * the follow-up popup never offers adding a record.
     */
    private boolean isMyRepair;

    private LinearLayout mBeginImageLayout;

    private LinearLayout resultLayout;

    private TextView receivingText, beginText, endText, signText;

    /**
     * Server state string, set only by initData. beginPhotoSetImage reads it, so on the offline
     * path it holds whatever the last initData left, or null.
     */
    private String pstate;

    private StopWorkWaitMaterialManager mStopWorkWaitMaterialManager;

    private LocalSignInManager mLocalSignInManager;

    private TextView mStopWaitMaterialBtn;

    private LinearLayout mAddWorkHoursBtn;

    /**
     * Decides whether the stop-wait button begins or ends the wait. It becomes true when a wait is
     * begun here or when loaded data says "2.进行中".
     */
    private boolean isStopWaitMaterial;

    /**
     * True once a local row exists for this order. While true, server results in update() are
     * shown but not written to the database. Grabbing, a stop-wait success and setDeleteData clear
     * it so the next result is stored afresh.
     */
    private boolean isOffLineData;
    /**
     * False while captured before-repair photos have not been uploaded; the back button and
     * onBackPressed then ask before leaving.
     */
    private boolean isUploadImage = true;

    private TextView beginImageChangeOrderSignBtn, beginImageChangeOrderBtn,
            beginImageMaterialBtn, beginImageMaintainSuccessBtn;
    private LinearLayout performanceLayout;
    /**
     * isZhuanDan, isZengYuan and islocks are copied from the order at the start of each render.
     * isLockState and showImage read these fields rather than the order, so they must be set
     * before those calls.
     */
    private String isZhuanDan;
    private String isZengYuan;
    private String islocks;
    private String TAG = getClass().getSimpleName();
    private LinearLayout serviceLayout;
    private ImageView reportpsnTelephone;
    private View changeOrderLayout, sendOrderLayout, sendYjOrderLayout;
    private TextView receiveOrder, receiveOrderYJ;
    private TextView mViewHelpDetail, mViewHelpYJDetail;
    private RatingBar mTimeRatingBar;
    private RatingBar mLevelRatingBar;
    private RatingBar mAttitudeRatingBar;
    private LinearLayout mUserEvaluate;
    private TextView mEvaluateContent, onTime;
    private ImageView mSignImage;
    private String tenantsautographimage;//业主签名头像
    private TextView mCompleteDesctipText;
    private LinearLayout mCompleteLayout;
    private RelativeLayout rl_operation_button;
    private PopupWindow popupWindow;
    private ImageView mAddMore;
    private View mQRCodeBtn;


    private Switch yj_switch;
    private RadioGroup rg_yj;
    private RadioButton rb_real;
    private RadioButton rb_no_real;
    private EditText et_yj_content;
    private WorkYJTakePhoto workYJTakePhoto;
    private RecyclerView recyclerViewYj;
    /**
     * Steps shown in the YJ step list. WorkYJTakePhoto is built over this same list, so it is
     * cleared and refilled in place, never replaced.
     */
    private List<YjSetpBean> yjSetpBeanList;
    private LinearLayout ll_bottom_yj;
    private LinearLayout ll_bottom;
    private LinearLayout ll_yj_success;
    private TextView change_order_yj;
    private TextView maintain_begin_yj;
    private TextView maintain_success_yj;
    private TextView order_change_yj;
    private TakePhotoGridAdapter yjPhotoGridAdapter;
    /**
     * yjImagePosition, yjImagePath and yjPhotoGridAdapter record which step started the camera, so
     * the CAMERA_TAKE_PHOTO_YJ result lands in that step's photo list and refreshes that step's
     * grid.
     */
    private int yjImagePosition;
    private String yjImagePath;
    /**
     * The shared YJSuccessManager instance. This screen observes it from onCreate until onDestroy,
     * and its replies arrive in update().
     */
    private YJSuccessManager manager;

    /**
     * Static, so it holds whatever callback was registered last. It must be set before the
     * operation screen returns OK under request WORK_SELECT.
     */
    private static WorkCancelInterface mWorkCancelInterface;
    /**
     * Static list-screen callback used after dispatch, grab and ignore. It must be registered
     * before this screen is opened with "workOrderDispath" set or with a list position other than
     * -1, since both paths call it without a null check.
     */
    private static WorkOrderDetailCallBack workOrderDetailCallBack;

    public static void setWorkCancelInterface(WorkCancelInterface workCancelInterface) {
        mWorkCancelInterface = workCancelInterface;
    }

    /**
     * 处理抢单过后返回
     *
     * @param workOrderDetailCallBack
     */
    public static void setWorkOrderCallBack(WorkOrderDetailCallBack workOrderDetailCallBack) {
        WorkOrderDetailActivity.workOrderDetailCallBack = workOrderDetailCallBack;
    }

    /**
     * Index of the order in the launching list, or -1 when unknown; callBackSuccess skips the list
     * callbacks for -1.
     */
    private int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_detail);
        // Binding must come before initView, which attaches a listener to the bound
        // mBeforeImageSubmit.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        infoItem = (WorkOrdersInfoItem) intent.getSerializableExtra("view_detail");
        position = intent.getIntExtra("info_position", -1);
        isMyRepair = intent.getBooleanExtra("my_order_ismyrepair", false);
        boolean workOrderDispath = intent.getBooleanExtra("workOrderDispath", false);
        // With the dispatch flag the list is told right away, before any order data loads.
        if (workOrderDispath) {
            workOrderDetailCallBack.workOrderDetailDispathSuccess(position);//处理派单之后返回的结果
        }
        // Restores the order keys after the activity is recreated; requestData overwrites them if
        // the intent still carries the summary.
        if (savedInstanceState != null) {
            pk_bill = savedInstanceState.getString("pk_bill");
            entitytypeid = savedInstanceState.getString("entitytypeid");
        }
        // Registered before any request so a YJ reply cannot arrive unobserved; onDestroy removes
        // the observer.
        manager = YJSuccessManager.getInstance();
        manager.addObserver(this);
        App mApp = App.getMyApplication();
        userid = mApp.getUserId_2();
        // initView must run first because requestData shows mLoadingDialog, which initView
        // creates.
        initView();
        requestData();
    }

    /**
     * 当是客户区域和 有偿维修的单子的时候显示
     *
     * @param workOrderDetailItem
     */
    private void isShowCostThere(WorkOrderDetailItem workOrderDetailItem) {
        String maintenancetype = workOrderDetailItem.getMaintenancetype();
        String paidType = workOrderDetailItem.getServetype();
        // Fee lines appear only for paid repairs ("有偿维修") in the customer area ("客户区域"); otherwise
        // they stay hidden as set in initView.
        if ("客户区域".equals(maintenancetype) && "有偿维修".equals(paidType)) {
            mPersonalText.setVisibility(View.VISIBLE);
            String personal = TextUtils.isEmpty(workOrderDetailItem.getWorkfee()) ? "0" : workOrderDetailItem.getWorkfee();
            String equipment = TextUtils.isEmpty(workOrderDetailItem.getMaterialfee()) ? "0" : workOrderDetailItem.getMaterialfee();
            String otherMoney = TextUtils.isEmpty(workOrderDetailItem.getOtherfee()) ? "0" : workOrderDetailItem.getOtherfee();
            mPersonalText.setText("人 工 费 ：" + personal);
            mEquipmentText.setVisibility(View.VISIBLE);
            mEquipmentText.setText("材 料 费 ：" + equipment);
            mOtherTv.setVisibility(View.VISIBLE);
            mOtherTv.setText("其他费用：" + otherMoney);
            mTotalText.setVisibility(View.VISIBLE);
            // Blank fees count as "0" and every fee must parse as a float. Example: workfee "120",
            // an empty materialfee and otherfee "30.5" give 120 + 0 + 30.5, shown as 150.5.
            float total = Float.parseFloat(personal) + Float.parseFloat(equipment) + Float.parseFloat(otherMoney);
            mTotalText.setText("合计费用：" + total);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void requestData() {
        // Subscribes to the singleton detail and stop-wait managers; their results come back
        // through update() until onDestroy removes this observer.
        mWorkOrderDetailManager = WorkOrderDetailManager.getIntance();
        mWorkOrderDetailManager.addObserver(this);
        mStopWorkWaitMaterialManager = StopWorkWaitMaterialManager.getInstance();
        mStopWorkWaitMaterialManager.addObserver(this);
        mOffLineWorkOrderSubmitManager = OffLineWorkOrderSubmitManager.getInstance();
        // The launch extra takes precedence over restored state when choosing which order to load.
        if (infoItem != null) {
            pk_bill = infoItem.getPk_bill();
            entitytypeid = infoItem.getEntitytypeid();
        }
        // Hidden again inside the database callback, and shown once more if a network request
        // follows.
        mLoadingDialog.setVisible();
        //检查本地是否有该工单的数据
        checkDBDate();
    }

    private void checkDBDate() {
        // LitePal query for this order and user; passing true loads the associated rows (photos,
        // people, materials) too, which the offline render needs. The result arrives later on the
        // listener.
        DataSupport.where("pk_bill = ? and userid = ?", pk_bill, userid).findAsync(WorkOrderDetailItem.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                mLoadingDialog.setGone();
                // Local row and no network: render it. Local row, network and pending flags:
                // render it so unsent steps stay visible. Local row, network, nothing pending:
                // fetch from the server. No row and no network: a toast only, the screen stays
                // empty. No row with network: fetch.
                if (list != null && list.size() > 0) {
                    workOrderDetailItem = (WorkOrderDetailItem) list.get(0);
                    // Remember the row id so later edits update this same row.
                    mId = workOrderDetailItem.getId();
                    isOffLineData = true;
                    //判断网络条件
                    if (!Utils.isNetConnect(WorkOrderDetailActivity.this)) {
                        offLineInitData(workOrderDetailItem);
                    } else {
                        //如果有未提交的数据则先显示本地数据，否则请求数据
                        if (checkIfNoSubmit(workOrderDetailItem)) {
                            offLineInitData(workOrderDetailItem);
                        } else {
                            requestWorkOrderDetail();
                        }
                    }
                } else {
                    isOffLineData = false;
                    if (!Utils.isNetConnect(WorkOrderDetailActivity.this)) {
                        CommonToast.getInstance("没有离线数据").show();
                    } else {
                        requestWorkOrderDetail();
                    }
                }
            }
        });
    }


    /**
     * 初始化离线数据
     */
    private void offLineInitData(WorkOrderDetailItem item) {
        // Fills the screen from the stored workProgress that setWorkProgress or the offline click
        // handlers wrote, then applies photos, lock flags, header, view-only mode and the YJ
        // layout.
        int workProgress = item.getWorkProgress();
        ArrayList<MaterialItem> materiels = item.getMateriels();
        item.getEnabled_no_sign_in();
        // Trimmed before any check, so a stored order must carry a non-null waiting status.
        String waiting_for_material = item.getWaiting_for_material().trim();
        isZengYuan = item.getIsZengYuan();
        isZhuanDan = item.getIsZhuanDan();
        islocks = item.getIslock();
        // Stored progress to screen: 1 shows state 2 (awaiting sign-in), 2 shows state 6 (signed),
        // 3 shows 6 with the begin-photo bar, 4 the wait in progress with other actions greyed, 5
        // the wait ended, 6 finished, 7 finished with evaluation. Other values leave the order
        // state as it was.
        switch (workProgress) {
            case 1:
                setOrderState(2);
                resultLayout.setVisibility(View.GONE);
                materialLayout.setVisibility(View.GONE);
                afterCamera.setVisibility(View.GONE);
                break;
            case 2:
                setOrderState(6);
                resultLayout.setVisibility(View.GONE);
                materialLayout.setVisibility(View.GONE);
                afterCamera.setVisibility(View.GONE);
                break;
            case 3:
                setOrderState(6);
                maintain.setVisibility(View.GONE);
                beginImageBtnLayouot.setVisibility(View.VISIBLE);
                // In the YJ bar completion becomes available once before-repair photos exist.
                maintain_success_yj.setVisibility(View.VISIBLE);
                afterCamera.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                break;
            case 4: //停工待料阶段
                // Only this exact text arms the end-wait action; any other status leaves the flag
                // unchanged.
                if ("2.进行中".equals(waiting_for_material)) {
                    isStopWaitMaterial = true;
                }
                setOrderState(6);
                maintain.setVisibility(View.GONE);
                beginImageBtnLayouot.setVisibility(View.VISIBLE);
                mStopWaitMaterialBtn.setText("结束停工待料");
                order_change_yj.setText("结束停工待料");
                //在停工待料功能开启的时候其他按钮不可点击，背景为灰色
                beginImageChangeOrderSignBtn.setBackgroundResource(R.drawable.login_btn_bg_black);
                beginImageChangeOrderSignBtn.setClickable(false);
                beginImageChangeOrderBtn.setBackgroundResource(R.drawable.login_btn_bg_black);
                beginImageChangeOrderBtn.setClickable(false);
                beginImageMaterialBtn.setBackgroundResource(R.drawable.login_btn_bg_black);
                beginImageMaterialBtn.setClickable(false);
                beginImageMaintainSuccessBtn.setBackgroundResource(R.drawable.login_btn_bg_black);
                beginImageMaintainSuccessBtn.setClickable(false);
                maintain_success_yj.setBackgroundResource(R.drawable.login_btn_bg_black);
                maintain_success_yj.setClickable(false);
                maintain_begin_yj.setBackgroundResource(R.drawable.login_btn_bg_black);
                maintain_begin_yj.setClickable(false);
                change_order_yj.setBackgroundResource(R.drawable.login_btn_bg_black);
                change_order_yj.setClickable(false);
                afterCamera.setVisibility(View.GONE);
                afterCamera.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                break;
            case 5:
                setOrderState(6);
                maintain.setVisibility(View.GONE);
                beginImageBtnLayouot.setVisibility(View.VISIBLE);
                mStopWaitMaterialBtn.setText("开始停工待料");
                order_change_yj.setText("开始停工待料");
                //停工待料功能结束的时候其他按钮可点击，背景为蓝色
                mStopWaitMaterialBtn.setBackgroundResource(R.drawable.login_btn_bg_black);
                mStopWaitMaterialBtn.setClickable(false);
                order_change_yj.setBackgroundResource(R.drawable.login_btn_bg_black);
                order_change_yj.setClickable(false);
                beginImageChangeOrderSignBtn.setBackgroundResource(R.drawable.login_btn_bg);
                beginImageChangeOrderSignBtn.setClickable(true);
                beginImageChangeOrderBtn.setBackgroundResource(R.drawable.login_btn_bg);
                beginImageChangeOrderBtn.setClickable(true);
                beginImageMaterialBtn.setBackgroundResource(R.drawable.login_btn_bg);
                beginImageMaterialBtn.setClickable(true);
                beginImageMaintainSuccessBtn.setBackgroundResource(R.drawable.login_btn_bg);
                beginImageMaintainSuccessBtn.setClickable(true);
                maintain_success_yj.setBackgroundResource(R.drawable.login_btn_bg);
                maintain_success_yj.setClickable(true);
                maintain_begin_yj.setBackgroundResource(R.drawable.login_btn_bg);
                maintain_begin_yj.setClickable(true);
                change_order_yj.setBackgroundResource(R.drawable.login_btn_bg);
                change_order_yj.setClickable(true);
                afterCamera.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                break;
            case 6:
                // Finished orders show the result block and end photos; progress 7 also shows the
                // customer evaluation.
                setOrderState(4);
                setViewFinishContent(item, materiels);
                endPhotoSetImage(item);
                break;
            case 7:
                setOrderState(4);
                setViewFinishContent(item, materiels);
                endPhotoSetImage(item);
                setServiceContent(item);
                break;
        }
        // These run after the switch so lock, transfer and invite flags can override the
        // visibility chosen above.
        beginPhotoSetImage(item);//维修前照片
        isLockState(item);//是否锁定状态
        setViewContent(item);//设置顶部信息
        LogUtils.d("offLineInitData", "offLineInitData: " + workProgress);
        // View-only mode is applied last among the action bars and hides them whatever state was
        // shown.
        if (isMyRepair) {
            mAddMore.setVisibility(View.GONE);
            sendOrderLayout.setVisibility(View.GONE);
            sendYjOrderLayout.setVisibility(View.GONE);
            statue.setVisibility(View.GONE);
            statueYJ.setVisibility(View.GONE);
            sign.setVisibility(View.GONE);
            signYJ.setVisibility(View.GONE);
            beginImageBtnLayouot.setVisibility(View.GONE);
            changeOrderLayout.setVisibility(View.GONE);
            maintain.setVisibility(View.GONE);
            islock.setVisibility(View.GONE);
            isYJlock.setVisibility(View.GONE);
            performanceLayout.setVisibility(View.GONE);
            mUserEvaluate.setVisibility(View.GONE);
            mAddWorkHoursBtn.setVisibility(View.GONE);
            mQRCodeBtn.setVisibility(View.GONE);
        }
        // Orders of kind "传感器" get the YJ bottom bar instead of the normal one. Photos count as
        // taken if any stored step has a file, and that flag goes to the step adapter.
        if (TextUtils.equals(item.getKind(), "传感器")) {
            ll_bottom_yj.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            boolean have_photo = false;
            if (item.getSopinfo() != null) {
                for (YjSetpBean bean : item.getSopinfo()) {
                    if (bean.file != null) {
                        have_photo = true;
                        break;
                    }
                }
            }

            workYJTakePhoto.setType(have_photo);
            yjSetpBeanList.clear();
            if (item.getSopinfo() != null)
                yjSetpBeanList.addAll(item.getSopinfo());
            workYJTakePhoto.notifyDataSetChanged();
            // Only "真实报警" keeps the step list visible; any other alarm type, including null,
            // selects the non-real button and hides the list.
            if (TextUtils.equals(item.alarmtype, "真实报警")) {
                rb_real.setChecked(true);
            } else {
                recyclerViewYj.setVisibility(View.GONE);
                rb_no_real.setChecked(true);
            }
            et_yj_content.setText(item.finishsituation);
        } else {
            ll_bottom_yj.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
        }
        // Returns the begin grid to the read-only adapter, dropping any editable state.
        setBeginAdapter(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Needs infoItem; when the screen has no summary the exception is swallowed and nothing is
        // saved.
        try {
            outState.putString("pk_bill", infoItem.getPk_bill());
            outState.putString("entitytypeid", infoItem.getEntitytypeid());
        } catch (Exception e) {
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses this screen for another order. Without a "view_detail" extra infoItem becomes
        // null but the previous pk_bill is kept; the load restarts from the local database check.
        WorkOrdersInfoItem item = (WorkOrdersInfoItem) intent.getSerializableExtra("view_detail");
        infoItem = item;
        if (infoItem != null) {
            pk_bill = infoItem.getPk_bill();
            entitytypeid = infoItem.getEntitytypeid();
        }
        try {
            checkDBDate();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The reply arrives in update() as a WorkOrderDetailItem, which is then rendered by initData.
     */
    private void requestWorkOrderDetail() {
        mLoadingDialog.setVisible();
        mWorkOrderDetailManager.requestWorkOrderDetail(pk_bill, entitytypeid);
    }


    /**
     * 获取到数据后初始化页面,
     * 进来之后首先要判断当前状态是已确认，已维修，已完成，未维修，之后现实相应的状态并且进行相应的操作，如果是抢单则不显示状态，因为抢单没有状态
     *
     * @param workDetailItem
     */
    private void initData(WorkOrderDetailItem workDetailItem) {
        // Fee lines are drawn first; the rest of the render does not touch them.
        isShowCostThere(workDetailItem);
        pstate = workDetailItem.getPstate();
        final String issign = workDetailItem.getIssign();//是否签到,未签到可以进行签到——》已确认
        final String offLineSign = workDetailItem.getEnabled_no_sign_in();
        List<MaterialItem> materiels = workDetailItem.getMateriels();//领料记录
        isZengYuan = workDetailItem.getIsZengYuan();
        isZhuanDan = workDetailItem.getIsZhuanDan();
        islocks = workDetailItem.getIslock();

        // Server state to screen: "1" grab, "2" confirmed (state 6 if signed in or offline sign-in
        // is enabled, else 2), "3" repaired, "4" finished, "5" finished with evaluation. Any other
        // value leaves the order state unchanged.
        switch (pstate) {
            case "1":
                setOrderState(1);
                mBeginImageLayout.setVisibility(View.GONE);
                materialLayout.setVisibility(View.GONE);
                afterCamera.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                performanceLayout.setVisibility(View.GONE);
                break;
            case "2":
                if ("Y".equals(issign)) {
                    setOrderState(6);
                } else {
                    setOrderState(2);
                }
                // Offline sign-in overrides the sign status. Example: issign "N" with the offline
                // flag "Y" first picks state 2, then 6.
                if ("Y".equals(offLineSign)) {
                    setOrderState(6);
                }
                mBeginImageLayout.setVisibility(View.GONE);
                // The material-record row shows only when at least one record exists.
                if (materiels != null && materiels.size() > 0) {
                    materialLayout.setVisibility(View.VISIBLE);
                } else {
                    materialLayout.setVisibility(View.GONE);
                }
                afterCamera.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                performanceLayout.setVisibility(View.GONE);
                break;
            case "3":
                setOrderState(3);
                if (materiels != null && materiels.size() > 0) {
                    materialLayout.setVisibility(View.VISIBLE);
                } else {
                    materialLayout.setVisibility(View.GONE);
                }
                resultLayout.setVisibility(View.GONE);
                break;
            case "4":
                setOrderState(4);
                setViewFinishContent(workDetailItem, materiels);
                setServiceContent(workDetailItem);
                break;
            case "5":
                LogUtils.d("LYW","initData: "+pstate);
                setOrderState(5);
                setViewFinishContent(workDetailItem, materiels);
                setServiceContent(workDetailItem);
                break;
        }
        // pstate was set above, before beginPhotoSetImage reads it to decide on the begin-photo
        // bar.
        beginPhotoSetImage(workDetailItem);//维修前照片
        isLockState(workDetailItem);//是否锁定状态
        endPhotoSetImage(workDetailItem);//维修后照片
        setViewContent(workDetailItem);//设置顶部信息

        if (isMyRepair) {
            mAddMore.setVisibility(View.GONE);
            sendOrderLayout.setVisibility(View.GONE);
            sendYjOrderLayout.setVisibility(View.GONE);
            statue.setVisibility(View.GONE);
            statueYJ.setVisibility(View.GONE);
            sign.setVisibility(View.GONE);
            signYJ.setVisibility(View.GONE);
            beginImageBtnLayouot.setVisibility(View.GONE);
            changeOrderLayout.setVisibility(View.GONE);
            maintain.setVisibility(View.GONE);
            islock.setVisibility(View.GONE);
            isYJlock.setVisibility(View.GONE);
            performanceLayout.setVisibility(View.GONE);
            mUserEvaluate.setVisibility(View.GONE);
            mAddWorkHoursBtn.setVisibility(View.GONE);
            mQRCodeBtn.setVisibility(View.GONE);
        }

        //应急抢单和关闭
        if (TextUtils.equals(workDetailItem.getKind(), "传感器")) {
            ll_bottom_yj.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            boolean have_photo = false;
            // Here step photos count as taken only for the finished states "4" and "5", not from
            // step files as on the offline path.
            if (workDetailItem.getPstate().equals("4") || workDetailItem.getPstate().equals("5")) {
                have_photo = true;
            }
            workYJTakePhoto.setType(have_photo);
            // Unlike the offline path, the current step list is kept when the server sends no
            // steps.
            if (workDetailItem.getSopinfo() != null) {
                yjSetpBeanList.clear();
                yjSetpBeanList.addAll(workDetailItem.getSopinfo());
                workYJTakePhoto.notifyDataSetChanged();

            }
            if (TextUtils.equals(workDetailItem.alarmtype, "真实报警")) {
                rb_real.setChecked(true);
            } else {
                recyclerViewYj.setVisibility(View.GONE);
                rb_no_real.setChecked(true);
            }
            et_yj_content.setText(workDetailItem.finishsituation);
        } else {
            ll_bottom_yj.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set in requestData; submitOffLine builds its JSON through it, and it replies through
     * OffLineSubmitCallBack.
     */
    private OffLineWorkOrderSubmitManager mOffLineWorkOrderSubmitManager;

    /**
     * 设置服务质量评级的内容
     */
    private void setServiceContent(WorkOrderDetailItem workDetailItem) {
        // The signature image comes from the server first, then from the photo stored locally by
        // an offline evaluation.
        tenantsautographimage = workDetailItem.getTenantsautographimage();
        if (TextUtils.isEmpty(tenantsautographimage)){//如果没有数据，则取本地数据
            tenantsautographimage = workDetailItem.getUserTakePhoto();
        }
        // No signature means no evaluation yet: the results are hidden and the evaluate entry is
        // offered, except for "公共区域" orders unless the launcher passed "isShowEvaluateView".
        if (TextUtils.isEmpty(tenantsautographimage)) {
            serviceLayout.setVisibility(View.GONE);
            if (!workDetailItem.getMaintenancetype().equals("公共区域")) {
                mUserEvaluate.setVisibility(View.VISIBLE);

            }
            boolean isShowContent = getIntent().getBooleanExtra("isShowEvaluateView", false);
            if (isShowContent) {
                mUserEvaluate.setVisibility(View.VISIBLE);
            }
            return;
        }
        serviceLayout.setVisibility(View.VISIBLE);
        mUserEvaluate.setVisibility(View.GONE);
        String paidType = workDetailItem.getServetype();
        String maintenanceType = workDetailItem.getMaintenancetype();
        // The payment QR entry appears only for paid customer-area orders that already have a
        // signature.
        if ("客户区域".equals(maintenanceType) && "有偿维修".equals(paidType)) {
            mQRCodeBtn.setVisibility(View.VISIBLE);
        }
        String clientOpinion = workDetailItem.getClientselectopinion();
        if (TextUtils.isEmpty(clientOpinion)) {//如果没有数据，则取本地数据
            clientOpinion = workDetailItem.getUserEvaluateContent();
        }
        mEvaluateContent.setText(clientOpinion);
        Glide.with(this).load(tenantsautographimage)
                .placeholder(R.drawable.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.taldarex_image_loading_error)
                .into(mSignImage);
        // Marks the last flow step once an evaluation is shown.
        image5.setBackgroundResource(R.mipmap.work_flow_bg_sel);
        // define14, define13 and define16 feed the time, level and attitude bars. Each falls back
        // to the locally stored star count and must parse as a float.
        String timeNum = workDetailItem.getDefine14();
        if (TextUtils.isEmpty(timeNum)) {//如果没有数据，则取本地数据
            timeNum = String.valueOf(workDetailItem.getUserTimeNumStars());
        }
        if (!TextUtils.isEmpty(timeNum)) {
            mTimeRatingBar.setRating(Float.valueOf(timeNum));
        } else {
            mTimeRatingBar.setVisibility(View.GONE);
        }

        String levelNum = workDetailItem.getDefine13();
        if (TextUtils.isEmpty(levelNum)) {//如果没有数据，则取本地数据
            levelNum = String.valueOf(workDetailItem.getUserLevelNumStars());
        }
        if (!TextUtils.isEmpty(levelNum)) {
            mLevelRatingBar.setRating(Float.valueOf(levelNum));
        } else {
            mLevelRatingBar.setVisibility(View.GONE);
        }

        String attitudeNum = workDetailItem.getDefine16();
        if (TextUtils.isEmpty(attitudeNum)) {//如果没有数据，则取本地数据
            attitudeNum = String.valueOf(workDetailItem.getUserAttitudeNumStars());
        }
        if (!TextUtils.isEmpty(attitudeNum)) {
            mAttitudeRatingBar.setRating(Float.valueOf(attitudeNum));
        } else {
            mAttitudeRatingBar.setVisibility(View.GONE);
        }
    }

    /**
     * 设置顶部维修结果
     *
     * @param workDetailItem
     * @param materiels
     */
    private void setViewFinishContent(WorkOrderDetailItem workDetailItem, List<MaterialItem> materiels) {
        // The material-record row shows only when at least one record exists.
        if (materiels != null && materiels.size() > 0) {
            materialLayout.setVisibility(View.VISIBLE);
        } else {
            materialLayout.setVisibility(View.GONE);
        }
        resultLayout.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.VISIBLE);
        // Server dates first, then the times recorded when steps were done offline.
        String endTime = workDetailItem.getMaintenanceenddate();
        String beginTime = workDetailItem.getBegindate();
        if (TextUtils.isEmpty(endTime)) {//修后完成时间
            endTime = workDetailItem.getTakePhotoMaintainEndTime();
        }
        if (TextUtils.isEmpty(beginTime)) {
            beginTime = workDetailItem.getTakePhotoMaintainBegintTime();
        }
        receivingText.setText(workDetailItem.getReceivedate()); //接单时间
        beginText.setText(beginTime); //开始时间
        endText.setText(endTime); //结束时间
        String signTime = workDetailItem.getSigndate();//签到时间
        if (TextUtils.isEmpty(signTime)) {
            signTime = workDetailItem.getTakePhotoSignTime();
        }
        signText.setText(signTime);
        // Duration needs both ends. Example: begin 09:00 and end 11:30 give two and a half hours;
        // a wait from 10:00 to 10:30 is subtracted, leaving two hours. The wait label shows the
        // server's waitingtime text, not the computed gap.
        if (!TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(beginTime)) {
            String waiting_once = workDetailItem.getWaitingtime();
            String waiting_begin_time = workDetailItem.getWaiting_begin();
            String waiting_end_time = workDetailItem.getWaiting_end();
            long workTime = Utils.compareTime(endTime, beginTime);
            long waiting_time = 0;
            if (!TextUtils.isEmpty(waiting_begin_time) && !TextUtils.isEmpty(waiting_end_time)) {
                waiting_time = Utils.compareTime(waiting_end_time, waiting_begin_time);
                workTime = workTime - waiting_time;//减去等待时间
                waiting_time_layout.setVisibility(View.VISIBLE);
                waiting_time_tv.setText(waiting_once);
            } else {
                waiting_time_layout.setVisibility(View.GONE);
            }
            String customerWorkTime = Utils.formatTime(workTime);
            totalTime.setText(customerWorkTime);
        }
        mCompleteDesctipText.setText(workDetailItem.finishsituation);
        // Only "N" counts as on time; any other value, including null, shows the red overdue
        // label, and extra hours are offered only when isAddTime is "N".
        if (TextUtils.equals(workDetailItem.getTimeout(), "N")) {//按时完成
            onTime.setText("按时完成");
            mAddWorkHoursBtn.setVisibility(View.GONE);
        } else {
            onTime.setText("超时完成");
            onTime.setTextColor(Color.parseColor("#ffff3641"));
            String isAddTime = workDetailItem.isAddTime;
            if ("N".equals(isAddTime)) {
                mAddWorkHoursBtn.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 设置顶部公共内容,类型,对应id的工单信息
     *
     * @param workDetailItem
     */
    private void setViewContent(WorkOrderDetailItem workDetailItem) {
        // Loads the local row with its associations. It is used only without network, where
        // maintainers and description photos come from the stored copy; any failure there is
        // caught below and printed.
        WorkOrderDetailItem item = DataSupport.find(WorkOrderDetailItem.class, mId, true);
        // The copy handed to other screens by most click handlers; it is set only here, so it is
        // null until the first render.
        mWorkOrderDetailItem = workDetailItem;
        mWorkOrderNameView.setText(workDetailItem.getBilltype());
        String paidType = workDetailItem.getServetype();//有偿维修,无偿维修
        if ("无偿维修".equals(paidType)) {
            mWorkOrderPaidTypeView.setTextColor(getResources().getColor(R.color.color_01CEFF));
        }
        mWorkOrderPaidTypeView.setText(paidType);
        String emstate = workDetailItem.getEmstate();//紧急程度
        // The priority tag is visible only for a non-empty urgency other than "日常"; INVISIBLE
        // keeps its space in the layout.
        if (!"日常".equals(emstate) && !TextUtils.isEmpty(emstate)) {
            if (!TextUtils.isEmpty(emstate)) {
                mWorkOrderPriorityView.setVisibility(View.VISIBLE);
            }
        }else{
            mWorkOrderPriorityView.setVisibility(View.INVISIBLE);
        }
        String time = workDetailItem.getBusidate();
        // Elapsed time since the order was made, from Utils.timeDiff of the current time and
        // busidate, both parsed by Utils.strToDate.
        if (!TextUtils.isEmpty(time)) {
            //将字符串转换为日期类型
            String timeOut = Utils.timeDiff(Utils.strToDate(Utils.getCurrentTime()), Utils.strToDate(time));
            mWorkOrderTime.setText(timeOut);
        }
        mWorkOrderWarrantyTypeView.setText(workDetailItem.getTaskcategory());//任务类别
        String useTime = workDetailItem.getTaskstandardtime();//标准用时
        if (!TextUtils.isEmpty(useTime)) {
            mWorkOrderUseTimeView.setText(useTime + "分钟");
        }
        mWorkOrderPerformanceBonusView.setText(workDetailItem.getReward() + "元");//绩效奖金
        mWorkOrderNumberView.setText("工单编号：" + workDetailItem.getBillcode());
        mWorkOrderAdressView.setText(workDetailItem.getAddress());//单据地点
        mWorkOrderAreaView.setText(workDetailItem.getMaintenancetype());//维修地点
        mMWorkOrderTime.setText("制单日期: " + time);
        String appointmentTime = workDetailItem.getOrderdate();//预约时间,无则不显示
        if (!TextUtils.isEmpty(appointmentTime)) {
            mWorkOrderAppointmentTimeView.setText(appointmentTime);
        } else {
            mWorkOrderAppointmentTimeView.setVisibility(View.GONE);
            mWorkOrderAppointmentTimeViewName.setVisibility(View.GONE);
        }
        mWorkOrderWarrayContentView.setText(workDetailItem.getBillcontent());//描述
        // An exception from either call is printed and the rest of the header still fills.
        try {
            if (Utils.isNetConnect(this)) {
                setViewMaintainPeople(workDetailItem);//维修人员
                setImageView(workDetailItem);//描述图片
            } else {
                setViewMaintainPeople(item);//维修人员
                setImageView(item);//描述图片
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        mRepairmanView.setText(workDetailItem.getReportpsn());//报程人
        mWorkOrderListerView.setText("制单人：" + workDetailItem.getPrepared());//制单人

    }

    /**
     * 如果有维修人员则需要显示添加人员
     *
     * @param workDetailItem
     */
    private void setViewMaintainPeople(WorkOrderDetailItem workDetailItem) {
        List<Repairpsns> repairpsnsList = workDetailItem.getRepairpsns();
        // Shows the maintainer count; the list itself opens from the taldarex_work_list click.
        if (repairpsnsList != null && repairpsnsList.size() > 0) {
            maintenanceLayout.setVisibility(View.VISIBLE);
            mWorkOrderListView.setText("维修人员：" + repairpsnsList.size() + "人");
        } else {
            maintenanceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 维修后照片集合
     *
     * @param workDetailItem
     */
    private void endPhotoSetImage(WorkOrderDetailItem workDetailItem) {
        List<EndImage> AfterCameraList = workDetailItem.getEndimg();
        // Server end photos win; otherwise pending local end photos are shown; with neither the
        // section hides. A pending flag with an empty list leaves the section as it was.
        if (AfterCameraList != null && AfterCameraList.size() > 0) {
            photoPathAfter.clear();
            afterCamera.setVisibility(View.VISIBLE);
            for (int i = 0; i < AfterCameraList.size(); i++) {
                String path = AfterCameraList.get(i).getFileurl();
                photoPathAfter.add(path);
            }
            mEndAdpater.notifyDataSetChanged();
        } else if (workDetailItem.isTakePhotoMaintainEnd()) {//未提交的阶段
            List<String> list = workDetailItem.getTakePhotoMaintainEnd();
            if (list != null && list.size() > 0) {
                photoPathAfter.clear();
                afterCamera.setVisibility(View.VISIBLE);
                photoPathAfter.addAll(list);
                mEndAdpater.notifyDataSetChanged();
            }
        } else {
            afterCamera.setVisibility(View.GONE);
        }
    }

    /**
     * 此工单处于被锁状态,只有已维修可以做 工程变更
     * 如果有其他的原因时要显示其他的原因
     *
     * @param workDetailItem
     */
    private void isLockState(WorkOrderDetailItem workDetailItem) {
        Log.d(TAG, "isLockState: " + islocks);
        // Reads the islocks field set by the caller. The checks below run in order and only change
        // visibility, so later ones win: lock, then transfer (isZhuanDan), then invite
        // (isZengYuan), then dispatch type.
        if ("Y".equals(islocks)) { //锁定状态
            islock.setVisibility(View.VISIBLE);
            isYJlock.setVisibility(View.VISIBLE);
            rl_operation_button.setVisibility(View.GONE);
            statue.setVisibility(View.GONE);
            statueYJ.setVisibility(View.GONE);
            sign.setVisibility(View.GONE);
            signYJ.setVisibility(View.GONE);
            maintain.setVisibility(View.GONE);
            beginImageBtnLayouot.setVisibility(View.GONE);
            mAddWorkHoursBtn.setVisibility(View.GONE);
            String lockReason = workDetailItem.getLockreason();
            islockText.setText(lockReason);
            islockYJText.setText(lockReason);
            // The two lock reasons that involve other workers reveal the help-detail link; the
            // transfer case also relabels it.
            if ("增员未确认".equals(lockReason)) {
                mViewHelpDetail.setVisibility(View.VISIBLE);
                mViewHelpYJDetail.setVisibility(View.VISIBLE);
            }
            if ("转单未确认".equals(lockReason)) {
                mViewHelpDetail.setVisibility(View.VISIBLE);
                mViewHelpYJDetail.setVisibility(View.VISIBLE);
                mViewHelpDetail.setText("查看转单人员");
                mViewHelpYJDetail.setText("查看转单人员");
            }
        } else {
            islock.setVisibility(View.GONE);
            isYJlock.setVisibility(View.GONE);
            mViewHelpDetail.setVisibility(View.GONE);
            mViewHelpYJDetail.setVisibility(View.GONE);
        }
        // A transfer shows the accept and ignore bar and hides the lock banner even when the order
        // is locked.
        if ("Y".equals(isZhuanDan)) {
            islock.setVisibility(View.GONE);
            isYJlock.setVisibility(View.GONE);
            statue.setVisibility(View.GONE);
            statueYJ.setVisibility(View.GONE);
            sign.setVisibility(View.GONE);
            signYJ.setVisibility(View.GONE);
            maintain.setVisibility(View.GONE);
            beginImageBtnLayouot.setVisibility(View.GONE);
            changeOrderLayout.setVisibility(View.VISIBLE);
            mViewHelpDetail.setVisibility(View.VISIBLE);
            mViewHelpDetail.setText("查看转单人员");
            mViewHelpYJDetail.setVisibility(View.VISIBLE);
            mViewHelpYJDetail.setText("查看转单人员");
        }
        if ("Y".equals(isZengYuan)) {
            islock.setVisibility(View.GONE);
            isYJlock.setVisibility(View.GONE);
            statue.setVisibility(View.GONE);
            statueYJ.setVisibility(View.GONE);
            sign.setVisibility(View.GONE);
            signYJ.setVisibility(View.GONE);
            maintain.setVisibility(View.GONE);
            beginImageBtnLayouot.setVisibility(View.GONE);
            changeOrderLayout.setVisibility(View.VISIBLE);
            // Needs from-people data whenever isZengYuan is "Y", because its name builds the
            // invitation text.
            FromProple people = workDetailItem.getFromPeople();
            String text = "维修工" + people.getName() + "邀请您增员此工单";
            mTopNameText.setText(text);
            mTopNameText.setVisibility(View.VISIBLE);
            // The bonus text is set here, while the visibility of mTopMoneyText is left to the
            // layout.
            String money = workDetailItem.getMywaitmoney();
            money = "绩效分配：" + money + "元";
            mTopMoneyText.setText(money);
            mViewHelpDetail.setVisibility(View.VISIBLE);
            mViewHelpYJDetail.setVisibility(View.VISIBLE);
        } else {
            mTopNameText.setVisibility(View.GONE);
        }
        // Only for unclaimed orders (pstate "1"): "派单" offers sending only, "接单|派单" offers sending
        // and receiving. Exceptions in this block are swallowed.
        try {
            String type = workDetailItem.getOpertype();//操作类型

            if ("派单".equals(type)) {
                String pstate = workDetailItem.getPstate();//状态
                if ("1".equals(pstate)) {
                    islock.setVisibility(View.GONE);
                    isYJlock.setVisibility(View.GONE);
                    statue.setVisibility(View.GONE);
                    statueYJ.setVisibility(View.GONE);
                    sign.setVisibility(View.GONE);
                    signYJ.setVisibility(View.GONE);
                    maintain.setVisibility(View.GONE);
                    beginImageBtnLayouot.setVisibility(View.GONE);
                    changeOrderLayout.setVisibility(View.GONE);
                    sendOrderLayout.setVisibility(View.VISIBLE);
                    sendYjOrderLayout.setVisibility(View.VISIBLE);
                    receiveOrder.setVisibility(View.GONE);
                    receiveOrderYJ.setVisibility(View.GONE);
                }
            } else if ("接单|派单".equals(type)) {
                String pstate = workDetailItem.getPstate();//状态
                if ("1".equals(pstate)) {
                    islock.setVisibility(View.GONE);
                    isYJlock.setVisibility(View.GONE);
                    statue.setVisibility(View.GONE);
                    statueYJ.setVisibility(View.GONE);
                    sign.setVisibility(View.GONE);
                    signYJ.setVisibility(View.GONE);
                    maintain.setVisibility(View.GONE);
                    beginImageBtnLayouot.setVisibility(View.GONE);
                    changeOrderLayout.setVisibility(View.GONE);
                    sendOrderLayout.setVisibility(View.VISIBLE);
                    sendYjOrderLayout.setVisibility(View.VISIBLE);
                    receiveOrder.setVisibility(View.VISIBLE);
                    receiveOrderYJ.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }


    }

    /**
     * 设置维修前照片
     *
     * @param workDetailItem
     */
    private void beginPhotoSetImage(WorkOrderDetailItem workDetailItem) {
        List<BeginImage> BeforeCameraList = workDetailItem.getBeginimg();
        // Server begin photos win over pending local ones.
        if (BeforeCameraList != null && BeforeCameraList.size() > 0) {
            photoPath.clear();
            for (int i = 0; i < BeforeCameraList.size(); i++) {
                String path = BeforeCameraList.get(i).getFileurl();
                photoPath.add(path);
            }
            mBeiginAdapter.notifyDataSetChanged();
            // With pstate "3" and begin photos, the begin-photo bar replaces the start bar, and
            // the wait status decides which actions work, matching offLineInitData cases 4 and 5.
            if ("3".equals(pstate)) {//已维修
                maintain.setVisibility(View.GONE);
                beginImageBtnLayouot.setVisibility(View.VISIBLE);
                String waitMaterialStatus = workDetailItem.getWaiting_for_material().trim();
                if ("2.进行中".equals(waitMaterialStatus)) {
                    isStopWaitMaterial = true;
                    mStopWaitMaterialBtn.setText("结束停工待料");
                    //在停工待料功能开启的时候其他按钮不可点击，背景为灰色
                    order_change_yj.setText("结束停工待料");
                    beginImageChangeOrderSignBtn.setBackgroundResource(R.drawable.login_btn_bg_black);
                    beginImageChangeOrderSignBtn.setClickable(false);
                    beginImageChangeOrderBtn.setBackgroundResource(R.drawable.login_btn_bg_black);
                    beginImageChangeOrderBtn.setClickable(false);
                    beginImageMaterialBtn.setBackgroundResource(R.drawable.login_btn_bg_black);
                    beginImageMaterialBtn.setClickable(false);
                    beginImageMaintainSuccessBtn.setBackgroundResource(R.drawable.login_btn_bg_black);
                    beginImageMaintainSuccessBtn.setClickable(false);
                    maintain_success_yj.setBackgroundResource(R.drawable.login_btn_bg_black);
                    maintain_success_yj.setClickable(false);
                    maintain_begin_yj.setBackgroundResource(R.drawable.login_btn_bg_black);
                    maintain_begin_yj.setClickable(false);
                    change_order_yj.setBackgroundResource(R.drawable.login_btn_bg_black);
                    change_order_yj.setClickable(false);
                } else if ("3.已结束".equals(waitMaterialStatus)) {
                    //停工待料功能结束的时候其他按钮可点击，背景为蓝色
                    mStopWaitMaterialBtn.setText("开始停工待料");
                    order_change_yj.setText("开始停工待料");
                    mStopWaitMaterialBtn.setBackgroundResource(R.drawable.login_btn_bg_black);
                    mStopWaitMaterialBtn.setClickable(false);
                    order_change_yj.setBackgroundResource(R.drawable.login_btn_bg_black);
                    order_change_yj.setClickable(false);
                    beginImageChangeOrderSignBtn.setBackgroundResource(R.drawable.login_btn_bg);
                    beginImageChangeOrderSignBtn.setClickable(true);
                    beginImageChangeOrderBtn.setBackgroundResource(R.drawable.login_btn_bg);
                    beginImageChangeOrderBtn.setClickable(true);
                    beginImageMaterialBtn.setBackgroundResource(R.drawable.login_btn_bg);
                    beginImageMaterialBtn.setClickable(true);
                    beginImageMaintainSuccessBtn.setBackgroundResource(R.drawable.login_btn_bg);
                    beginImageMaintainSuccessBtn.setClickable(true);
                    maintain_success_yj.setBackgroundResource(R.drawable.login_btn_bg);
                    maintain_success_yj.setClickable(true);
                    maintain_begin_yj.setBackgroundResource(R.drawable.login_btn_bg);
                    maintain_begin_yj.setClickable(true);
                    change_order_yj.setBackgroundResource(R.drawable.login_btn_bg);
                    change_order_yj.setClickable(true);
                }
            }
        } else if (workDetailItem.isTakePhotoMaintainBegin()) {//如果BeforeCameraList等于null则说明处于未提交的阶段
            List<String> list = workDetailItem.getTakePhotoMaintainBegin();
            if (list != null && list.size() > 0) {
                photoPath.clear();
                photoPath.addAll(list);
                mBeiginAdapter.notifyDataSetChanged();
            }
        } else {
            // With no photos of either kind the before-repair section hides.
            mBeginImageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 签到状态：
     * 1：抢单
     * 2:已确认
     * 3:已维修
     * 4:已完成
     * 5:已完成（带人员评价）
     * 6:已签到
     *
     * @param state
     */
    private void setOrderState(int state) {
        // Only toggles action bars and highlights flow markers image2 to image5; result and
        // material sections are handled by callers. Example: state 4 highlights markers 2, 3 and
        // 4, state 5 highlights 2 to 5.
        switch (state) {
            case 1:
                mAddMore.setVisibility(View.GONE);
                statue.setVisibility(View.VISIBLE);
                statueYJ.setVisibility(View.VISIBLE);
                sign.setVisibility(View.GONE);
                signYJ.setVisibility(View.GONE);
                maintain.setVisibility(View.GONE);
                islock.setVisibility(View.GONE);
                isYJlock.setVisibility(View.GONE);
                beginImageBtnLayouot.setVisibility(View.GONE);
                changeOrderLayout.setVisibility(View.GONE);
                // Grab state hides the whole operation area, leaving only the grab bars.
                rl_operation_button.setVisibility(View.GONE);
                order_change_yj.setVisibility(View.GONE);
                break;
            case 2:
                mAddMore.setVisibility(View.VISIBLE);
                image2.setBackgroundResource(R.mipmap.work_flow_bg_sel);
                statue.setVisibility(View.GONE);
                statueYJ.setVisibility(View.GONE);
                islock.setVisibility(View.GONE);
                isYJlock.setVisibility(View.GONE);
                sign.setVisibility(View.VISIBLE);
                signYJ.setVisibility(View.VISIBLE);
                maintain.setVisibility(View.GONE);
                beginImageBtnLayouot.setVisibility(View.GONE);
                changeOrderLayout.setVisibility(View.GONE);
                sendOrderLayout.setVisibility(View.GONE);
                sendYjOrderLayout.setVisibility(View.GONE);
                rl_operation_button.setVisibility(View.VISIBLE);
                order_change_yj.setVisibility(View.GONE);
                break;
            case 3:
                mAddMore.setVisibility(View.VISIBLE);
                image3.setBackgroundResource(R.mipmap.work_flow_bg_sel);
                image2.setBackgroundResource(R.mipmap.work_flow_bg_sel);
                statue.setVisibility(View.GONE);
                statueYJ.setVisibility(View.GONE);
                sign.setVisibility(View.GONE);
                signYJ.setVisibility(View.GONE);
                maintain.setVisibility(View.VISIBLE);
                maintain_begin_yj.setVisibility(View.GONE);
                maintain_success_yj.setVisibility(View.VISIBLE);
                ll_yj_success.setVisibility(View.VISIBLE);
                islock.setVisibility(View.GONE);
                isYJlock.setVisibility(View.GONE);
                beginImageBtnLayouot.setVisibility(View.GONE);
                changeOrderLayout.setVisibility(View.GONE);
                rl_operation_button.setVisibility(View.VISIBLE);
                order_change_yj.setVisibility(View.VISIBLE);
                break;
            case 4:
                mAddMore.setVisibility(View.VISIBLE);
                image2.setBackgroundResource(R.mipmap.work_flow_bg_sel);
                image3.setBackgroundResource(R.mipmap.work_flow_bg_sel);
                image4.setBackgroundResource(R.mipmap.work_flow_bg_sel);
                statue.setVisibility(View.GONE);
                statueYJ.setVisibility(View.GONE);
                sign.setVisibility(View.GONE);
                signYJ.setVisibility(View.GONE);
                beginImageBtnLayouot.setVisibility(View.GONE);
                changeOrderLayout.setVisibility(View.GONE);
                maintain.setVisibility(View.GONE);
                islock.setVisibility(View.GONE);
                isYJlock.setVisibility(View.GONE);
                performanceLayout.setVisibility(View.GONE);
                ll_yj_success.setVisibility(View.VISIBLE);
                rl_operation_button.setVisibility(View.GONE);
                // Finished orders lock the YJ text and alarm-type buttons.
                et_yj_content.setFocusable(false);
                rb_no_real.setEnabled(false);
                rb_real.setEnabled(false);
                order_change_yj.setVisibility(View.GONE);
                break;
            case 5:
                mAddMore.setVisibility(View.VISIBLE);
                image5.setBackgroundResource(R.mipmap.work_flow_bg_sel);
                image2.setBackgroundResource(R.mipmap.work_flow_bg_sel);
                image3.setBackgroundResource(R.mipmap.work_flow_bg_sel);
                image4.setBackgroundResource(R.mipmap.work_flow_bg_sel);
                statue.setVisibility(View.GONE);
                statueYJ.setVisibility(View.GONE);
                sign.setVisibility(View.GONE);
                signYJ.setVisibility(View.GONE);
                beginImageBtnLayouot.setVisibility(View.GONE);
                changeOrderLayout.setVisibility(View.GONE);
                maintain.setVisibility(View.GONE);
                islock.setVisibility(View.GONE);
                isYJlock.setVisibility(View.GONE);
                performanceLayout.setVisibility(View.GONE);
                mUserEvaluate.setVisibility(View.GONE);
                ll_yj_success.setVisibility(View.VISIBLE);
                rl_operation_button.setVisibility(View.GONE);
                et_yj_content.setFocusable(false);
                rb_no_real.setEnabled(false);
                rb_real.setEnabled(false);
                order_change_yj.setVisibility(View.GONE);
                break;
            case 6:
                // Signed state: the start-repair bars appear in both layouts.
                mAddMore.setVisibility(View.VISIBLE);
                image2.setBackgroundResource(R.mipmap.work_flow_bg_sel);
                statue.setVisibility(View.GONE);
                statueYJ.setVisibility(View.GONE);
                sign.setVisibility(View.GONE);
                signYJ.setVisibility(View.GONE);
                maintain.setVisibility(View.VISIBLE);
                maintain_begin_yj.setVisibility(View.VISIBLE);
                islock.setVisibility(View.GONE);
                isYJlock.setVisibility(View.GONE);
                beginImageBtnLayouot.setVisibility(View.GONE);
                changeOrderLayout.setVisibility(View.GONE);
                order_change_yj.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置描述图片
     *
     * @param workDetailItem
     */
    private void setImageView(WorkOrderDetailItem workDetailItem) {
        // Cleared first so an order without description photos shows none from an earlier render.
        mRepairPhotoPaths.clear();
        List<AddImageItem> AfterCameraList = workDetailItem.getAddimg();
        if (AfterCameraList != null && AfterCameraList.size() > 0) {
            mRepairPhotoRecyclerView.setVisibility(View.VISIBLE);
            for (int i = 0; i < AfterCameraList.size(); i++) {
                String path = AfterCameraList.get(i).getFileurl();
                mRepairPhotoPaths.add(path);
                Log.i(TAG, "setImageView: " + path);
            }
            mRepairPhotoAdapter.notifyDataSetChanged();
        } else {
            mRepairPhotoRecyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化控件
     */
    private void initView() {
        // 初始化Progress Dialog
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("数据加载中...");

        statue = findViewById(R.id.taldarex_prepare_statue);
        sign = findViewById(R.id.taldarex_prepare_sign);
        maintain = findViewById(R.id.taldarex_prepare_maintain);
        mTopNameText = (TextView) findViewById(R.id.taldarex_workorder_detail_top_name);
        mTopMoneyText = (TextView) findViewById(R.id.taldarex_workorder_detail_top_money);
        backImage = (ImageView) findViewById(R.id.taldarex_workorder_detail_top_back);
        backImage.setOnClickListener(this);
        mWorkOrderNameView = (TextView) findViewById(R.id.taldarex_work_orders_item_bill_type);
        mWorkOrderPaidTypeView = (TextView) findViewById(R.id.taldarex_work_orders_item_timeout);
        mWorkOrderTime = (TextView) findViewById(R.id.taldarex_work_orders_item_time);
        mMWorkOrderTime = (TextView) findViewById(R.id.taldarex_workorder_time);
        mWorkOrderPriorityView = (TextView) findViewById(R.id.taldarex_work_orders_item_emstate);
        mWorkOrderWarrantyTypeView = (TextView) findViewById(R.id.taldarex_work_orders_item_taskcategory);
        mWorkOrderUseTimeView = (TextView) findViewById(R.id.taldarex_work_use_time);
        mWorkOrderPerformanceBonusView = (TextView) findViewById(R.id.taldarex_work_performance_bonus);
        mWorkOrderNumberView = (TextView) findViewById(R.id.taldarex_workorder_number);
        mWorkOrderAdressView = (TextView) findViewById(R.id.taldarex_workorder_address);
        mWorkOrderAreaView = (TextView) findViewById(R.id.taldarex_workorder_area);
        mWorkOrderAppointmentTimeView = (TextView) findViewById(R.id.taldarex_appointment_time);
        mWorkOrderAppointmentTimeViewName = (TextView) findViewById(R.id.taldarex_appointment_time_text);
        mWorkOrderWarrayContentView = (TextView) findViewById(R.id.taldarex_workorder_warranty_content);
        totalTime = (TextView) findViewById(R.id.taldarex_maintain_total_time);
        waiting_time_layout = (LinearLayout) findViewById(R.id.waiting_time_layout);
        waiting_time_tv = (TextView) findViewById(R.id.waiting_time_tv);
        onTime = (TextView) findViewById(R.id.taldarex_maintain_on_time_finish);

        mPersonalText = (TextView) findViewById(R.id.taldarex_personal_cost);
        mPersonalText.setVisibility(View.GONE);
        mEquipmentText = (TextView) findViewById(R.id.taldarex_equipment_cost);
        mEquipmentText.setVisibility(View.GONE);
        mOtherTv = (TextView) findViewById(R.id.taldarex_other_cost);
        mOtherTv.setVisibility(View.GONE);
        mTotalText = (TextView) findViewById(R.id.taldarex_total_cost);
        mTotalText.setVisibility(View.GONE);

        mRepairPhotoRecyclerView = (RecyclerView) findViewById(R.id.work_detail_photo_recycler);
        // All photo grids use four columns.
        mRepairPhotoRecyclerView.setLayoutManager(new GridLayoutManager(WorkOrderDetailActivity.this, 4));

        mRepairPhotoPaths = new ArrayList<>();
        // Read-only variant (1, limit 8, false): taps open the large viewer at the tapped index
        // and deletion does nothing.
        mRepairPhotoAdapter = new TakePhotoGridAdapter(this, mRepairPhotoPaths, 1, 8, new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int position) {
                ViewBigImageDetailActivity.startAction(WorkOrderDetailActivity.this, mRepairPhotoPaths, position);
            }

            @Override
            public void imgDeleteClick(int position) {

            }

        },false);
        mRepairPhotoRecyclerView.setAdapter(mRepairPhotoAdapter);

        mBeiginRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        // The begin grid starts read-only; a capture request switches it to the editable variant.
        setBeginAdapter(false);

        mEndRecycler.setLayoutManager(new GridLayoutManager(this, 4));

        mEndAdpater = new TakePhotoGridAdapter(this, photoPathAfter, 1, 8, new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int position) {
                ViewBigImageDetailActivity.startAction(WorkOrderDetailActivity.this, photoPathAfter, position);
            }

            @Override
            public void imgDeleteClick(int position) {

            }
        },false);
        mEndRecycler.setAdapter(mEndAdpater);

        mRepairmanView = (TextView) findViewById(R.id.taldarex_repair_man);
        mWorkOrderListerView = (TextView) findViewById(R.id.taldarex_lister);
        mWorkOrderListerPhone = (ImageView) findViewById(R.id.taldarex_lister_phone);
        mWorkOrderListerPhone.setOnClickListener(this);
        mWorkOrderListView = (TextView) findViewById(R.id.taldarex_work_list_nunmber);
        maintenanceLayout = (LinearLayout) findViewById(R.id.taldarex_work_list_layout);
        mWorkOrderListNameView = (TextView) findViewById(R.id.taldarex_work_list);
        mWorkOrderListNameView.setOnClickListener(this);
        mAtOnceGrabView = (TextView) findViewById(R.id.taldarex_atonce_grab);
        mWorkOrderIgnorView = (TextView) findViewById(R.id.taldarex_atonce_ignor);
        mAtOnceGrabView.setOnClickListener(this);
        mWorkOrderIgnorView.setOnClickListener(this);

        TextView localSignText = (TextView) findViewById(R.id.taldarex_local_sign);
        localSignText.setOnClickListener(this);
        TextView changeOrder = (TextView) findViewById(R.id.taldarex_change_order);
        changeOrder.setOnClickListener(this);
        // Bound by ButterKnife in onCreate, so it already exists here.
        mBeforeImageSubmit.setOnClickListener(this);
        TextView changeOrderSign = (TextView) findViewById(R.id.taldarex_change_order_sign);
        changeOrderSign.setOnClickListener(this);
        TextView maintainCamera = (TextView) findViewById(R.id.taldarex_maintain_camera);
        maintainCamera.setOnClickListener(this);
        TextView order_change = (TextView) findViewById(R.id.taldarex_order_change);
        order_change.setOnClickListener(this);
        TextView material = (TextView) findViewById(R.id.taldarex_material_requistion);
        material.setOnClickListener(this);
        islock = (LinearLayout) findViewById(R.id.taldarex_islock);
        islockText = (TextView) findViewById(R.id.taldarex_islock_btn);
        image2 = (TextView) findViewById(R.id.taldarex_top_image_2);
        image3 = (TextView) findViewById(R.id.taldarex_top_image_3);
        image4 = (TextView) findViewById(R.id.taldarex_top_image_4);
        image5 = (TextView) findViewById(R.id.taldarex_top_image_5);

        mBeginImageLayout = (LinearLayout) findViewById(R.id.taldarex_begin_image_layout);
        afterCamera = (LinearLayout) findViewById(R.id.taldarex_order_detail_camera);
        materialLayout = (LinearLayout) findViewById(R.id.taldarex_order_detail_material);
        TextView materialText = (TextView) findViewById(R.id.taldarex_material_watch);
        materialText.setOnClickListener(this);

        resultLayout = (LinearLayout) findViewById(R.id.taldarex_maintain_result);
        timeLayout = (LinearLayout) findViewById(R.id.taldarex_time_layout);
        receivingText = (TextView) findViewById(R.id.taldarex_time_receiving);
        beginText = (TextView) findViewById(R.id.taldarex_time_begin);
        endText = (TextView) findViewById(R.id.taldarex_time_end);
        signText = (TextView) findViewById(R.id.taldarex_time_sign);
        performanceLayout = (LinearLayout) findViewById(R.id.taldarex_performance_true);
        TextView performanceName = (TextView) findViewById(R.id.taldarex_performance_first_name);

        beginImageBtnLayouot = (LinearLayout) findViewById(R.id.taldarex_prepare_beginimage_layout);
        beginImageChangeOrderSignBtn = (TextView) findViewById(R.id.taldarex_change_order_sign_beginImage);
        beginImageChangeOrderSignBtn.setOnClickListener(this);
        beginImageChangeOrderBtn = (TextView) findViewById(R.id.taldarex_order_change_beginimage);
        beginImageChangeOrderBtn.setOnClickListener(this);
        beginImageMaterialBtn = (TextView) findViewById(R.id.taldarex_material_requistion_beginimage);
        beginImageMaterialBtn.setOnClickListener(this);
        beginImageMaintainSuccessBtn = (TextView) findViewById(R.id.taldarex_maintain_success);
        beginImageMaintainSuccessBtn.setOnClickListener(this);

        serviceLayout = (LinearLayout) findViewById(R.id.taldarex_service_evaluate);

        reportpsnTelephone = (ImageView) findViewById(R.id.taldarex_reportpsn_telephone);
        reportpsnTelephone.setOnClickListener(this);

        changeOrderLayout = findViewById(R.id.taldarex_change_order_layout);
        TextView changeIngore = (TextView) findViewById(R.id.taldarex_change_order_ignore);
        TextView changeRecive = (TextView) findViewById(R.id.taldarex_change_order_recive);
        changeIngore.setOnClickListener(this);
        changeRecive.setOnClickListener(this);

        sendOrderLayout = findViewById(R.id.taldarex_send_layout);
        TextView sendOreder = (TextView) findViewById(R.id.taldarex_send_order);
        sendOreder.setOnClickListener(this);
        receiveOrder = (TextView) findViewById(R.id.taldarex_receive_order);
        receiveOrder.setOnClickListener(this);

        mViewHelpDetail = (TextView) findViewById(R.id.taldarex_islock_btn_help_detail);
        mViewHelpDetail.setOnClickListener(this);

        mUserEvaluate = (LinearLayout) findViewById(R.id.taldarex_user_evaluate_layout);
        mUserEvaluate.setOnClickListener(this);
        mEvaluateContent = (TextView) findViewById(R.id.taldarex_work_detail_evaluate_content);
        mSignImage = (ImageView) findViewById(R.id.taldarex_work_detail_evaluate_image);
        mSignImage.setOnClickListener(this);
        mTimeRatingBar = (RatingBar) findViewById(R.id.taldarex_work_detail_evaluate_rating_time);
        // All three rating bars get the same star colour.
        setRatingBar(mTimeRatingBar);
        mLevelRatingBar = (RatingBar) findViewById(R.id.taldarex_work_detail_evaluate_rating_level);
        setRatingBar(mLevelRatingBar);
        mAttitudeRatingBar = (RatingBar) findViewById(R.id.taldarex_work_detail_evaluate_rating_attitude);
        setRatingBar(mAttitudeRatingBar);

        mStopWaitMaterialBtn = (TextView) findViewById(R.id.taldarex_stop_wait_material);
        mStopWaitMaterialBtn.setOnClickListener(this);

        mAddWorkHoursBtn = (LinearLayout) findViewById(R.id.taldarex_add_work_hours_btn_layout);
        mAddWorkHoursBtn.setOnClickListener(this);

        mQRCodeBtn = findViewById(R.id.taldarex_code_btn_layout);
        mQRCodeBtn.setOnClickListener(this);

        mCompleteDesctipText = (TextView) findViewById(R.id.work_complete_description);
        mCompleteLayout = (LinearLayout) findViewById(R.id.work_complete_layout);

        mAddMore = (ImageView) findViewById(R.id.taldarex_add_more);
        mAddMore.setOnClickListener(this);


        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_bottom_yj = (LinearLayout) findViewById(R.id.ll_bottom_yj);
        ll_yj_success = (LinearLayout) findViewById(R.id.ll_yj_success);
        rl_operation_button = (RelativeLayout) findViewById(R.id.rl_operation_button);
        yj_switch = (Switch) findViewById(R.id.yj_switch);
        rg_yj = (RadioGroup) findViewById(R.id.rg_yj);
        rb_real = (RadioButton) findViewById(R.id.rb_real);
        rb_no_real = (RadioButton) findViewById(R.id.rb_no_real);
        // Choosing the real-alarm button shows the step list; the other button hides it.
        rg_yj.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_real) {
                    recyclerViewYj.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewYj.setVisibility(View.GONE);
                }
            }
        });
        yjSetpBeanList = new ArrayList<>();
        recyclerViewYj = (RecyclerView) findViewById(R.id.recyclerViewYj);
        recyclerViewYj.setLayoutManager(new LinearLayoutManager(this));
        // A step's camera button records the step index and its grid adapter, then starts the
        // camera under CAMERA_TAKE_PHOTO_YJ.
        workYJTakePhoto = new WorkYJTakePhoto(R.layout.work_detail_yj_step, yjSetpBeanList, new WorkYJTakePhoto.TakePhotoCallback() {
            @Override
            public void tackPhotoStart(int index, TakePhotoGridAdapter mAdapter) {
                yjImagePosition = index;
                yjPhotoGridAdapter = mAdapter;
                yjImagePath = Utils.takePhoto(WorkOrderDetailActivity.this, Constants.CAMERA_TAKE_PHOTO_YJ);
            }
        });
        recyclerViewYj.setAdapter(workYJTakePhoto);
        et_yj_content = (EditText) findViewById(R.id.et_yj_content);
        change_order_yj = (TextView) findViewById(R.id.taldarex_change_order_yj);
        change_order_yj.setOnClickListener(this);
        maintain_begin_yj = (TextView) findViewById(R.id.taldarex_maintain_begin_yj);
        maintain_begin_yj.setOnClickListener(this);
        maintain_success_yj = (TextView) findViewById(R.id.taldarex_maintain_success_yj);
        maintain_success_yj.setOnClickListener(this);
        order_change_yj = (TextView) findViewById(R.id.taldarex_order_change_yj);
        order_change_yj.setOnClickListener(this);

        sendYjOrderLayout = findViewById(R.id.taldarex_send_yj_layout);
        receiveOrderYJ = (TextView) findViewById(R.id.taldarex_receive_order_yj);
        receiveOrderYJ.setOnClickListener(this);
        TextView sendOrderYJ = (TextView) findViewById(R.id.taldarex_send_order_yj);
        sendOrderYJ.setOnClickListener(this);

        mViewHelpYJDetail = (TextView) findViewById(R.id.taldarex_islock_btn_help_detail_yj);
        mViewHelpYJDetail.setOnClickListener(this);

        isYJlock = (LinearLayout) findViewById(R.id.taldarex_islock_yj);
        islockYJText = (TextView) findViewById(R.id.taldarex_islock_btn_yj);

        signYJ = findViewById(R.id.taldarex_prepare_sign_yj);
        // This local shadows the field of the same name: the field keeps the container found
        // above, the local is only used to attach the listener.
        TextView signYJ = (TextView) findViewById(R.id.taldarex_local_sign_yj);
        signYJ.setOnClickListener(this);


        TextView noSignYJ = (TextView) findViewById(R.id.taldarex_change_order_nosign_yj);
        noSignYJ.setOnClickListener(this);

        statueYJ = findViewById(R.id.taldarex_prepare_statue_yj);

        TextView ignorYJ = (TextView) findViewById(R.id.taldarex_atonce_ignor_yj);
        ignorYJ.setOnClickListener(this);
        TextView grabYJ = (TextView) findViewById(R.id.taldarex_atonce_grab_yj);
        grabYJ.setOnClickListener(this);
    }

    @BindView(R.id.upload_picture)
    TextView mBeforeImageSubmit;

    /**
     * Builds a new adapter over the same photoPath each call: true gives the editable grid and
     * shows the submit button, false the read-only grid.
     */
    private void setBeginAdapter(boolean isShowSubmitButton) {

        if (isShowSubmitButton) {
            mBeforeImageSubmit.setVisibility(View.VISIBLE);
            mBeiginAdapter = new TakePhotoGridAdapter(this, photoPath, 0, 8, new TakePhotoGridAdapter.onClickItemListener() {
                @Override
                public void click(int position) {
                    // The last cell opens the add-photo dialog while fewer than 8 photos exist;
                    // with 8 it opens the viewer like any other cell.
                    if (position == mBeiginAdapter.getItemCount() - 1) {
                        if (photoPath.size() < 8) {
                            addPhotoDialog();
                        } else if (photoPath.size() == 8) {
                            ViewBigImageDetailActivity.startAction(WorkOrderDetailActivity.this, photoPath, position);
                        }
                    } else {
                        ViewBigImageDetailActivity.startAction(WorkOrderDetailActivity.this, photoPath, position);
                    }
                }

                @Override
                public void imgDeleteClick(int position) {
                    // Removes the path only from the in-memory list; stored rows and uploaded
                    // files are untouched.
                    photoPath.remove(position);
                    mBeiginAdapter.notifyDataSetChanged();
                }

            },true);
        } else {
            mBeforeImageSubmit.setVisibility(View.GONE);
            mBeiginAdapter = new TakePhotoGridAdapter(this, photoPath, 1, 8, new TakePhotoGridAdapter.onClickItemListener() {
                @Override
                public void click(int position) {
                    ViewBigImageDetailActivity.startAction(WorkOrderDetailActivity.this, photoPath, position);
                }

                @Override
                public void imgDeleteClick(int position) {

                }
            },false);
        }
        mBeiginRecycler.setAdapter(mBeiginAdapter);
        mBeiginAdapter.notifyDataSetChanged();
    }

    /**
     * Needs a LayerDrawable with at least three layers; layers 1 and 2 get the same colour with
     * SRC_ATOP.
     */
    public void setRatingBar(RatingBar itemRatingBar) {
        // 修改星星层 1 和 2 的填充颜色
        LayerDrawable layerDrawableBg = (LayerDrawable) itemRatingBar.getProgressDrawable();
        Drawable progressDrawable = layerDrawableBg.getDrawable(2);
        Drawable availableDrawable = layerDrawableBg.getDrawable(1);
        progressDrawable.setColorFilter(getResources().getColor(R.color.taldarex_fba739), PorterDuff.Mode.SRC_ATOP);
        availableDrawable.setColorFilter(getResources().getColor(R.color.taldarex_fba739), PorterDuff.Mode.SRC_ATOP);
    }


    /**
     * Copy passed to other screens; set by setViewContent on each render.
     */
    private WorkOrderDetailItem mWorkOrderDetailItem;

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.taldarex_workorder_detail_top_back:
                // Unuploaded captures trigger a confirmation; only the right button leaves.
                if (!isUploadImage) {
                    DialogUtils.getInstence(new com.taldarex.wuye.Interface.DialogInterface() {
                        @Override
                        public void btnleftOnClickListener() {
                            DialogUtils.robDialog.dismiss();
                        }

                        @Override
                        public void btnrightOnClickListener() {
                            DialogUtils.robDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onClickListener() {

                        }
                    }).setDialog(2, WorkOrderDetailActivity.this, "当前有未提交的图片，是否退出", "取消", "确定");
                } else {
                    finish();
                }
                break;
            case R.id.taldarex_local_sign:
            case R.id.taldarex_local_sign_yj:
                // Scanning needs network; without it the user is offered photo sign-in instead.
                if (Utils.isNetConnect(this)) {
                    intent = new Intent(WorkOrderDetailActivity.this, Capture2Activity.class);
                    intent.putExtra("from", "workOrderDetailActivity_sign");
                    startActivityForResult(intent, 1008);
                } else {
                    showSignFailDialog("当前没有网络，可以进行拍照签到");
                }
                break;
            case R.id.taldarex_atonce_grab:
            case R.id.taldarex_atonce_grab_yj:
                // Grab posts operation "1"; the reply comes to callBackSuccess or callBackFail
                // with the same type.
                if (Utils.isNetConnect(this)) {
                    mLoadingDialog.setVisible();
                    WorkOrderManager manager = WorkOrderManager.getInstance();
                    manager.postWorkOrderData(WorkOrderDetailActivity.this, userid,
                            mWorkOrderDetailItem.getPk_bill(), mWorkOrderDetailItem.getEntitytypeid(), 1 + "", 1 + "");
                } else {
                    CommonToast.getInstance("当前没有网络，不能抢单").show();
                }
                break;
            // Ignore posts operation "2" and has no network check; the manager reports the outcome
            // through the same callbacks.
            case R.id.taldarex_atonce_ignor:
            case R.id.taldarex_atonce_ignor_yj:
                mLoadingDialog.setVisible();
                WorkOrderManager manager = WorkOrderManager.getInstance();
                manager.postWorkOrderData(WorkOrderDetailActivity.this, userid,
                        mWorkOrderDetailItem.getPk_bill(), mWorkOrderDetailItem.getEntitytypeid(), 2 + "", 1 + "");
                break;
            case R.id.taldarex_change_order:
            case R.id.taldarex_change_order_nosign_yj:
                if (!Utils.isNetConnect(this)) {
                    CommonToast.getInstance("没有网络").show();
                    return;
                }
                // An OK result under WORK_SELECT reports the order cancelled and closes this screen.
                intent = new Intent(WorkOrderDetailActivity.this, WorkSelectOperationActivity.class);
                intent.putExtra("workDetailItem", mWorkOrderDetailItem);
                intent.putExtra("is_sign", false);//是否是签到页面
                startActivityForResult(intent, Constants.WORK_SELECT);
                break;
            case R.id.taldarex_order_change:
            case R.id.taldarex_order_change_beginimage:
                if (!Utils.isNetConnect(this)) {
                    CommonToast.getInstance("没有网络").show();
                    return;
                }
                intent = new Intent(WorkOrderDetailActivity.this, WorkOrderAdjustActivity.class);
                intent.putExtra("workDetailItem", mWorkOrderDetailItem);
                startActivity(intent);
                break;
            case R.id.taldarex_change_order_sign:
                if (!Utils.isNetConnect(this)) {
                    CommonToast.getInstance("没有网络").show();
                    return;
                }
                intent = new Intent(WorkOrderDetailActivity.this, WorkSelectOperationActivity.class);
                // Orders with offline sign-in enabled open the operation screen as a non-sign
                // page.
                if ("Y".equals(workOrderDetailItem.getEnabled_no_sign_in())) {
                    intent.putExtra("is_sign", false);//是否是签到页面
                } else {
                    intent.putExtra("is_sign", true);
                }
                intent.putExtra("is_sign_begin", false);
                intent.putExtra("workDetailItem", mWorkOrderDetailItem);
                startActivityForResult(intent, Constants.WORK_SELECT);
                break;
            case R.id.taldarex_change_order_yj:
            case R.id.taldarex_change_order_sign_beginImage:
                if (!Utils.isNetConnect(this)) {
                    CommonToast.getInstance("没有网络").show();
                    return;
                }
                intent = new Intent(WorkOrderDetailActivity.this, WorkSelectOperationActivity.class);
                // Both these buttons open the operation screen as a sign page at the begin-photo
                // stage.
                intent.putExtra("is_sign", true);//是否是签到页面
                intent.putExtra("is_sign_begin", true);
                intent.putExtra("workDetailItem", mWorkOrderDetailItem);
                startActivityForResult(intent, Constants.WORK_SELECT);
                break;
            case R.id.taldarex_code_btn_layout:
                createQRCode();
                break;
            case R.id.taldarex_maintain_success:
                intent = new Intent(WorkOrderDetailActivity.this, MaintainSuccessActivity.class);
                // Passes workOrderDetailItem, the latest loaded order, rather than the copy set by
                // setViewContent.
                intent.putExtra("maintainsuccess", workOrderDetailItem);
                startActivity(intent);
                break;
            case R.id.taldarex_maintain_success_yj:
                yiSuccess();
                break;
            case R.id.taldarex_add_work_hours_btn_layout:
                // Not allowed for "设备" orders; isSheBei shows the toast itself.
                if (isSheBei()) return;
                intent = new Intent(this, MoreWorkTimeActivity.class);
                intent.putExtra("work_hours_pk_bill", mWorkOrderDetailItem);
                startActivityForResult(intent, 1010);
                break;
            case R.id.taldarex_islock_btn_help_detail:
            case R.id.taldarex_islock_btn_help_detail_yj:
                intent = new Intent(this, ViewHelpPersonListActivity.class);
                if (Utils.isNetConnect(this)) {
                    // Both branches pass the same waiting-people list.
                    intent.putExtra("view_help_person_list", workOrderDetailItem.getWaitpsns());
                } else {
                    intent.putExtra("view_help_person_list", workOrderDetailItem.getWaitpsns());
                }
                startActivity(intent);
                break;
            case R.id.taldarex_change_order_ignore:
                if (!Utils.isNetConnect(this)) {
                    CommonToast.getInstance("没有网络").show();
                    return;
                }
                // Transfer takes precedence over invitation when both flags are "Y"; "2" declines.
                // No loading dialog is shown for declining.
                if ("Y".equals(isZhuanDan)) {
                    //转单拒绝
                    UpdateWorkBillSingleturnIsOkManager.getInstance().postSingleturnIsOk(WorkOrderDetailActivity.this,
                            pk_bill, entitytypeid, 2 + "");
                } else if ("Y".equals(isZengYuan)) {
                    //增员拒绝
                    UpdateWorkBillReinforceIsOkManager.getInstance().postReinforceIsOk(WorkOrderDetailActivity.this,
                            pk_bill, entitytypeid, 2 + "");
                }
                break;
            case R.id.taldarex_change_order_recive:
                if (!Utils.isNetConnect(this)) {
                    CommonToast.getInstance("没有网络").show();
                    return;
                }
                // "1" accepts; the reply arrives in successCallBack or singleturnSuccessCallBack,
                // which hide the dialog.
                mLoadingDialog.setVisible();
                if ("Y".equals(isZhuanDan)) {
                    //转单确认
                    UpdateWorkBillSingleturnIsOkManager.getInstance().postSingleturnIsOk(WorkOrderDetailActivity.this,
                            pk_bill, entitytypeid, 1 + "");
                } else if ("Y".equals(isZengYuan)) {
                    //增员确认
                    UpdateWorkBillReinforceIsOkManager.getInstance().postReinforceIsOk(WorkOrderDetailActivity.this,
                            pk_bill, entitytypeid, 1 + "");
                }
                break;
            case R.id.taldarex_receive_order:
            case R.id.taldarex_receive_order_yj:
                // Same request as grabbing: operation "1" with the same replies.
                if (Utils.isNetConnect(this)) {
                    mLoadingDialog.setVisible();
                    WorkOrderManager mWorkOrderManager = WorkOrderManager.getInstance();
                    mWorkOrderManager.postWorkOrderData(WorkOrderDetailActivity.this, userid,
                            mWorkOrderDetailItem.getPk_bill(), mWorkOrderDetailItem.getEntitytypeid(), 1 + "", 1 + "");
                } else {
                    CommonToast.getInstance("当前没有网络，不能抢单").show();
                }
                break;
            case R.id.taldarex_lister_phone:
                if (!TextUtils.isEmpty(workOrderDetailItem.getPreparedphone())) {
                    // The number is trimmed before dialing.
                    Utils.makeingCall(this, workOrderDetailItem.getPreparedphone().trim());
                } else {
                    CommonToast.getInstance("该人员没有留下手机号").show();
                }
                break;
            case R.id.taldarex_reportpsn_telephone:
                String phone = workOrderDetailItem.getTelephone();
                if (!TextUtils.isEmpty(phone)) {
                    Utils.makeingCall(this, phone);
                } else {
                    CommonToast.getInstance("该人员没有留下手机号").show();
                }
                break;
            case R.id.taldarex_send_order:
            case R.id.taldarex_send_order_yj:
                if (!Utils.isNetConnect(this)) {
                    CommonToast.getInstance("没有网络").show();
                    return;
                }
                // Opens single-choice contact selection to dispatch the order.
                intent = new Intent(WorkOrderDetailActivity.this, SelectContactActivity.class);
                intent.putExtra("single_select_contact", true);
                intent.putExtra("workDetailItem", workOrderDetailItem);
                intent.putExtra("from", "派单");
                startActivity(intent);
                break;
            case R.id.taldarex_user_evaluate_layout:
                // Request 1010 reloads the order on an OK result.
                intent = new Intent(WorkOrderDetailActivity.this, WorkEvaluateActivity.class);
                intent.putExtra("maintain_success_go_user_evaluate", mWorkOrderDetailItem);
                startActivityForResult(intent, 1010);
                break;
            case R.id.taldarex_work_detail_evaluate_image:
                if (!TextUtils.isEmpty(tenantsautographimage)) {
                    List<String> signDrawable = new ArrayList<>();
                    signDrawable.add(tenantsautographimage);
                    ViewBigImageDetailActivity.startAction(WorkOrderDetailActivity.this, signDrawable, 0);
                }
                break;
            case R.id.taldarex_hint_success_ok:
                // The OK button inside the dialog built by showRobDialog.
                robDialog.cancel();
                break;
            case R.id.taldarex_work_list:
                intent = new Intent(this, ViewMaintenancePersonnelActivity.class);
                // Needs loaded order data; before it arrives the tap does nothing.
                if (workOrderDetailItem != null) {
                    intent.putExtra("repairpsns", workOrderDetailItem.getRepairpsns());
                    startActivity(intent);
                }
                break;
            case R.id.taldarex_maintain_camera:
            case R.id.taldarex_maintain_begin_yj:
                // At most 8 before-repair photos; switching to the editable grid first lets new
                // shots show with delete controls.
                if (photoPath.size() < 8) {
                    setBeginAdapter(true);
                    addPhotoDialog();
                }else{
                    CommonToast.getInstance("最多八张图片").show();
                }
                break;
            case R.id.upload_picture:
                requestImageUpload();
                break;
            case R.id.taldarex_material_watch:
                intent = new Intent(this, ViewMaterialRequistionActivity.class);
                intent.putExtra("materiels", workOrderDetailItem.getMateriels());
                startActivity(intent);
                break;
            case R.id.taldarex_material_requistion:
            case R.id.taldarex_material_requistion_beginimage:
                // Material issue needs network; request 1010 reloads the order afterwards.
                if (Utils.isNetConnect(this)) {
                    intent = new Intent(WorkOrderDetailActivity.this, PutWareHouseActivity.class);
                    intent.putExtra("bussiType", "out");
                    intent.putExtra("FromOrder", true);
                    intent.putExtra("pk_bill", workOrderDetailItem.getPk_bill());
                    intent.putExtra("entitytypeid", workOrderDetailItem.getEntitytypeid());
                    startActivityForResult(intent, 1010);
                } else {
                    CommonToast.getInstance("没有网络").show();
                }
                break;
            case R.id.taldarex_stop_wait_material:
            case R.id.taldarex_order_change_yj:
                // Beginning a wait: progress 4 and the begin time go into the local row (so a row
                // must exist for mId). With network and nothing pending the server is told with
                // "1" and the row is not marked pending; otherwise the row is marked pending and
                // rendered from local data.
                if (!isStopWaitMaterial) {
                    //此时当前状态为开始等待材料状态
                    WorkOrderDetailItem item = DataSupport.find(WorkOrderDetailItem.class, mId);
                    item.setWorkProgress(4);
                    item.setStopWaitForMaterialBegin(Utils.getCurrentTime());
                    isStopWaitMaterial = true;
                    if (Utils.isNetConnect(this)) {
                        if (checkIfNoSubmit(item)) {
                            item.setStopWaitForMaterialBegin(true);
                            item.update(mId);
                            offLineInitData(item);
                        } else {
                            //先向服务器发送开始标识,然后向数据库更新数据
                            boolean isWait = false;
                            // The reply comes to update() as a string; "停工待料操作成功" deletes the
                            // local row and reloads.
                            mStopWorkWaitMaterialManager.requestStopWorkWaitMaterial(pk_bill, 0 + "", "", 1 + "");
                            item.setStopWaitForMaterialBegin(isWait);
                            item.update(mId);
                        }
                    } else {//无网
                        item.setStopWaitForMaterialBegin(true);
                        item.update(mId);
                        offLineInitData(item);
                    }
                } else {
                    //这里是当前状态为已结束等待材料状态
                    WorkOrderDetailItem item = DataSupport.find(WorkOrderDetailItem.class, mId);
                    item.setWorkProgress(5);
                    item.setStopWaitForMaterialEnd(Utils.getCurrentTime());
                    if (Utils.isNetConnect(this)) {
                        if (checkIfNoSubmit(item)) {
                            item.setStopWaitForMaterialEnd(true);
                            item.update(mId);
                            offLineInitData(item);
                        } else {
                            //先向服务器发送结束标识,然后向数据库更新数据
                            boolean isWait = false;
                            mStopWorkWaitMaterialManager.requestStopWorkWaitMaterial(pk_bill, 0 + "", "", 0 + "");
                            item.setStopWaitForMaterialEnd(isWait);
                            item.update(mId);
                        }
                    } else {//无网的情况下
                        item.setStopWaitForMaterialEnd(true);
                        item.update(mId);
                        offLineInitData(item);
                    }
                }
                break;
            case R.id.taldarex_add_more:
                setFollowUpRecord();
                break;
        }
    }

    private void yiSuccess() {
        String type = "";
        // Real alarms need every step marked isphoto "Y" to have a photo; the toast names the last
        // such step that has none. Example: A ("Y", 1 photo), B ("Y", none), C ("N", none) names
        // B.
        if (rg_yj.getCheckedRadioButtonId() == R.id.rb_real) {
            boolean hasSet = false;
            YjSetpBean yjSetpBean = null;
            for (YjSetpBean bean : yjSetpBeanList) {
                if (bean.isphoto.equals("Y") && bean.list.size() == 0) {
                    hasSet = true;
                    yjSetpBean = bean;
                }
            }
            if (hasSet) {
                CommonToast.getInstance(yjSetpBean.concent + "需要拍照").show();
                return;
            }
            type = "真实报警";
        } else {
            type = "误报";
        }
        // Marked as uploaded so leaving no longer prompts; the reply arrives in update() from
        // YJSuccessManager.
        isUploadImage = true;
        manager.requestYJSuccess(pk_bill, type, "", "", et_yj_content.getText().toString(), yjSetpBeanList);
    }

    //跟进记录
    private void setFollowUpRecord() {
        // The popup is built once; whether the add entry shows is decided on first open from the
        // state at that moment.
        if (popupWindow == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = mLayoutInflater.inflate(R.layout.follow_up_record_add_popmenu, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);// 弹窗的宽度和高度
            // A background drawable is set so the back key and outside taps can dismiss the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));// 初始化，以便后面回退键能退出弹出框
            View view_add = view.findViewById(R.id.postpone_apply_pop_menu_add);
            String pstate = workOrderDetailItem.getPstate();
            if (isMyRepair) {
                view_add.setVisibility(View.GONE);
            } else {
                if (!pstate.equals("2") && !pstate.equals("3")) {
                    view_add.setVisibility(View.GONE);
                }
            }

            // The records list allows editing only for a non-view-only order in state "2" or "3".
            // This entry passes "1"; the add entry below passes "2".
            view.findViewById(R.id.follow_up_record_pop_menu_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pstate = workOrderDetailItem.getPstate();
                    if (isMyRepair) {//未抢单, 不能添加, 查看权限
                        FollowRecordsActivity.startAction(WorkOrderDetailActivity.this, workOrderDetailItem.getPk_bill(), "0", false, "1");
                    } else {
                        if (pstate.equals("2") || pstate.equals("3")) {
                            FollowRecordsActivity.startAction(WorkOrderDetailActivity.this, workOrderDetailItem.getPk_bill(), "0", true, "1");
                        } else {
                            FollowRecordsActivity.startAction(WorkOrderDetailActivity.this, workOrderDetailItem.getPk_bill(), "0", false, "1");
                        }
                    }
                    popupWindow.dismiss();
                }
            });
            view_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isSheBei()) return;
                    String pstate = workOrderDetailItem.getPstate();
                    if (!isMyRepair && (pstate.equals("2") || pstate.equals("3"))) {
                        FollowRecordsActivity.startAction(WorkOrderDetailActivity.this, workOrderDetailItem.getPk_bill(), "0", true, "2");
                    }
                    popupWindow.dismiss();
                }
            });
        }
        // Shown just below the more button, shifted 200 pixels left.
        popupWindow.showAsDropDown(mAddMore, -200, 5);// 设置弹窗出现的位置
        popupWindow.setFocusable(true);// 使其聚集
        popupWindow.setOutsideTouchable(true);// 设置允许在外点击消失
        popupWindow.update();
    }
    private boolean isSheBei(){
        // True for "设备" orders, after showing a toast, so callers can simply return.
        boolean she_bei = TextUtils.equals(workOrderDetailItem.getMaintenancetype(), "设备");
        if (she_bei) {
            CommonToast.getInstance("设备工单无法进行该操作").show();
        }
        return she_bei;
    }

    private void createQRCode() {
        // Opens the payment screen with the order under the same key the evaluate screen uses.
        Intent intent = new Intent(WorkOrderDetailActivity.this, PayDetailActivity.class);
        intent.putExtra("maintain_success_go_user_evaluate", mWorkOrderDetailItem);
        startActivity(intent);
    }

    private void requestImageUpload() {
        // Uploading needs at least one before-repair photo.
        if (photoPath.size() <= 0) {
            CommonToast.getInstance("请进行维修前拍照").show();
            return;
        }
        //首先在数据库中找到该项数据,然后的做法是重新为数据库添加图片的同时为其设置状态为未提交状态
        WorkOrderDetailItem item = DataSupport.find(WorkOrderDetailItem.class, mId);
        if (TextUtils.equals(item.getKind(), "传感器") && !Utils.isNetConnect(this)) {
            CommonToast.getInstance("传感器类型的工单不能离线操作").show();
            return;
        }
        item.setTakePhotoMaintainBegintTime(Utils.getCurrentTime());
        item.setWorkProgress(3);
        List<String> img = new ArrayList<>();
        // A separate list is stored, so later grid edits do not change what is saved.
        img.addAll(photoPath);
        item.setTakePhotoMaintainBegin(img);
        mLoadingDialog.setVisible();
        if (Utils.isNetConnect(this)) {
            // With network and pending steps the photos are queued locally with the rest;
            // otherwise they are uploaded with method "1" and replies arrive in uploadSuccess or
            // uploadFail.
            if (checkIfNoSubmit(item)) {
                item.setTakePhotoMaintainBegin(true);
                item.update(mId);
                offLineInitData(item);
            } else {
                for (String path : photoPath) {
                    Log.i("LYW", "requestImageUpload:path  " + path);
                }
                UploadWorkBillFilesManager.getInstance().postUploadFile(WorkOrderDetailActivity.this, photoPath, this, pk_bill,
                        "", entitytypeid, 1 + "", "", "", "", "", "");
                //没有维修前图片时取消未提交标记
                List<String> list = item.getTakePhotoMaintainBegin();
                if (list != null && list.size() <= 0) {
                    item.setTakePhotoMaintainBegin(false);
                }
                item.update(mId);
            }
        } else {
            // Offline: the photos are stored as pending and the screen moves to the begin-photo
            // bar.
            mBeginImageLayout.setVisibility(View.VISIBLE);
            maintain.setVisibility(View.GONE);
            beginImageBtnLayouot.setVisibility(View.VISIBLE);
            item.setTakePhotoMaintainBegin(true);
            item.update(mId);
            offLineInitData(item);
            mLoadingDialog.setGone();
        }
    }

    /**
     * 展示提交成功或者失败的dialog
     */
    private void showRobDialog() {
        // Builds a new dialog on each call and rebinds successContent, so callers set the text
        // after calling it.
        View mView = LayoutInflater.from(this).inflate(R.layout.taldarex_hint_success_dialog, null);
        robDialog = new CustomDialog.Builder(this).setContentView(mView).create();
        robDialog.show();
        robDialog.setCanceledOnTouchOutside(false);
        successContent = (TextView) mView.findViewById(R.id.taldarex_hint_success_text);
        LinearLayout hintOk = (LinearLayout) mView.findViewById(R.id.taldarex_hint_success_ok);
        hintOk.setOnClickListener(WorkOrderDetailActivity.this);
    }

    @Override
    public void callBackSuccess(String type) {
        mLoadingDialog.setGone();
        showRobDialog();
        // Sets the global flag HAVE_NEW_WORKORDER before handling the type.
        Constants.HAVE_NEW_WORKORDER = true;
        if ("1".equals(type)) {
            // Clearing the flag lets the next server result be saved as the local row.
            isOffLineData = false;
            successContent.setText("抢单成功");
            requestWorkOrderDetail();
            if (position != -1) {
                workOrderDetailCallBack.workOrderDetailRobSuccess(position);//处理抢单之后返回的结果
            }
        } else if ("2".equals(type)) {
            CommonToast.getInstance("忽略成功").show();
            // Ignoring closes this screen, then tells the list which row to drop.
            finish();
            if (position != -1) {
                workOrderDetailCallBack.workOrderDetailIgnoreSuccess(position);//处理忽略之后返回的结果
            }
        }

    }

    @Override
    public void callBackFail(String type) {
        // Failure reuses the same dialog with a retry message for the given type.
        showRobDialog();
        mLoadingDialog.setGone();
        if ("1".equals(type)) {
            successContent.setText("抢单失败，请稍后重试");
        } else if ("2".equals(type)) {
            successContent.setText("忽略失败，请稍后重试");
        }
    }

    /**
     * 上传图片时弹出的dialog,可以添加图片
     */
    private void addPhotoDialog() {
        // A single option; index 0 starts the camera.
        String[] items = {"拍照"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                switch (which) {
                    case 0: //拍照
                        takephoto();
                        break;
                    default:
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * 拍照动作
     */
    private void takephoto() {
        // The returned path is where the shot will be written; the TAKE_PHOTO result reads it.
        mImageFilePath = Utils.takePhoto(WorkOrderDetailActivity.this,TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The shot joins the step chosen earlier; yjPhotoGridAdapter is that step's grid.
        if (requestCode == Constants.CAMERA_TAKE_PHOTO_YJ && resultCode == RESULT_OK) {
            if (workYJTakePhoto.getData().get(yjImagePosition) != null) {
                workYJTakePhoto.getData().get(yjImagePosition).list.add(yjImagePath);
                yjPhotoGridAdapter.notifyDataSetChanged();
            }
        }
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            photoPath.add(mImageFilePath);
            takePhotoPath.add(mImageFilePath);
            mBeginImageLayout.setVisibility(View.VISIBLE);
            // Marks unuploaded photos, so leaving now asks first.
            isUploadImage = false;
            showImage();
        } else if (requestCode == TAKE_PHOTO_ALUM && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            String imagePath = ImageCacheUtils.getPath(this, data.getData());
            photoPath.add(imagePath);
            WorkOrderDetailItem item = DataSupport.find(WorkOrderDetailItem.class, mId);
            // The first photo also records the begin time and moves progress to 3. Example: an
            // empty grid plus one picked image sets both; a second image only updates the list.
            if (photoPath != null && photoPath.size() == 1) {
                item.setTakePhotoMaintainBegintTime(Utils.getCurrentTime());
                item.setWorkProgress(3);
            }
            item.setTakePhotoMaintainBegin(photoPath);
            if (Utils.isNetConnect(this)) {
                if (checkIfNoSubmit(item)) {
                    item.setTakePhotoMaintainBegin(true);
                    item.update(mId);
                    offLineInitData(item);
                } else {
                    LogUtils.d(TAG, "onActivityResult: ");
                    // Uploads only the newly picked file, with method "1".
                    UploadWorkBillFilesManager.getInstance().postUploadFileString(WorkOrderDetailActivity.this, imagePath,
                            this, pk_bill, "", entitytypeid, 1 + "");
                    if (item != null) {
                        List<String> list = item.getTakePhotoMaintainBegin();
                        if (list != null && list.size() <= 0) {
                            item.setTakePhotoMaintainBegin(false);
                        }
                        item.update(mId);
                    }
                }
            } else {
                mBeginImageLayout.setVisibility(View.VISIBLE);
                maintain.setVisibility(View.GONE);
                beginImageBtnLayouot.setVisibility(View.VISIBLE);
                item.setTakePhotoMaintainBegin(true);
                item.update(mId);
                offLineInitData(item);
            }
            showImage();
        } else if (requestCode == 1008 && resultCode == RESULT_OK) {//二维码扫描
            Utils.setProgressDialogCancle();
            String resultJson = data.getExtras().getString("sweepJson", null);
            if (resultJson != null) {
                try {
                    if (resultJson.startsWith("{\"pk_floor\"")) {
                        JSONObject object = new JSONObject(resultJson);
                        String floor = object.optString("pk_floor");
                        // Starts the sign request; the result arrives in signSuccess or signFail.
                        WorkSignManager.getInstance(WorkOrderDetailActivity.this, this, floor, pk_bill, entitytypeid);
                    } else {
                        CommonToast.getInstance("二维码不是楼层二维码").show();
                        showSignFailDialog("二维码不是楼层二维码");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                CommonToast.getInstance("签到失败").show();
                showSignFailDialog("二维码不是楼层二维码");
            }
        } else if (requestCode == Constants.SIGN_TAKE_PHOTO && resultCode == RESULT_OK) {
            // Photo sign-in records the file, the time and progress 2 in the local row.
            WorkOrderDetailItem item = DataSupport.find(WorkOrderDetailItem.class, mId);
            item.setTakePhotoSign(mSignFileName);
            item.setTakePhotoSignTime(Utils.getCurrentTime());
            item.setWorkProgress(2);
            if (!Utils.isNetConnect(this)) {
                item.setTakePhotoSign(true);
                item.update(mId);
                offLineInitData(item);
            } else {
                if (checkIfNoSubmit(item)) {
                    item.setTakePhotoSign(true);
                    item.update(mId);
                    offLineInitData(item);
                } else {
                    // Registers with the local sign-in manager; onDestroy removes this observer.
                    mLocalSignInManager = LocalSignInManager.getInstance();
                    mLocalSignInManager.addObserver(this);

                    try {
                        mLocalSignInManager.postLocalSign(WorkOrderDetailActivity.this, pk_bill, mSignFileName, entitytypeid);
                        item.setTakePhotoSign(false);
                        item.update(mId);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        CommonToast.getInstance("提交失败").show();
                    }
                }
            }
        }
        // Request 1010 refreshes the order. Request WORK_SELECT reports the order as cancelled through the
        // static callback and closes the screen.
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            requestWorkOrderDetail();
        } else if (requestCode == Constants.WORK_SELECT && resultCode == RESULT_OK) {
            mWorkCancelInterface.worCancelSuccess();
            finish();
        }
    }

    //展示上传后的图片
    private void showImage() {
        //被锁定、转单或增员的工单直接展示图片
        if ("Y".equals(isZengYuan) || "Y".equals(isZhuanDan) || "Y".equals(islocks)) {
            setBeginAdapter(false);
        } else {
            mBeiginAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 签到失败,弹框提示
     */
    public void showSignFailDialog(String msg) {
        // The right button starts photo sign-in under SIGN_TAKE_PHOTO; the left only closes.
        DialogUtils.getInstence(new com.taldarex.wuye.Interface.DialogInterface() {
            @Override
            public void btnleftOnClickListener() {
                DialogUtils.robDialog.cancel();
            }

            @Override
            public void btnrightOnClickListener() {
                // The path is kept in mSignFileName; the shot returns under request SIGN_TAKE_PHOTO.
                mSignFileName = Utils.takePhoto(WorkOrderDetailActivity.this, Constants.SIGN_TAKE_PHOTO);
                DialogUtils.robDialog.cancel();
            }

            @Override
            public void onClickListener() {

            }
        }).setDialog(2, WorkOrderDetailActivity.this, msg, "取消", "拍照签到");

    }

    /**
     * 二维码签到回调
     */
    @Override
    public void signSuccess() {
        // Same screen update as localSignSuccess and update() with null data: dialog text and
        // state 6.
        LogUtils.d("LYW","signSuccess: ");
        mLoadingDialog.setGone();
        showRobDialog();
        successContent.setText("签到成功");
        setOrderState(6);
    }

    /**
     * 二维码签到回调
     */
    @Override
    public void signFail(final String result) {
        mLoadingDialog.setGone();
        // Lets the user fall back to photo sign-in with the failure text.
        showSignFailDialog(result);
    }

    @Override
    public void uploadSuccess(String method) {
        // Deletes only this device's captures, off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageCacheUtils.deleteFile(takePhotoPath);
            }
        }).start();
        isUploadImage = true;
        // UI work is skipped if the screen is already destroyed.
        if (!isDestroyed()) {
            mLoadingDialog.setGone();
            mLoadingDialog.setVisible("单子刷新中...");
            setBeginAdapter(false);
            requestWorkOrderDetail();

            if ("1".equals(method)) {
                CommonToast.getInstance("维修前图片上传成功").show();
            }
        }

    }

    @Override
    public void uploadFail(String method) {
        // Failure keeps photoPath and isUploadImage as they are, so the user can retry or is asked
        // before leaving.
        if (!isDestroyed()) {
            mLoadingDialog.setGone();
            if ("1".equals(method)) {
                CommonToast.getInstance("维修前图片上传失败").show();
            }

        }
    }


    @Override
    public void successCallBack(String type, String method) {
        // Reply to the invite decision: method "1" reloads; any other value toasts and closes the
        // screen.
        mLoadingDialog.setGone();
        if ("1".equals(method)) {  //提交成功，刷新页面
            requestWorkOrderDetail();
        } else {
            CommonToast.getInstance("忽略成功").show();
            finish();
        }
    }

    @Override
    public void failCallBack(String type, String method) {
        // Failure shows the type in a toast and leaves the screen as it is.
        mLoadingDialog.setGone();
        CommonToast.getInstance("失败" + type).show();
    }


    @Override
    protected void onRestart() {
        // Cancels any progress dialog left open in Utils before the screen returns.
        if (Utils.progressDialog != null) {
            Utils.setProgressDialogCancle();
        }
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void singleturnSuccessCallBack(String type, String method) {
        // Reply to the transfer decision, handled like the invite reply.
        mLoadingDialog.setGone();
        if ("1".equals(method)) {  //提交成功，刷新页面
            requestWorkOrderDetail();
        } else {
            CommonToast.getInstance("忽略成功").show();
            finish();
        }
    }

    @Override
    public void singleturnFailCallBack(String type, String method) {
        mLoadingDialog.setGone();
        CommonToast.getInstance("失败" + type).show();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Hides loading for every message, then dispatches on source and payload type.
        mLoadingDialog.setGone();
        if (observable instanceof YJSuccessManager) {
            if (data instanceof String) {
                // Only "SUCCESS" reloads; any other YJ text is shown as a toast.
                if (data.equals("SUCCESS")) {
                    requestWorkOrderDetail();
                } else {
                    CommonToast.getInstance((String) data).show();
                }
            }

        } else if (data instanceof WorkOrderDetailItem) {
            WorkOrderDetailItem detailItem = (WorkOrderDetailItem) data;
            workOrderDetailItem = detailItem;
            String pstate = detailItem.getPstate();
            // Grab-state orders are never stored. Otherwise progress is derived, associations are
            // saved first, and the row is tagged with the user so checkDBDate finds it.
            if (!"1".equals(pstate) && !isOffLineData) {
                //如果当前的工单状态不是抢单状态则需要把所有的状态保存到数据库中
                setWorkProgress(pstate, detailItem);
                //先保存所有关联条目的状态,在保存本身,不然不能保存关联条目的状态
                setArraySave();
                detailItem.setUserid(userid);
                boolean isSucess = detailItem.save();
                if (isSucess) {
                    // A successful save sets mId and marks the order as stored, so later results
                    // are not written again.
                    mId = detailItem.getId();
                    isOffLineData = true;
                }
            }
            initData(detailItem);
        } else if (data == null) {
            this.mLoadingDialog.setGone();
            this.showRobDialog();
            this.successContent.setText("签到成功");
            this.setOrderState(6);
        } else if (data instanceof String) {
            String result = (String) data;
            // A stop-wait success drops the local row and reloads so the server state is stored
            // afresh.
            if ("停工待料操作成功".equals(result)) {
                //如果更新成功则重新请求数据
                DataSupport.delete(WorkOrderDetailItem.class, mId);
                isOffLineData = false;
                requestWorkOrderDetail();
            } else {
                CommonToast.getInstance(result).show();
            }
        } else {
            CommonToast.getInstance("程序出错").show();
        }
    }

    /**
     * 保存关联条目
     */
    private void setArraySave() {
        // Saves every associated list before the parent row; this must follow the assignment of
        // workOrderDetailItem in update().
        List<AddImageItem> addimg = workOrderDetailItem.getAddimg();
        if (addimg != null && addimg.size() > 0) {
            for (AddImageItem addImageItem : addimg) {
                addImageItem.save();
            }
        }
        List<BeginImage> beginimg = workOrderDetailItem.getBeginimg();
        if (beginimg != null && beginimg.size() > 0) {
            for (BeginImage beginImage : beginimg) {
                beginImage.save();
            }
        }
        List<EndImage> endimg = workOrderDetailItem.getEndimg();
        if (endimg != null && endimg.size() > 0) {
            for (EndImage addImageItem : endimg) {
                for (EndImage image : endimg) {
                    addImageItem.save();
                }
            }
        }
        ArrayList<Repairpsns> repairpsns = workOrderDetailItem.getRepairpsns();
        if (repairpsns != null && repairpsns.size() > 0) {
            for (Repairpsns repairpsns1 : repairpsns) {
                repairpsns1.save();
            }
        }
        ArrayList<Waitpsns> waitpsns = workOrderDetailItem.getWaitpsns();
        if (waitpsns != null && waitpsns.size() > 0) {
            for (Waitpsns waitpsns1 : waitpsns) {
                waitpsns1.save();
            }
        }
        ArrayList<MaterialItem> materiels = workOrderDetailItem.getMateriels();
        if (materiels != null && materiels.size() > 0) {
            for (MaterialItem materialItem : materiels) {
                materialItem.save();
            }
        }
        FromProple fromPeople = workOrderDetailItem.getFromPeople();
        if (fromPeople != null) {
            fromPeople.save();
        }


    }

    /**
     * 设置该工单当前的状态，用于保存到数据库
     *
     * @param state
     */
    private void setWorkProgress(String state, WorkOrderDetailItem detailItem) {
        // Later checks overwrite earlier ones. Example: issign "Y", pstate "3", two begin images
        // and waiting status "3.已结束" give 2, then 3, then 5.
        String sign = detailItem.getIssign();
        if ("N".equals(sign)) {
            detailItem.setWorkProgress(1);
        }
        if ("Y".equals(sign)) {
            detailItem.setWorkProgress(2);
        }
        String OffLineSign = detailItem.getEnabled_no_sign_in();
        if ("Y".equals(OffLineSign)) {
            detailItem.setWorkProgress(2);
        }
        if ("3".equals(state)) {//已维修
            detailItem.setWorkProgress(2);
            List<BeginImage> beginImageList = detailItem.getBeginimg();
            if (beginImageList != null && beginImageList.size() > 0) {
                detailItem.setWorkProgress(3);
            }
            String statue = detailItem.getWaiting_for_material().trim();
            if ("2.进行中".equals(statue)) {
                detailItem.setWorkProgress(4);
            }
            if ("3.已结束".equals(statue)) {
                detailItem.setWorkProgress(5);
            }
        }
        // Finished states also show the completion text block.
        if ("4".equals(state)) {//已完成
            detailItem.setWorkProgress(6);
            setmCompleteDesctipVisible();
        }
        if ("5".equals(state)) {//已完成 包含客户评价
            detailItem.setWorkProgress(7);
            setmCompleteDesctipVisible();
        }
    }

    /**
     * Reads finishsituation from workOrderDetailItem, which update() sets before calling
     * setWorkProgress.
     */
    private void setmCompleteDesctipVisible() {
        mCompleteLayout.setVisibility(View.VISIBLE);
        mCompleteDesctipText.setText(workOrderDetailItem.finishsituation);
    }

    @Override
    protected void onDestroy() {
        // The managers are shared singletons, so every registered observer is removed before the
        // screen is destroyed.
        if (mWorkOrderDetailManager != null) {
            mWorkOrderDetailManager.deleteObserver(this);
        }
        if (mStopWorkWaitMaterialManager != null) {
            mStopWorkWaitMaterialManager.deleteObserver(this);
        }
        if (mLocalSignInManager != null) {
            mLocalSignInManager.deleteObserver(this);
        }
        if (manager != null) {
            manager.deleteObserver(this);
        }

        super.onDestroy();
    }


    /**
     * 检查是否有未提交的数据
     *
     * @param item
     */
    private boolean checkIfNoSubmit(WorkOrderDetailItem item) {
        // True if any of the six offline steps is marked as not yet submitted.
        boolean isTakePhotoSign = item.isTakePhotoSign();
        boolean isUserTakePhoto = item.isIfUserTakePhoto();
        boolean isStopWaitForMaterialBegin = item.isStopWaitForMaterialBegin();
        boolean isStopWaitForMaterialEnd = item.isStopWaitForMaterialEnd();
        boolean isMaintenanceBegin = item.isTakePhotoMaintainBegin();
        boolean isMaintenanceEnd = item.isTakePhotoMaintainEnd();

        return isTakePhotoSign || isUserTakePhoto || isStopWaitForMaterialBegin
                || isStopWaitForMaterialEnd || isMaintenanceBegin || isMaintenanceEnd;
    }

    /**
     * 提交离线
     *
     * @param item
     */
    public void submitOffLine(final WorkOrderDetailItem item) {
        // Builds six JSON sections, each marked "N" when that step is pending and "Y" otherwise.
        // Files of pending steps that still exist are collected for upload.
        boolean isTakePhotoSign = item.isTakePhotoSign();
        boolean isUserTakePhoto = item.isIfUserTakePhoto();
        boolean isStopWaitForMaterialBegin = item.isStopWaitForMaterialBegin();
        boolean isStopWaitForMaterialEnd = item.isStopWaitForMaterialEnd();
        boolean isMaintenanceBegin = item.isTakePhotoMaintainBegin();
        boolean isMaintenanceEnd = item.isTakePhotoMaintainEnd();
        String takePhotoSignJson;
        String takePhotoBeginJson;
        String stopBeginJson;
        String stopEndJson;
        String takePhotoEndJson;
        String customerJson;

        final List<String> imageArray = new ArrayList<>();

        if (isTakePhotoSign) {
            LogUtils.d("LYW", "checkIfNoSubmit: takePhotoSign true");
            String takePhotoSign = item.getTakePhotoSign();
            takePhotoSignJson = mOffLineWorkOrderSubmitManager.workSignJsonParse("N", item.getTakePhotoSignTime(), takePhotoSign);
            File file = new File(takePhotoSign);
            // Files that are gone are skipped, so the upload may carry fewer images than the JSON
            // names.
            if (file.exists()) {
                imageArray.add(takePhotoSign);
            }
        } else {
            takePhotoSignJson = mOffLineWorkOrderSubmitManager.workSignJsonParse("Y", item.getTakePhotoSignTime(), item.getTakePhotoSign());
        }
        if (isMaintenanceBegin) {
            LogUtils.d("LYW", "checkIfNoSubmit: takePhotoMaintainBegin true");
            List<String> beginImage = item.getTakePhotoMaintainBegin();
            takePhotoBeginJson = mOffLineWorkOrderSubmitManager.maintenanceBeginJsonParse("N", item.getTakePhotoMaintainBegintTime(), beginImage);
            for (String path : beginImage) {
                File file = new File(path);
                if (file.exists()) {
                    imageArray.add(path);
                }
            }
        } else {
            takePhotoBeginJson = mOffLineWorkOrderSubmitManager.maintenanceBeginJsonParse("Y", item.getTakePhotoMaintainBegintTime(), item.getTakePhotoMaintainBegin());
        }
        if (isStopWaitForMaterialBegin) {
            //这里的暂停标记是 4
            LogUtils.d("LYW", "checkIfNoSubmit: stopWaitForMaterialBegin true");
            stopBeginJson = mOffLineWorkOrderSubmitManager.waitingBeginJsonParse("N", item.getStopWaitForMaterialBegin(), "");
        } else {
            stopBeginJson = mOffLineWorkOrderSubmitManager.waitingBeginJsonParse("Y", item.getStopWaitForMaterialBegin(), "");
        }
        if (isStopWaitForMaterialEnd) {
            //这里的暂停标记是 5
            LogUtils.d("LYW", "checkIfNoSubmit: stopWaitForMaterialEnd true");
            stopEndJson = mOffLineWorkOrderSubmitManager.waitingEndJsonParse("N", item.getStopWaitForMaterialEnd(), "");
        } else {
            stopEndJson = mOffLineWorkOrderSubmitManager.waitingEndJsonParse("Y", item.getStopWaitForMaterialEnd(), "");
        }

        if (isMaintenanceEnd) {
            LogUtils.d("LYW", "checkIfNoSubmit: takePhotoMaintainEnd true");
            List<String> endImage = item.getTakePhotoMaintainEnd();
            takePhotoEndJson = mOffLineWorkOrderSubmitManager.maintenanceEndJsonParse("N", item.getTakePhotoMaintainEndTime(), endImage);
            for (String path : endImage) {
                File file = new File(path);
                if (file.exists()) {
                    imageArray.add(path);
                }
            }

        } else {
            takePhotoEndJson = mOffLineWorkOrderSubmitManager.maintenanceEndJsonParse("Y", item.getTakePhotoMaintainEndTime(), item.getTakePhotoMaintainEnd());
        }

        if (isUserTakePhoto){
            LogUtils.d("LYW", "checkIfNoSubmit: ifUserTakePhoto true");
            String customerSign = item.getUserTakePhoto();
            customerJson = mOffLineWorkOrderSubmitManager.customerConfirmationJsonParse("N",
                    item.getUserTakePhotoTime(), customerSign, String.valueOf(item.getUserTimeNumStars()),
                    String.valueOf(item.getUserLevelNumStars()), String.valueOf(item.getUserAttitudeNumStars()),item.getUserEvaluateContent());
            File file = new File(customerSign);
            if (file.exists()) {
                imageArray.add(customerSign);
            }
        }else{
            customerJson = mOffLineWorkOrderSubmitManager.customerConfirmationJsonParse("Y",
                    item.getUserTakePhotoTime(), item.getUserTakePhoto(),String.valueOf(item.getUserTimeNumStars()),
                    String.valueOf(item.getUserLevelNumStars()),String.valueOf(item.getUserAttitudeNumStars()),item.getUserEvaluateContent());
        }
        // Queued for deletion once the submit succeeds.
        takePhotoPath.addAll(imageArray);
        mLoadingDialog.setVisible();
        // The reply arrives in OffLineSubmitSuccess or OffLineSubmitFail.
        mOffLineWorkOrderSubmitManager.requestSubmit(this, pk_bill, entitytypeid, takePhotoSignJson, takePhotoBeginJson, stopBeginJson,
                stopEndJson, takePhotoEndJson, customerJson,imageArray);
    }

    /**
     * 离线提交成功
     */
    @Override
    public void OffLineSubmitSuccess() {
        //删除提交过后的所有图片.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageCacheUtils.deleteFile(takePhotoPath);
            }
        }).start();
        // After a successful submit the grid turns read-only, the local row is deleted and the
        // order is reloaded.
        setBeginAdapter(false);
        setDeleteData(workOrderDetailItem);
        requestWorkOrderDetail();
    }

    /**
     * Deletes the row and clears the stored flag so the next server result is saved again.
     */
    public void setDeleteData(WorkOrderDetailItem item) {
        //删除该工单的本地数据
        item.delete();
        isOffLineData = false;
    }

    /**
     * 离线提交失败
     *
     * @param result
     */
    @Override
    public void OffLineSubmitFail(String result) {
        // The local row and its pending flags stay, so the data can be submitted again later.
        mLoadingDialog.setGone();
        CommonToast.getInstance(result).show();
    }

    @Override
    public void localSignSuccess() {
        // Photo sign-in success updates the screen the same way as a scan sign-in.
        mLoadingDialog.setGone();
        showRobDialog();
        successContent.setText("签到成功");
        setOrderState(6);
    }

    @Override
    public void localSignFail(String msg) {
        // The local row keeps progress 2 and its sign photo even when this request fails.
        mLoadingDialog.setGone();
        CommonToast.getInstance(msg).show();
    }

    @Override
    public void onBackPressed() {
        // Same rule as the top back button: unuploaded captures need confirmation before leaving.
        if (!isUploadImage) {
            DialogUtils.getInstence(new com.taldarex.wuye.Interface.DialogInterface() {
                @Override
                public void btnleftOnClickListener() {
                    DialogUtils.robDialog.dismiss();
                }

                @Override
                public void btnrightOnClickListener() {
                    DialogUtils.robDialog.dismiss();
                    finish();
                }

                @Override
                public void onClickListener() {

                }
            }).setDialog(2, WorkOrderDetailActivity.this, "当前有未提交的图片，是否退出", "取消", "确定");
        } else {
            finish();
        }
    }
}
