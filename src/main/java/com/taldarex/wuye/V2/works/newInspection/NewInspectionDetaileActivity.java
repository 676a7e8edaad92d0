/*
 * Shows the detail of one inspection task bill: a header with the bill's fields, a list of its
 * inspection points, an audit filter popup, and a dispatch or grab button. When from is "2", the
 * bill is read from the local LitePal database on a worker thread and posted back through handler.
 * Otherwise it is requested from the NewInspectionDetaileManager singleton and arrives in
 * update(). Both routes end in setData, which fills the header, refills
 * mNewInspectionDetaileInfoList (the list the adapter shows) and recomputes the filter counts. NFC
 * tag reads, or a scan result, go through bindingCode, which matches a point's logo encoding and
 * opens that point's item screen.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.N9ConfigUtil;
import com.taldarex.wuye.Utils.NFCUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.query.AuditRecordActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.NewInspectionDetaileAdapter;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetailAuditinfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetailRainInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionSelectContent;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionDetaileManager;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionRobBillManager;
import com.taldarex.wuye.V2.works.newInspection.weight.NewInspectionSelectorPopupWindow;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindCallback;

/**
 * 我的巡检页面 详情
 */
public class NewInspectionDetaileActivity extends TaldarexBaseActivity implements Observer, View.OnClickListener {

    /**
     * Key of the task bill, taken from the intent; used for the database query, the network
     * request, dispatch, grab and the audit record screen.
     */
    private String mPk_taskbill;
    private RecyclerView mRecyclerView;
    private NewInspectionDetaileAdapter mNewInspectionDetaileAdapter;
    /**
     * The list handed to the adapter; setData and the filter popup always clear and refill this
     * same object, then call notifyDataSetChanged, instead of assigning a new list.
     */
    private List<NewInspectionDetaileInfo> mNewInspectionDetaileInfoList = new ArrayList<>();
    /**
     * Full point list from the last setData; the filter's "全部" choice restores the list from it,
     * and it stays null until data has arrived.
     */
    private List<NewInspectionDetaileInfo> detile1;

