/*
 * Lists the current user's inspection points from the LitePal store and drives three workflows:
 * refreshing the inspection standard, starting an inspection by camera scan or NFC read, and
 * submitting finished items. Database work runs on background threads, which pass results as
 * messages to the main-thread handler; the message kind is one of the int constants. The two
 * manager singletons report network outcomes through Observer.update, which turns them into
 * handler messages as well. The flag field marks that an update or submit is in progress.
 * mPostingIds carries the ids collected for a post to the success path, which marks those rows
 * submitted.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Inspection.Adapter.InspectionAdapter;
import com.taldarex.wuye.Inspection.Bean.EquimentInspectionInfoItem;
import com.taldarex.wuye.Inspection.Bean.EquimentTaskInfo;
import com.taldarex.wuye.Inspection.Bean.EquimentTaskItem;
import com.taldarex.wuye.Inspection.Bean.InspectionJsonInfo;
import com.taldarex.wuye.Inspection.Bean.PostContent;
import com.taldarex.wuye.Inspection.Parameter.PostInspectionContentParameter;
import com.taldarex.wuye.Inspection.Parameter.PostInspectionPlansParameter;
import com.taldarex.wuye.Inspection.Response.CheckEquimentResponse;
import com.taldarex.wuye.Inspection.manager.CheckEquimentManager;
import com.taldarex.wuye.Inspection.manager.PostInspectionManager;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.Interface.NfcCallResult;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.Utils.N9ConfigUtil;
import com.taldarex.wuye.Utils.NFCUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.system.DataSynchronizationActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;
import com.taldarex.wuye.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * Acts as click listener, adapter callback and Observer. It registers with both manager singletons
 * in onCreate and unregisters in onDestroy, so network results reach it only while it exists.
 */
public class InspectionActivity extends TaldarexBaseActivity implements View.OnClickListener, InspectionAdapter.InspectionAdapteCallBack, Observer {

    private ListView inspectionList;
    private TextView mDate;
    private TextView week;
    /**
     * One loading dialog shared by every flow. Each flow shows it with its own text and hides it
     * when its handler message arrives.
     */
    public LoadingDialog mLoadingDialog;
    /**
     * Filled by the DATA_FROM_SQLITE message with one row per distinct pointcode.
     */
    private InspectionAdapter adapter;
    private CheckEquimentManager mCheckEquimentManager;
    private PostInspectionManager mPostInspectionManager;
    /**
     * Reassigned from the application in every initData call. bindingCode, checkIsNoSubmit,
     * checkIsNoSubmitNum and onclickListenerViewDetail filter their queries on it.
     */
    private String userid;
    private CustomDialog mCustomDialog;
    /**
     * True only while the phone-NFC dialog is waiting for a tag. onNewIntent binds a read tag only
     * when it is set, and cancelling the dialog clears it.
     */
    private boolean mIsBindingNfcCode;
    /**
     * Non-null only when the logo type is "1". onResume, onPause and onNewIntent all check for
     * null before using it.
     */
    private NFCUtils mNfcUtils;
    /**
     * The value "1" selects NFC reading in CHECK_IS_NO_SUBMIT_NUM. Any other value opens the
     * camera scanner.
     */
    private String mLogoType;

