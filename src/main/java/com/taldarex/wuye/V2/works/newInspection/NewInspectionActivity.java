/*
 * Shows the inspection home screen for one inspection type. It draws a pie chart of visited versus
 * total points, shows per-status counters, and offers entry points to the pool, task, review,
 * abnormal and submit flows. Online, the counts arrive from NewInspectionMainManager through the
 * Observer callback; offline, they come from LitePal tables filtered by user and type. They are
 * reloaded whenever the selected date changes or the screen restarts. A point scanned by camera or
 * NFC is matched against locally stored points to open the scan screen, finished bills are sent to
 * the submit manager in photo-size batches, and a sync wipes this user's local rows before
 * requesting them again.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Interface.NfcCallResult;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.CalendarUtils;
import com.taldarex.wuye.Utils.CustomClickListener;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.Utils.N9ConfigUtil;
import com.taldarex.wuye.Utils.NFCUtils;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDeletePks;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileAbnormalBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileItem;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionMainBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionsDetailTaskItem;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionAsynManager;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionMainManager;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionSubmitManager;
import com.taldarex.wuye.V2.works.newInspection.weight.MyPieChartView;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;
import com.taldarex.wuye.widget.LoadingDialog;
import com.lzy.okserver.OkUpload;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * @function 巡检首页
 */