    private TextView mStdName, mTaskBillName, mTypeName, mPlanStartTime, mPlanEndTime, mEarlyStartTime
            , mLateLoadTime, mSumCount, mSortText, mFinishCount;//工单详情的textview
    /**
     * Only the value "1" enables NFC handling; any other value leaves mNfcUtils null.
     */
    private String mLogoType;
    /**
     * The four sub-options shown on the right side of the filter popup when the "点位异常" entry is
     * picked; index 0 is "全部", and indexes 1 to 3 are relabelled with counts by setData.
     */
    private List<NewInspectionSelectContent> selectContents;
    private RelativeLayout scyctime_layout, ljnum_layout;
    private TextView scyctime_tv, ljnum_tv;
    private NewInspectionDetaileManager mNewInspectionDetaileManager;//管理类
    private LoadingDialog mLoadingDialog;
    /**
     * Created by the activity's field initializer, so it is tied to the main looper; it is used
     * only through post, to bring database results back to the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Launches without a "type" extra, so initView leaves the dispatch/grab button hidden.
     */
    public static void startAction(Context context, String pk_taskbill, String from, String isorder, String inspectionType) {
        Intent intent = new Intent(context, NewInspectionDetaileActivity.class);
        // 巡检计划类型
        intent.putExtra("inspectionType", inspectionType);
        intent.putExtra("pk_taskbill", pk_taskbill);
        intent.putExtra("isorder", isorder);
        // 从哪里跳转过来
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * The type extra is shown as the button text, and its value ("派单" or "抢单") decides what a
     * click on the button does.
     */
    public static void startAction(Context context, String pk_taskbill, String from, String isorder, String inspectionType, String type) {
        Intent intent = new Intent(context, NewInspectionDetaileActivity.class);
        // 巡检计划类型
        intent.putExtra("inspectionType", inspectionType);
        intent.putExtra("pk_taskbill", pk_taskbill);
        intent.putExtra("isorder", isorder);
        // 从哪里跳转过来
        intent.putExtra("from", from);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Copied from the audit info in setData and forwarded to the item screen by bindingCode.
     */
    public String ljmemo;

    public String inspectionType;

    /**
     * 来源标识,mFrom="2" 时从本地数据库读取进行中的单据,"3" 按 "1" 处理
     */
    public String mFrom;
    /**
     * Parsed from the intent in onCreate. initView then sets it back to false whenever the bill is
     * loaded through the manager, because initView runs after the intent is read.
     */
    public boolean mIsOrder;

    private String TAG = getClass().getSimpleName();
    private TextView tv_type;
    private View turnPersonView;
    private ImageView audit_record;

    /**
     * Set by setData. It decides where the finished count comes from and whether the audit and
     * filter icons show, and it is forwarded to the item screen.
     */
    public String billstatus;
    /**
     * Assigned only on the database route, so the request 1081 handling in onActivityResult does
     * nothing when the bill came from the manager.
     */
    private NewInspectionDetaileBean mInspectionDetaileBean;
    private ImageView filter_type;

    /**
     * True while a tag read should bind a point; onResume sets it, and the dialog's cancel and
     * onNewIntent clear it.
     */
    private boolean mIsBindingNfcCode;
    private NFCUtils mNfcUtils;
    private CustomDialog mCustomDialog;
    /**
     * Transfer-person records from the last manager notification; the transfer-person row is shown
     * only when this list is non-empty.
     */
    private List<NewInspectionDetailRainInfo> rainfos;
    private TextView new_inspection_people_name;
    /**
     * Set and registered as an observable only when a type extra is present, so a grab result
     * reaches update().
     */
    private NewInspectionRobBillManager robBillManager;
    // 隐藏右边标题
    private boolean hideRightTitle = false;
    /**
     * Audit summary from the last setData; the "正常", "结果异常" and "点位异常" filters read their lists
     * from it.
     */
    private NewInspectionDetailAuditinfo auditinfo;
    private NewInspectionSelectorPopupWindow mSelectorPopupWindow;
    /**
     * The three lists split the point-exception array by approval state ("已提交", "已通过", "已驳回").
     * setData rebuilds them each time it receives audit info.
     */
    private List<NewInspectionDetaileInfo> wshcarray;
    private List<NewInspectionDetaileInfo> shtgcarray;
    private List<NewInspectionDetaileInfo> shjjcarray;
    private ImageView tv_look_map;

    /**
     * The intent is read before initView, because initView branches on mFrom to choose between the
     * database and the network. NFC is set up only after the views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_inspection_detaile_activity);
        Intent intent = getIntent();
        if (intent != null) {
            mPk_taskbill = intent.getStringExtra("pk_taskbill");
            mFrom = intent.getStringExtra("from");
            if (mFrom.equals("3")) {
                mFrom = "1";
            }
            String isorder = intent.getStringExtra("isorder");
            // Any value other than "Y" or "N", including null, leaves mIsOrder at its default of
            // false.
            if ("N".equals(isorder)) {//计划类型
                mIsOrder = false;
            } else if ("Y".equals(isorder)) {
                mIsOrder = true;
            }
            inspectionType = intent.getStringExtra("inspectionType");
        }
        initView();
        // When the logo type is not "1", mNfcUtils stays null, and every NFC branch in onResume,
        // onPause and onNewIntent is skipped.
        mLogoType = N9ConfigUtil.getInstance().getLogoType();
        if ("1".equals(mLogoType)) {
            mNfcUtils = new NFCUtils(this, this);
            initNfcDialog();
        }
    }

    /**
     * The dialog uses the NFC layout; cancelling it, by the user or from onNewIntent, turns off
     * binding until the next onResume.
     */
    private void initNfcDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.taldarex_nfc_dialog, null);
        //设置对话框布局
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
            // The screen listens for tags while it shows, so a tag read then binds its point.
            mIsBindingNfcCode = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is stopped only when the device reports NFC support.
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
            String nfcCode = mNfcUtils.onNewIntent(intent);
            //对进行绑定
            if (mIsBindingNfcCode) {
                bindingCode(nfcCode);
            }
            // The flag is cleared after every tag read, so one read binds at most once; onResume,
            // which follows every delivered intent, sets it again.
            mIsBindingNfcCode = false;
            // mCustomDialog is created together with mNfcUtils, so it is set whenever this branch
            // runs. It is cancelled only when shown: cancelled unshown, its cancel listener still
            // runs, later, and clears the flag onResume has just set.
            if (mCustomDialog.isShowing()) {
                mCustomDialog.cancel();
            }
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from another screen reloads the in-progress bill from the database, so that
        // progress recorded there (point end times, and with them the finished count) is shown
        // again.
        if ("2".equals(mFrom)) {
            // The query runs off the main thread, and only the setData call is posted back through
            // handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The billstatus condition means a bill no longer marked "进行中" yields null;
                    // setData ignores null, so the screen keeps its previous content. Passing true
                    // to findFirst loads the associated point lists too.
                    mInspectionDetaileBean = DataSupport.where("userid = ? and pk_taskbill = ? and billstatus = ?", App
                            .getMyApplication().getUserId_2(), mPk_taskbill, "进行中").findFirst(NewInspectionDetaileBean.class, true);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setData(mInspectionDetaileBean);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Builds the header, the list, the click handlers and the filter popup, and starts loading the
     * bill. It depends on mFrom having been read from the intent first.
     */
    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载...");
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        audit_record = findViewById(R.id.audit_record);
        audit_record.setOnClickListener(this);

        filter_type = findViewById(R.id.filter_type);
        filter_type.setOnClickListener(this);
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("单据详情");

        //初始化数据
        if ("2".equals(mFrom)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Same eager, "进行中"-only lookup as in onRestart; a null result leaves the
                    // header and list empty.
                    mInspectionDetaileBean = DataSupport.where("userid = ? and pk_taskbill = ? and billstatus = ?", App
                            .getMyApplication().getUserId_2(), mPk_taskbill, "进行中").findFirst(NewInspectionDetaileBean.class, true); // 获取第一条数据
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setData(mInspectionDetaileBean);
                        }
                    });

                }
            }).start();
        } else {
            // The observer is registered before the request is sent, so the result notification
            // reaches update(), which also hides the loading dialog shown just below.
            mNewInspectionDetaileManager = NewInspectionDetaileManager.getInstance();
            mNewInspectionDetaileManager.addObserver(this);//注册成为观察者
            mNewInspectionDetaileManager.requestMyInspectionData(mPk_taskbill);
            mLoadingDialog.setVisible();
            mIsOrder = false;//默认为无序
        }

        mRecyclerView = findViewById(R.id.inspection_detail_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);

        /**
         * 设置adapter
         *
         */
        mNewInspectionDetaileAdapter = new NewInspectionDetaileAdapter
                (R.layout.new_inspection_detaile_item, mNewInspectionDetaileInfoList);
        mRecyclerView.setAdapter(mNewInspectionDetaileAdapter);
        // 给recycerView添加头部添加详情信息
        View detailView = LayoutInflater.from(this).inflate(R.layout.new_inspection_detail_view, null);
        View all_time = detailView.findViewById(R.id.new_inspection_all_time);
        View arrows_down = detailView.findViewById(R.id.new_inspection_arrows_down);
        scyctime_layout = detailView.findViewById(R.id.scyctime_layout);
        ljnum_layout = detailView.findViewById(R.id.ljnum_layout);
        scyctime_tv = detailView.findViewById(R.id.scyctime_tv);
        ljnum_tv = detailView.findViewById(R.id.ljnum_tv);
        // The time section starts collapsed. Each click on the toggle view flips it and plays one
        // of the two rotations.
        all_time.setVisibility(View.GONE);
        // The arrow turns 0→180 on expanding and 180→360 on collapsing, so after two clicks it is
        // back at its starting orientation.
        ObjectAnimator translationup = ObjectAnimator.ofFloat(arrows_down, "rotation", 0f, 180);
        ObjectAnimator translationDown = ObjectAnimator.ofFloat(arrows_down, "rotation", 180, 360);
        translationup.setDuration(500);
        translationup.setInterpolator(new LinearInterpolator());
        translationDown.setDuration(500);
        translationDown.setInterpolator(new LinearInterpolator());
        turnPersonView = detailView.findViewById(R.id.new_inspection_view_turn_person);
        // 转派人点击事件
        turnPersonView.setOnClickListener(this);
        mStdName = detailView.findViewById(R.id.new_inspection_pool_std_name);
        mTaskBillName = detailView.findViewById(R.id.new_inspection_pool_taskbilll_name);
        mTypeName = detailView.findViewById(R.id.new_inspection_pool_type);
        mPlanStartTime = detailView.findViewById(R.id.new_inspection_pool_planstarttime);
        // 展开和关闭时间内容
        View new_inspection_time_visible_click_view = detailView.findViewById(R.id.new_inspection_time_visible_click_view);
        new_inspection_time_visible_click_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (all_time.getVisibility() == View.GONE) {
                    all_time.setVisibility(View.VISIBLE);
                    translationup.start();
                } else {
                    all_time.setVisibility(View.GONE);
                    translationDown.start();
                }
            }
        });

        mPlanEndTime = detailView.findViewById(R.id.new_inspection_pool_planendtime);
        mEarlyStartTime = detailView.findViewById(R.id.new_inspection_pool_earlystarttime);
        mLateLoadTime = detailView.findViewById(R.id.new_inspection_pool_lateuploadtimee);
        mSumCount = detailView.findViewById(R.id.new_inspection_pool_sumcount);
        mSortText = detailView.findViewById(R.id.inspection_pool_sort_text);
        mFinishCount = detailView.findViewById(R.id.new_inspection_pool_title_finish_sum);
        /**
         * 将详情添加到头部
         */
        mNewInspectionDetaileAdapter.addHeaderView(detailView);


        tv_type = findViewById(R.id.tv_type);
        new_inspection_people_name = detailView.findViewById(R.id.new_inspection_people_name);

        // 派单和抢单逻辑
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            tv_type.setText(getIntent().getStringExtra("type"));
            tv_type.setVisibility(View.VISIBLE);
            robBillManager = NewInspectionRobBillManager.getInstance();
            robBillManager.addObserver(this);
            tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("派单".equals(getIntent().getStringExtra("type"))) {
                        // 跳转到选择人员界面
                        Intent intent = new Intent(NewInspectionDetaileActivity.this, NewInspectionBillSelectPeopleActivity.class);
                        intent.putExtra("pk_taskbill", mPk_taskbill);
                        intent.putExtra("source", "派单");
                        // Request code 1080 is matched in onActivityResult, which hides the button
                        // once dispatch returns RESULT_OK.
                        startActivityForResult(intent, 1080);
                    } else if ("抢单".equals(getIntent().getStringExtra("type"))) {
                        // The result arrives asynchronously in update(). The button is hidden
                        // there unless the manager reports a message string.
                        robBillManager.robBill(mPk_taskbill, App.getMyApplication().getUserId_2(), "1");
                    }
                }
            });
        }
        // 地图样式显示
        tv_look_map = findViewById(R.id.tv_look_map);
        tv_look_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 地图界面
                startActivity(new Intent(NewInspectionDetaileActivity.this, NewInspectionLookMapActivity.class)
                        .putExtra("PointList", (Serializable) mNewInspectionDetaileInfoList));
            }
        });

        // 初始化审核情况选择
        mSelectorPopupWindow = new NewInspectionSelectorPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // 重置
                    case R.id.new_inspection_select_clear:
                        setContentData(0);
                        break;
                    // 确定
                    case R.id.new_inspection_select_confirm:
                        int getmPosition = mSelectorPopupWindow.mQpiSelectorLeftListAdapter.getmPosition();
                        switch (getmPosition) {
                            // 全部
                            case 0:
                                // Before any data has arrived, detile1 is null and "全部" leaves the
                                // list untouched.
                                if (detile1 != null) {
                                    mNewInspectionDetaileInfoList.clear();
                                    if (detile1.size() > 0) {
                                        mNewInspectionDetaileInfoList.addAll(detile1);
                                    }
                                    mNewInspectionDetaileAdapter.notifyDataSetChanged();
                                }
                                break;
                            // 正常
                            case 1:
                                if (auditinfo != null) {
                                    List<NewInspectionDetaileInfo> zcarray = auditinfo.getZcarray();
                                    mNewInspectionDetaileInfoList.clear();
                                    if (zcarray != null && zcarray.size() > 0) {
                                        mNewInspectionDetaileInfoList.addAll(zcarray);
                                    }
                                    mNewInspectionDetaileAdapter.notifyDataSetChanged();
                                }
                                break;
                            // 结果异常
                            case 2:
                                if (auditinfo != null) {
                                    List<NewInspectionDetaileInfo> jgycarray = auditinfo.getJgycarray();
                                    mNewInspectionDetaileInfoList.clear();
                                    if (jgycarray != null && jgycarray.size() > 0) {
                                        mNewInspectionDetaileInfoList.addAll(jgycarray);
                                    }
                                    mNewInspectionDetaileAdapter.notifyDataSetChanged();
                                }
                                break;
                            // 点位异常
                            case 3:
                                if (auditinfo != null) {
                                    // Sub-options are matched by substring, because their labels
                                    // carry counts such as "审核拒绝(3)". Each selected option clears
                                    // the list before filling it, so if several are selected, the
                                    // last one in the list decides the result. If none is
                                    // selected, the list is left as it was.
                                    for (NewInspectionSelectContent content : selectContents) {
                                        // 筛选内容
                                        if (content.isSelect) {
                                            // 获取到选中的item
                                            mNewInspectionDetaileInfoList.clear();
                                            // 具体异常内容
                                            String itemName = content.itemName;
                                            // For example, "未审核(2)" fails the "全部" test, matches
                                            // the "未审核" branch and shows the two items in
                                            // wshcarray.
                                            if (itemName.contains("全部")) {
                                                List<NewInspectionDetaileInfo> dwycarray = auditinfo.getDwycarray();
                                                if (dwycarray != null && dwycarray.size() > 0) {
                                                    mNewInspectionDetaileInfoList.addAll(dwycarray);
                                                }
                                            } else if (itemName.contains("未审核")) {
                                                if (wshcarray != null && wshcarray.size() > 0) {
                                                    mNewInspectionDetaileInfoList.addAll(wshcarray);
                                                }
                                            } else if (itemName.contains("审核通过")) {
                                                if (shtgcarray != null && shtgcarray.size() > 0) {
                                                    mNewInspectionDetaileInfoList.addAll(shtgcarray);
                                                }
                                            } else if (itemName.contains("审核拒绝")) {
                                                if (shjjcarray != null && shjjcarray.size() > 0) {
                                                    mNewInspectionDetaileInfoList.addAll(shjjcarray);
                                                }
                                            }
                                            mNewInspectionDetaileAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                                break;
                        }
                        mSelectorPopupWindow.dismiss();
                        break;
                }
            }
        }, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a left entry only moves the highlight and swaps the right-hand content;
                // the list itself changes only on confirm.
                setContentData(position);
            }
        });
        // 点位异常下的异常内容设置 content下面内容
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("正常" + "(" + "0" + ")");
        list.add("结果异常" + "(" + "0" + ")");
        list.add("点位异常" + "(" + "0" + ")");
        mSelectorPopupWindow.setLeftAdapterAddAll(list);
        selectContents = new ArrayList<>();
        NewInspectionSelectContent selectContent_1 = new NewInspectionSelectContent();
        // "全部" starts selected, so confirming "点位异常" without changes shows the whole
        // point-exception array.
        selectContent_1.isSelect = true;
        selectContent_1.itemName = "全部";

        NewInspectionSelectContent selectContent_2 = new NewInspectionSelectContent();
        selectContent_2.isSelect = false;
        selectContent_2.itemName = "未审核" + "(" + "0" + ")";

        NewInspectionSelectContent selectContent_3 = new NewInspectionSelectContent();
        selectContent_3.isSelect = false;
        selectContent_3.itemName = "审核通过" + "(" + "0" + ")";

        NewInspectionSelectContent selectContent_4 = new NewInspectionSelectContent();
        selectContent_4.isSelect = false;
        selectContent_4.itemName = "审核拒绝" + "(" + "0" + ")";

        selectContents.add(selectContent_1);
        selectContents.add(selectContent_2);
        selectContents.add(selectContent_3);
        selectContents.add(selectContent_4);

    }

    /**
     * Highlights the given left position. The sub-options are shown only when that entry's label
     * contains "点位异常", which works with its count suffix, e.g. "点位异常(5)". Any other entry clears
     * the right side.
     */
    private void setContentData(int position) {
        if (mSelectorPopupWindow.mQpiSelectorLeftListAdapter != null) {
            mSelectorPopupWindow.mQpiSelectorLeftListAdapter.setClickPosition(position);
            if (mSelectorPopupWindow.mQpiSelectorLeftListAdapter.getItem(position).contains("点位异常")) {
                mSelectorPopupWindow.setRightContent(selectContents);
            } else {
                mSelectorPopupWindow.setRightContent(null);
            }
        }
    }


    @Override
    public void update(Observable o, Object arg) {
        mLoadingDialog.setGone();
        if (arg instanceof NewInspectionDetaileBean) {
            NewInspectionDetaileBean detaileBean = (NewInspectionDetaileBean) arg;
            rainfos = detaileBean.rainfos;
            // 转派人不为空，显示转派人
            if (rainfos != null && rainfos.size() > 0) {
                turnPersonView.setVisibility(View.VISIBLE);
            }
            setData(detaileBean);
        } else if (arg instanceof String) {
            CommonToast.getInstance(arg.toString()).show();
        }
        // The button is hidden on a rob-bill manager notification unless it carries an error
        // message.
        if (o instanceof NewInspectionRobBillManager && !(arg instanceof String)) {
            // 如果抢单成功，那么隐藏
            tv_type.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when given null. Otherwise it fills the header, replaces the list when the bean
     * has points, and rebuilds the filter labels and audit sub-lists from the audit info.
     */
    private void setData(NewInspectionDetaileBean detaileBean) {
        if (detaileBean != null) {
            mStdName.setText(detaileBean.getStd_job_name());
            mTaskBillName.setText(detaileBean.getTaskbilll_name());
            mTypeName.setText(detaileBean.getType());
            mPlanStartTime.setText(detaileBean.getPlanstarttime());
            mPlanEndTime.setText("至" + detaileBean.getPlanendtime());
            mEarlyStartTime.setText(detaileBean.getEarlystarttime());
            mLateLoadTime.setText(detaileBean.getLateuploadtime());
            mSumCount.setText(detaileBean.getSumcount());
            new_inspection_people_name.setText(detaileBean.getStaname());
            String isorder = detaileBean.getIsorder();
            // An isorder value other than "Y" or "N" leaves the sort label's earlier text and
            // background unchanged.
            if ("Y".equals(isorder)) {
                mSortText.setText("有序");
                mSortText.setBackgroundResource(R.drawable.new_inspection_green_radius_background);
            } else if ("N".equals(isorder)) {
                mSortText.setText("无序");
                mSortText.setBackgroundResource(R.drawable.new_inspection_pool_btn_fill_background);
            }

            int alreadycount = detaileBean.getAlreadycount();
            billstatus = detaileBean.getBillstatus();
            if ("进行中".equals(billstatus)) {
                // For an in-progress bill, the finished count is taken from the local database:
                // the user's point rows that have an end time and are linked to this bean's id.
                // Every other status uses alreadycount from the bean. The query runs on the
                // calling thread.
                int count = DataSupport.where("userid = ? and detailendtime is not null and newinspectiondetailebean_id = ?", App.getMyApplication().getUserId_2(), String.valueOf(detaileBean.getId())).count(NewInspectionDetaileInfo.class);
                mFinishCount.setText(String.valueOf(count));
            } else {
                mFinishCount.setText(String.valueOf(alreadycount));
            }
            // The audit record and filter icons appear only for a bill whose status is "已完成".
            if ("已完成".equals(billstatus)) {
                audit_record.setVisibility(View.VISIBLE);
                filter_type.setVisibility(View.VISIBLE);
            } else {
                audit_record.setVisibility(View.GONE);
                filter_type.setVisibility(View.GONE);
            }

            detile1 = detaileBean.getDetile1();
            List<String> list = new ArrayList<>();
            // An empty or null point list leaves the previously shown list in place instead of
            // clearing it.
            if (detile1 != null && detile1.size() > 0) {
                mNewInspectionDetaileInfoList.clear();
                mNewInspectionDetaileInfoList.addAll(detile1);
                mNewInspectionDetaileAdapter.notifyDataSetChanged();
            }

            auditinfo = detaileBean.getAuditinfo();
            // 计算数量
            if (auditinfo != null) {
                String scyctime = auditinfo.getScyctime();
                String scycstate = auditinfo.getScycstate();
                ljmemo = auditinfo.getLjmemo();
                String ljnum = auditinfo.getLjnum();
                String ljstate = auditinfo.getLjstate();
                // For example, scyctime "30" with state "S" shows "30分钟\t\t\tS"; an empty scyctime
                // shows "0分钟".
                if (!TextUtils.isEmpty(scyctime)) {
                    if (TextUtils.isEmpty(scycstate)) {
                        scyctime_tv.setText(scyctime + "分钟");
                    } else {
                        scyctime_tv.setText(scyctime + "分钟\t\t\t" + scycstate);
                    }
                } else {
                    scyctime_tv.setText("0分钟");
                }
                if (!TextUtils.isEmpty(ljnum)) {
                    if (TextUtils.isEmpty(ljstate)) {
                        ljnum_tv.setText(ljnum);
                    } else {
                        ljnum_tv.setText(ljnum + "\t\t\t" + ljstate);
                    }
                } else {
                    ljnum_tv.setText("0");
                }
                // Both rows are hidden only when both values are empty. If either has a value,
                // both rows show, and the empty one reads "0分钟" or "0".
                if (TextUtils.isEmpty(scyctime) && TextUtils.isEmpty(ljnum)) {
                    scyctime_layout.setVisibility(View.GONE);
                    ljnum_layout.setVisibility(View.GONE);
                } else {
                    scyctime_layout.setVisibility(View.VISIBLE);
                    ljnum_layout.setVisibility(View.VISIBLE);
                }
                // 筛选设置
                String zcnum = auditinfo.getZcnum();
                String jgycnum = auditinfo.getJgycnum();
                String dwycnum = auditinfo.getDwycnum();
                // Empty counts become "0". For example, zcnum "12", jgycnum null and dwycnum "3"
                // give the labels 正常(12), 结果异常(0) and 点位异常(3).
                zcnum = TextUtils.isEmpty(zcnum) ? "0" : zcnum;
                jgycnum = TextUtils.isEmpty(jgycnum) ? "0" : jgycnum;
                dwycnum = TextUtils.isEmpty(dwycnum) ? "0" : dwycnum;
                list.add("全部");
                list.add("正常" + "(" + zcnum + ")");
                list.add("结果异常" + "(" + jgycnum + ")");
                list.add("点位异常" + "(" + dwycnum + ")");
                mSelectorPopupWindow.setLeftAdapterAddAll(list);
                List<NewInspectionDetaileInfo> dwycarray = auditinfo.getDwycarray();
                // New lists are made on each call, so counts from an earlier load are not carried
                // over.
                wshcarray = new ArrayList<>();
                shtgcarray = new ArrayList<>();
                shjjcarray = new ArrayList<>();
                for (NewInspectionDetaileInfo newInspectionDetaileInfo : dwycarray != null ? dwycarray : new ArrayList<NewInspectionDetaileInfo>()) {
                    String approval_state = newInspectionDetaileInfo.getApproval_state();
                    // A null approval state is mapped to "" because a switch on a null String
                    // throws. Items with that state, or any other unmatched state, go into none of
                    // the three lists but still appear under "全部".
                    switch (approval_state == null ? "" : approval_state) {
                        // 未审核
                        case "已提交":
                            wshcarray.add(newInspectionDetaileInfo);

                            break;
                        case "已通过":
                            // 审核通过
                            shtgcarray.add(newInspectionDetaileInfo);
                            break;
                        case "已驳回":
                            // 驳回
                            shjjcarray.add(newInspectionDetaileInfo);

                            break;
                    }
                }
                // Relabels the four sub-options by index without touching their isSelect flags.
                // For example, two submitted items and one passed item give 未审核(2), 审核通过(1) and
                // 审核拒绝(0).
                for (int i = 0; i < selectContents.size(); i++) {
                    NewInspectionSelectContent selectContent = selectContents.get(i);
                    switch (i) {
                        case 0:
                            // 全部
                            selectContent.itemName = "全部";
                            break;
                        case 1:
                            // 未审核
                            selectContent.itemName = "未审核" + "(" + wshcarray.size() + ")";
                            break;
                        case 2:
                            // 通过
                            selectContent.itemName = "审核通过" + "(" + shtgcarray.size() + ")";
                            break;
                        case 3:
                            // 驳回
                            selectContent.itemName = "审核拒绝" + "(" + shjjcarray.size() + ")";
                            break;
                    }
                }

            } else {
                // Without audit info, the filter labels and sub-lists keep whatever the previous
                // call set.
                scyctime_layout.setVisibility(View.GONE);
                ljnum_layout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNewInspectionDetaileManager != null) {
            mNewInspectionDetaileManager.deleteObserver(this);
        }
        if (robBillManager != null) {
            robBillManager.deleteObserver(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.audit_record:
                // 跳转到审核记录界面
                Intent intent = new Intent(this, AuditRecordActivity.class);
                intent.putExtra("mPk_taskbill", mPk_taskbill);
                startActivity(intent);
                break;
            case R.id.filter_type:
                // Opens the popup only if it is not already showing, and dims the window behind it
                // to half opacity first.
                if (!mSelectorPopupWindow.isShowing()) {
                    mSelectorPopupWindow.setBackgroundAlpha(0.5f, this);
                    mSelectorPopupWindow.showAtLocation(filter_type, Gravity.BOTTOM, 0, 0);
                }
                break;
            // 转派人
            case R.id.new_inspection_view_turn_person:
                // rainfos comes from the last manager notification; this row is visible only when
                // that list was non-empty.
                NewInspectionTransferPersonActivity.startAction(this, rainfos);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result returned under request code 1015 carries its code in "sweepJson" and goes
        // through the same matching as an NFC read.
        if (requestCode == 1015 && resultCode == RESULT_OK) {
            String QRI_result = data.getStringExtra("sweepJson");
            Log.i("LYW", "onActivityResult: " + QRI_result);
            bindingCode(QRI_result);
        } else if (requestCode == 1081 && resultCode == RESULT_OK) {
            Log.i(TAG, "onActivityResult: ");
            if (mInspectionDetaileBean != null) {
                // Reloads the bean and its points from the database asynchronously, because the
                // returning screen may have written end times. Passing true loads the point list
                // eagerly so that it can be checked.
                DataSupport.findAsync(NewInspectionDetaileBean.class, mInspectionDetaileBean.getId(), true).listen(new FindCallback() {
                    @Override
                    public <T> void onFinish(T t) {
                        if (t != null) {
                            // 数据库找出来之后，判断是不是进行结束了，如果检测项都有结束时间，那么就设置成已完成
                            NewInspectionDetaileBean detaileBean = (NewInspectionDetaileBean) t;
                            boolean isFinish = true;
                            List<NewInspectionDetaileInfo> detile1 = detaileBean.getDetile1();
                            // An empty point list never sets isFinish to false, so a bill without
                            // points is marked finished.
                            for (NewInspectionDetaileInfo info : detile1) {
                                if (TextUtils.isEmpty(info.getDetailEndtime())) {
                                    isFinish = false;
                                    break;
                                }
                            }
                            // 进入此状态，说明所有的检测项都已结束了
                            if (isFinish) {
                                // 赋值已完成
                                detaileBean.setEndTime(Utils.getCurrentTime());
                                // The bean is stamped with the current time as its end time,
                                // ischeck is set to "N", and the row is updated by its id.
                                detaileBean.setIscheck("N");
                                detaileBean.update(detaileBean.getId());
                            }
                        }
                    }
                });
            }
        } else if (requestCode == 1080 && resultCode == RESULT_OK) {
            // 派单成功后隐藏
            tv_type.setVisibility(View.GONE);
        }
    }

    /****
     * NFC 绑定
     *
     * @param code
     */
    private void bindingCode(String code) {
        // Searches the list currently shown, so while a filter is applied, a point outside the
        // filtered list is reported as not belonging to the bill. When two points share an
        // encoding, the first match wins.
        boolean foundNfcCode = false;
        NewInspectionDetaileInfo detaileItem = null;
        int size = mNewInspectionDetaileInfoList.size();
        // 遍历所有巡检点的数据源，获取当前的巡检点数据
        for (int i = 0; i < size; i++) {
            NewInspectionDetaileInfo detaileInfo = mNewInspectionDetaileInfoList.get(i);
            String logo_encoding = detaileInfo.getLogo_encoding();
            // 巡检点符合添加
            if (code.equals(logo_encoding)) {
                detaileItem = detaileInfo;
                foundNfcCode = true;
                // 有序时判断前一个巡检点是否完成
                if (mIsOrder && i > 0) {
                    NewInspectionDetaileInfo detaileItem1 = DataSupport.find(NewInspectionDetaileInfo.class,
                            mNewInspectionDetaileInfoList.get(i - 1).getId());
                    // itemEndTime如果为空，说明前面有未巡检的
                    String itemEndTime = detaileItem1.getDetailEndtime();
                    if (TextUtils.isEmpty(itemEndTime)) {
                        CommonToast.getInstance("请按顺序巡检").show();
                        return;
                    }
                }
                break;
            }
        }

        if (foundNfcCode) {
            // Opens the item screen with the matched point and this page's mFrom, inspection type,
            // ljmemo and bill status, passing false for both boolean arguments.
            NewInspectionDetailItemActivity.startAction(this, false, detaileItem, mFrom, false
                    , inspectionType, ljmemo, billstatus);
        } else {
            CommonToast.getInstance("巡检点不在当前巡检单下！").show();
        }
    }
}
