/*
 * Drives the maintenance home screen. It shows counts for one month as in-progress, not-started
 * and finished numbers plus a pie chart, and offers sync, submit and equipment-scan actions. Three
 * singleton managers send their results back through the Observer callback update(), which
 * branches on the manager that sent each one. The main and submit observers are added in initData
 * and removed in onDestroy, while the sync observer is added only when a sync starts. Local
 * records go through LitePal's DataSupport and are filtered by the current user id, and a finished
 * equipment item (one with a detailEndtime) counts as uncommitted until it is submitted.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Interface.NfcCallResult;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.CalendarUtils;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.Utils.N9ConfigUtil;
import com.taldarex.wuye.Utils.NFCUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainDpkBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemDetail;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemDetailItem;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainMainData;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkDetail;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainAsyncManager;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainMainManager;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainSubmitManager;
import com.taldarex.wuye.V2.works.newmaintainwork.utils.MaintainPieChartView;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * Serves as the click listener for every view wired in initView and as the observer of the three
 * maintenance managers.
 */
public class NewMainMaintainWorkActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    /**
     * Summary labels; mNoCommitNum shows how many finished equipment items are stored locally and
     * not yet submitted.
     */
    private TextView mDoingNum, mNoBeginNum, mFinishNum, mPoolNum, mTaskNum, mTopTimeText, mNoCommitNum;
    private NewMaintainSubmitManager mSubmitManager;
    /**
     * Reference date for the month shown at the top. It starts as today, moves with the arrow
     * buttons or the picker, and is passed to the main manager and to the pool and task screens.
     */
    private String mTime;
    private NFCUtils mNfcUtils;
    private CustomDialog mCustomDialog;
    private MaintainPieChartView mPieChartView;
    private NewMaintainMainManager mMaintainMainManager;
    private String TAG = getClass().getSimpleName();
    private NewMaintainAsyncManager mAsyncManager;
    private LoadingDialog mLoadingDialog;
    private String mLogoType;
    /**
     * Set only when the built-in NFC prompt is opened from the scan button. onNewIntent reads it
     * to decide whether a tag is looked up, and it is cleared after every tag and when the prompt
     * is cancelled.
     */
    private boolean mIsBindingNfcCode;

    /**
     * Starts the screen with no extras, so the month always begins at today's date.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, NewMainMaintainWorkActivity.class);
        context.startActivity(intent);
    }

    /**
     * Receives completion messages from the worker threads that clear the local tables: what 1
     * follows a successful submit and what 2 follows the wipe that comes before a sync. Any other
     * code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mLoadingDialog.setGone();
                    // The submitted items were just deleted locally, so the badge is set to zero
                    // directly instead of being queried again.
                    mNoCommitNum.setText("0");
                    CommonToast.getInstance("提交成功").show();
                    break;
                case 2:
                    // The observer is added just before the request so that only a sync started
                    // here reports back; update() removes it once a result arrives.
                    mAsyncManager.addObserver(NewMainMaintainWorkActivity.this);
                    mAsyncManager.request("");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main_maintain_work);

        // initView runs before initData because initData may write into mTaskNum and its request()
        // uses the mTime that initView sets.
        initView();
        mLogoType = N9ConfigUtil.getInstance().getLogoType();
        // The NFC helper and its prompt exist only when the logo type is "1". Otherwise mNfcUtils
        // and mCustomDialog stay null, which is why the NFC lifecycle calls check mNfcUtils first.
        if ("1".equals(mLogoType)) {
            mNfcUtils = new NFCUtils(this, this);
            initNfcDialog();
        }
        initData();
    }

    private void initNfcDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setContentView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.taldarex_nfc_dialog, null));
        mCustomDialog = builder.create();
        // Cancelling the prompt ends binding mode, so a tag read afterwards is not looked up.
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
        // Recounted on every resume so the badge reflects items finished on other screens.
        checkNoCommitData();
    }

    /**
     * 检查未提交数据
     */
    private void checkNoCommitData() {
        // Counts finished but unsubmitted items asynchronously; the true flag asks LitePal to load
        // associations eagerly. A null result is shown as 0.
        DataSupport.where("userid = ? and detailEndtime is not null", App.getMyApplication().getUserId_2())
                .findAsync(MaintainEquipItemBean.class, true)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        int size = t == null ? 0 : t.size();
                        mNoCommitNum.setText(size + "");
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The tag listener is stopped only when the helper exists and the device reports NFC
        // support.
        if (mNfcUtils != null && mNfcUtils.checkIsSupport()) {
            mNfcUtils.stopNFC_Listener();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mNfcUtils != null) {
            String s = mNfcUtils.onNewIntent(intent);
            if (mIsBindingNfcCode) {

                bindingCode(s);
            }
            mIsBindingNfcCode = false;
            mCustomDialog.cancel();
        }
    }

    /**
     * Observers are added before any request, so the first response cannot be missed. When
     * offline, the task count falls back to the number of locally stored work details for this
     * user, and the other labels and the chart are left untouched.
     */
    private void initData() {
        mSubmitManager = NewMaintainSubmitManager.getInstance();
        mSubmitManager.addObserver(this);
        mMaintainMainManager = NewMaintainMainManager.getInstance();
        mMaintainMainManager.addObserver(this);
        if (!Utils.isNetConnect(this)) {
            int count = DataSupport
                    .where("userid = ?", App.getMyApplication().getUserId_2())
                    .count(MaintainWorkDetail.class);
            mTaskNum.setText(String.valueOf(count));
        } else {
            request();
        }
        // The sync manager is fetched here but observed only once a sync is started (see handler
        // case 2).
        mAsyncManager = NewMaintainAsyncManager.getInstance();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!Utils.isNetConnect(this)) {
            int count = DataSupport
                    .where("userid = ?", App.getMyApplication().getUserId_2())
                    .count(MaintainWorkDetail.class);
            mTaskNum.setText(String.valueOf(count));
        } else {
            request();
        }
    }

    /**
     * Each count string must parse as an int, or parseInt throws NumberFormatException. The counts
     * become shares of a 360-degree pie, and because the abnormal slice is fixed at zero its angle
     * is always 0. Example: doing 2, not begun 1 and finished 1 give a total of 4 and angles of
     * 180, 90, 0 and 90.
     */
    private void setData(MaintainMainData data) {
        int doing = Integer.parseInt(data.getIng());
        int noBegin = Integer.parseInt(data.getNobegin());
        int abnormal = 0;
        int finish = Integer.parseInt(data.getYiwancheng());
        // total is a float, so doing / total divides in floating point instead of truncating to 0.
        float total = doing + noBegin + abnormal + finish;
        // When every count is zero, the chart is cleared; pool and task counts are still updated.
        mDoingNum.setText(String.valueOf(doing));
        mNoBeginNum.setText(String.valueOf(noBegin));
        mFinishNum.setText(String.valueOf(finish));
        // The guard avoids 0 / 0f, which would give NaN angles.
        if (total > 0) {
            // The four counts are joined without separators, so 2, 1, 0, 1 logs as 2101.
            Log.i(TAG, "setData: " + doing + noBegin + abnormal + finish + "  " + total);
            float doingRate = doing / total;
            float noBeginRate = noBegin / total;
            float abnormalRate = abnormal / total;
            float finishRate = finish / total;

            mPieChartView.setTargetAngle(doingRate * 360f, noBeginRate * 360f, abnormalRate * 360f, finishRate * 360f);
            Log.i(TAG, "setData: " + doingRate + noBeginRate + abnormalRate + finishRate + "  " + total);
        } else {
            mPieChartView.setTargetAngle(0f, 0f, 0f, 0f);
        }
        mPoolNum.setText(String.valueOf(data.getBillpoolcount()));
        mTaskNum.setText(String.valueOf(data.getMybillcount()));
    }

    /**
     * Asks the main manager for the summary of the month in mTime. The answer arrives in update()
     * as MaintainMainData or as an error string.
     */
    private void request() {
        mMaintainMainManager.getData(mTime);
    }

    private void initView() {
        TextView taldarex_right_title = (TextView) findViewById(R.id.taldarex_right_title);
        taldarex_right_title.setText("同步");
        taldarex_right_title.setOnClickListener(this);
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载...");
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("保养");
        mTopTimeText = (TextView) findViewById(R.id.new_maintain_time);
        findViewById(R.id.new_maintain_left_time).setOnClickListener(this);
        findViewById(R.id.new_maintain_right_time).setOnClickListener(this);
        // mTime keeps the full date string while the top label shows only the year and month.
        mTime = Utils.getCurrentDate();
        String timeParseYearAndMonthString = Utils.getTimeParseYearAndMonthString(mTime);
        mTopTimeText.setText(timeParseYearAndMonthString);
        mTopTimeText.setOnClickListener(this);
        mDoingNum = (TextView) findViewById(R.id.new_inspection_main_doing_num);
        mNoBeginNum = (TextView) findViewById(R.id.inspection_nobegin_num);
        mFinishNum = (TextView) findViewById(R.id.maintain_finish_num);
        mPoolNum = (TextView) findViewById(R.id.new_maintain_pool_num);
        mTaskNum = (TextView) findViewById(R.id.new_maintain_task_num);
        mNoCommitNum = (TextView) findViewById(R.id.inspection_no_commit_num);
        findViewById(R.id.new_maintain_pool_btn).setOnClickListener(this);
        findViewById(R.id.new_maintain_task_btn).setOnClickListener(this);
        findViewById(R.id.new_maintain_btn).setOnClickListener(this);
        findViewById(R.id.new_maintain_submit_btn).setOnClickListener(this);
        mPieChartView = (MaintainPieChartView) findViewById(R.id.new_maintain_pie_chart);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;

            //同步
            case R.id.taldarex_right_title:
                //判断是否有已经保养好的设备 有则提示删除并重新同步
                int count = DataSupport
                        .where("userid = ? and detailEndtime is not null", App.getMyApplication().getUserId_2())
                        .count(MaintainEquipItemBean.class);
                // A sync wipes every local maintenance table, so finished but unsubmitted work
                // would be lost and the user must confirm first. When nothing is finished, the
                // sync starts directly.
                if (count > 0) {
                    DialogUtils.getInstence(new com.taldarex.wuye.Interface.DialogInterface() {
                        @Override
                        public void onClickListener() {
                        }

                        @Override
                        public void btnleftOnClickListener() {
                            // The left button only closes the dialog; only the right button starts
                            // the sync.
                            DialogUtils.robDialog.dismiss();
                        }

                        @Override
                        public void btnrightOnClickListener() {
                            DialogUtils.robDialog.dismiss();
                            asyncData();
                        }
                    }).setDialog(2, this, "当前有已做完的保养内容，继续同步将删除保养内容", "取消", "确定");
                } else {
                    asyncData();
                }
                break;

            case R.id.new_maintain_left_time:
                // The arrow buttons move mTime one month back or forward, and setVsbTime then
                // refreshes the label and the data.
                mTime = CalendarUtils.beforeMonth(mTime);
                setVsbTime();
                break;

            case R.id.new_maintain_right_time:
                mTime = CalendarUtils.afterMonth(mTime);
                setVsbTime();
                break;

            case R.id.new_maintain_time:
                timePickerSelect();
                break;

            //保养池
            case R.id.new_maintain_pool_btn:
                // Started for result, unlike the task screen below; both receive the selected
                // month.
                NewMaintainPoolActivity.startActionForResult(this, mTime);
                break;

            //保养任务
            case R.id.new_maintain_task_btn:
                NewMaintainTaskActivity.startAction(this, mTime);
                break;

            //保养扫码
            case R.id.new_maintain_btn:
                // Outside NFC mode the camera scanner is used, and its result returns under
                // request code 1015 with the code in the sweepJson extra.
                if (!"1".equals(mLogoType)) { //old type
                    Intent intent = new Intent(this, Capture2Activity.class);
                    intent.putExtra("from", "common_inspection_activity_detail");
                    startActivityForResult(intent, 1015);
                } else {//nfc
                    if (mNfcUtils.checkIsSupport()) {
                        // With built-in NFC, binding mode is set and the prompt shown; the tag
                        // then arrives through onNewIntent.
                        mIsBindingNfcCode = true;
                        mCustomDialog.show();
                    } else {
                        // Without built-in support an external Bluetooth reader is started. Its
                        // result comes through this callback instead of onNewIntent, so binding
                        // mode is not set.
                        mNfcUtils.startBluetoothNfc();
                        mCustomDialog.show();
                        //蓝牙NFC
                        mNfcUtils.setCallResult(new NfcCallResult() {
                            @Override
                            public void callSuccessResult(final String apdu) {
                                mCustomDialog.cancel();
                                // The lookup is posted with a 100 ms delay after the prompt has
                                // been cancelled.
                                MainThreadPostUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        bindingCode(apdu);
                                    }
                                }, 100);
                            }

                            @Override
                            public void callFail(String message) {
                                mCustomDialog.cancel();
                                // An empty failure message closes the prompt without a toast.
                                if (!TextUtils.isEmpty(message)) {
                                    CommonToast.getInstance(message, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                }
                break;

            //保养一键提交
            case R.id.new_maintain_submit_btn:
                // Shown before the query starts; submit's failure paths or update() hide it again.
                mLoadingDialog.setVisible();
                submit();
                break;
        }
    }

    /**
     * Clears all five local maintenance tables on a background thread, since LitePal's deleteAll
     * runs synchronously, then hands over to the handler. The handler adds the observer and starts
     * the sync only after the deletes finish, so the request always begins from empty tables.
     */
    private void asyncData() {
        mLoadingDialog.setVisible();
        //删除所有保养数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                //同步后之前所有的本地保存的数据删除 所有的关于保养的本地保存的数据
                DataSupport.deleteAll(MaintainWorkDetail.class);
                DataSupport.deleteAll(MaintainEquipItemBean.class);
                DataSupport.deleteAll(MaintainEquipItemDetail.class);
                DataSupport.deleteAll(MaintainEquipItemDetailItem.class);
                DataSupport.deleteAll(MaintainDpkBean.class);
                handler.sendEmptyMessage(2);
            }
        }).start();
    }

    /**
     * 一键提交
     */
    private void submit() {
        DataSupport.where("userid = ? and detailEndtime is not null", App.getMyApplication().getUserId_2())
                .findAsync(MaintainEquipItemBean.class, true)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        // An empty or null result means nothing is finished, so the dialog is
                        // hidden and no request is sent.
                        if (t != null && t.size() > 0) {
                            JSONArray jsonArray = new JSONArray();
                            StringBuilder filePrefixES = new StringBuilder();
                            try {
                                // The callback's list is cast through the raw List type because
                                // its generic type parameter is not MaintainEquipItemBean.
                                for (MaintainEquipItemBean bean : (List<MaintainEquipItemBean>) (List) t) {
                                    Log.i(TAG, "onFinish: " + bean.getDetailEndtime());
                                    JSONObject itemjo = new JSONObject();
                                    itemjo.put("pk_maintaskbillequi", bean.getPk_maintaskbillequi());
                                    itemjo.put("endtime", bean.getDetailEndtime());
                                    String filePath = bean.getPhotoPath();
                                    String photoNames;
                                    if (TextUtils.isEmpty(filePath)) {
                                        photoNames = "";
                                    } else { //取出所有的文件全路径 和相对路径
                                        String[] split = filePath.split(",");
                                        StringBuilder photoname = new StringBuilder();
                                        for (String s : split) {
                                            filePrefixES.append(s);
                                            filePrefixES.append(",");
                                            photoname.append(new File(s).getName()).append(",");
                                        }
                                        photoNames = photoname.toString();
                                    }
                                    // Drops the trailing comma; an item without photos sends an
                                    // empty string.
                                    if (photoNames.length() > 0) {
                                        photoNames = photoNames.substring(0, photoNames.length() - 1);
                                    }
                                    itemjo.put("photonames", photoNames);
                                    List<MaintainEquipItemDetail> detailts = bean.getDetailts();
                                    // An item whose detail list is null gets no details key at
                                    // all.
                                    if (detailts != null) {
                                        JSONArray detailArray = new JSONArray();
                                        for (MaintainEquipItemDetail detail : detailts) {
                                            JSONObject detailObj = new JSONObject();
                                            detailObj.put("pk_maintaskbillequi_d", detail.getPk_maintaskbillequi_d());
                                            detailObj.put("test_results", detail.getTest_results());
                                            detailObj.put("memo", detail.getMemo());
                                            detailObj.put("isabnormal", detail.getIsunusual());
                                            detailObj.put("pk_taskitemselected", detail.getCheckPk());
                                            detailArray.put(detailObj);
                                        }
                                        // The details are sent as a JSON string nested in the item
                                        // rather than as a nested array.
                                        itemjo.put("details", detailArray.toString());
                                    }
                                    jsonArray.put(itemjo);
                                }
                                String filePrefix = filePrefixES.toString();
                                if (filePrefix.length() > 0) {
                                    // Strips the single trailing comma the loop leaves after the
                                    // last path of the last item.
                                    filePrefix = filePrefix.substring(0, filePrefix.length() - 1);
                                }
                                // The outcome of this upload comes back through update() from the
                                // submit manager.
                                mSubmitManager.request(jsonArray.toString(), filePrefix);
                            } catch (Exception e) {
                                e.printStackTrace();
                                mLoadingDialog.setGone();
                                CommonToast.getInstance("提交失败").show();
                            }
                        } else {
                            mLoadingDialog.setGone();
                            CommonToast.getInstance("没有可提交保养设备").show();
                        }
                    }
                });
    }

    /**
     * Year-month picker limited to 1960-01-01 through now; it opens on the current time, not on
     * mTime. The chosen millisecond value is formatted into mTime and the screen reloads.
     */
    private void timePickerSelect() {
        Date minDate = new SimpleDateFormat("yyyy-MM-dd").parse("1960-01-01", new ParsePosition(0));
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
                        mTime = Utils.ymdLongParseString(millSeconds);
                        Log.i("LYW", "onDateSet: " + mTime);
                        setVsbTime();
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setCyclic(false)
                .setMinMillseconds(minDate.getTime())
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.YEAR_MONTH)
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();

        mDialogYearMonthDay.show(getSupportFragmentManager(), "1");
    }

    /**
     * The one place that reflects a changed mTime: it updates the label and requests that month's
     * counts.
     */
    private void setVsbTime() {
        String timeParseYearAndMonthString = Utils.getTimeParseYearAndMonthString(mTime);
        mTopTimeText.setText(timeParseYearAndMonthString);
        request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen started with request code MAINTAIN_MAIN returning RESULT_OK means the counts may have
        // changed.
        if (requestCode == Constants.MAINTAIN_MAIN) {
            if (resultCode == RESULT_OK) {
                request();
            }
        } else if (requestCode == 1015 && resultCode == RESULT_OK) {
            bindingCode(data.getStringExtra("sweepJson"));
        }

    }

    /**
     * Looks up this user's locally stored equipment items whose pk_equi equals the scanned or read
     * code. Any matches, even several, open the scan-equipment screen with the whole list; no
     * match shows a toast.
     */
    private void bindingCode(String result) {
        DataSupport.where("userid = ? and pk_equi = ?", App.getMyApplication().getUserId_2(), result)
                .findAsync(MaintainEquipItemBean.class)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        if (t != null && t.size() > 0) {
                            NewMaintainScanEquipsActivity.startAction(NewMainMaintainWorkActivity.this, (List) t);
                        } else {
                            CommonToast.getInstance("没有匹配到保养设备").show();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The managers are singletons, so the observers must be removed or they keep this
        // activity. The async observer is normally removed in update(), and here if no result came.
        mMaintainMainManager.deleteObserver(this);
        mSubmitManager.deleteObserver(this);
        mAsyncManager.deleteObserver(this);
    }

    /**
     * Branches on the sending manager. From the submit or main manager a String argument is an
     * error message. Any other submit argument counts as success and starts the local wipe, and
     * handler case 1 updates the screen.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof NewMaintainSubmitManager) { //相当于提交
            if (arg instanceof String) {
                mLoadingDialog.setGone();
                CommonToast.getInstance((String) arg).show();
            } else {
                // Submitted items are removed from every local table on a worker thread; the badge
                // reset and the toast happen in the handler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DataSupport.deleteAll(MaintainWorkDetail.class);
                        DataSupport.deleteAll(MaintainEquipItemBean.class);
                        DataSupport.deleteAll(MaintainEquipItemDetail.class);
                        DataSupport.deleteAll(MaintainEquipItemDetailItem.class);
                        DataSupport.deleteAll(MaintainDpkBean.class);
                        handler.sendEmptyMessage(1);
                    }
                }).start();

            }
        } else if (o instanceof NewMaintainMainManager) {
            // Any other argument type from the main manager is ignored.
            if (arg instanceof MaintainMainData) {
                setData((MaintainMainData) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        } else if (o instanceof NewMaintainAsyncManager) { //同步数据
            if (arg instanceof String) {
                // Sync results are posted with runOnUiThread before the dialog and toast are
                // touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.setGone();
                        CommonToast.getInstance((String) arg).show();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.setGone();
                        mNoCommitNum.setText("0"); //同步数据成功后 未提交的个数设置为0
                        CommonToast.getInstance("同步成功").show();
                    }
                });
            }
            // Runs after success and after failure alike, matching the add in handler case 2, so
            // each sync adds the observer again.
            mAsyncManager.deleteObserver(this);
        }
    }
}
