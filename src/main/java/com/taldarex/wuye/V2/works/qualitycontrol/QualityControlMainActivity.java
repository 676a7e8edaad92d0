/*
 * Shows a pie chart of quality-check task states and runs a chained sync with the server,
 * combining local LitePal records with server statistics. The singleton managers report back
 * through the Observer callback `update`, which hands most results to `handler` so that toasts and
 * chart updates run on the main thread. A sync uploads redo bills, then submits locally stored
 * orders, then downloads all check info and the agency task state. Each finished step increments
 * `count`, and reaching 4, or being forced to 4 on a failure, hides the loading dialog and redraws
 * the chart.
 */
package com.taldarex.wuye.V2.works.qualitycontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.taldarex.wuye.Personal.bean.PieChartBean;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.QPIListActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.QPIOrderRecheckActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.TaskAgentsActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAllInfoBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckStdBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityControlStatistics;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityControlStatisticsBean;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.QualityAgencyManager;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.QualityAllInfoManager;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.QualityCheckStdManager;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.QualityCheckWhetherUseAlbum;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.QualityControlStatisticsManager;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.UploadQualityRedoBillsManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.MpAndroidView.MyChartView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

public class QualityControlMainActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    /**
     * Message codes that `update` posts to `handler`; each maps to one toast or follow-up action
     * in `handleMessage`.
     */
    private static final int UPLOAD_SUCCESS = 1;
    private static final int UPLOAD_NONE_DATA = 2;
    private static final int UPLOAD_FAIL = 3;
    private static final int QPI_FAIL = 4;
    private static final int QPI_SUCCESS = 5;
    private static final int WORK_FALI = 6;
    private static final int WORK_SUCCESS = 7;
    private static final int WORK_ORDER_FAIL = 8;
    private QualityAllInfoManager mQualityAllInfoManager;
    private QualityAgencyManager mQualityAgencyManager;
    private LoadingDialog mLoadingDialog;
    /**
     * Number of finished sync steps: upload bills, submit orders, query all info and download
     * agency state; `handleMessage` resets it to 0 once it reaches 4.
     */
    private int count = 0;
    private UploadQualityRedoBillsManager mUploadQualityRedoBillsManager;
    private QualityCheckStdManager mQualityCheckStdManager;
    private QualityControlStatisticsManager mStatisticsManager;
    private TextView mDayTime;
    private TextView mWeekTime;
    private TextView mMonthTime;
    /**
     * Selected period key, one of "DAY", "WEEK" or "MONTH", matched against each statistics
     * entry's date type and used to pick the period start for the local finished count.
     */
    private String mItem = "DAY";
    private PieChart mPieChart;
    /**
     * Server statistics from the last successful request, one entry per period type; null until
     * the first response arrives.
     */
    private List<QualityControlStatistics> mStatisticses;
    /**
     * Photo path returned by `Utils.takePhoto`, kept until the camera result arrives in
     * `onActivityResult`.
     */
    private String mTakePhotoPath;
    private QualityCheckWhetherUseAlbum mQualityCheckWhetherUseAlbumMananger;
    /**
     * Set in `offlineDate` and read by the worker thread in `getSubmitOffLineOrder`, so the chart
     * must be drawn at least once before a sync; `initView` does this.
     */
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_control_main);
        ButterKnife.bind(this);
        // `initView` must run first: it creates the loading dialog and pie chart that `initData`'s
        // callbacks use, and its first chart draw also sets `userid`.
        initView();
        initData();
    }

    /**
     * Observer callbacks can arrive off the main thread, so `update` wraps each result in a
     * Message and this handler shows the result on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_SUCCESS:
                    // A successful upload moves the sync on to the offline order submission and
                    // also refreshes the server statistics.
                    Toast.makeText(QualityControlMainActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                    // 提交下单的离线数据
                    getSubmitOffLineOrder();
                    if (mStatisticsManager != null) {
                        mStatisticsManager.request();
                    }
                    break;
                case UPLOAD_NONE_DATA:
                    // "Nothing to upload" is not treated as a failure, so the chain continues with
                    // order submission just as it does after a success.
                    CommonToast.getInstance((String) msg.obj).show();
                    // 提交下单的离线数据
                    getSubmitOffLineOrder();
                    break;
                case UPLOAD_FAIL:
                    // On failure `update` has already set `count` to 4, so the check below
                    // finishes the sync and redraws the chart.
                    String failureMessage = (String) msg.obj;
                    Toast.makeText(QualityControlMainActivity.this, failureMessage, Toast.LENGTH_SHORT).show();
                    mLoadingDialog.setGone();
                    break;
                case QPI_FAIL:
                    String faileMessage = (String) msg.obj;
                    Toast.makeText(QualityControlMainActivity.this, faileMessage, Toast.LENGTH_SHORT).show();
                    break;
                case QPI_SUCCESS:
                    Toast.makeText(QualityControlMainActivity.this, "QPI标准下载成功", Toast.LENGTH_SHORT).show();
                    break;
                case WORK_FALI:
                    String msgString = (String) msg.obj;
                    Toast.makeText(QualityControlMainActivity.this, msgString, Toast.LENGTH_SHORT).show();
                    break;
                case WORK_SUCCESS:
                    Toast.makeText(QualityControlMainActivity.this, "代办任务下载成功", Toast.LENGTH_SHORT).show();
                    break;
                case WORK_ORDER_FAIL:
                    String orderFailMessage = (String) msg.obj;
                    Toast.makeText(QualityControlMainActivity.this, orderFailMessage, Toast.LENGTH_SHORT).show();
                    mLoadingDialog.setGone();

                    break;
            }
            // Checked after every message, so the sync finishes on whichever message arrives once
            // `count` has reached 4; a failure sets `count` to 4 directly, which ends the chain
            // early.
            if (count == 4) {
                // 当四个执行完成,才给予回调
                count = 0;
                mLoadingDialog.setGone();
                setStatisticsData();
            }
        }
    };

    private void initData() {
        // Each manager is a shared singleton, so this activity subscribes to all of them here and
        // unsubscribes in `onDestroy`.
        mQualityAllInfoManager = QualityAllInfoManager.getInstance();
        mQualityAllInfoManager.addObserver(this);
        mQualityAgencyManager = QualityAgencyManager.getInstance();
        mQualityAgencyManager.addObserver(this);
        mUploadQualityRedoBillsManager = UploadQualityRedoBillsManager.getInstance();
        mUploadQualityRedoBillsManager.addObserver(this);
        mQualityCheckStdManager = QualityCheckStdManager.getInstance();
        mQualityCheckStdManager.addObserver(this);
        mStatisticsManager = QualityControlStatisticsManager.getInstance();
        mStatisticsManager.addObserver(this);
        // The first statistics request runs on entry; its result sets `isRequestList` and redraws
        // the chart with server numbers.
        mStatisticsManager.request();
        mQualityCheckWhetherUseAlbumMananger = QualityCheckWhetherUseAlbum.getInstance();
        mQualityCheckWhetherUseAlbumMananger.addObserver(this);
    }

    private void initView() {
        // The dialog is created hidden here and shown only when a sync starts.
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("正在加载...");
        mDayTime = (TextView) findViewById(R.id.taldarex_quality_main_date_day);
        mDayTime.setOnClickListener(this);
        mWeekTime = (TextView) findViewById(R.id.taldarex_quality_main_date_week);
        mWeekTime.setOnClickListener(this);
        mMonthTime = (TextView) findViewById(R.id.taldarex_quality_main_date_month);
        mMonthTime.setOnClickListener(this);
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("");
        findViewById(R.id.taldarex_quality_main_camera).setOnClickListener(this);
        findViewById(R.id.taldarex_quality_main_my_qpi_list).setOnClickListener(this);
        findViewById(R.id.taldarex_quality_main_qpi_list).setOnClickListener(this);
        findViewById(R.id.taldarex_quality_main_synchronize_data).setOnClickListener(this);
        mPieChart = (PieChart) findViewById(R.id.taldarex_quality_main_pie_chart);
        // `mStatisticses` is still null at this point, so this first draw uses local database
        // counts only.
        setStatisticsData();

    }

    /**
     * 饼状图的数据设置
     */
    private void offlineDate(PieChart pieChart, QualityControlStatistics statistics) {
        // The period start defaults to the year, and the selected period narrows it; it is
        // compared as a string against `finishtime` in the query below.
        String year = Utils.getTheYear();
        if ("DAY".equals(mItem)) {
            year = Utils.getTheDay();
        } else if ("WEEK".equals(mItem)) {
            year = Utils.getTheWeek();
        } else if ("MONTH".equals(mItem)) {
            year = Utils.getTheMonth();
        }
        String today = Utils.getDate();
        // Five local counts follow for this user's tasks: finished (state 3 after the period
        // start), not started (state neither 2 nor 3 with the plan end still ahead), in progress
        // (state 2), timed out (plan end before today) and total.
        userid = App.getMyApplication().getUserId_2();
        // 已完成
        int selectDateF = DataSupport.where("userid = ? and state = ? and finishtime > ?",
                userid, "3", year).count(QualityAgencyInfo.class);
        // 未开始
        int selectDateN = DataSupport.where("userid = ? and state != ? and state != ? and planendtime > ?", userid,"2","3", today).count(QualityAgencyInfo.class);
        // 进行中
        int selectDateG = DataSupport.where("userid = ? and state = ?", userid,
                "2").count(QualityAgencyInfo.class);
        // 已超时
        int selectDateT = DataSupport.where("userid = ? and planendtime < ?", userid, today).count(QualityAgencyInfo.class);
        // 总数
        int selectDate = DataSupport.where("userid = ? ", userid).count(QualityAgencyInfo.class);
        float finishRatio, notFinishRatio, overTimeRatio, unFinishRatio;
        ArrayList<PieChartBean> chartBeen = new ArrayList<>();
        // With server statistics, server totals are merged into the local counts; without them,
        // the local counts are charted unchanged.
        if (statistics != null) {
            int finishsum = statistics.getFinishsum();
            int notstartedsum = statistics.getNotstartedsum();
            int timeoutsum = statistics.getTimeoutsum();
            int finishtimeoutsum = statistics.getFinishtimeoutsum();
            // 总数
            selectDate = finishsum + notstartedsum + timeoutsum;
            // This uses the local timed-out and finished counts before the next two lines add
            // server values, so the order matters. Example: notstartedsum 10, local T 1, local F 2
            // gives 7; a negative result is clamped to 0.
            selectDateN = (notstartedsum - selectDateT - selectDateF) < 0 ? 0 : notstartedsum - selectDateT - selectDateF;
            // Until a sync is clicked or a statistics response arrives, the not-started slice is
            // zeroed whenever server data is present.
            selectDateN = !isRequestList ? 0 : selectDateN;
            // Example: local T 1, timeoutsum 3 and finishtimeoutsum 1 give 3; with finishsum 5 and
            // local F 2, F becomes 7.
            selectDateT += timeoutsum - finishtimeoutsum;
            selectDateF += finishsum;
        }
        // Each slice is its count divided by the total. With the numbers above, the total is 18,
        // so finished is 7/18 and in progress with a local 4 is 4/18.
        unFinishRatio = selectDateG / (float) selectDate;
        finishRatio = selectDateF / (float) selectDate;
        overTimeRatio = selectDateT / (float) selectDate;
        notFinishRatio = selectDateN / (float) selectDate;
        chartBeen.add(new PieChartBean("已完成 " + selectDateF, finishRatio));
        chartBeen.add(new PieChartBean("未开始 " + selectDateN, notFinishRatio));
        chartBeen.add(new PieChartBean("进行中 " + selectDateG, unFinishRatio));
        chartBeen.add(new PieChartBean("已超时 " + selectDateT, overTimeRatio));
        // The chart is rebuilt from these four beans each time, scaled to 100.
        MyChartView chartView = new MyChartView(this);
        // 饼状图描述
        String centerText = "";
        // The center label appears only when all four slice counts are zero.
        if (selectDateF == 0 && selectDateN == 0 && selectDateG == 0 && selectDateT == 0) {
            centerText = "暂无数据"; // 在中间进行显示
        }
        // 设置MPAndroid图形，饼状图所占的大小为 100
        chartView.showChart(pieChart, chartView.updatePieChartData(chartBeen, 1 * 100), centerText);
    }

    /**
     * Set by a sync click or a statistics response; while false, `offlineDate` hides the
     * not-started count taken from server data.
     */
    private boolean isRequestList = false;

    @Override
    public void onClick(View v) {
        // The three period buttons set `mItem`, highlight the chosen button, grey out the other
        // two and redraw the chart for that period.
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            // The photo is taken here; `onActivityResult` opens the recheck screen with the saved
            // path.
            case R.id.taldarex_quality_main_camera:
                // 拍照。上传到 qpi订单页面
                mTakePhotoPath = Utils.takePhoto(this);
                break;
            case R.id.taldarex_quality_main_my_qpi_list:
                Intent intent = new Intent(this, TaskAgentsActivity.class);
                intent.putExtra("quality_nav_type", 1);
                startActivity(intent);
                break;
            case R.id.taldarex_quality_main_qpi_list:
                // 上传核查整改单并同步数据
                mLoadingDialog.setVisible();
                // Starts the sync chain; the album-setting request runs alongside it but does not
                // count toward the four steps.
                mUploadQualityRedoBillsManager.uploadQualityData();
                mQualityCheckWhetherUseAlbumMananger.postQualityCheckStd();
                isRequestList = true;
                break;
            case R.id.taldarex_quality_main_synchronize_data:
                startActivity(new Intent(this, QPIListActivity.class));
                break;
            case R.id.taldarex_quality_main_date_day:
                mItem = "DAY";
                mDayTime.setBackgroundResource(R.drawable.new_btn_background_90);
                mDayTime.setTextColor(getResources().getColor(R.color.white));
                mWeekTime.setBackgroundResource(R.drawable.gray_background_90);
                mWeekTime.setTextColor(getResources().getColor(R.color.v2_order_text_color_bule));
                mMonthTime.setBackgroundResource(R.drawable.gray_background_90);
                mMonthTime.setTextColor(getResources().getColor(R.color.v2_order_text_color_bule));
                setStatisticsData();
                break;
            case R.id.taldarex_quality_main_date_week:
                mItem = "WEEK";
                mWeekTime.setBackgroundResource(R.drawable.new_btn_background_90);
                mWeekTime.setTextColor(getResources().getColor(R.color.white));
                mDayTime.setBackgroundResource(R.drawable.gray_background_90);
                mDayTime.setTextColor(getResources().getColor(R.color.v2_order_text_color_bule));
                mMonthTime.setBackgroundResource(R.drawable.gray_background_90);
                mMonthTime.setTextColor(getResources().getColor(R.color.v2_order_text_color_bule));
                setStatisticsData();
                break;
            case R.id.taldarex_quality_main_date_month:
                mItem = "MONTH";
                mMonthTime.setBackgroundResource(R.drawable.new_btn_background_90);
                mMonthTime.setTextColor(getResources().getColor(R.color.white));
                mDayTime.setBackgroundResource(R.drawable.gray_background_90);
                mDayTime.setTextColor(getResources().getColor(R.color.v2_order_text_color_bule));
                mWeekTime.setBackgroundResource(R.drawable.gray_background_90);
                mWeekTime.setTextColor(getResources().getColor(R.color.v2_order_text_color_bule));
                setStatisticsData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 拍照回调
         */
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            // Runs only for this activity's camera request code with a successful result, passing
            // along the path saved when the photo was taken.
            Intent intentDetail = new Intent(this, QPIOrderRecheckActivity.class);
            intentDetail.putExtra("photoPath", mTakePhotoPath);
            startActivity(intentDetail);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Routes each manager's result by its type: a bean or other non-String value means
        // success, and a String carries an error or status message.
        if (observable instanceof QualityAllInfoManager) {
            // The all-info query is the third or fourth counted step, so its message can be the
            // one that triggers the finish check.
            count++;
            // 品质检查全部数据请求
            if (data instanceof QualityAllInfoBean) {
                // 请求成功
                Message message = new Message();
                message.what = QPI_SUCCESS;
                handler.sendMessage(message);
            } else if (data instanceof String) {
                Message message = new Message();
                message.what = QPI_FAIL;
                message.obj = data;
                handler.sendMessage(message);
            }
        } else if (observable instanceof QualityAgencyManager) {
            count++;
            // 品质检查代办任务请求
            if (data instanceof QualityAgencyBean) {
                // 请求成功
                Message message = new Message();
                message.what = WORK_SUCCESS;
                handler.sendMessage(message);
            } else if (data instanceof String) {
                // 请求失败
                Message message = new Message();
                message.what = WORK_FALI;
                message.obj = data;
                handler.sendMessage(message);
            }

        } else if (observable instanceof QualityCheckStdManager) {
            // 提交维修单
            count++;
            if (data instanceof String) {
                // A failed order submission stops the chain, since the two queries below would
                // never start; forcing 4 makes the handler finish at once.
                count = 4;
                Message message = new Message();
                message.what = WORK_ORDER_FAIL;
                message.obj = data;
                handler.sendMessage(message);
            } else {
                // After orders are accepted, the two download requests run; each adds one to
                // `count` when it reports back.
                CommonToast.getInstance("维修单上传成功").show();
                mQualityAllInfoManager.queryQualityAllInfo();
                mQualityAgencyManager.downQualityCheckState();
            }

        } else if (observable instanceof UploadQualityRedoBillsManager) {
            count++;
            // 上传整改单
            if (data instanceof String) {
                String msgStrs = (String) data;
                // This exact server text means there was nothing to upload, and only this text
                // lets the chain continue.
                if ("没有需要提交的核查单内容".equals(msgStrs)) {
                    Message message = new Message();
                    message.what = UPLOAD_NONE_DATA;
                    message.obj = msgStrs;
                    handler.sendMessage(message);
                } else {
                    // Any other String is an upload error, so the chain ends here.
                    count = 4;
                    Message message = new Message();
                    message.what = UPLOAD_FAIL;
                    message.obj = msgStrs;
                    handler.sendMessage(message);
                }
            } else {
                Message message = new Message();
                message.what = UPLOAD_SUCCESS;
                message.obj = "核查单整改单上传成功";
                handler.sendMessage(message);
            }
        } else if (observable instanceof QualityControlStatisticsManager) {
            if (data instanceof String) {
                CommonToast.getInstance((String) data).show();
            } else if (data instanceof QualityControlStatisticsBean) {
                // The chart is redrawn on the UI thread because this callback's thread is not
                // guaranteed.
                final QualityControlStatisticsBean statisticsBean = (QualityControlStatisticsBean) data;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Setting the flag here lets the merged chart show the server not-started
                        // count.
                        isRequestList = true;
                        mStatisticses = statisticsBean.statisticses;
                        setStatisticsData();
                    }
                });
            }
        } else if (observable instanceof QualityCheckWhetherUseAlbum) {
            // 是否使用相册数据的回调
            if (data instanceof String) {
                CommonToast.getInstance((String) data).show();
            }
        }
    }

    private void setStatisticsData() {
        // Only entries whose date type equals `mItem` are drawn; if none match, the chart keeps
        // its previous drawing. With no server data, local counts alone are drawn.
        if (mStatisticses != null && mStatisticses.size() > 0) {
            for (QualityControlStatistics statistics : mStatisticses) {
                if (mItem.equals(statistics.getDatetype())) {
                    offlineDate(mPieChart, statistics);
                }
            }
        } else {
            offlineDate(mPieChart, null);
        }
    }


    @Override
    protected void onDestroy() {
        // The managers are singletons whose observer lists would otherwise keep this activity and
        // keep calling it after it is destroyed.
        super.onDestroy();
        // 删除观察者
        mQualityAllInfoManager.deleteObserver(this);
        mQualityAgencyManager.deleteObserver(this);
        mUploadQualityRedoBillsManager.deleteObserver(this);
        mQualityCheckStdManager.deleteObserver(this);
        mStatisticsManager.deleteObserver(this);
        mQualityCheckWhetherUseAlbumMananger.deleteObserver(this);
    }

    public void getSubmitOffLineOrder() {
        // The database queries run on a worker thread, so the toast below is posted back to the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Completed checks marked "下单" (place order) are loaded with their associated
                // records (LitePal eager loading) so they can be submitted together.
                List<QualityCheckStdBean> isOrder = DataSupport.where("userid = ? and state = ? and checkresult = ?", userid, "3","下单")
                        .find(QualityCheckStdBean.class, true);
                List<QualityAgencyInfo> qualityAgencyInfos = DataSupport.where("userid = ? and state = ? and checkresult = ?", userid, "3","下单")
                        .find(QualityAgencyInfo.class);
                // If either list has records, the submission counts as a step only when
                // `QualityCheckStdManager` reports back in `update`.
                if (qualityAgencyInfos.size() + isOrder.size() > 0) {
                    mQualityCheckStdManager.postQualityCheckStd(isOrder, qualityAgencyInfos);
                } else {
                    // With nothing to submit, the step counts as done right away, and the chain
                    // goes straight to the two downloads.
                    count++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonToast.getInstance("没有需要提交的维修单内容").show();
                        }
                    });
                    mQualityAllInfoManager.queryQualityAllInfo();
                    mQualityAgencyManager.downQualityCheckState();
                }
            }
        }).start();

    }
}
