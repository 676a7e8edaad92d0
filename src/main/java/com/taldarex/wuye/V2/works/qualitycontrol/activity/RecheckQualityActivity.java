/*
 * Shows a paged, filterable list of rectification items, fetched through the RectificationManager
 * singleton, which delivers results back by calling update because the activity is registered as
 * its Observer. The boolean intent extra isSuccessQuality picks between two modes. In normal mode
 * three spinners set the list type, processing status and time range. In the other mode the
 * spinners are hidden, the query uses pk_bill and type from the intent, and paging starts at 0.
 * Filter changes, pull-to-refresh and load-more all go through queryInfo, and the isRefresh and
 * isLoad flags tell update whether to replace or append rows. Tapping a row opens
 * RecheckOrderItemActivity, and an OK result from that screen refreshes the list.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.RectificationAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.RectificatioInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.RectificationItemInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.RectificationManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.XListView.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class RecheckQualityActivity extends TaldarexBaseActivity implements Observer, AdapterView.OnItemClickListener, XListView.IXListViewListener, View.OnClickListener {
    private Context mContext;

    private NiceSpinner mRecheckQualitySolveState;

    private NiceSpinner mRecheckQualityPersonalPost;

    private NiceSpinner mRecheckQualityTimeType;

    private XListView mRecheckQualityXList;

    private RectificationManager rectificationManager;

    private RectificatioInfo rectificatioInfo;

    private List<RectificationItemInfo> rectificationItemInfoList;

    private LoadingDialog mLoadingDialog;

    private RectificationAdapter rectificationAdapter;

    /**
     * List type passed to getRectification: "0" for the pending-for-me view, "1" for the
     * submitted-by-me view.
     */
    private String mListType = "0";

    private String mTimeType = "MONTH";

    private String mPkProject = "";

    /**
     * Page the next query asks for. It is reset to 1 (0 in the other mode) on refresh or a filter
     * change, and update increments it after each successful result.
     */
    private int mPage = 1;

    /**
     * Tells update to replace the adapter contents with the next result; isLoad below tells it to
     * append. Both are cleared once any result or failure arrives.
     */
    private boolean isRefresh;

    private boolean isLoad;

    private String pk_bill;

    private boolean isSuccessQuality;

    /**
     * Status code from the second spinner: "3" all, "0" processed, "1" unprocessed, "2" reviewed.
     * It starts at "1" to match that spinner's default text.
     */
    private String mTypeState="1";

    private RelativeLayout spinner_layout;

    public RecheckQualityActivity() {
        mContext = this;
        // Created here so the adapter built in initData starts on a non-null empty list.
        rectificationItemInfoList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recheck_quality);
        // Read before initView and initData because both branch on this mode flag.
        isSuccessQuality = getIntent().getBooleanExtra("isSuccessQuality", false);
        initView();
        initData();
    }

    public static void mainActivityActionStart(Context activity) {
        Intent intent = new Intent(activity, RecheckQualityActivity.class);
        activity.startActivity(intent);
    }

    private void initData() {
        if (isSuccessQuality) {
            // The other mode starts paging at 0 instead of 1.
            mPage = 0;
        }
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.createLoadingDialog("获取数据中");
        mLoadingDialog.setVisible();
        rectificationManager = RectificationManager.getInstance();
        // Registered before the first query so the singleton can deliver its result to update.
        rectificationManager.addObserver(this);
        // Makes the first result replace the adapter contents rather than append to them.
        isRefresh = true;
        queryInfo();
        // The adapter starts on the empty list from the constructor; later results reach it only
        // through clear and addAll in update.
        rectificationAdapter = new RectificationAdapter(mContext, R.layout.rectification_list_item, rectificationItemInfoList);
        mRecheckQualityXList.setAdapter(rectificationAdapter);
    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("整改列表");
        mRecheckQualitySolveState = (NiceSpinner) findViewById(R.id.recheck_quality_solve_state);
        final List<String> states = new ArrayList<>();
        states.add("待我处理");
        states.add("我提交");
        mRecheckQualitySolveState.attachDataSource(states);
        // setText only shows the default label. It matches the initial mListType "0" without
        // firing the listener.
        mRecheckQualitySolveState.setText("待我处理");
        mRecheckQualitySolveState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any filter change restarts at page 1 and replaces the list, because isRefresh is
                // set before queryInfo.
                mPage = 1;
                switch (states.get(i)) {
                    case "待我处理":
                        mListType = "0";
                        // Changing the list type also resets the status spinner's label and
                        // mTypeState to match it, for example "我提交" gives list type "1" and state
                        // "0". setText does not fire the status spinner's listener, so mTypeState
                        // has to be set here as well.
                        mRecheckQualityPersonalPost.setText("未处理");
                        mTypeState="1";
                        break;
                    case "我提交":
                        mListType = "1";
                        mRecheckQualityPersonalPost.setText("已处理");
                        mTypeState="0";
                        break;
                }
                isRefresh = true;
                queryInfo();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        mRecheckQualityPersonalPost = (NiceSpinner) findViewById(R.id.recheck_quality_personal_post);
        final List<String> postTypes = new ArrayList<>();
        postTypes.add("全部");
        postTypes.add("已处理");
        postTypes.add("未处理");
        postTypes.add("已审核");
        mRecheckQualityPersonalPost.attachDataSource(postTypes);
        mRecheckQualityPersonalPost.setText("未处理");
        mRecheckQualityPersonalPost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mPage = 1;
                // Maps the chosen label to the status code sent as the last argument of
                // getRectification.
                switch (postTypes.get(i)) {
                    case "全部":
                        mTypeState="3";
                        break;
                    case "已处理":
                        mTypeState="0";
                        break;
                    case "未处理":
                        mTypeState="1";
                        break;
                    case "已审核":
                        mTypeState="2";
                        break;
                }
                isRefresh = true;
                queryInfo();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        mRecheckQualityTimeType = (NiceSpinner) findViewById(R.id.recheck_quality_time_type);
        final List<String> timeTypes = new ArrayList<>();
        timeTypes.add("本日");
        timeTypes.add("本周");
        timeTypes.add("本月");
        timeTypes.add("本年");
        mRecheckQualityTimeType.attachDataSource(timeTypes);
        mRecheckQualityTimeType.setText("本月");
        mRecheckQualityTimeType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mPage = 1;
                // Maps the chosen label to the period key sent to getRectification: DAY, WEEK,
                // MONTH or YEAR.
                switch (timeTypes.get(i)) {
                    case "本日":
                        mTimeType = "DAY";
                        break;
                    case "本周":
                        mTimeType = "WEEK";
                        break;
                    case "本月":
                        mTimeType = "MONTH";
                        break;
                    case "本年":
                        mTimeType = "YEAR";
                        break;
                }
                isRefresh = true;
                queryInfo();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mRecheckQualityXList = (XListView) findViewById(R.id.recheck_quality_x_list);
        // Both pull directions are on; onRefresh and onLoadMore on this activity handle them.
        mRecheckQualityXList.setPullLoadEnable(true);
        mRecheckQualityXList.setPullRefreshEnable(true);
        mRecheckQualityXList.setXListViewListener(this);
        mRecheckQualityXList.setOnItemClickListener(this);
        spinner_layout = (RelativeLayout) findViewById(R.id.spinner_layout);
        if (isSuccessQuality) {
            // The filter bar is hidden in the other mode because queryInfo ignores the spinner
            // values there.
            spinner_layout.setVisibility(View.GONE);
        }
    }

    private void queryInfo() {
        if (isSuccessQuality){
            pk_bill = getIntent().getStringExtra("pk_bill");
            // In the other mode the page size "12" is passed explicitly, and pk_bill and type are
            // read from the intent on every call.
            rectificationManager.getRectificationQuery(String.valueOf(mPage),String.valueOf(12),pk_bill,getIntent().getStringExtra("type"));
        }else {
            // The normal query always sends mPkProject as an empty string, because nothing in this
            // activity assigns it.
            rectificationManager.getRectification(mListType, mTimeType, mPkProject, String.valueOf(mPage),mTypeState);
        }
    }

    @Override
    public void onLoadMore() {
        // rectificatioInfo is null until a result first arrives; an empty NextPage means the
        // server has no further page.
        if (rectificatioInfo != null) {
            if (TextUtils.isEmpty(rectificatioInfo.NextPage)) {
                CommonToast.getInstance("没有更多数据").show();
                mRecheckQualityXList.stopLoadMore();
            } else {
                // mPage was already advanced by the last successful update, so this asks for the
                // following page and appends it.
                isLoad = true;
                queryInfo();
            }
        } else {
            CommonToast.getInstance("数据加载失败").show();
            mRecheckQualityXList.stopLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mPage = 1;
        if (isSuccessQuality) {
            // Mirrors the starting page chosen in initData for the other mode.
            mPage = 0;
        }
        queryInfo();
    }

    @Override
    public void update(Observable observable, Object o) {
        // Both list indicators are stopped on any response, whichever action started the request.
        mLoadingDialog.setGone();
        mRecheckQualityXList.stopRefresh();
        mRecheckQualityXList.stopLoadMore();
        if (o instanceof RectificatioInfo) {
            // Advanced on every successful response, refreshes included. For example, a refresh
            // requests page 1, and on success mPage becomes 2, ready for load-more.
            mPage++;
            rectificatioInfo = (RectificatioInfo) o;
            rectificationItemInfoList = rectificatioInfo.BillDatas;
            // A null BillDatas leaves the rows unchanged, although the page counter has still
            // moved on.
            if (rectificationItemInfoList!=null) {
                // A refresh clears the rows and then adds the new ones; a load-more appends to the
                // existing rows.
                if (isRefresh) {
                    rectificationAdapter.clear();
                    rectificationAdapter.addAll(rectificationItemInfoList);
                }
                if (isLoad) {
                    rectificationAdapter.addAll(rectificationItemInfoList);
                }
            }
            isRefresh = false;
            isLoad = false;
        } else {
            // A failed response empties the list and shows a toast but leaves mPage unchanged.
            rectificationAdapter.clear();
            isRefresh = false;
            isLoad = false;
            CommonToast.getInstance("查询失败").show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRecheckQualityXList.stopLoadMore();
        mRecheckQualityXList.stopRefresh();
        // Unregisters from the singleton so it stops calling update on this finished activity.
        rectificationManager.deleteObserver(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(mContext, RecheckOrderItemActivity.class);
        // The clicked position minus one gives the adapter index, so position 1 opens the first
        // item.
        intent.putExtra("RectificationItemInfo", (RectificationItemInfo) rectificationAdapter.getItem(i - 1));
        intent.putExtra("isSuccessQuality", isSuccessQuality);
        // The request code 1062 is matched in onActivityResult.
        startActivityForResult(intent, 1062);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail screen reloads the list, through onRefresh, from the
        // first page.
        if (requestCode == 1062 && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        // The header back button only closes this screen.
        if (view.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }
    }
}