public class NewInspectionActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    /**
     * Selected day used for queries and passed to child screens. It starts as the current date in
     * initView and is moved by the arrow buttons or the date picker, and each change reloads the
     * counts through setVsbTime.
     */
    private String mTime = "";
    private MyPieChartView mPieChartView;
    private TextView mPieTextView;

    private TextView mAbnormalNum;          //异常工单数
    private TextView mDoingNum;             //进行中工单数
    private TextView mMissNum;              //漏检点个数
    private TextView mNoBeginNum;           //未开始工单数
    private TextView mRepairNum;            //联动维修数
    private TextView mPoolNum;              //巡检池数量
    private TextView mTaskNum;              //巡检任务数量
    private TextView mExamineNum;           //审核数量
    private TextView mAbnormalTaskNum;      //异常事件个数
    private TextView mWaitCommitNum;        //待提交数量

    private PopupWindow mSubmitWindow;
    private TextView mTopTimeText;

    private NewInspectionMainManager mInspectionMainManager;
    private LoadingDialog mLoadingDialog;
    /**
     * Created only when the logo type is "1", so every NFC call below is either null-checked or
     * sits inside that branch.
     */
    private NFCUtils mNfcUtils;
    /**
     * A value of "1" makes the scan button read NFC tags; any other value opens the camera
     * scanner.
     */
    private String mLogoType;
    private String mInspectionType = "";       //巡检类型

    private String TAG = getClass().getSimpleName();
    /**
     * True only while the NFC dialog waits for a tag read by the phone itself. onNewIntent binds a
     * tag only when this is set, and cancelling the dialog clears it.
     */
    private boolean mIsBindingNfcCode;
    /**
     * Created together with mNfcUtils, so whenever mNfcUtils is non-null this dialog exists too.
     */
    private CustomDialog mCustomDialog;
    private String userid;
    private NewInspectionSubmitManager mSubmitManager;
    private NewInspectionAsynManager mAsynManager;
    /**
     * Built on the main thread with the activity, so runnables posted here from worker threads run
     * on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_inspection_activity);
        Intent intent = getIntent();
        // This extra scopes every database query and server request on this screen to one
        // inspection type.
        mInspectionType = intent.getStringExtra("inspectiontype");
        // The user id filters every local query, so each user only sees and deletes their own
        // rows.
        userid = App.getMyApplication().getUserId_2();

        if (!Utils.isNetConnect(NewInspectionActivity.this)) {
            CommonToast.getInstance("当前处于离线状态").show();
        }
        // initView must run before initData, because the first data load shows mLoadingDialog and
        // writes into the views initView looks up.
        initView();
        mLogoType = N9ConfigUtil.getInstance().getLogoType();
        if ("1".equals(mLogoType)) {
            mNfcUtils = new NFCUtils(this, this);
            initNfcDialog();
        }
        initData();
    }

    /**
     * Builds the dialog shown while waiting for an NFC tag. Cancelling it, whether by the user or
     * after a read, clears mIsBindingNfcCode so that a later tag intent is not bound.
     */
    private void initNfcDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.taldarex_nfc_dialog, null);
        builder.setContentView(view);
        mCustomDialog = builder.create();
        mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mIsBindingNfcCode = false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNfcUtils != null) {
            mNfcUtils.resumeNFC();
        }
        // Recounts the bills waiting to be committed every time the screen returns, for example
        // after the scan or submit flows have changed the local tables.
        checkWaitCommitData();
    }

    /**
     * Counts this user's bills of the current type that have an end time set. The query runs
     * asynchronously, its callback writes the count into the wait-commit label, and a null result
     * shows 0.
     */
    private void checkWaitCommitData() {

        DataSupport.where("userid = ? and inspectiontype = ? and endTime is not null" , userid , mInspectionType)
                .findAsync(NewInspectionDetaileBean.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                int size = 0;
                if (t != null) {
                    size = t.size();
                }
                mWaitCommitNum.setText(size + "");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mNfcUtils != null) {
            // Listening is stopped only when the phone itself supports NFC; in Bluetooth reader
            // mode nothing is stopped here.
            if (mNfcUtils.checkIsSupport()) {
                mNfcUtils.stopNFC_Listener();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mNfcUtils != null) {
            // The tag is decoded on every NFC intent but bound to points only when the scan button
            // armed the flag. In both cases the flag is cleared and the waiting dialog closed.
            String result = mNfcUtils.onNewIntent(intent);
            if (mIsBindingNfcCode) {
                bindingCode(result);
            }
            mIsBindingNfcCode = false;
            mCustomDialog.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(TAG, "onRestart: ");
        // Reloads the counts when returning from another screen. The first load on creation comes
        // from initData, because onRestart is not called on first start.
        rrequestData();
    }

    /**
     * Subscribes to the main and submit singleton managers before the first request, so that the
     * reply reaching update is not missed. The sync manager is subscribed only for the duration of
     * one sync, inside asyncData.
     */
    private void initData() {
        mInspectionMainManager = NewInspectionMainManager.getInstance();
        mInspectionMainManager.addObserver(this);
        mSubmitManager = NewInspectionSubmitManager.getInstance();
        mSubmitManager.addObserver(this);
        mAsynManager = NewInspectionAsynManager.getInstance();
        rrequestData();
    }

    /**
     * Dispatches manager results: a String is an error message to toast, and a
     * NewInspectionMainBean fills the screen. For the sync manager, any non-String result counts
     * as success and triggers a reload.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof NewInspectionMainManager) {
            mLoadingDialog.setGone();
            if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            } else if (arg instanceof  NewInspectionMainBean){
                setData((NewInspectionMainBean) arg);
            }
        } else if (o instanceof NewInspectionAsynManager) {
            if (arg instanceof String) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.setGone();
                        CommonToast.getInstance((String) arg).show();
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.setGone();
                        CommonToast.getInstance("同步成功").show();
                        rrequestData();
                    }
                });
            }
            // Unsubscribes after either outcome, because asyncData adds the observer again for
            // each sync; without this, a second sync would deliver duplicate callbacks.
            mAsynManager.deleteObserver(this);
        }
    }

    /**
     * Online, this asks the server for the selected day's counts, and the reply arrives later in
     * update. Offline, the chart and task counter are rebuilt from all local point rows for this
     * user and type, without limiting them to the selected day.
     */
    private void rrequestData() {

        if (Utils.isNetConnect(NewInspectionActivity.this)) {
            mLoadingDialog.setVisible();
            mInspectionMainManager.requestInspectionPoolData(mTime, mInspectionType);
        } else {

            float totalNum = DataSupport
                    .where("userid = ? and inspectiontype = ?", userid, mInspectionType)
                    .count(NewInspectionDetaileInfo.class);
            // A point counts as finished once its detail end time is set; the unfinished count is
            // only logged.
            float finishedNum = DataSupport
                    .where("userid = ? and detailendtime is not null and inspectiontype = ?", userid, mInspectionType)
                    .count(NewInspectionDetaileInfo.class);

            float unfinishedNum = DataSupport
                    .where("userid = ? and detailendtime is null and inspectiontype = ?", userid, mInspectionType)
                    .count(NewInspectionDetaileInfo.class);

            Log.i(TAG, "rrequestData: " + totalNum + " " + finishedNum + " " + unfinishedNum);
            // The angle is the finished share of a full circle: 3 finished out of 10 points gives
            // 0.3 × 360 = 108 degrees. With no points the angle stays 0 instead of dividing by
            // zero.
            float nowAngle  = 0;
            if (totalNum != 0) {
                nowAngle = (finishedNum / totalNum) * 360;
            }
            mPieChartView.setTargetAngle(nowAngle);

            String content = ((int) finishedNum)  + "/" + ((int)totalNum);

            // The label before the newline is seven characters long, so index 7 holds the newline
            // and the count starts at 8. For content "3/10", the grey span covers 0 to 7 and the
            // dark 18 dp spans cover 8 to 12.
            String text = "已打点/总点数\n" + content;
            SpannableString span = new SpannableString(text);
            ForegroundColorSpan blackText = new ForegroundColorSpan(Color.parseColor("#999999"));
            ForegroundColorSpan blackText1 = new ForegroundColorSpan(Color.parseColor("#333333"));
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18 , true);
            ForegroundColorSpan blueText = new ForegroundColorSpan(Color.parseColor("#089BEF"));
            span.setSpan(blackText, 0 , 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(blackText1, 8, 8 + content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(absoluteSizeSpan, 8, 8 + content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mPieTextView.setText(span);

            // Offline, the task counter shows the local bill count for this user and type, with 0
            // in the second format slot.
            int inspectionNum = DataSupport.where("userid = ? and inspectiontype = ?", userid, mInspectionType)
                    .count(NewInspectionDetaileBean.class);
            mTaskNum.setText(getString(R.string.mine_new_inspection_num , inspectionNum , 0));
        }

    }

    /**
     * Adds the points finished on this device, on bills planned up to the end of the selected day,
     * to the server's endcount. It then draws the chart and fills every counter from the response.
     */
    private void setData(NewInspectionMainBean data) {


        float sumcount = data.sumcount;
        float endcount = data.endcount;
        float nowAngle  = 0;

        // Appending " 23:59:59" to mTime and comparing as text against planstarttime includes
        // bills planned at any time on the selected day or earlier.
        String end = mTime + " 23:59:59";
        float finishedNum = 0;
        List<NewInspectionDetaileBean> all = DataSupport
                .where("userid = ? and planstarttime <= ? and inspectiontype = ?", userid, end, mInspectionType)
                .find(NewInspectionDetaileBean.class, true);
        // Each local point with a non-empty end time counts once; two bills with 2 and 1 finished
        // points add 3.
        for (NewInspectionDetaileBean bean : all) {

            List<NewInspectionDetaileInfo> detile1 = bean.getDetile1();
            if (detile1 != null && detile1.size() > 0) {
                for (NewInspectionDetaileInfo detil : detile1) {
                    String detailEndtime = detil.getDetailEndtime();
                    if (!TextUtils.isEmpty(detailEndtime)) {
                        finishedNum ++;
                        Log.i(TAG, "setData: " + bean.getPlanstarttime() + "  " + mTime);
                    }
                }
            }
        }

        float totalFinished = endcount + finishedNum;
        Log.i(TAG, "setData: " + finishedNum + " " + totalFinished);
        // Example: endcount 5 plus 3 local points gives 8 out of a sumcount of 20, which is 0.4 ×
        // 360 = 144 degrees. A sumcount of 0 leaves the angle at 0.
        if (sumcount != 0) {
            nowAngle = (totalFinished / sumcount) * 360;
        }
        mPieChartView.setTargetAngle(nowAngle);
        // The spans below assume the count starts at index 8, right after the seven-character
        // label and the newline, the same layout as the offline branch.
        String content = ((int)totalFinished)  + "/" + data.sumcount;

        String text = "已打点/总点数\n" + content;
        SpannableString span = new SpannableString(text);
        ForegroundColorSpan blackText = new ForegroundColorSpan(Color.parseColor("#999999"));
        ForegroundColorSpan blackText1 = new ForegroundColorSpan(Color.parseColor("#333333"));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18 , true);
        ForegroundColorSpan blueText = new ForegroundColorSpan(Color.parseColor("#089BEF"));
        span.setSpan(blackText, 0 , 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(blackText1, 8, 8 + content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(absoluteSizeSpan, 8, 8 + content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mPieTextView.setText(span);

        // 设置数据
        mAbnormalNum.setText(String.valueOf(data.abnormalcount));
        mDoingNum.setText(String.valueOf(data.ongoingcount));
        mMissNum.setText(String.valueOf(data.funnelledcount));
        mNoBeginNum.setText(String.valueOf(data.nobegincount));
        mRepairNum.setText(String.valueOf(data.repaircount));
        mPoolNum.setText(String.valueOf(data.billpoolcount));
        mTaskNum.setText(String.valueOf(data.mybillcount));
        // The second format argument is the accepted-bill count, shown next to mybillcount.
        mTaskNum.setText(getString(R.string.mine_new_inspection_num , data.mybillcount, data.acceptbillcount));
        mExamineNum.setText(String.valueOf(data.misscount));
        mAbnormalTaskNum.setText(String.valueOf(data.abnormaleventcount));

    }

    /**
     * Looks up all views, routes button clicks to this activity's onClick, and sets mTime to
     * today. mLoadingDialog is created here, so it exists before any data request.
     */
    private void initView() {
        TextView textView = (TextView) findViewById(R.id.taldarex_right_title);
        textView.setText("同步");
        textView.setOnClickListener(this);
        mLoadingDialog = new LoadingDialog(this);

        mAbnormalNum = (TextView) findViewById(R.id.inspection_abnormal_num);
        mDoingNum = (TextView) findViewById(R.id.new_inspection_main_doing_num);
        mMissNum = (TextView) findViewById(R.id.inspection_miss_num);
        mNoBeginNum = (TextView) findViewById(R.id.inspection_nobegin_num);
        mRepairNum = (TextView) findViewById(R.id.inspection_repair_num);
        mPoolNum = (TextView) findViewById(R.id.new_inspection_pool_num);
        mTaskNum =(TextView) findViewById(R.id.new_inspection_task_num);
        mExamineNum = (TextView) findViewById(R.id.new_inspection_examine_num);
        mAbnormalTaskNum = (TextView) findViewById(R.id.new_inspection_abnormal_num);
        mWaitCommitNum = (TextView) findViewById(R.id.new_inspection_main_wait_commit_num);

        mPieChartView = (MyPieChartView) findViewById(R.id.new_inspection_pie_chart);
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("巡检");


        mPieTextView = (TextView) findViewById(R.id.new_inspection_pie_chart_top_view);
        mPieTextView.setText("没有数据");
        mPieTextView.setOnClickListener(this);
        findViewById(R.id.new_inspection_left_time).setOnClickListener(this);
        findViewById(R.id.new_inspection_right_time).setOnClickListener(this);
        findViewById(R.id.new_inspection_pool_btn).setOnClickListener(this);
        findViewById(R.id.new_inspection_task_btn).setOnClickListener(this);
        findViewById(R.id.new_inspection_examine_btn).setOnClickListener(this);
        findViewById(R.id.new_inspection_abnormal_btn).setOnClickListener(this);
        // The scan button goes through CustomClickListener wrapping this activity, while the other
        // buttons register this activity directly.
        findViewById(R.id.new_inspection_btn).setOnClickListener(new CustomClickListener(this));
        findViewById(R.id.new_inspection_submit_btn).setOnClickListener(this);

        mTopTimeText = (TextView) findViewById(R.id.new_inspection_time);
        // mTime keeps the value from Utils.getCurrentDate, which queries and child screens use;
        // only the header shows the formatted text.
        mTime = Utils.getCurrentDate();
        String currentDate = Utils.getTimeParseString(mTime);
        mTopTimeText.setText(currentDate);
        mTopTimeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // While OkUpload still holds upload tasks, clicks routed here do nothing except show the
        // toast from canOtherOperation. The buttons of the submit popup also land here.
        if (!canOtherOperation()) {
            switch (v.getId()) {
                case R.id.new_inspection_pool_btn:
                    NewInspectionPoolActivity.startActionForResult(this, mTime , mInspectionType);
                    break;
                case R.id.new_inspection_task_btn:
                    NewMyInspectionActivity.startAction(this, mTime , mInspectionType);
                    break;
                case R.id.new_inspection_examine_btn:
                    NewInspectionMissCheckListActivity.startActionForResult(this, mTime, mInspectionType);
                    break;
                case R.id.new_inspection_abnormal_btn:
                    NewInspectionAbnormalActivity.startAction(this, mTime, mInspectionType);
                    break;
                // Scan button. Camera mode starts Capture2Activity with request code 1015, handled
                // in onActivityResult. NFC mode either arms the phone's reader and waits for
                // onNewIntent, or starts the Bluetooth reader and handles its callback here.
                case R.id.new_inspection_btn:
                    if (!"1".equals(mLogoType)) {
                        Intent intent = new Intent(this, Capture2Activity.class);
                        intent.putExtra("from" , "common_inspection_activity_detail");
                        startActivityForResult(intent, 1015);
                    } else {
                        if (mNfcUtils.checkIsSupport()) {
                            mIsBindingNfcCode = true;
                            mCustomDialog.show();
                        } else {
                            // Bluetooth reader path: a successful read closes the dialog and binds
                            // the code 100 ms later through MainThreadPostUtils. A failure closes
                            // the dialog and toasts the message if it is non-empty.
                            mNfcUtils.startBluetoothNfc();
                            mCustomDialog.show();
                            mNfcUtils.setCallResult(new NfcCallResult() {
                                @Override
                                public void callSuccessResult(final String APDU_str) {
                                    mCustomDialog.cancel();
                                    MainThreadPostUtils.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            bindingCode(APDU_str);
                                        }
                                    } , 100);
                                }
                                @Override
                                public void callFail(String msg) {
                                    mCustomDialog.cancel();
                                    if (!TextUtils.isEmpty(msg)) {
                                        CommonToast.getInstance(msg , Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        }
                    }
                    break;
                case R.id.new_inspection_dismiss_btn:
                    mSubmitWindow.dismiss();
                    break;
                case R.id.new_inspection_submit_btn:
                    submit();
                    break;
                // Submitting from the popup sends the data even though some checked bills have no
                // missed-point memo.
                case R.id.new_inspection_submit_finish_btn:
                    submitData();
                    mSubmitWindow.dismiss();
                    break;
                case R.id.new_inspection_loujian_btn:
                    Intent intent = new Intent(NewInspectionActivity.this, NewInspectionMissListActivity.class);
                    intent.putExtra("inspectionType" , mInspectionType);
                    startActivity(intent);
                    mSubmitWindow.dismiss();
                    break;
                case R.id.new_inspection_left_time:
                    // Moves the selected day one back or one forward through CalendarUtils and
                    // reloads the counts.
                    mTime = CalendarUtils.beforeDate(mTime);
                    setVsbTime();
                    break;
                case R.id.new_inspection_right_time:
                    mTime = CalendarUtils.afterDate(mTime);
                    setVsbTime();
                    break;
                case R.id.new_inspection_time:
                    timePickerSelect();
                    break;
                case R.id.taldarex_right_title:
                    // Counts this user's finished points across all inspection types, because
                    // asyncData deletes all of this user's local rows. When any exist, the user
                    // must confirm in the dialog before anything is wiped.
                    int inspectionSize = DataSupport.where("userid = ? and detailEndtime is not null" , App.getMyApplication().getUserId_2())
                            .count(NewInspectionDetaileInfo.class);
                    if (inspectionSize > 0) {
                        DialogUtils
                                .getInstence(new com.taldarex.wuye.Interface.DialogInterface() {
                                    @Override
                                    public void btnleftOnClickListener() {
                                        DialogUtils.robDialog.dismiss();
                                    }
                                    @Override
                                    public void btnrightOnClickListener() {
                                        DialogUtils.robDialog.dismiss();
                                        asyncData();
                                    }
                                    @Override
                                    public void onClickListener() {
                                    }
                                })
                                .setDialog(2, this, "当前有已做完的巡检内容，继续同步将删除巡检内容",
                                        "取消", "确定");

                    } else {
                        asyncData();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Deletes this user's rows from all six local inspection tables on a worker thread. Then, on
     * the main thread, it subscribes to the sync manager and requests fresh data for the current
     * type with an empty time, and update hides the loader when the reply arrives.
     */
    private void asyncData() {
        mLoadingDialog.setVisible();
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataSupport.deleteAll(NewInspectionDetaileBean.class, "userid = ? ", userid);
                DataSupport.deleteAll(NewInspectionDetaileAbnormalBean.class, "userid = ? ", userid);
                DataSupport.deleteAll(NewInspectionDetaileInfo.class, "userid = ? ", userid);
                DataSupport.deleteAll(NewInspectionsDetailTaskItem.class, "userid = ?", userid);
                DataSupport.deleteAll(NewInspectionDetaileItem.class, "userid = ? ", userid);
                DataSupport.deleteAll(NewInspectionDeletePks.class, "userid = ? ", userid);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAsynManager.addObserver(NewInspectionActivity.this);
                        mAsynManager.requestAsynData("", mInspectionType);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1015 from the camera scanner is handled; its "sweepJson" extra is
        // matched exactly like an NFC code.
        switch(requestCode) {
        case 1015:
            if (resultCode == RESULT_OK) {
                String sweepJson = data.getStringExtra("sweepJson");
                bindingCode(sweepJson);
            }
            break;
        }

    }

    /**
     * Runs on a worker thread. It finds this user's points of the current type whose logo_encoding
     * equals the scanned code, attaches their task items and keeps only the points allowed by the
     * bill's order rule. It then opens the scan screen with them, or toasts why nothing matched.
     */
    private void bindingCode(final String result) {
        mLoadingDialog.setVisible("匹配巡检点...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<NewInspectionDetaileInfo> matches = new ArrayList<>();
                List<NewInspectionDetaileInfo> newInspectionDetaileInfos = DataSupport.where("userid= ? and logo_encoding = ? and inspectiontype = ?", userid, result, mInspectionType)
                        .find(NewInspectionDetaileInfo.class, true);
                if (newInspectionDetaileInfos != null && newInspectionDetaileInfos.size() > 0) {
                    for (NewInspectionDetaileInfo info : newInspectionDetaileInfos) {
                        List<NewInspectionDetaileItem> stdjobtaskBeens = info.getStdjobtaskBeens();
                        if (stdjobtaskBeens != null && stdjobtaskBeens.size() > 0) {
                            for (NewInspectionDetaileItem item : stdjobtaskBeens) {
                                // Reloads each item with eager associations so that its task items
                                // are attached before the points are handed to the scan screen.
                                NewInspectionDetaileItem item1 = DataSupport.find(NewInspectionDetaileItem.class, item.getId(), true);
                                item.setTaskItems(item1.getTaskItems());
                            }
                        }
                    }

                    // The order rule comes from the parent bill's isorder. "N" accepts any point,
                    // while "Y" accepts sequence 1 or lower directly and otherwise needs the
                    // previous sequence in the same bill to have an end time; for example,
                    // sequence 3 needs sequence 2 finished. Any other isorder value, or a missing
                    // bill, rejects the point.
                    for (NewInspectionDetaileInfo info : newInspectionDetaileInfos) {

                        NewInspectionDetaileBean detaile = DataSupport.select("isorder").where("id = ? and inspectiontype = ?"
                                , String.valueOf(info.getNewinspectiondetailebean_id()), mInspectionType).findFirst(NewInspectionDetaileBean.class);
                        if (detaile != null) {
                            String isorder = detaile.getIsorder();
                            if ("N".equals(isorder)) {
                                matches.add(info);
                            } else if ("Y".equals(isorder)){
                                int sequence = info.getSequence();
                                if (sequence > 1) {
                                    NewInspectionDetaileInfo last = DataSupport.select("detailendtime").where("userid= ? and sequence = ? and newinspectiondetailebean_id = ? and inspectiontype = ?"
                                            , userid, String.valueOf(sequence - 1), String.valueOf(info.getNewinspectiondetailebean_id()), mInspectionType)
                                            .findFirst(NewInspectionDetaileInfo.class);
                                    // A missing previous point rejects this one as well.
                                    if (last != null) {
                                        if (!TextUtils.isEmpty(last.getDetailEndtime())) {
                                            matches.add(info);
                                        }
                                    }
                                } else {
                                    matches.add(info);
                                }
                            }
                        }
                    }

                    if(matches.size() > 0) {
                        NewInspectionScanActivity.startAction(NewInspectionActivity.this, matches);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonToast.getInstance("没有匹配到巡检点或没有按顺序进行扫码").show();
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonToast.getInstance("没有匹配到巡检点").show();
                        }
                    });
                }

                // The loader is hidden after every outcome, whether matched, unordered or not
                // found.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.setGone();
                    }
                });
            }
        }).start();
    }

    /**
     * Bills marked ischeck "Y" without a missmemo open a centred popup that offers to submit
     * anyway, open the missed-point list, or dismiss; when there are none, submission starts at
     * once. The popup is built once and reused, and its dismiss listener restores full window
     * opacity after the 0.5 dimming.
     */
    private void submit() {

        int count = DataSupport.where("userid = ? and ischeck = ? and missmemo is null and inspectiontype = ?", userid, "Y" , mInspectionType).count(NewInspectionDetaileBean.class);
        Log.i(TAG, "count = " + count);
        if (count != 0) {
            if (mSubmitWindow == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.new_inspection_submit_popup , null);
                view.findViewById(R.id.new_inspection_submit_finish_btn).setOnClickListener(this);
                view.findViewById(R.id.new_inspection_loujian_btn).setOnClickListener(this);
                view.findViewById(R.id.new_inspection_dismiss_btn).setOnClickListener(this);

                mSubmitWindow = new PopupWindow(this);
                mSubmitWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                mSubmitWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mSubmitWindow.setContentView(view);
                ColorDrawable drawable = new ColorDrawable(0xb0000000);
                mSubmitWindow.setBackgroundDrawable(drawable);
                mSubmitWindow.setOutsideTouchable(true);
                mSubmitWindow.setFocusable(true);
                mSubmitWindow.setTouchable(true);
                mSubmitWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(1f , NewInspectionActivity.this);
                    }
                });
            }
            mSubmitWindow.showAtLocation((View) findViewById(R.id.new_inspection_main), Gravity.CENTER , 0 , 0);
            setBackgroundAlpha(0.5f , this);
        } else {
            submitData();
        }

    }

    /**
     * Dims or restores the whole window by setting its alpha; the context must be an Activity
     * because of the cast.
     */
    public void setBackgroundAlpha(float alpha, Context context){
        WindowManager.LayoutParams lp =((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Requires a network connection. It clears any queued OkUpload tasks, then on a worker thread
     * loads this user's bills that have an end time and sends them in batches of up to about 3 MB
     * of photos.
     */
    private void submitData() {

        if (!NetWorkUtils.isNetConnected(this)){    //网络是否联网
            CommonToast.getInstance("网络未连接,请检查您的网络").show();
            return;
        }

        mLoadingDialog.setVisible("正在提交");
        OkUpload.getInstance().removeAll();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获得巡检单
                final List<NewInspectionDetaileBean> inspectionDetaileBeen = DataSupport
                        .where("userid = ? and inspectiontype = ? and endTime is not null", userid, mInspectionType)
                        .find(NewInspectionDetaileBean.class, true);
                if (inspectionDetaileBeen != null && inspectionDetaileBeen.size() > 0) {
                    Log.i(TAG, "run: " + inspectionDetaileBeen.size());
                    int totalNum = inspectionDetaileBeen.size();
                    List<NewInspectionDetaileBean> uploadInfos = new ArrayList<>();
                    long addSize = 0;
                    // Batches greedily by getBitmapSize. For sizes 2 MB, 2 MB and 1 MB, the second
                    // bill would push the sum to 4 MB, so [first] is sent; [second, third] totals
                    // 3 MB and is sent on the last index. A bill larger than the limit travels
                    // alone, and if the very first bill exceeds it, uploadData receives an empty
                    // list and returns.
                    for (int i = 0; i < inspectionDetaileBeen.size(); i++) {
                        NewInspectionDetaileBean bean = inspectionDetaileBeen.get(i);
                        //开始批量上传
                        Log.d("批量上传" , "第" + i  +"个单据大小：" + bean.getBitmapSize());
                        addSize = addSize + bean.getBitmapSize();
                        if (addSize <= 3.0 * 1024 * 1024) {
                            uploadInfos.add(bean);
                        } else {
                            Log.d("批量上传" , "图片阈值："  + (addSize - bean.getBitmapSize() != 0 ? addSize - bean.getBitmapSize() : addSize));
                            uploadData(uploadInfos, totalNum);
                            uploadInfos = new ArrayList<>();
                            addSize = bean.getBitmapSize();
                            uploadInfos.add(bean);
                        }
                        // The final batch is flushed on the last index, whether or not the last
                        // bill started a new batch.
                        if (i == inspectionDetaileBeen.size() - 1) {
                            Log.d("批量上传" , "最后位置上传："  + addSize);
                            uploadData(uploadInfos, totalNum);
                        }
                    }
                    // The loader is hidden once all batches are built; uploadData posts each
                    // submission to the manager 300 ms later.
                    MainThreadPostUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.setGone();
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.setGone();
                            CommonToast.getInstance("当前没有可提交巡检").show();
                        }
                    });
                }
            }

        }).start();
    }

    /**
     * Returns true, after showing a toast, while OkUpload holds any task; onClick uses this to
     * block its actions during an upload.
     */
    private boolean canOtherOperation() {
        boolean isUploading = OkUpload.getInstance().getTaskMap().size() > 0;
        if (isUploading) {
            CommonToast.getInstance("巡检数据正在提交中").show();
        }
        return isUploading;
    }

    /**
     * Builds one JSON entry per bill, containing its points and, for normal points, their task
     * results. It gathers every photo path of the batch into one comma-separated string and posts
     * both to the submit manager 300 ms later. Any exception during building hides the loader and
     * shows a failure toast instead.
     */
    private void uploadData(final List<NewInspectionDetaileBean> inspectionDetaileBeen, final int totalNum) {
        if (inspectionDetaileBeen.size() <= 0) {
            return;
        }
        try {
            StringBuilder photoPaths = new StringBuilder();
            JSONArray databilljson = new JSONArray();
            for (NewInspectionDetaileBean bean : inspectionDetaileBeen) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pk_taskbill", bean.getPk_taskbill());
                jsonObject.put("endtime", bean.getEndTime());
                jsonObject.put("ischeck", bean.getIscheck());
                jsonObject.put("missmemo", bean.getMissmemo());     //漏检说明
                List<NewInspectionDetaileInfo> detile1 = bean.getDetile1();
                JSONArray stdJobPoolArr = new JSONArray();
                if (detile1 != null && detile1.size() > 0) {
                    for (NewInspectionDetaileInfo detail : detile1) {
                        String isabnormal = detail.getIsabnormal();
                        JSONObject jsonObject1 = new JSONObject();
                        StringBuilder name = new StringBuilder();
                        String photoPath = detail.getPhotoPath();
                        // Example: photoPath "/a/1.jpg,/a/2.jpg" sends photonames "1.jpg,2.jpg"
                        // for this point and appends both full paths, each followed by a comma, to
                        // photoPaths. The trailing commas are trimmed after the loops.
                        if (!TextUtils.isEmpty(photoPath)) {
                            String[] split = photoPath.split(",");
                            int length = split.length;
                            for (int i = 0; i < length; i++) {
                                String child = split[i];
                                photoPaths.append(child);
                                photoPaths.append(",");
                                name.append(new File(child).getName());
                                name.append(",");
                            }
                        }

                        String photoNames = name.toString();
                        if (photoNames.length() > 0) {
                            photoNames = photoNames.substring(0, photoNames.length() - 1);
                        }
                        jsonObject1.put("pk_taskbill_d", detail.getPk_taskbill_d());
                        jsonObject1.put("photonames", photoNames);
                        String starttime = detail.getDetailStarttime();
                        Log.i(TAG, "run: " + starttime);
                        jsonObject1.put("starttime", starttime);
                        jsonObject1.put("endtime", detail.getDetailEndtime());
                        jsonObject1.put("isabnormal", isabnormal);
                        jsonObject1.put("abnormalevents", detail.getAbnormalevents());
                        jsonObject1.put("isrepair", detail.getIsrepair());
                        jsonObject1.put("maintainid", "");
                        jsonObject1.put("longitude", detail.getLongitude() == null ? "" : detail.getLongitude());
                        jsonObject1.put("latitude", detail.getLatitude() == null ? "" : detail.getLatitude());
                        stdJobPoolArr.put(jsonObject1);

                        JSONArray stdJobArr = new JSONArray();

                        // Task results are sent only for points with isabnormal "N"; any other
                        // point gets an empty detile1 array. The point is reloaded with eager
                        // associations to read its task items.
                        if ("N".equals(isabnormal)) {
                            NewInspectionDetaileInfo newInspectionDetaileInfo = DataSupport.find(NewInspectionDetaileInfo.class, detail.getId(), true);
                            List<NewInspectionDetaileItem> stdjobtaskBeens = newInspectionDetaileInfo.getStdjobtaskBeens();
                            if (stdjobtaskBeens != null && stdjobtaskBeens.size() > 0) {
                                for (NewInspectionDetaileItem task : stdjobtaskBeens) {
                                    JSONObject jsonObject2 = new JSONObject();
                                    String abnormal = task.getIsunusual();
                                    String checkPk = task.getCheckPk();
                                    // An abnormal task sends the selected option pk, and as
                                    // test_results the option name when one was picked, falling
                                    // back to the entered content. A normal task is sent only when
                                    // its content is non-empty.
                                    if ("Y".equals(abnormal)) {
                                        jsonObject2.put("pk_std_job_task", task.getPk_std_job_task());
                                        jsonObject2.put("pk_taskitemselected", checkPk);

                                        jsonObject2.put("isabnormal", abnormal);
                                        jsonObject2.put("test_results", !TextUtils.isEmpty(checkPk) ? task.getCheckName() : task.getContent());
                                        jsonObject2.put("memo", task.getExplain());
                                        stdJobArr.put(jsonObject2);
                                    } else {
                                        if (!TextUtils.isEmpty(task.getContent())) {
                                            jsonObject2.put("pk_std_job_task", task.getPk_std_job_task());
                                            jsonObject2.put("isabnormal", abnormal);
                                            jsonObject2.put("test_results", task.getContent());
                                            jsonObject2.put("memo", task.getExplain());
                                            stdJobArr.put(jsonObject2);
                                        }
                                    }
                                }
                            }
                        }
                        jsonObject1.put("detile1", stdJobArr);
                    }
                }
                jsonObject.put("detile1", stdJobPoolArr);
                databilljson.put(jsonObject);
            }

            String path = photoPaths.toString();
            // Removes the trailing comma, so "/a/1.jpg,/a/2.jpg," becomes "/a/1.jpg,/a/2.jpg"; an
            // empty string stays empty.
            if (path.length() > 0) {
                path = path.substring(0, path.length() - 1);
            }

            final String finalPath = path;
            final JSONArray finalDatabilljson = databilljson;
            MainThreadPostUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSubmitManager.submitData(finalDatabilljson.toString(), finalPath, inspectionDetaileBeen, totalNum);
                }
            } , 300);
        } catch (Exception e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mLoadingDialog.setGone();
                    CommonToast.getInstance("提交失败").show();
                }
            });
        }
    }

    /**
     * Opens a year-month-day picker limited to the range from 1960-01-01 to now. Choosing a day
     * replaces mTime and reloads through setVsbTime.
     */
    private void timePickerSelect() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = "1960-01-01";
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = sdf.parse(dateString, pos);
        TimePickerDialog dialogAll = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        mTime = Utils.ymdLongParseString(millseconds);
                        setVsbTime();
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(strtodate.getTime())
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        dialogAll.show(getSupportFragmentManager(), "1");
    }

    /**
     * Shows the new date in the header and reloads the counts for it.
     */
    private void setVsbTime() {
        String currentDate = Utils.getTimeParseString(mTime);
        mTopTimeText.setText(currentDate);
        rrequestData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Detaches from the main and submit singleton managers so they stop notifying this activity
     * once it is destroyed; the sync manager detaches itself in update.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInspectionMainManager.deleteObserver(this);
        mSubmitManager.deleteObserver(this);
    }
}
