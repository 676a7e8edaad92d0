/*
 * Drives the inspection home screen: it reads the launch extras to pick an inspection type, reads
 * the user's cached inspection data from the LitePal database, and uses that data to decide which
 * server summary to request and chart. Database reads run on short-lived worker threads. These
 * threads post their results to the main-thread handler, which branches on the cached take type
 * into either the project-finish request or the per-point count request. Four singleton managers
 * report back through the Observer update method. Depending on the result, update redraws the pie
 * chart, shows an error and closes, or, after a fresh point download, reposts a message that
 * restarts the offline load. When no cached data exists, a two-button dialog offers to sync or to
 * leave, and the screen's buttons open related pages for the selected type.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.taldarex.wuye.Inspection.Bean.CommonInspectionItem;
import com.taldarex.wuye.Inspection.Bean.CommonPointInfoItem;
import com.taldarex.wuye.Inspection.Bean.EquimentInspectionInfoItem;
import com.taldarex.wuye.Inspection.Bean.InspectionLineInfo;
import com.taldarex.wuye.Inspection.Bean.InspectionPointNum;
import com.taldarex.wuye.Inspection.Bean.ProjectIsFinishItem;
import com.taldarex.wuye.Inspection.manager.CommonInspectionMannager;
import com.taldarex.wuye.Inspection.manager.CommonInspectionPointManager;
import com.taldarex.wuye.Inspection.manager.InspectionPointNumManager;
import com.taldarex.wuye.Inspection.manager.ProjectIsFinishManager;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.Personal.bean.PieChartBean;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.MapUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.system.DataSynchronizationActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.MpAndroidView.MyChartView;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

/**
 * Registers itself with the four managers in initData and unregisters in onDestroy; update tells
 * the managers apart by their class, not by the argument.
 */