    /**
     * The handler's switch keys on these message codes, so each must stay distinct. CALLBACK_*
     * results come from CheckEquimentManager and POST_CALLBACK_* results from
     * PostInspectionManager, both through update().
     */
    public static final int CALLBACK_SUCCESS_MESSAGE = 0;
    public static final int CALLBACK_FAIL_MESSAGE = 7;
    public static final int POST_CALLBACK_SUCCESS_MESSAGE = 1;
    public static final int POST_CALLBACK_FAIL_MESSAGE = 5;
    public static final int DATA_FROM_SQLITE = 2;
    public static final int SHOW_DIALOG = 3;
    public static final int POST_CALLBACK = 6;
    public static final int CHECK_IS_NO_SUBMIT = 8;
    public static final int CHECK_IS_NO_SUBMIT_NUM = 9;
    public final static int ACTIVITY_RESULT = 4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection);
        initView();
        // The NFC helper and its dialog are created only for logo type "1". For other types
        // mNfcUtils and mCustomDialog stay null, and the camera path never touches them.
        mLogoType = N9ConfigUtil.getInstance().getLogoType();
        if ("1".equals(mLogoType)) {
            mNfcUtils = new NFCUtils(this, this);
            initNfcDialog();
        }
        // Registering with the singletons keeps a reference to this activity. The matching
        // deleteObserver calls in onDestroy release it.
        mCheckEquimentManager = CheckEquimentManager.getInstance();
        mCheckEquimentManager.addObserver(this);
        mPostInspectionManager = PostInspectionManager.getInstance();
        mPostInspectionManager.addObserver(this);
        // The first list load. It also sets userid, which the other query methods use.
        initData(Utils.getCurrentDate());
    }

    /**
     * Builds the dialog shown while waiting for a tag. Its cancel listener clears
     * mIsBindingNfcCode so that a tag read after the user backs out is not bound.
     */
    private void initNfcDialog() {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View nfcDialogView = inflater.inflate(R.layout.taldarex_nfc_dialog, null);
        customBuilder.setContentView(nfcDialogView);
        mCustomDialog = customBuilder.create();
        mCustomDialog.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(android.content.DialogInterface dialog) {
                mIsBindingNfcCode = false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes NFC listening whenever the activity returns to the foreground, but only on the
        // NFC configuration.
        if (mNfcUtils != null) mNfcUtils.resumeNFC();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops listening only when the device reports NFC support. The Bluetooth-reader path has
        // nothing to stop here.
        if (mNfcUtils != null && mNfcUtils.checkIsSupport())mNfcUtils.stopNFC_Listener();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mNfcUtils != null) {
            String aPDUString = mNfcUtils.onNewIntent(intent);
            if (mIsBindingNfcCode) {
                bindingCode(aPDUString);
            }
            mIsBindingNfcCode = false;
            mCustomDialog.cancel();
        }
    }

    /**
     * code is the scanned or read code, matched against logo_encoding. The queries run on the calling
     * thread, which is the main thread on every path here.
     */
    private void bindingCode(final String code) {
        // Stays true when every stored item for this code is finished, and also when no item
        // matches, because an empty list never clears it.
        boolean isCheck = true;
        //检查点下面的数据是否都已经做完了,如果是的话,更新检查点的批次号,如果不是就直接进入详情页面
        List<EquimentInspectionInfoItem> inspectionInfoItemList = DataSupport.where("logo_encoding = ? and userid = ? ", code, userid).find(EquimentInspectionInfoItem.class);

        for (EquimentInspectionInfoItem item : inspectionInfoItemList) {
            boolean isFinish = item.isFinishInspectionnum();
            Log.d("Inspection", "onActivityResult: " + isFinish);
            if (!isFinish) {
                isCheck = false;
            }
        }

        // Every item for the point is done, or there is none, so a new batch is built from the
        // newest stored standard json. Example: two finished items for code C lead to addInfo
        // adding rows with the next batch number.
        if (isCheck) {
            //更新到下一批次
            InspectionJsonInfo lastInspectionJsonInfo = DataSupport.where("userid = ?", userid).findLast(InspectionJsonInfo.class);
            if (lastInspectionJsonInfo == null) {
                CommonToast.getInstance("没有数据,请更新标准").show();
                return;
            }
            addInfo(lastInspectionJsonInfo.getJson(), code);
        }

        // Queried again because addInfo may have just saved new rows. The result covers every
        // batch of this code for the user, not only the new one.
        final List<EquimentInspectionInfoItem> replaceList = DataSupport.where("logo_encoding = ? and userid = ? ", code, userid).find(EquimentInspectionInfoItem.class);

        // The row ids are passed to the detail screen as a long array. A RESULT_OK for request
        // 1020 reloads the list in onActivityResult.
        long[] ids = new long[replaceList.size()];
        for (int i = 0; i < replaceList.size(); i++) {
            final long id = replaceList.get(i).getId();
            ids[i] = id;
        }
        if (ids.length > 0) {
            Intent intent = new Intent(InspectionActivity.this, InspectionDetailActivity.class);
            intent.putExtra("infoItems", ids);
            startActivityForResult(intent, 1020);
        } else {
            CommonToast.getInstance("该巡检点下没有巡检项目").show();
        }
    }

    /**
     * Shows the loader and the date and weekday, then loads the list on a worker thread. Only one
     * row per pointcode is kept, the first one the query returns. Example: pointcodes A, A, B give
     * the list A, B. An empty result sends SHOW_DIALOG instead.
     */
    private void initData(String currentDate) {
        userid = App.getMyApplication().getUserId_2();
        mLoadingDialog.setVisible();
        mDate.setText(currentDate);
        week.setText("星期" + Utils.getWeek(currentDate));
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<EquimentInspectionInfoItem> equimentInspectionInfoItems = null;

                // Only these three columns are requested, so other fields of these list rows are
                // not filled. The detail click re-queries by pointcode for full rows.
                equimentInspectionInfoItems = DataSupport.select(new String[]{"pk_floor", "pointname", "pointcode"}).where(" userid = ?", userid).find(EquimentInspectionInfoItem.class);
                if (equimentInspectionInfoItems != null && equimentInspectionInfoItems.size() > 0) {

                    HashSet<String> hashSet = new HashSet<>();
                    List<EquimentInspectionInfoItem> equimentInspectionInfoItemList = new ArrayList<>();
                    for (EquimentInspectionInfoItem item : equimentInspectionInfoItems) {
                        String pointcode = item.getPointcode();
                        if (!hashSet.contains(pointcode)) {
                            hashSet.add(pointcode);
                            equimentInspectionInfoItemList.add(item);
                        }
                    }
                    Message message = new Message();
                    message.obj = equimentInspectionInfoItemList;
                    message.what = DATA_FROM_SQLITE;
                    handler.sendMessage(message);
                } else {
                    // Reached for a null or empty result. The dialog shown offers to open data
                    // synchronisation.
                    handler.sendEmptyMessage(SHOW_DIALOG);
                }

            }
        }).start();
    }

    private void initView() {
        // Created first because initData, called right after initView in onCreate, shows this
        // dialog.
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("数据加载中...");
        ImageView back = findViewById(R.id.taldarex_inspection_back); //返回
        ImageView scan = findViewById(R.id.taldarex_inspection_scan);
        scan.setOnClickListener(this);
        back.setOnClickListener(this);
        TextView update = findViewById(R.id.taldarex_inspection_update); //更新标准
        TextView begin = findViewById(R.id.taldarex_inspection_begin); //开始巡检
        TextView submit = findViewById(R.id.taldarex_inspection_submit); //提交
        submit.setOnClickListener(this);
        begin.setOnClickListener(this);
        update.setOnClickListener(this);
        mDate = findViewById(R.id.taldarex_inspection_time);
        week = findViewById(R.id.taldarex_inspection_time_week);
        inspectionList = findViewById(R.id.taldarex_inspection_list);
        ArrayList<EquimentInspectionInfoItem> list = new ArrayList<>();
        // Starts empty. The adapter gets a single-thread executor and this activity as its
        // callback for detail clicks.
        adapter = new InspectionAdapter(Executors.newSingleThreadExecutor(), list, this, this);
        inspectionList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_inspection_back:
                finish();
                break;
            // Refused while flag is set. Otherwise the loader stays up behind the confirm dialog;
            // cancelling hides it, and confirming checks for unsubmitted work on a worker thread.
            case R.id.taldarex_inspection_update: //更新标准,需要先检查是否有已经做完了,但是没有提交的任务,没有的话会弹出相应的提示界面
                if (flag) {
                    CommonToast.getInstance("正在执行别的操作").show();
                    break;
                }
                mLoadingDialog.setVisible();
                DialogUtils.getInstence(new DialogInterface() {
                    @Override
                    public void btnleftOnClickListener() {
                        DialogUtils.robDialog.dismiss();
                        mLoadingDialog.setGone();
                    }

                    @Override
                    public void btnrightOnClickListener() {
                        DialogUtils.robDialog.dismiss();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                boolean isSubmit = checkIsNoSubmit();
                                Message msg = new Message();
                                msg.what = CHECK_IS_NO_SUBMIT;
                                msg.obj = isSubmit;
                                handler.sendMessage(msg);

                            }
                        }).start();
                    }

                    @Override
                    public void onClickListener() {}
                }).setDialog(2, InspectionActivity.this, "是否确定更新标准", "取消", "确定");
                break;
            // Begin and scan run the same check: they count finished but unsubmitted items off the
            // main thread and let CHECK_IS_NO_SUBMIT_NUM decide whether reading may start.
            case R.id.taldarex_inspection_begin:
                //检查未提交的巡检数量,未超过上限时才进入巡检
                mLoadingDialog.setVisible("正在加载中...");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int checkIsNoSubmitNum = checkIsNoSubmitNum();
                        Message msg = new Message();
                        msg.what = CHECK_IS_NO_SUBMIT_NUM;
                        msg.obj = checkIsNoSubmitNum;
                        handler.sendMessage(msg);
                    }
                }).start();
                break;
            case R.id.taldarex_inspection_scan://打开扫描仪
                mLoadingDialog.setVisible("正在加载中...");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int checkIsNoSubmitNum = checkIsNoSubmitNum();
                        Message msg = new Message();
                        msg.what = CHECK_IS_NO_SUBMIT_NUM;
                        msg.obj = checkIsNoSubmitNum;
                        handler.sendMessage(msg);
                    }
                }).start();
                break;
            // Sets flag on the main thread before the worker starts, so a second tap during the
            // same submit gets the busy toast instead of a second post.
            case R.id.taldarex_inspection_submit: //提交的时候，先将所有的标准项目都已经巡检了,并且没有提交了
                mLoadingDialog.setVisible();
                if (flag) {
                    CommonToast.getInstance("正在执行别的操作").show();
                    break;
                }
                flag = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        submitInspection();
                    }
                }).start();
                break;
        }
    }

    /**
     * Loads rows with their associations (the true argument). It returns true at the first
     * finished, unsubmitted row, and false when there are none, including when the user has no
     * rows.
     */
    public boolean checkIsNoSubmit() {
        //检查是否有已经做完了的任务没有提交过
        List<EquimentInspectionInfoItem> itemList = DataSupport.where("userid = ?", userid).find(EquimentInspectionInfoItem.class, true);
        for (EquimentInspectionInfoItem item : itemList) {
            if (item.isFinishInspectionnum() && !item.isSubmit()) {
                return true;
            }
        }
        return false;
    }

    public int checkIsNoSubmitNum() {
        // The "1" and "0" arguments match boolean columns, which LitePal stores as 1 and 0. The
        // result counts finished rows that are not yet submitted.
        return DataSupport.select("finishInspectionnum", "isSubmit").where("userid = ? and finishInspectionnum = ? and isSubmit = ?", userid, "1", "0").count(EquimentInspectionInfoItem.class);
    }

    /**
     * Busy marker read and written by the main-thread handler, worker threads and update(). It is
     * set when a submit or standard update starts. It is cleared when either fails, when a post or
     * standard update succeeds, when the list is found empty, and when a scan result returns.
     */
    private boolean flag;

    /** Ids of the items collected for the post that is currently running. */
    private volatile List<Integer> mPostingIds = new ArrayList<>();

    /**
     * Collects every finished, unsubmitted row into one plan parameter per row, with one content
     * parameter per task. Photo paths are joined with commas. The ids are stored in mPostingIds
     * before POST_CALLBACK is sent, so update() sees the same set once the post succeeds.
     */
    private void submitInspection() {
        //提交的时候，先将所有的标准项目都已经巡检了,并且没有提交了
        new Thread(new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Today's date in yyyy-MM-dd. endtime appends " 23:59:59" to it, and operatortime
                // and reporttime append " 00:00:00".
                final String s = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                flag = true;
                StringBuilder builders = new StringBuilder();
                String userId = App.getMyApplication().getUserId_2();
                List<PostInspectionPlansParameter> postInspectionPlansParameterList = new ArrayList<>();
                final List<Integer> postingIds = new ArrayList<>();
                List<EquimentInspectionInfoItem> equimentInspectionInfoItemList = DataSupport.where("userid = ?", userId).find(EquimentInspectionInfoItem.class, true);
                for (EquimentInspectionInfoItem item : equimentInspectionInfoItemList) {
                    if (item.isFinishInspectionnum() && !item.isSubmit()) {
                        postingIds.add(item.getId());
                        String photoPath = item.getPhotoPath();
                        if (!TextUtils.isEmpty(photoPath)) {
                            builders.append(photoPath).append(",");
                        }

                        String photoname = item.getPhotoname();
                        String pk_org = item.getPk_org();
                        String pk_patrolpoint = item.getPk_patrolpoint();
                        String pk_astype = item.getPk_astype();
                        String pk_std_job = item.getPk_std_job();
                        String std_job_name = item.getStd_job_name();
                        String pk_assetscard = item.getPk_assetscard();
                        String finishtime = item.getFinishtime();
                        String finishdate = item.getFinishdate();
                        String batchno = item.getBatchno();
                        String endtime = s + " 23:59:59";
                        String operatortime = s+ " 00:00:00";
                        String reporttime = s+ " 00:00:00";
                        String operator = item.getActu_start_date();
                        String reoporter = item.getActu_start_time();
                        String checkresult = item.getCheckresult();
                        String memo = item.getMemo();
                        List<PostInspectionContentParameter> postInspectionContentParameterList = new ArrayList<>();
                        List<EquimentTaskInfo> taskInfoList = item.getTask();
                        for (EquimentTaskInfo taskInfo : taskInfoList) {
                            String pk_std_job_task = taskInfo.getPk_std_job_task();
                            String job_content = taskInfo.getJob_content();
                            String checkmeans = taskInfo.getCheck_means();
                            String std_needs = taskInfo.getStd_need();
                            String memos = taskInfo.getInspectionExplain();
                            String taskresultname = "";
                            String taskresultno = "";
                            String opt_type = "";
                            // Each task is reloaded by id with eager loading, so that getTaskItems
                            // returns its option rows.
                            EquimentTaskInfo infoItem = DataSupport.find(EquimentTaskInfo.class, taskInfo.getId(), true);
                            List<EquimentTaskItem> equimentTaskItemList = infoItem.getTaskItems();
                            // With no taskitem text, the result name is the unusual-explanation
                            // text and opt_type comes from the last option row. Otherwise the key,
                            // name and type come from a selected option. If several options are
                            // selected the last one wins, and if none is, all three stay empty
                            // strings.
                            if (TextUtils.isEmpty(infoItem.getTaskitem())) {
                                if (equimentTaskItemList != null && equimentTaskItemList.size() > 0) {
                                    for (EquimentTaskItem equimentTaskItem : equimentTaskItemList) {
                                        taskresultname = infoItem.getUnusualExplain();
                                        opt_type = equimentTaskItem.getType();
                                    }
                                }
                            } else {
                                if (equimentTaskItemList != null && equimentTaskItemList.size() > 0) {
                                    for (EquimentTaskItem equimentTaskItem : equimentTaskItemList) {
                                        if (equimentTaskItem.isSelect()) {
                                            opt_type = equimentTaskItem.getType();
                                            taskresultno = equimentTaskItem.getKey();
                                            taskresultname = equimentTaskItem.getName();
                                        }
                                    }
                                }
                            }
                            PostInspectionContentParameter parameter = new PostInspectionContentParameter(pk_std_job_task, job_content, checkmeans, std_needs, taskresultno, taskresultname, operator, reoporter, memos, opt_type);
                            postInspectionContentParameterList.add(parameter);
                        }
                        finishtime = finishtime.trim();
                        // Keeps the text from two characters before the first colon. Example:
                        // "finish 08:30:15" has its colon at index 9, so substring(7) gives
                        // "08:30:15". A null finishtime, or one without a colon, throws here on
                        // the worker thread, and then no POST_CALLBACK message is sent.
                        finishtime = finishtime.substring(finishtime.indexOf(":") - 2);
                        PostInspectionPlansParameter postInspectionPlansParameter = new
                                PostInspectionPlansParameter(pk_org, pk_patrolpoint, pk_astype, pk_std_job, std_job_name,
                                "", pk_assetscard, finishtime, finishdate, batchno, endtime, operatortime, reporttime,
                                userId, checkresult, memo, postInspectionContentParameterList, photoname);
                        postInspectionPlansParameterList.add(postInspectionPlansParameter);
                    }
                }

                PostContent postContent = new PostContent();
                postContent.setPk_date("");
                String photoPaths = builders.toString();
                // Removes the trailing comma the loop added. Example: "a.jpg,b.jpg," becomes
                // "a.jpg,b.jpg". With no photos the value stays "".
                postContent.setPhotoPath(photoPaths.length() > 0 ? photoPaths.substring(0, photoPaths.length() - 1) : "");
                postContent.setPostInspectionPlansParameters(postInspectionPlansParameterList);
                // Assigned before the message is sent. The field is volatile, so the Observer
                // callback later reads this exact list.
                mPostingIds = postingIds;
                Message message = new Message();
                message.what = POST_CALLBACK;
                message.obj = postContent;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so every
     * case below runs on the main thread and may touch views and dialogs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A non-empty payload is handed to the post manager with "N", and the loader shows
                // the row count. The outcome returns through update(). An empty payload clears
                // flag at once, because no callback will follow.
                case POST_CALLBACK:
                    PostContent postContent = (PostContent) msg.obj;
                    List<PostInspectionPlansParameter> postInspectionPlansParameterList = postContent.getPostInspectionPlansParameters();
                    if (postInspectionPlansParameterList.size() > 0) {
                        mLoadingDialog.setGone();
                        mLoadingDialog.setVisible("本次提交" + postInspectionPlansParameterList.size() + "条");
                        mPostInspectionManager.setPostInspections(postInspectionPlansParameterList, "N", postContent.getPk_date(), postContent.getArray(), postContent.getPhotoPath());
                    } else {
                        flag = false;
                        CommonToast.getInstance("没有可提交数据").show();
                        mLoadingDialog.setGone();
                    }
                    break;
                // The standard update finished, so the list is reloaded from the database.
                case CALLBACK_SUCCESS_MESSAGE:
                    mLoadingDialog.setGone();
                    CommonToast.getInstance("更新标准成功").show();
                    mLoadingDialog.setVisible("数据加载中...");
                    initData(Utils.getCurrentDate());
                    break;
                // The manager also sends the string "请求成功" through this path as a progress step.
                // For that string the loader only switches to saving text and flag stays set. Any
                // other string is a failure and clears flag.
                case CALLBACK_FAIL_MESSAGE:
                    String msgs = (String) msg.obj;
                    if ("请求成功".equals(msgs)) {
                        mLoadingDialog.setGone();
                        mLoadingDialog.setVisible("数据保存中...");
                    } else {
                        flag = false;
                        mLoadingDialog.setGone();
                        CommonToast.getInstance("更新失败").show();
                    }
                    break;
                // Sent only after update() has marked the posted rows submitted, so the reload
                // sees the new state.
                case POST_CALLBACK_SUCCESS_MESSAGE:
                    mLoadingDialog.setGone();
                    initData(Utils.getCurrentDate());
                    break;
                // Clears flag and shows the manager's message, or a generic failure toast when the
                // message is empty.
                case POST_CALLBACK_FAIL_MESSAGE:
                    flag = false;
                    String msgss = (String) msg.obj;
                    if (TextUtils.isEmpty(msgss)) {
                        CommonToast.getInstance("提交失败").show();
                    } else {
                        CommonToast.getInstance(msgss).show();
                    }
                    mLoadingDialog.setGone();
                    break;
                // The list built by initData, already reduced to one row per pointcode.
                case DATA_FROM_SQLITE:
                    List<EquimentInspectionInfoItem> equimentInspectionInfoItems = (List<EquimentInspectionInfoItem>) msg.obj;
                    adapter.addAll(equimentInspectionInfoItems);
                    mLoadingDialog.setGone();
                    break;
                // The left button only closes the dialog. The right button opens
                // DataSynchronizationActivity with request code 1012 and then closes the dialog.
                case SHOW_DIALOG:
                        DialogUtils.getInstence(new DialogInterface() {
                        @Override
                        public void btnleftOnClickListener() {
                            if (DialogUtils.robDialog != null){
                                DialogUtils.robDialog.cancel();
                                mLoadingDialog.setGone();
                            }
                        }

                        @Override
                        public void btnrightOnClickListener() {
                            Intent intent = new Intent(InspectionActivity.this, DataSynchronizationActivity.class);
                            intent.putExtra("formName", "巡检设备");
                            startActivityForResult(intent,1012);
                            if (DialogUtils.robDialog != null){
                                DialogUtils.robDialog.cancel();
                                mLoadingDialog.setGone();
                            }
                        }

                        @Override
                        public void onClickListener() {}
                    }).setDialog(2, InspectionActivity.this, "没有数据是否去同步", "取消", "确定");
                    break;
                    // If unsubmitted finished rows exist, the user must confirm before the update.
                    // Otherwise the update starts at once. Both paths set flag before calling
                    // updateEquitmentData.
                    case CHECK_IS_NO_SUBMIT:
                        boolean isNoSubmit = (boolean) msg.obj;
                        if (isNoSubmit) {
                            DialogUtils.getInstence(new DialogInterface() {
                                @Override
                                public void btnleftOnClickListener() {
                                    DialogUtils.robDialog.dismiss();
                                    mLoadingDialog.setGone();
                                }

                                @Override
                                public void btnrightOnClickListener() {
                                    DialogUtils.robDialog.dismiss();
                                    flag = true;
                                    mLoadingDialog.setVisible("请求数据中...");
                                    mCheckEquimentManager.updateEquitmentData(InspectionActivity.this,null);
                                }

                                @Override
                                public void onClickListener() {}
                            }).setDialog(2, InspectionActivity.this, "有未提交的巡检单，是否更新标准", "取消", "确定");
                        } else {
                            flag = true;
                            mLoadingDialog.setVisible("请求数据中...");
                            mCheckEquimentManager.updateEquitmentData(InspectionActivity.this,null);
                        }
                        break;
                // Reading starts only when fewer than 500 rows wait for submit and no other
                // operation runs. Example: 499 passes, while 500 shows the submit-first toast.
                case CHECK_IS_NO_SUBMIT_NUM:
                    int isNoSubmitNum = (int) msg.obj;
                    mLoadingDialog.setGone();
                    if (isNoSubmitNum < 500) {
                        if (!flag) {
                            if (!"1".equals(mLogoType)) {
                                Intent intent = new Intent(InspectionActivity.this, Capture2Activity.class);
                                intent.putExtra("from", "inspection_activity_detail");
                                startActivityForResult(intent, 1014);
                            }else {
                                // With phone NFC, the tag arrives later through onNewIntent, which
                                // binds it because mIsBindingNfcCode is set here.
                                if (mNfcUtils.checkIsSupport()) {
                                    mIsBindingNfcCode = true;
                                    mCustomDialog.show();
                                }else {
                                    // Without phone NFC, the Bluetooth reader is started. Its
                                    // callback delivers the code instead of onNewIntent, so
                                    // mIsBindingNfcCode is not used on this path.
                                    mNfcUtils.startBluetoothNfc();
                                    mCustomDialog.show();
                                    mNfcUtils.setCallResult(new NfcCallResult() {
                                        @Override
                                        public void callSuccessResult(final String result) {
                                            mCustomDialog.cancel();
                                            // The dialog is cancelled first, and bindingCode runs
                                            // after a 100 ms delay.
                                            MainThreadPostUtils.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    bindingCode(result);
                                                }
                                            }, 100);
                                        }

                                        @Override
                                        public void callFail(String result) {
                                            mCustomDialog.cancel();
                                            if (!TextUtils.isEmpty(result)) {
                                                CommonToast.getInstance(result,1).show();
                                            }
                                        }
                                    });
                                }
                            }
                        } else {
                            CommonToast.getInstance("正在执行别的操作").show();
                        }
                    } else {
                        CommonToast.getInstance("请提交巡检之后再进行操作").show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //触发扫描之后,查询当前检查点下面的任务有没有完成,如果完成了创建下一个批次号的任务,否则直接进入详情页面
        if (requestCode == 1014 && resultCode == RESULT_OK) {
            flag = false;
            final String stringExtra = data.getStringExtra("sweepJson");
            mLoadingDialog.setVisible();
            bindingCode(stringExtra);
            mLoadingDialog.setGone();
        } else if (requestCode == 1020 && resultCode == RESULT_OK) {
            initData(Utils.getCurrentDate());
        }
    }

    /**
     * This builds a new batch for the point with the given code from the stored standard json. Its tasks
     * are saved with isFinish "N" and the item gets the next batch number. A parse failure only
     * shows "请更新标准".
     */
    public void addInfo(final String json, final String code) {
        String userId = App.getMyApplication().getUserId_2();
        Integer batchno = null;
        // The next batch number is the newest stored row's batch number plus one. Example: "7"
        // becomes 8. With no row or no batch number nothing is added. A non-numeric value throws
        // from Integer.valueOf, outside the try, back to bindingCode.
        EquimentInspectionInfoItem lastEquimentInspectionInfoItem = DataSupport.where("userid = ?", userId).findLast(EquimentInspectionInfoItem.class);
        if (lastEquimentInspectionInfoItem == null || lastEquimentInspectionInfoItem.getBatchno() == null) {
            return;
        }
        batchno = Integer.valueOf(lastEquimentInspectionInfoItem.getBatchno());
        batchno += 1;
        try {
            // Parses the whole standard and saves a new row for every item whose logo_encoding
            // equals code, so several items can share one new batch number.
            CheckEquimentResponse checkEquimentResponse = new CheckEquimentResponse(json);
            List<EquimentInspectionInfoItem> equimentInspectionInfoItemList = checkEquimentResponse.equimentInspectionInfos.inspectionitems;
            if (equimentInspectionInfoItemList != null && equimentInspectionInfoItemList.size() > 0) {
                for (EquimentInspectionInfoItem equimentInspectionInfoItem : equimentInspectionInfoItemList) {
                    String logo_encoding = equimentInspectionInfoItem.getLogo_encoding();
                    if (code.equals(logo_encoding)) {
                        List<EquimentTaskInfo> infoList = equimentInspectionInfoItem.getTask();
                        if (infoList != null && infoList.size() > 0) {
                            for (EquimentTaskInfo equimentTaskInfo : infoList) {
                                equimentTaskInfo.setIsFinish("N");
                                equimentTaskInfo.setUserid(userId);
                                equimentTaskInfo.save();
                            }
                        }
                        equimentInspectionInfoItem.setTask(infoList);
                        equimentInspectionInfoItem.setUserid(userId);
                        equimentInspectionInfoItem.setCheckresult("巡检");
                        equimentInspectionInfoItem.setBatchno(String.valueOf(batchno));
                        equimentInspectionInfoItem.save();

                    }
                }
            }
        } catch (Exception e) {
            // Any parse or save exception ends up here. Rows saved before the exception remain.
            CommonToast.getInstance("请更新标准").show();
        }
    }

    /**
     * @param position 查看详情按钮的监听
     */
    @Override
    public void onclickListenerViewDetail(int position) {
        // Only the pointcode of the clicked list row is used. Full rows, with associations, are
        // loaded again asynchronously.
        EquimentInspectionInfoItem equimentInspectionInfoItem = (EquimentInspectionInfoItem) adapter.getItem(position);
        String pointcode = equimentInspectionInfoItem.getPointcode();
        mLoadingDialog.setVisible();
        DataSupport.where("pointcode = ? and userid = ?", pointcode, userid).findAsync(EquimentInspectionInfoItem.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                mLoadingDialog.setGone();
                if (t.size() > 0) {
                    ArrayList<EquimentInspectionInfoItem> equimentInspectionInfoItemList = new ArrayList<EquimentInspectionInfoItem>();
                    // Only finished rows are passed on. If none of the rows is finished, the
                    // callback returns without a toast or a new screen.
                    boolean noneFinished = true;
                    for (EquimentInspectionInfoItem item : (List<EquimentInspectionInfoItem>) t) {
                        boolean isFinish = item.isFinishInspectionnum();
                        Log.d("Inspection", "onActivityResult: " + isFinish);
                        if (isFinish) {
                            noneFinished = false;
                            equimentInspectionInfoItemList.add(item);
                        }
                    }
                    if (noneFinished) {
                        return;
                    }
                    Intent intent = new Intent(InspectionActivity.this, CompleteInspectionActivity.class);
                    intent.putExtra("equimentInspectionInfoItemList", equimentInspectionInfoItemList);
                    startActivity(intent);
                } else {
                    // Shown only when the pointcode has no rows at all for this user.
                    CommonToast.getInstance("没有当前巡检点下没有巡检数据").show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Observers are removed so the manager singletons no longer call update() on this finished
        // activity.
        mLoadingDialog.setGone();
        mCheckEquimentManager.deleteObserver(this);
        mPostInspectionManager.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PostInspectionManager) {
            if (arg instanceof String) {
                Message msg = new Message();
                msg.obj = (String) arg;
                msg.what = POST_CALLBACK_FAIL_MESSAGE;
                handler.sendMessage(msg);
            } else {

                // The post succeeded, so flag is cleared. The id list is copied into a local
                // before the worker starts, so it stays tied to this post.
                flag = false;
                CommonToast.getInstance("提交成功").show();
                final List<Integer> postedIds = mPostingIds;

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<EquimentInspectionInfoItem> equimentInspectionInfoItemList = DataSupport.where("userid = ?", userid).find(EquimentInspectionInfoItem.class);
                        for (EquimentInspectionInfoItem item : equimentInspectionInfoItemList) {
                            if (item.isFinishInspectionnum() && postedIds.contains(item.getId())) {
                                int id = item.getId();
                                // Only the finished items collected for this post are marked
                                // submitted. Items finished while the post was running are not.
                                item.setSubmit(true);
                                item.update(id);
                            }
                        }
                        // Sent after every update call has run, so the reload in
                        // POST_CALLBACK_SUCCESS_MESSAGE sees the submitted state.
                        handler.sendEmptyMessage(POST_CALLBACK_SUCCESS_MESSAGE);
                    }
                }).start();
            }

        } else if (o instanceof CheckEquimentManager) {
            // String arguments, including the progress string handled in CALLBACK_FAIL_MESSAGE, go
            // to that case. Anything else is success, which clears flag and reloads the list.
            if (arg instanceof String) {
                String argString = (String) arg;
                Message msg = new Message();
                msg.obj = argString;
                msg.what = CALLBACK_FAIL_MESSAGE;
                handler.sendMessage(msg);
            } else {
                flag = false;
                Message msg = new Message();
                msg.what = CALLBACK_SUCCESS_MESSAGE;
                handler.sendMessage(msg);
            }
        }
    }

}