public class MainInspectionActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    private PieChart mPieChart;
    private MyChartView mMyChartView;
    /**
     * Kept so the chart methods can build a MyChartView from the activity context.
     */
    private Context context = this;
    /**
     * Holds the two slices of the latest chart; both chart methods refill it before drawing.
     */
    public ArrayList<PieChartBean> mList;
    private TextView mCurrentInspectionNum, mTakeTypeTextView, mPoolText;
    private InspectionPointNumManager mInspectionPointNumManager;
    /**
     * Starts as "0" and is replaced in initData by MapUtils.getInspectionType(stringExtra) before
     * any request reads it; it is the argument of the point-count request.
     */
    private String mMoundleName = "0";
    private long lTime;
    private ProjectIsFinishManager mProjectIsFinishManager;
    private CommonInspectionPointManager mCommonInspectionPointManager;
    private CommonInspectionMannager mCommonInspectionMannager;
    /**
     * Last take type read from cached data; only an exact match with the default-post literal
     * selects requestData(0), and any other value, null included, selects requestData(1).
     */
    private String taketype;
    private LoadingDialog mLoadingDialog;
    /**
     * Inspection type code from the launching intent; "0" takes the equipment-record path in
     * initOffLineData, and every other value takes the cached-point path.
     */
    private String stringExtra;
    /**
     * True only when the type code is "1" and the line flag extra is set; it switches on route
     * mode: the route-list label, the route count checks, and syncing the safety data set.
     */
    private boolean mIsSafety;
    private boolean mIfLine;
    private String userid;
    /**
     * Message codes for the handler; update posts CALLBACK_SUCCESS_MESSAGE as a literal 0 once
     * point details arrive, which reruns initOffLineData.
     */
    public static final int CALLBACK_SUCCESS_MESSAGE = 0x0;
    public static final int OFFLINE_DATA_LOADING = 0x1;
    public static final int OFFLINE_DATA_LOADING_NOR = 0x2;
    private String TAG = this.getClass().getName();

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so it is bound to the main looper and handleMessage runs there; the worker threads post to
     * it so views and dialogs are touched only on the UI thread.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                /**
                 * 调用 initOffLineData() 方法
                 */
                case CALLBACK_SUCCESS_MESSAGE:
                    initOffLineData();
                    break;
                /**
                 * 对应设备巡检
                 */
                case OFFLINE_DATA_LOADING:

                    //设备巡检 0
                    EquimentInspectionInfoItem infoItem = (EquimentInspectionInfoItem) msg.obj;
                    //需要做非空判断
                    if (infoItem != null) {
                        // A cached equipment record exists, so its take type decides which summary
                        // is fetched.
                        taketype = infoItem.getTaketype();
                        Log.d(TAG, "initOffLineData: " + taketype);
                        //默认岗位接单
                        if ("默认岗位接单".equals(taketype)) {
                            mTakeTypeTextView.setText(taketype);
                            requestData(0);
                        } else {
                            //抢单、派单巡检
                            mTakeTypeTextView.setText("抢单、派单巡检");
                            requestData(1);
                        }
                        mLoadingDialog.setGone();
                    } else {
                        //没有本地数据，提示是否去同步
                        mLoadingDialog.setGone();
                        // No cached equipment record: the confirm button always starts the
                        // equipment sync page for a result, but cancelling the dialog and closing
                        // this screen, on either button, happens only while DialogUtils.robDialog
                        // is set.
                        DialogUtils instence = DialogUtils.getInstence(new DialogInterface() {
                            @Override
                            public void btnleftOnClickListener() {
                                if (DialogUtils.robDialog != null) {
                                    DialogUtils.robDialog.cancel();
                                    mLoadingDialog.setGone();
                                    finish();
                                }
                            }

                            @Override
                            public void btnrightOnClickListener() {
                                //跳转到数据同步页面
                                Intent intent = new Intent(MainInspectionActivity.this, DataSynchronizationActivity.class);
                                intent.putExtra("formName", "巡检设备");
                                startActivityForResult(intent, 1012);
                                if (DialogUtils.robDialog != null) {
                                    DialogUtils.robDialog.cancel();
                                    mLoadingDialog.setGone();
                                    finish();
                                }
                            }

                            @Override
                            public void onClickListener() {

                            }
                        });
                        instence.setDialog(2, MainInspectionActivity.this, "没有数据是否去同步", "取消", "确定");
                        instence.setCancelDisiss();
                    }
                    break;
                /**
                 * 普通巡检
                 */
                case OFFLINE_DATA_LOADING_NOR:
                    // Only the id column of the first cached point was selected, so pointItem
                    // carries just the id used to find its detail row.
                    CommonPointInfoItem pointItem = (CommonPointInfoItem) msg.obj;
                    if (pointItem != null) {
                        //在这里直接请求巡检数据
                        String inspection = MapUtils.getInspection(stringExtra);

                        // The point was found with the raw type code, but its detail row is
                        // matched with the code mapped through MapUtils.getInspection; for
                        // example, code "2" finds the point by xjtype "2", then the details by
                        // getInspection("2") plus that point's id.
                        CommonInspectionItem item = DataSupport.where("userid = ? and xjtype = ? and commonpointinfoitem_id = ?", userid, inspection, String.valueOf(pointItem.getId())).findFirst(CommonInspectionItem.class);
                        if (item != null) {
                            taketype = item.getTaketype();
                            Log.d(TAG, "initOffLineData: " + taketype);
                            //默认岗位接单
                            if ("默认岗位接单".equals(taketype)) {
                                mTakeTypeTextView.setText(taketype);
                                requestData(0);
                            } else {
                                //抢单、派单巡检
                                mTakeTypeTextView.setText("抢单、派单巡检");
                                requestData(1);
                            }
                        } else {
                            // A point exists but has no detail row: the dialog is hidden and no
                            // summary is requested, so the chart stays as laid out.
                            mLoadingDialog.setGone();
                        }
                    } else {
                        //没有本地点数据
                        if (mIsSafety) {
                            // In route mode this branch is reached only after routes were counted
                            // as present, so missing points just hide the dialog.
                            mLoadingDialog.setGone();
                        } else {
                            mLoadingDialog.setGone();
                            // Other types offer to download points again.
                            checkIfDownloadData();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Asks whether to fetch missing offline data. Cancel closes the screen. Confirm cancels the
     * dialog, then in route mode opens the sync page for the safety data set and closes. Otherwise
     * it keeps the screen, shows the loading dialog and asks CommonInspectionPointManager to
     * download points. That result comes back through update, which requests point details and
     * finally reposts CALLBACK_SUCCESS_MESSAGE to run initOffLineData again.
     */
    private void checkIfDownloadData() {
        DialogUtils instence;
        instence = DialogUtils.getInstence(new DialogInterface() {
            @Override
            public void btnleftOnClickListener() {
                if (DialogUtils.robDialog != null) {
                    DialogUtils.robDialog.cancel();
                    mLoadingDialog.setGone();
                    finish();
                }
            }

            @Override
            public void btnrightOnClickListener() {
                DialogUtils.robDialog.cancel();
                if (mIsSafety) {
                    //跳转到数据同步去同步
                    Intent intent = new Intent(MainInspectionActivity.this, DataSynchronizationActivity.class);
                    intent.putExtra("formName", "安全");
                    startActivity(intent);
                    finish();
                } else {
                    mLoadingDialog.setVisible();
                    //在这里重新请求点数据
                    mCommonInspectionPointManager.postInspctionPoint(stringExtra, MainInspectionActivity.this, null);
                }
            }

            @Override
            public void onClickListener() {

            }
        });
        instence.setDialog(2, MainInspectionActivity.this, "当前没有离线数据，是否去同步", "取消", "确认");
        instence.setCancelDisiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras must be read before initView and initData, which both use mIsSafety or
        // stringExtra, and initData must register the observers before initOffLineData can trigger
        // any request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_inspection);
        Intent intent = getIntent();
        stringExtra = intent.getStringExtra("common_inspection_fragment_intent");
        mIfLine = intent.getBooleanExtra("common_inspection_fragment_if_line_intent", false);
        // Example: code "1" with the line flag true gives route mode; code "1" without the flag,
        // or any other code, does not.
        mIsSafety = "1".equals(stringExtra) && mIfLine;
        lTime = System.currentTimeMillis();
        initView();
        initData();
        initOffLineData();

    }

    /**
     * Shows the loading dialog and picks the data source. For code "0", the user's last cached
     * equipment record, only its taketype column, is read on a worker thread. Otherwise, cached
     * points are read through selectPointData. In route mode, the route count is checked first,
     * synchronously on the calling thread, and zero routes go straight to the sync prompt. This
     * method also runs again from the handler after a download, and it re-reads userid each time.
     */
    private void initOffLineData() {
        mLoadingDialog.setVisible();

        // Stored in a field because the worker threads, the handler queries and onClick all read
        // it.
        userid = App.getMyApplication().getUserId_2();
        if ("0".equals(stringExtra)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //耗时操作
                    EquimentInspectionInfoItem infoItem = DataSupport.select("taketype").where("userid = ?", userid).findLast(EquimentInspectionInfoItem.class);
                    // A null record is still posted; the handler treats null as no cached data.
                    Message message = new Message();
                    message.obj = infoItem;
                    message.what = OFFLINE_DATA_LOADING;
                    handler.sendMessage(message);

                }
            }).start();
        } else {
            if (mIsSafety) {
                int count = DataSupport.where("userid = ?", userid).count(InspectionLineInfo.class);
                if (count > 0) {
                    selectPointData();
                } else {
                    checkIfDownloadData();
                }
            } else {
                selectPointData();
            }
        }
    }

    /**
     * Reads, on a worker thread, the first cached point for this user and the raw type code, and
     * posts it, possibly null, as OFFLINE_DATA_LOADING_NOR.
     */
    private void selectPointData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //耗时操作
                CommonPointInfoItem pointItem = DataSupport.select("id").where("userid = ? and xjtype = ?", userid, stringExtra).findFirst(CommonPointInfoItem.class);
                Message message = new Message();
                message.obj = pointItem;
                message.what = OFFLINE_DATA_LOADING_NOR;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Case 0 asks ProjectIsFinishManager for finished and abnormal counts of the type code; case 1
     * asks InspectionPointNumManager for today's point counts by the mapped module name. Any other
     * value only shows the dialog. Both answers return through update's last branch, which hides
     * the dialog.
     */
    private void requestData(int i) {
        mLoadingDialog.setVisible();
        switch (i) {
            case 0:
                mProjectIsFinishManager.requestProjectFinish(stringExtra);
                break;
            case 1:
                mInspectionPointNumManager.requestInspectionPointNum(mMoundleName);
                break;
        }
    }

    /**
     * Each manager is a shared singleton, so after registering here this activity is notified of
     * every result they publish until onDestroy removes it.
     */
    private void initData() {
        //获取当日巡检数量
        mInspectionPointNumManager = InspectionPointNumManager.getInstance();
        mInspectionPointNumManager.addObserver(this);
        mMoundleName = MapUtils.getInspectionType(stringExtra);
        mProjectIsFinishManager = ProjectIsFinishManager.getInstance();
        mProjectIsFinishManager.addObserver(this);
        //获取巡检点
        mCommonInspectionPointManager = CommonInspectionPointManager.getInstance();
        mCommonInspectionPointManager.addObserver(this);
        //点详细信息
        mCommonInspectionMannager = CommonInspectionMannager.getInstance();
        mCommonInspectionMannager.addObserver(this);
    }

    private void initView() {
        // Must run before initOffLineData, which shows the dialog created here.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("数据正在加载...");
        mList = new ArrayList<>();
        mPieChart = findViewById(R.id.taldarex_my_maininspection);
        mCurrentInspectionNum = findViewById(R.id.taldarex_current_inspection_num);
        findViewById(R.id.taldarex_inspection_main_pool).setOnClickListener(this);
        findViewById(R.id.taldarex_inspection_main_unusaual).setOnClickListener(this);
        findViewById(R.id.taldarex_inspection_main_my_work).setOnClickListener(this);
        findViewById(R.id.taldarex_inspection_main_line).setOnClickListener(this);
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        mTakeTypeTextView = findViewById(R.id.taldarex_current_inspection_type);

        mPoolText = findViewById(R.id.inspection_pool_text);
        // In route mode the pool label is replaced, and onClick compares the label text with this
        // literal to choose which page the pool button opens.
        if (mIsSafety) {
            mPoolText.setText("巡检路线列表");
        }
    }

    /**
     * Draws finished against not-started points as fractions of pointsCount; errored points appear
     * only in the label. With null data, the defaults of 1 finished out of 1 give one full slice
     * and the failure text. Example: 3 finished, 5 unfinished and 8 total give 0.375 and 0.625.
     */
    private void updateView(InspectionPointNum data) {
        int finishPointsCount = 1, unfinishedPointsCount = 0, errorPointsCount = 0;
        String centerText = "加载失败";
        int pointsCount = 1;
        if (data != null) {
            finishPointsCount = data.getFinishPointsCount();//已完成
            unfinishedPointsCount = data.getUnfinishedPointsCount();//未开始
            errorPointsCount = data.getErrorPointsCount();
            pointsCount = data.getPointsCount(); // 今天巡检条数
            centerText = "巡检频次图";
        }

        // A zero total replaces the center text even when real data arrived.
        if (pointsCount == 0) {
            centerText = "当前没有巡检任务";
        }
        mCurrentInspectionNum.setText("今天巡检次数：" + pointsCount);

        Log.d("LYW", "updateView: " + "finishPointsCount" + finishPointsCount + " unfinishedPointsCount " + unfinishedPointsCount + " pointsCount " + pointsCount);

        // A zero count yields 0 directly rather than dividing.
        float finishPercent = finishPointsCount == 0 ? 0 : (float) finishPointsCount / (float) pointsCount;
        float unFinishPercent = unfinishedPointsCount == 0 ? 0 : (float) unfinishedPointsCount / (float) pointsCount;
        Log.d("LYW", "updateView: " + "finishPercent" + finishPercent + "unFinishPercent" + unFinishPercent);
        PieChartBean bean = new PieChartBean("已完成 " + finishPointsCount + " 异常" + errorPointsCount, finishPercent);
        PieChartBean bean1 = new PieChartBean("未开始 " + unfinishedPointsCount, unFinishPercent);

        // mList is cleared first, so the chart is rebuilt from only the two current slices.
        mList.clear();
        mList.add(bean);
        mList.add(bean1);

        // A new MyChartView is made on each redraw; it turns mList into PieData and renders that
        // into mPieChart.
        mMyChartView = new MyChartView(context);

        PieData PiePost = mMyChartView.updatePieChartData(mList, 100f);
        mMyChartView.showChart(mPieChart, PiePost, centerText);
    }

    @Override
    public void onClick(View v) {
        // The back id comes from a different R class, so it is checked before the switch over this
        // module's ids.
        if (v.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
            return;
        }
        switch (v.getId()) {
            case R.id.taldarex_inspection_main_pool:
                // Route mode is detected here from the label text set in initView, not from
                // mIsSafety.
                if ("巡检路线列表".equals(mPoolText.getText())) {
                    Intent intent = new Intent(MainInspectionActivity.this, CommonInspectionLineListActivity.class);
                    intent.putExtra("common_inspection_fragment_if_line_intent", mIfLine);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, InspectionPoolActivity.class));
                }
                break;
            case R.id.taldarex_inspection_main_my_work:
                // The page depends on the type code: "0" opens InspectionActivity, "1" to "3" open
                // CommonInspectionActivity with the same code, only "1" also forwards the line
                // flag, and other codes open nothing.
                switch (stringExtra) {
                    case "0":
                        startActivity(new Intent(this, InspectionActivity.class));
                        break;
                    case "1":
                        if (mIsSafety) {
                            // In route mode the user needs at least one cached route in state "2";
                            // otherwise a toast asks to pick a route and nothing opens.
                            int count = DataSupport.where("userid = ? and state = ?", userid, "2").count(InspectionLineInfo.class);
                            if (count <= 0) {
                                CommonToast.getInstance("请先选择路线").show();
                                return;
                            }
                        }

                        Intent intent = new Intent(this, CommonInspectionActivity.class);
                        intent.putExtra("common_inspection_fragment_intent", "1");
                        intent.putExtra("common_inspection_fragment_if_line_intent", mIfLine);
                        startActivity(intent);
                        break;
                    case "2":
                        Intent intent1 = new Intent(this, CommonInspectionActivity.class);
                        intent1.putExtra("common_inspection_fragment_intent", "2");
                        startActivity(intent1);
                        break;
                    case "3":
                        Intent intent2 = new Intent(this, CommonInspectionActivity.class);
                        intent2.putExtra("common_inspection_fragment_intent", "3");
                        startActivity(intent2);
                        break;
                }
                break;
            case R.id.taldarex_inspection_main_unusaual:
                startActivity(new Intent(this, AbnormalRepairActivity.class));
                break;
            case R.id.taldarex_inspection_main_line:
                startActivity(new Intent(this, InspectionLineActivity.class));
                break;
        }
    }


    /**
     * Detail failures arrive as a String, shown as is or as a generic text when empty, and close
     * the screen. Point-download failures show a toast and close. A successful download moves on
     * to details. Anything else comes from the two summary managers.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof CommonInspectionMannager) {
            if (arg instanceof String) {
                String failMessage = (String) arg;
                if (TextUtils.isEmpty(failMessage)) {
                    CommonToast.getInstance("更新失败").show();
                } else {
                    CommonToast.getInstance(failMessage).show();
                }
                finish();
                mLoadingDialog.setGone();
                return;
            }
            mLoadingDialog.setGone();
            Message message = new Message();
            // A what of 0 is CALLBACK_SUCCESS_MESSAGE, so the handler runs the local reads again
            // after the download.
            message.what = 0;
            handler.sendMessage(message);
        } else if (o instanceof CommonInspectionPointManager) {
            //获取点
            if (arg instanceof String) {
                mLoadingDialog.setGone();
                CommonToast.getInstance("没有数据").show();
                finish();
                return;
            }
            //获取点详细数据
            requestCommonInspection();
        } else {
            // Every summary result hides the dialog; a String or an unexpected argument draws the
            // failure chart and shows a toast.
            mLoadingDialog.setGone();
            // A null argument matches none of the instanceof tests, so it falls to the last
            // branch.
            if (arg instanceof InspectionPointNum) {
                updateView((InspectionPointNum) arg);
            } else if (arg instanceof String) {
                updateView(null);
                CommonToast.getInstance((String) arg).show();
            } else if (arg instanceof ProjectIsFinishItem) {
                updateFinishView((ProjectIsFinishItem) arg);
            } else {
                updateView(null);
                CommonToast.getInstance("没有数据").show();
            }
        }
    }

    /**
     * Charts abnormal against normal among finished inspections, with normal equal to isfinish
     * minus unusual. Both getters must return integer strings, since Integer.valueOf throws
     * NumberFormatException otherwise. Example: isfinish "10" and unusual "2" give 8 normal and
     * fractions 0.2 and 0.8. When both counts are 0, the zero checks keep both fractions at 0 and
     * set the no-completed text.
     */
    private void updateFinishView(ProjectIsFinishItem data) {
        String centerText = "加载失败";
        int finishPointsCount = 0;
        int unusual = 0;
        int unfinishedPointsCount = 0;
        if (data != null) {
            finishPointsCount = Integer.valueOf(data.getIsfinish());
            unusual = Integer.valueOf(data.getUnusual());
            unfinishedPointsCount = finishPointsCount - unusual;
            centerText = "巡检频次图";
        }

        if (finishPointsCount == 0) {
            centerText = "当前没有完成巡检任务";
        }
        mCurrentInspectionNum.setText("今天完成巡检数：" + finishPointsCount);

        float finishPercent = unusual == 0 ? 0 : (float) unusual / (float) finishPointsCount;
        float unFinishPercent = unfinishedPointsCount == 0 ? 0 : (float) unfinishedPointsCount / (float) finishPointsCount;
        Log.d("LYW", "updateView: " + "finishPercent" + finishPercent + "unFinishPercent" + unFinishPercent);
        PieChartBean bean = new PieChartBean("异常数 " + unusual, finishPercent);
        PieChartBean bean1 = new PieChartBean("正常数 " + unfinishedPointsCount, unFinishPercent);

        mList.clear();
        mList.add(bean);
        mList.add(bean1);

        mMyChartView = new MyChartView(context);

        PieData PiePost = mMyChartView.updatePieChartData(mList, 100f);
        mMyChartView.showChart(mPieChart, PiePost, centerText);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the shared managers so later results do not call update on a
        // destroyed screen.
        mInspectionPointNumManager.deleteObserver(this);
        mProjectIsFinishManager.deleteObserver(this);
        mCommonInspectionMannager.deleteObserver(this);
        mCommonInspectionPointManager.deleteObserver(this);
    }

    /**
     * Asks for detailed point data of the type code; the answer returns through update's
     * CommonInspectionMannager branch.
     */
    private void requestCommonInspection() {
        mCommonInspectionMannager.requestCommonInspection(stringExtra, this, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
