/*
 * Lists inspection points or route entries for one inspection type and opens a point after a QR
 * scan or NFC read. It also uploads finished items and refreshes the inspection standards.
 * Database reads run on worker threads and report back through the handler, whose message codes
 * refresh the list, show toasts and start the next step. Three singleton managers are observed: a
 * point refresh success triggers the standard request, and the post manager reports upload
 * results. The shared flag marks a running upload or standard refresh and blocks scanning,
 * updating and a second submit until a result clears it. When opened for type "1" with a route,
 * the screen shows the route's points and a status filter instead of the plain point list.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Inspection.Adapter.CommonInspectionAdapter;
import com.taldarex.wuye.Inspection.Adapter.CommonInspectionLineAdapter;
import com.taldarex.wuye.Inspection.Bean.CommonInspectionItem;
import com.taldarex.wuye.Inspection.Bean.CommonInspectionJsonInfo;
import com.taldarex.wuye.Inspection.Bean.CommonPointInfoItem;
import com.taldarex.wuye.Inspection.Bean.CommonTaskItem;
import com.taldarex.wuye.Inspection.Bean.CommonTaskItemDetail;
import com.taldarex.wuye.Inspection.Bean.InspectionLineDateInfo;
import com.taldarex.wuye.Inspection.Bean.InspectionLineInfo;
import com.taldarex.wuye.Inspection.Bean.InspectionLineListInfo;
import com.taldarex.wuye.Inspection.Bean.PostContent;
import com.taldarex.wuye.Inspection.Parameter.PostInspectionContentParameter;
import com.taldarex.wuye.Inspection.Parameter.PostInspectionPlansParameter;
import com.taldarex.wuye.Inspection.Response.CommonInspectionResponse;
import com.taldarex.wuye.Inspection.manager.CommonInspectionMannager;
import com.taldarex.wuye.Inspection.manager.CommonInspectionPointManager;
import com.taldarex.wuye.Inspection.manager.PostInspectionManager;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.Interface.NfcCallResult;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.Utils.MapUtils;
import com.taldarex.wuye.Utils.N9ConfigUtil;
import com.taldarex.wuye.Utils.NFCUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.system.TaldarexSingleSelectPopupWindow;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 通用巡检
 */
public class CommonInspectionActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer,
        AdapterView.OnItemClickListener {
    private TextView week;
    private TextView mDate;
    /**
     * Point list adapter, created only when mIsSafety is false, so it stays null in route mode and
     * onItemClick falls through to it only then.
     */
    private CommonInspectionAdapter adapter;
    /**
     * Created in initView, so initView must run before any code that shows or hides it, including
     * initData.
     */
    private LoadingDialog mLoadingDialog;
    private String TAG = this.getClass().getSimpleName();
    // 获取管理类
    private PostInspectionManager mPostInspectionManager;
    private CommonInspectionMannager mCommonInspectionMannager;
    private CommonInspectionPointManager mCommonInspectionPointManager;
    /**
     * Inspection type from the launching intent; point queries use it as is, while item queries
     * first pass it through MapUtils.getInspection.
     */
    private String xjtype;
    /**
     * Read once in onCreate; every database query and every delete in this screen is scoped to
     * this user id.
     */
    private String userid;
    /**
     * Message codes for the handler; worker threads and observer callbacks send these so that list
     * and dialog updates run in handleMessage.
     */
    public static final int DATA_FROM_SQLITE = 2;            // 取得数据库的通用基础数据
    public static final int POST_REQUEST = 3;                //巡检任务提交
    public static final int POST_CALLBACK_SUCCESS_MESSAGE = 1;                    // 提交返回
    public static final int POST_CALLBACK_FAIL_MESSAGE = 4;                    // 提交返回
    public static final int CALLBACK_SUCCESS_MESSAGE = 0;                    // 更新标准返回
    public static final int CALLBACK_FAIL_MESSAGE = 5;
    public static final int CHECK_IS_NO_SUBMIT = 6;        // 检测是否未提交
    public static final int CHECK_IS_NO_SUBMIT_NUM = 7;        // 检测是否未提交
    public static final int DATA_FROM_SQLITE_NULL = 8;            // 数据库中没有通用基础数据
    /**
     * Set when submit is pressed; submitInspection only logs the elapsed time since then.
     */
    private long lTime;
    /**
     * Route mode, true only when xjtype is "1" and the route extra was true; it selects the line
     * adapter, the filter popup, the "Y" post type and the route checks in bindingCode.
     */
    private boolean mIsSafety;
    private TaldarexSingleSelectPopupWindow mSelectPopupWindow;
    private TextView mSelectText;
    /**
     * Filter key "1", "2" or "3", built as popup position plus one; initData switches on it and
     * every reload passes the current value.
     */
    private String state = "1";
    /**
     * Forwarded unchanged to the detail screen together with xjtype.
     */
    private boolean mIfLine;
    private CommonInspectionLineAdapter mInspectionLineAdapter;
    private CustomDialog mCustomDialog;
    /**
     * Created only when the configured logo type is "1"; it stays null otherwise, so the lifecycle
     * hooks and onNewIntent check it first.
     */
    private NFCUtils mNfcUtils;
    /**
     * Set only while the NFC dialog waits for a phone tag read; the dialog's cancel listener and
     * every onNewIntent clear it, so a tag read after that is not bound.
     */
    private boolean mIsBindingNfcCode;// 通过判断是否绑定二维码
    /**
     * "1" selects the NFC path when scanning; any other value, including null, opens the QR
     * scanner.
     */
    private String mLogoType;
    /**
     * Busy flag for uploads and standard refreshes; set by submit and by confirming an update,
     * cleared by result, empty-row or failure messages and by the observer callbacks.
     */
    private boolean flag;
    /** Ids of the items collected for the post that is currently running. */
    private volatile List<Integer> mPostingIds = new ArrayList<>();
    /**
     * Created during activity construction on the main thread, so handleMessage runs there and
     * list and dialog work stays on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The list arrives already deduplicated by point code from initData; addAll hands
                // it to the point adapter.
                case DATA_FROM_SQLITE:
                    mLoadingDialog.setGone();
                    List<CommonPointInfoItem> commonPointInfoItems = (List<CommonPointInfoItem>) msg.obj;
                    adapter.addAll(commonPointInfoItems);
                    break;
                // An empty or null query result clears the list instead of keeping the rows of the
                // previous filter.
                case DATA_FROM_SQLITE_NULL:
                    adapter.clearAll();
                    mLoadingDialog.setGone();
                    break;
                // Sent by update when the standard manager reports a non-String result; the list
                // reloads with the current filter so new points show.
                case CALLBACK_SUCCESS_MESSAGE:
                    mLoadingDialog.setGone();
                    CommonToast.getInstance("更新成功").show();
                    initData(state);
                    break;
                // Failure of the point refresh; clearing flag lets the user scan, submit or update
                // again, and an empty text falls back to a generic toast.
                case CALLBACK_FAIL_MESSAGE:
                    flag = false;
                    String callbackFailRes = (String) msg.obj;
                    if (TextUtils.isEmpty(callbackFailRes)) {
                        CommonToast.getInstance("更新失败").show();
                        mLoadingDialog.setGone();
                    } else {
                        mLoadingDialog.setGone();
                        CommonToast.getInstance(callbackFailRes).show();
                    }
                    break;
                // Built by submitInspection on a worker thread; the upload itself is started here,
                // and its result comes back later through update.
                case POST_REQUEST:
                    PostContent postContent = (PostContent) msg.obj;
                    List<PostInspectionPlansParameter> rows = postContent.getPostInspectionPlansParameters();
                    int isSubNum = msg.arg1;
                    // With no rows no upload starts, so no result will clear flag; it is cleared
                    // here along with the dialog.
                    if (rows.size() > 0) {
                        String pk_date = postContent.getPk_date();
                        JSONArray array = postContent.getArray();
                        String photoPath = postContent.getPhotoPath();
                        String type = "N";
                        // Route mode posts with type "Y", every other mode with "N".
                        if (mIsSafety) {
                            type = "Y";
                        }
                        mPostInspectionManager.setPostInspections(rows, type, pk_date, array, photoPath);
                    } else {
                        flag = false;
                        mLoadingDialog.setGone();
                        CommonToast.getInstance("没有可提交数据").show();
                    }
                    break;
                case POST_CALLBACK_SUCCESS_MESSAGE:
                    // 提交成功修改当前页面显示
                    CommonToast.getInstance("提交成功").show();
                    mLoadingDialog.setGone();
                    initData(state);
                    break;

                // Upload failure: flag is cleared, and a message containing "超时完成,不允许上传" goes to
                // deletePointData, which keeps the loading dialog up until the delete ends; other
                // texts just hide it. The server text is then shown as a long toast in both cases.
                case POST_CALLBACK_FAIL_MESSAGE:
                    flag = false;
                    String postCallbackFailRes = (String) msg.obj;
                    if (TextUtils.isEmpty(postCallbackFailRes)) {
                        mLoadingDialog.setGone();
                        CommonToast.getInstance("提交失败").show();
                    } else {
                        if (postCallbackFailRes.contains("超时完成,不允许上传")) {
                            deletePointData();
                        } else {
                            mLoadingDialog.setGone();
                        }
                        Toast.makeText(CommonInspectionActivity.this, postCallbackFailRes, Toast.LENGTH_LONG).show();
                    }
                    break;
                // Count of finished but unsubmitted items, computed after the user confirmed the
                // update. For example, 3 asks a second time before refreshing, while 0 starts the
                // point refresh at once; both refresh paths set flag first.
                case CHECK_IS_NO_SUBMIT:
                    int unsubmitNum = (int) msg.obj;
                    if (unsubmitNum > 0) {
                        DialogUtils instence = DialogUtils.getInstence(new DialogInterface() {
                            @Override
                            public void btnleftOnClickListener() {
                                // Cancel closes the dialog and hides the loading dialog that the
                                // update button showed.
                                DialogUtils.robDialog.dismiss();
                                mLoadingDialog.setGone();
                            }

                            @Override
                            public void btnrightOnClickListener() {
                                DialogUtils.robDialog.dismiss();
                                // flag stays set until update handles the point manager's result.
                                flag = true;
                                mCommonInspectionPointManager.postInspctionPoint(xjtype, CommonInspectionActivity.this, null);
                            }

                            @Override
                            public void onClickListener() {

                            }
                        });
                        instence.setDialog(2, CommonInspectionActivity.this, "有未提交的巡检单，是否更新标准", "取消", "确定");
                    } else {
                        flag = true;
                        mCommonInspectionPointManager.postInspctionPoint(xjtype, CommonInspectionActivity.this, null);
                    }
                    break;
                // Sent by scanCode with the number of finished unsubmitted items. 500 or more
                // block scanning until a submit, e.g. 499 continues and 500 shows a toast. Below
                // that, a busy flag blocks scanning, and otherwise the logo type chooses NFC or
                // the QR scanner.
                case CHECK_IS_NO_SUBMIT_NUM:
                    int isFinishNum = (int) msg.obj;
                    mLoadingDialog.setGone();
                    if (isFinishNum < 500) {
                        if (!flag) {
                            if ("1".equals(mLogoType)) {
                                // When checkIsSupport is true the dialog waits and the tag arrives
                                // through onNewIntent; otherwise startBluetoothNfc is started and
                                // the code arrives in the callback below.
                                if (mNfcUtils.checkIsSupport()) {
                                    mIsBindingNfcCode = true;
                                    mCustomDialog.show();
                                } else {
                                    mCustomDialog.show();
                                    mNfcUtils.startBluetoothNfc();
                                    mNfcUtils.setCallResult(new NfcCallResult() {
                                        @Override
                                        public void callSuccessResult(final String resApdu) {
                                            mCustomDialog.cancel();
                                            // The dialog is cancelled first, which clears
                                            // mIsBindingNfcCode; bindingCode then runs through
                                            // MainThreadPostUtils.postDelayed 100 ms later.
                                            MainThreadPostUtils.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    bindingCode(resApdu);
                                                }
                                            }, 100);
                                        }

                                        @Override
                                        public void callFail(String msg) {
                                            mCustomDialog.cancel();
                                            // An empty failure text only closes the dialog without
                                            // a toast.
                                            if (!TextUtils.isEmpty(msg)) {
                                                CommonToast.getInstance(msg, 1).show();
                                            }
                                        }
                                    });
                                }
                            } else {
                                //二维码
                                Intent intent = new Intent(CommonInspectionActivity.this, Capture2Activity.class);
                                intent.putExtra("from", "common_inspection_activity_detail");
                                startActivityForResult(intent, 1015);
                            }
                        } else {
                            CommonToast.getInstance("正在执行别的操作").show();
                        }
                    } else {
                        CommonToast.getInstance("请提交巡检之后再进行操作").show();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 当提交失败并且提示“超时完成,不允许上传”时删除巡检点数据
     */
    private void deletePointData() {
        // The loading dialog is hidden and shown again so that it carries the delete text.
        mLoadingDialog.setGone();
        mLoadingDialog.setVisible("正在删除数据...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Points are removed only for this type, but the JSON, item, task and detail rows
                // are removed for every type of this user.
                DataSupport.deleteAll(CommonPointInfoItem.class, "userid =? and xjtype = ?",
                        userid, xjtype);
                DataSupport.deleteAll(CommonInspectionJsonInfo.class, "userid = ?", userid);
                DataSupport.deleteAll(CommonInspectionItem.class, "userid = ?", userid);
                DataSupport.deleteAll(CommonTaskItem.class, "userid = ?", userid);
                DataSupport.deleteAll(CommonTaskItemDetail.class, "userid = ?", userid);

                // The reload is posted back to the handler, so the toast and initData run on the
                // main thread after all deletes finished.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.setGone();
                        Toast.makeText(CommonInspectionActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        initData(state);
                    }
                });
            }
        }).start();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: xjtype, mIfLine and mIsSafety must be set before initView, which picks
        // the adapter and the filter from mIsSafety. initView also creates the loading dialog that
        // initData shows.
        super.onCreate(savedInstanceState);
        userid = App.getMyApplication().getUserId_2();
        setContentView(R.layout.activity_common_inspection);
        Intent intent = getIntent();
        xjtype = intent.getStringExtra("common_inspection_fragment_intent");
        mIfLine = intent.getBooleanExtra("common_inspection_fragment_if_line_intent", false);
        // Route mode needs both: type "1" alone, or a route extra with another type, keeps the
        // plain point list.
        mIsSafety = "1".equals(xjtype) && mIfLine;
        initView();
        mLogoType = N9ConfigUtil.getInstance().getLogoType();
        // The NFC helper and its dialog are created together under the same check, so
        // mCustomDialog exists whenever mNfcUtils is non-null.
        if ("1".equals(mLogoType)) {
            mNfcUtils = new NFCUtils(this, this);
            initNfcDialog();
        }
        initObserve();// 初始化
        initData(state);
    }

    /**
     * The dialog shows the NFC layout; cancelling it clears mIsBindingNfcCode so a later tag read
     * in onNewIntent is read but not bound.
     */
    private void initNfcDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.taldarex_nfc_dialog, null);

        builder.setContentView(view);
        mCustomDialog = builder.create();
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
        // Listening resumes on every return to the foreground; onPause stops it only when
        // checkIsSupport reports phone NFC.
        if (mNfcUtils != null) {
            mNfcUtils.resumeNFC();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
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
            // The tag code is read from every new intent, but bound only while the dialog waits.
            // The waiting state and the dialog are then reset whether or not a code was bound.
            String resNfcCode = mNfcUtils.onNewIntent(intent);
            if (mIsBindingNfcCode) {
                bindingCode(resNfcCode);
            }
            mIsBindingNfcCode = false;
            mCustomDialog.cancel();
        }
    }

    /**
     * 绑定二维码之后跳转到详情界面
     *
     * @param result 扫描到的二维码或NFC编码
     */
    private void bindingCode(String result) {
        // Finds this user's points of the current type whose logo_encoding equals the scanned
        // code; several rows can share one code. Route mode then checks the route before the
        // shared step below, which may create a new batch and opens the detail screen.
        List<CommonPointInfoItem> commonPointInfoItems = DataSupport.where(
                "userid = ? and logo_encoding = ? and xjtype = ?",
                userid, result, xjtype).find(CommonPointInfoItem.class);
        if (mIsSafety) {
            if (commonPointInfoItems != null && commonPointInfoItems.size() > 0) {
                CommonPointInfoItem pointInfoItem = commonPointInfoItems.get(0);
                String point = pointInfoItem.getPk_patrolpoint();
                // The route is the first line of this user with state "2", loaded with its
                // entries; without one, any scanned point is rejected.
                InspectionLineInfo line = DataSupport.where("userid = ? and state = ?", userid, "2").findFirst(InspectionLineInfo.class, true);
                if (line == null) {
                    CommonToast.getInstance("巡检点二维码不在巡检路线").show();
                    return;
                }
                boolean is = false;
                List<InspectionLineListInfo> inspectionLineListInfos = line.getInspectionLineListInfos();
                // Every route entry is checked, and a match sets is. With is_orderexecute "Y" the
                // entry just before a match must have state "3". For example, scanning the third
                // entry while the second has state "2" shows the route toast and returns. A match
                // at the first entry has no predecessor and always passes.
                for (int i = 0; i < inspectionLineListInfos.size(); i++) {
                    InspectionLineListInfo listInfo = inspectionLineListInfos.get(i);
                    if (point.equals(listInfo.getPk_point())) {
                        if ("Y".equals(line.getIs_orderexecute())) {
                            Log.i("LYW", "bindingCode:state " + inspectionLineListInfos.get(0).getState());
                            if (i > 0) {
                                String state = inspectionLineListInfos.get(i - 1).getState();
                                Log.i("LYW", "bindingCode:state " + state);
                                if (!"3".equals(state)) {
                                    // 上一个巡检点尚未完成
                                    CommonToast.getInstance("请按照路线进行巡检").show();
                                    return;
                                }
                            }
                        }
                        is = true;
                    }
                }
                if (!is) {
                    CommonToast.getInstance("巡检点二维码不在巡检路线").show();
                    return;
                }
            } else {
                CommonToast.getInstance("该巡检点下没有巡检项目").show();
            }
        }

        // mStateNum starts at 1 and drops to 0 when pending work exists: in route mode when any
        // point has any item, otherwise when any item is not finished. If it stays 1,
        // addInspectionItems creates a new batch first.
        if (commonPointInfoItems != null && commonPointInfoItems.size() > 0) {
            int mStateNum = 1;
            for (CommonPointInfoItem pointInfoItem : commonPointInfoItems) {
                List<CommonInspectionItem> commonInspectionItems = DataSupport.find(CommonPointInfoItem.class, pointInfoItem.getId(), true)
                        .getCommonInspectionItems();
                if (mIsSafety) {
                    if (commonInspectionItems != null && commonInspectionItems.size() > 0) {
                        mStateNum = 0;
                    }
                } else {
                    for (CommonInspectionItem commonInspectionItem : commonInspectionItems) {
                        boolean finishInspectionnum = commonInspectionItem.isFinishInspectionnum();
                        if (!finishInspectionnum) {
                            mStateNum = 0;
                        }
                    }
                }
            }

            // 没有待巡检的项目时生成新一批巡检项目
            boolean isJupm = true;
            // addInspectionItems returns false when no standard JSON is stored, and then the
            // detail screen is not opened.
            if (mStateNum != 0) {
                isJupm = addInspectionItems(commonPointInfoItems);
            }
            if (isJupm) {
                // The matched points go to the detail screen; request code 1021 reloads the list
                // in onActivityResult when it returns RESULT_OK.
                Intent intent1 = new Intent(this, CommonInspectionDetailActivity.class);
                intent1.putExtra("code", result);
                intent1.putExtra("comm_inspection_detail_item", (Serializable) commonPointInfoItems);
                intent1.putExtra("common_inspection_fragment_intent", xjtype);
                intent1.putExtra("common_inspection_fragment_if_line_intent", mIfLine);
                startActivityForResult(intent1, 1021);
            }
        } else {
            CommonToast.getInstance("该巡检点下没有巡检项目").show();
        }
    }

    /**
     * All three managers are singletons; this activity registers as observer here and deregisters
     * in onDestroy, so update gets callbacks only between the two.
     */
    private void initObserve() {
        mPostInspectionManager = PostInspectionManager.getInstance();
        mPostInspectionManager.addObserver(this);
        mCommonInspectionMannager = CommonInspectionMannager.getInstance();
        mCommonInspectionMannager.addObserver(this);
        mCommonInspectionPointManager = CommonInspectionPointManager.getInstance();
        mCommonInspectionPointManager.addObserver(this);
    }

    /**
     * Reads on a worker thread for the given filter. Route mode loads the first matching route
     * line with its entries and posts them to the line adapter. Otherwise only pointcode and
     * pointname are read, the rows are deduplicated by point code, and the list is sent as
     * DATA_FROM_SQLITE or DATA_FROM_SQLITE_NULL.
     */
    private void initData(final String state) {
        mLoadingDialog.setVisible();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<CommonPointInfoItem> commonPointInfoItems = null;
                InspectionLineInfo inspectionLineInfo = null;
                // "1" takes every point of the type (route mode: the line with state "2"), "2"
                // those whose state is not "3", and "3" those with state "3", matching the popup's
                // order.
                switch (state) {
                    case "1":
                        if (mIsSafety) {
                            inspectionLineInfo = DataSupport.where("userid = ? and state = ?", userid, "2").findFirst(InspectionLineInfo.class, true);
                        } else {
                            // Only two columns are read, so other fields of these rows keep
                            // default values; onItemClick therefore queries again by pointcode for
                            // the full points.
                            commonPointInfoItems = DataSupport.select("pointcode", "pointname").where("userid = ? and xjtype = ?",
                                    userid, xjtype).find(CommonPointInfoItem.class);
                        }
                        break;
                    case "2":
                        if (mIsSafety) {
                            inspectionLineInfo = DataSupport.where("userid = ? and state != ?", userid, "3").findFirst(InspectionLineInfo.class, true);
                        } else {
                            commonPointInfoItems = DataSupport.select("pointcode", "pointname").where("userid = ? and state != ? and xjtype = ?",
                                    userid, "3", xjtype).find(CommonPointInfoItem.class);
                        }
                        break;
                    case "3":
                        if (mIsSafety) {
                            inspectionLineInfo = DataSupport.where("userid = ? and state = ?", userid, "3").findFirst(InspectionLineInfo.class, true);
                        } else {
                            commonPointInfoItems = DataSupport.select("pointcode", "pointname").where("userid = ? and state = ? and xjtype = ?",
                                    userid, "3", xjtype).find(CommonPointInfoItem.class);
                        }
                        break;
                }

                if (mIsSafety) {
                    // A missing line clears the route list instead of keeping the entries of the
                    // previous filter.
                    if (inspectionLineInfo != null) {
                        final InspectionLineInfo finalInspectionLineInfo = inspectionLineInfo;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mInspectionLineAdapter.addAll(finalInspectionLineInfo.getInspectionLineListInfos());
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mInspectionLineAdapter.clearAll();
                            }
                        });
                    }

                    mLoadingDialog.setGone();
                } else {
                    // The first row of each point code is kept and later duplicates are dropped;
                    // for example, codes A, A, B give a list of A and B.
                    if (commonPointInfoItems != null && commonPointInfoItems.size() > 0) {
                        List<String> poingCodeList = new ArrayList<>();
                        List<CommonPointInfoItem> list = new ArrayList<CommonPointInfoItem>();
                        for (CommonPointInfoItem itemInfo : commonPointInfoItems) {
                            String pointcode = itemInfo.getPointcode();
                            if (!poingCodeList.contains(pointcode)) {
                                poingCodeList.add(pointcode);
                                list.add(itemInfo);
                            }
                        }
                        Message message = new Message();
                        message.obj = list;
                        message.what = DATA_FROM_SQLITE;
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = DATA_FROM_SQLITE_NULL;
                        handler.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    /**
     * Finds the views and wires the clicks, then builds one of the two list adapters by mode. In
     * route mode it also sets up the status popup and renames the submit button; in plain mode the
     * filter view is hidden.
     */
    private void initView() {
        ImageView taldarex_inspection_back;
        TextView taldarex_inspection_update;
        TextView taldarex_inspection_begin;
        ListView taldarex_inspection_list;
        ImageView taldarex_inspection_scan;

        mSelectText = (TextView) findViewById(R.id.taldarex_inspection_select);
        TextView taldarex_inspection_submit = (TextView) findViewById(R.id.taldarex_inspection_submit);
        taldarex_inspection_submit.setOnClickListener(this);
        if (!mIsSafety) {
            mSelectText.setVisibility(View.GONE);
        } else {
            mSelectText.setOnClickListener(this);
            mSelectPopupWindow = new TaldarexSingleSelectPopupWindow(this, mSelectText);
            ListView listView = mSelectPopupWindow.getListView();
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter(this,
                    android.R.layout.simple_list_item_1, new String[]{"全部", "未完成", "已完成"});
            listView.setAdapter(arrayAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String item = arrayAdapter.getItem(position);
                    // Position 0, 1 or 2 gives state "1", "2" or "3"; for example "未完成" at
                    // position 1 reloads with state "2".
                    state = (position + 1) + "";
                    initData(state);
                    mSelectText.setText(item);
                    mSelectPopupWindow.dismiss();
                }
            });
            taldarex_inspection_submit.setText("结束巡检");
        }

        // Must exist before initData, which the filter popup or onCreate calls.
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("数据加载中...");
        taldarex_inspection_back = (ImageView) findViewById(R.id.taldarex_inspection_back);
        taldarex_inspection_scan = (ImageView) findViewById(R.id.taldarex_inspection_scan);
        taldarex_inspection_scan.setOnClickListener(this);
        taldarex_inspection_back.setOnClickListener(this);
        taldarex_inspection_update = (TextView) findViewById(R.id.taldarex_inspection_update);
        taldarex_inspection_begin = (TextView) findViewById(R.id.taldarex_inspection_begin);
        taldarex_inspection_begin.setOnClickListener(this);
        taldarex_inspection_update.setOnClickListener(this);
        mDate = (TextView) findViewById(R.id.taldarex_inspection_time);
        week = (TextView) findViewById(R.id.taldarex_inspection_time_week);
        taldarex_inspection_list = (ListView) findViewById(R.id.taldarex_inspection_list);
        // 设置可点击
        taldarex_inspection_list.setOnItemClickListener(this);
        List<CommonPointInfoItem> commonPointInfoItems = new ArrayList<CommonPointInfoItem>();
        List<InspectionLineListInfo> inspectionLineListInfos = new ArrayList<InspectionLineListInfo>();
        // Only one of the two adapters is created; onItemClick tests the line adapter first and
        // the point adapter second.
        if (mIsSafety) {

            mInspectionLineAdapter = new CommonInspectionLineAdapter(Executors.newSingleThreadExecutor(),
                    inspectionLineListInfos, this);
            taldarex_inspection_list.setAdapter(mInspectionLineAdapter);
        } else {
            adapter = new CommonInspectionAdapter(Executors.newSingleThreadExecutor(), commonPointInfoItems, this);
            taldarex_inspection_list.setAdapter(adapter);
        }
        // 设置当前时间
        mDate.setText(Utils.getCurrentDate());
        // The week label uses the same current date as the date label.
        week.setText("星期" + Utils.getWeek(Utils.getCurrentDate()));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_inspection_back:
                finish();
                break;

            case R.id.taldarex_inspection_scan:
                scanCode();
                break;

            case R.id.taldarex_inspection_update:
                if (!flag) {
                    mLoadingDialog.setVisible();
                    // The loading dialog appears before the question, and the cancel button hides
                    // it again.
                    DialogUtils instence = DialogUtils.getInstence(new DialogInterface() {
                        @Override
                        public void btnleftOnClickListener() {
                            DialogUtils.robDialog.dismiss();
                            mLoadingDialog.setGone();
                        }

                        @Override
                        public void btnrightOnClickListener() {
                            DialogUtils.robDialog.dismiss();
                            // The count is a database query, so it runs off the main thread and
                            // its result goes to the handler.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    int isNoSubmit = checkIsNoSubmitNum();
                                    Message message = new Message();
                                    message.what = CHECK_IS_NO_SUBMIT;
                                    message.obj = isNoSubmit;
                                    handler.sendMessage(message);
                                }
                            }).start();
                        }

                        @Override
                        public void onClickListener() {

                        }
                    });
                    instence.setCancelDisiss();
                    instence.setDialog(2, this, "是否确定更新标准", "取消", "确定");
                }
                break;
            case R.id.taldarex_inspection_submit:
                lTime = System.currentTimeMillis();
                checkSubmit();
                break;
            case R.id.taldarex_inspection_begin:
                scanCode();
                break;
            case R.id.taldarex_inspection_select:
                // The popup exists only in route mode; in plain mode this view is hidden, so no
                // click reaches this case.
                mSelectPopupWindow.show();
                break;
        }
    }

    /**
     * 检测是否提交
     */
    private void checkSubmit() {
        mLoadingDialog.setVisible("正在提交中...");
        if (!flag) {
            flag = true;
            submitInspection();
        }
    }

    /**
     * The count runs on a worker thread, and the handler decides between the limit toast, the busy
     * toast, NFC and the QR scanner.
     */
    private void scanCode() {
        mLoadingDialog.setVisible("正在加载中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                int isFinishNum = checkIsNoSubmitNum();
                Message message = new Message();
                message.what = CHECK_IS_NO_SUBMIT_NUM;
                message.obj = isFinishNum;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Collects this user's finished (finishInspectionnum "1") and unsubmitted (isSubmit "0") items
     * of the mapped type on a worker thread. It builds one plan row per item and one content row
     * per task, joins photo paths with commas and adds pk_date. It stores the item ids in
     * mPostingIds before handing everything to the handler as POST_REQUEST.
     */
    private void submitInspection() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The busy flag is set in checkSubmit and again here. It is released by the upload result, by an empty row
                // list, or by a failure message.
                flag = true;
                String userId_2 = App.getMyApplication().getUserId_2();
                List<PostInspectionPlansParameter> rows = new ArrayList<>();
                StringBuilder photoPathBuilder = new StringBuilder();
                int IsFinishNum = 0;
                final List<Integer> postingIds = new ArrayList<>();
                // 查询已完成但未提交的巡检内容
                String inspection = MapUtils.getInspection(xjtype);
                List<CommonInspectionItem> commonInspectionItems = DataSupport.where(" userid = ? and xjtype = ? and finishInspectionnum = ? and isSubmit = ?",
                        userId_2, inspection, "1", "0").find(CommonInspectionItem.class, true);
                Log.i("LYW", "run: " + commonInspectionItems.size());
                for (CommonInspectionItem commonInspection : commonInspectionItems) {
                    postingIds.add(commonInspection.getId());
                    // The item's point is loaded through its stored point id to get the point key;
                    // the item itself does not carry it.
                    CommonPointInfoItem pointInfo = DataSupport.find(CommonPointInfoItem.class, commonInspection.getCommonpointinfoitem_id());
                    String pk_patrolpoint = pointInfo.getPk_patrolpoint();// 巡检点主键
                    IsFinishNum++;
                    String images = commonInspection.getPhotoname();
                    String photoPath = commonInspection.getPhotoPath();
                    // Empty paths are skipped and each other path gets a trailing comma; for
                    // example "a.jpg", empty, "b.jpg" build "a.jpg,b.jpg,", and the last comma is
                    // cut later.
                    if (!TextUtils.isEmpty(photoPath)) {
                        photoPathBuilder.append(photoPath);
                        photoPathBuilder.append(",");
                    }
                    String pk_org = commonInspection.getPk_org();// 组织主键
                    String pk_inspectiontype = commonInspection.getPk_inspectiontype();// 巡检类型
                    String pk_std_job = commonInspection.getPk_std_job();// 任务主键
                    String stdjob_name = commonInspection.getStdjob_name();// 任务名
                    String stdjob_code = commonInspection.getStdjob_code();// 任务编码
                    String finishtime = commonInspection.getFinishtime(); // 完成时间
                    String finishdate = commonInspection.getFinishdate(); // 完成日期
                    String batchno = commonInspection.getBatchno();// 批号
                    // The day bounds and the start value come from today's date, not from the
                    // item's finish date.
                    String enddate = Utils.getCurrentDate();
                    String end_time = enddate + " 23:59:59"; // 当天结束时间
                    String begin_time = enddate + " 00:00:00";// 当天开始时间
                    String currentDate = Utils.getCurrentDate();
                    String currentDate_start_time_2 = currentDate + " 00:00:00";// 获取当前系统时间
                    String checkresult = commonInspection.getCheckresult();// 巡检结果
                    String memo = commonInspection.getMemo();// 巡检备注
                    String actu_start_date = commonInspection.getActu_start_date();// 实际开始日期
                    String actu_start_time = commonInspection.getActu_start_time();// 实际开始时间
                    List<PostInspectionContentParameter> commentItem = new ArrayList<PostInspectionContentParameter>();
                    // 得到巡检子项
                    List<CommonTaskItem> tasks = commonInspection.getTasks();
                    for (CommonTaskItem commonTaskItem : tasks) {
                        String pk_std_job_task = commonTaskItem.getPk_std_job_task();
                        String job_content = commonTaskItem.getJob_content();
                        String check_means = commonTaskItem.getCheck_means();
                        String std_need = commonTaskItem.getStd_need();
                        String inspectionExplain = commonTaskItem.getInspectionExplain();
                        // Each task is loaded again with its associations to read its detail
                        // entries.
                        CommonTaskItem find = DataSupport.find(CommonTaskItem.class, commonTaskItem.getId(), true);
                        List<CommonTaskItemDetail> taskItems = find.getTaskItems();
                        String photoType = "";
                        String taskitem = "";
                        String taskitemcode = "";
                        // A task without taskitem takes unusualExplain as code and the last
                        // detail's type. Otherwise the last selected detail gives type, key and
                        // name; for example, details X unselected and Y selected send Y's values,
                        // and with none selected all three stay empty.
                        if (TextUtils.isEmpty(find.getTaskitem())) {
                            for (CommonTaskItemDetail taskItem : taskItems) {
                                taskitemcode = find.getUnusualExplain();
                                photoType = taskItem.getType();
                            }
                        } else {
                            if (taskItems != null && taskItems.size() > 0) {
                                for (CommonTaskItemDetail taskItem : taskItems) {
                                    boolean checked = taskItem.isSelect();
                                    if (checked) {
                                        photoType = taskItem.getType();
                                        taskitem = taskItem.getKey();
                                        taskitemcode = taskItem.getName();
                                    }
                                }
                            }
                        }

                        PostInspectionContentParameter postInspectionContentParameter = new PostInspectionContentParameter(pk_std_job_task,
                                job_content, check_means, std_need, taskitem, taskitemcode,
                                actu_start_date, actu_start_time, inspectionExplain, photoType);
                        commentItem.add(postInspectionContentParameter);
                    }
                    // Arguments are positional; the empty string between stdjob_name and
                    // stdjob_code fills a slot the items do not provide.
                    PostInspectionPlansParameter postInspectionPlansParameters = new PostInspectionPlansParameter(pk_org, pk_patrolpoint, pk_inspectiontype,
                            pk_std_job, stdjob_name, "", stdjob_code, finishtime, finishdate, batchno, end_time, begin_time, currentDate_start_time_2,
                            userId_2, checkresult, memo, commentItem, images);
                    rows.add(postInspectionPlansParameters);
                }
                Log.i("LYW", "run: " + (System.currentTimeMillis() - lTime));
                PostContent postContent = new PostContent();

                String pk_date = "";
                // The date key comes from the last date record with state "2" for this user and is
                // left empty when none exists.
                InspectionLineDateInfo lineDateInfo = DataSupport.where("userid = ? and state = ?", userId_2, "2").findLast(InspectionLineDateInfo.class);
                if (lineDateInfo != null) {
                    pk_date = lineDateInfo.getPk_date();
                }
                postContent.setPk_date(pk_date);
                String photoPath = photoPathBuilder.toString();
                // Drops the trailing comma left by the loop; with no photos the path stays empty.
                if (photoPath.length() > 0) {
                    photoPath = photoPath.substring(0, photoPath.length() - 1);
                } else {
                    photoPath = "";
                }
                postContent.setPhotoPath(photoPath);
                postContent.setPostInspectionPlansParameters(rows);
                // The ids are published before the message is sent, so the success callback marks
                // exactly the items in this post.
                mPostingIds = postingIds;
                // 交给主线程提交
                Message message = new Message();
                message.what = POST_REQUEST;
                message.obj = postContent;
                // arg1 carries the number of items collected.
                message.arg1 = IsFinishNum;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * 检测此巡检点下是否有未提交的巡检单
     *
     * @return 已完成但未提交的巡检单数量
     */
    public int checkIsNoSubmitNum() {
        String inspection = MapUtils.getInspection(xjtype);
        int count = DataSupport.where(" userid = ?  and finishInspectionnum = ?" +
                "and isSubmit = ? and xjtype = ?", userid, "1", "0", inspection)
                .count(CommonInspectionItem.class);
        return count;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 如果是返回的二维码的话
        if (requestCode == 1015 && resultCode == RESULT_OK) {
            // 通过二维码找到这个巡检点
            String result = data.getStringExtra("sweepJson");
            Log.i("LYW", "onActivityResult: " + result);
            bindingCode(result);
            // Hides the dialog shown by scanCode, which the scan path left open.
            mLoadingDialog.setGone();
        } else if (requestCode == 1021 && resultCode == RESULT_OK) {
            initData(state);
        }
    }

    /**
     * 添加巡检点项目。即任务
     *
     * @param commonPointInfoItems 要添加任务的巡检点
     * @return 是否拿到了巡检项目
     */
    public boolean addInspectionItems(List<CommonPointInfoItem> commonPointInfoItems) {
        String batchno = "1";
        CommonInspectionJsonInfo inspectionJsonInfo = DataSupport.where("userid = ?", userid).findLast(CommonInspectionJsonInfo.class);
        for (CommonPointInfoItem pointInfoItem : commonPointInfoItems) {
            CommonPointInfoItem commonPointInfoItem = DataSupport.find(CommonPointInfoItem.class, pointInfoItem.getId(), true);
            List<CommonInspectionItem> items = commonPointInfoItem.getCommonInspectionItems();
            for (CommonInspectionItem commonInspectionItem : items) {
                int num = Integer.valueOf(commonInspectionItem.getBatchno());
                num++;
                batchno = String.valueOf(num);
            }
        }
        // Without stored JSON nothing is created, and bindingCode does not open the detail screen.
        if (inspectionJsonInfo == null) {
            CommonToast.getInstance("当前没有巡检项目").show();
            return false;
        }
        String json = inspectionJsonInfo.getJson();
        List<CommonInspectionItem> items = new ArrayList<>();
        // For each point the comma-separated job ids are deduplicated, e.g. "a,b,a" gives a and b.
        // The stored JSON is parsed again for each id, tasks are saved as not finished, and jobs
        // whose key equals the id are linked to the point. Each point's collected items are saved
        // with saveAll.
        for (CommonPointInfoItem commonInfoItem : commonPointInfoItems) {
            // The list is reused across points and emptied first, so each saveAll holds only the
            // current point's items.
            items.clear();
            String pk_stdjobs = commonInfoItem.getPk_stdjobs();
            ArrayList<String> stdList = new ArrayList<>();
            String[] stds = pk_stdjobs.split(",");
            for (String payId : stds) {
                if (!stdList.contains(payId)) {
                    stdList.add(payId);
                }
            }
            for (String payId : stdList) {
                CommonInspectionResponse commonInspectionResponse = new CommonInspectionResponse(json);
                List<CommonInspectionItem> std_jobs = commonInspectionResponse.commonInspectionInfo.getStd_jobs();
                for (CommonInspectionItem commonInspectionItem : std_jobs) {
                    List<CommonTaskItem> commonTaskItems = commonInspectionItem.getTasks();
                    if (commonTaskItems != null && commonTaskItems.size() > 0) {
                        for (CommonTaskItem commonTaskItem : commonTaskItems) {
                            commonTaskItem.setIsFinish("N");
                            commonTaskItem.setUserid(userid);
                            commonTaskItem.save();
                        }
                    }
                    commonInspectionItem.setTasks(commonTaskItems);
                    commonInspectionItem.setUserid(userid);
                    commonInspectionItem.setCheckresult("巡检");
                    commonInspectionItem.setBatchno(batchno);
                    if (commonInspectionItem.getPk_std_job().equals(payId)) {
                        commonInspectionItem.setCommonpointinfoitem_id(commonInfoItem.getId());
                        items.add(commonInspectionItem);
                    }
                }
            }
            DataSupport.saveAll(items);
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLoadingDialog.setGone();
        mPostInspectionManager.deleteObserver(this);
        mCommonInspectionMannager.deleteObserver(this);
        mCommonInspectionPointManager.deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object arg) {
        if (observable instanceof CommonInspectionMannager) {
            if (arg instanceof String) {
                String s = (String) arg;
                if (TextUtils.isEmpty(s)) {
                    CommonToast.getInstance("更新失败").show();
                } else {
                    CommonToast.getInstance(s).show();
                }
                mLoadingDialog.setGone();
            } else {
                Message message = new Message();
                message.what = CALLBACK_SUCCESS_MESSAGE;
                handler.sendMessage(message);
            }

        } else if (observable instanceof PostInspectionManager) {
            if (arg instanceof String) {
                String s = (String) arg;
                Message message = new Message();
                message.obj = s;
                message.what = POST_CALLBACK_FAIL_MESSAGE;
                handler.sendMessage(message);
            } else {
                // After a successful upload, the finished and unsubmitted items sent in this post
                // are marked submitted in the background. Only then does the success message reload the list.
                flag = false;
                // The ids are taken from mPostingIds when the result arrives.
                final List<Integer> postedIds = mPostingIds;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String inspection = MapUtils.getInspection(xjtype);
                        // Unsubmitted items are queried again and only those in the posted ids are
                        // marked. For example, posted ids 4 and 7 with unsubmitted 4, 7 and 9
                        // leave 9 unsubmitted.
                        List<CommonInspectionItem> commonInspectionItems = DataSupport.where(" userid = ? and xjtype = ? and finishInspectionnum = ?" +
                                " and isSubmit = ?", userid, inspection, "1", "0").find(CommonInspectionItem.class, true);
                        for (CommonInspectionItem commonInspectionItem : commonInspectionItems) {
                            int id = commonInspectionItem.getId();
                            if (!postedIds.contains(id)) {
                                continue;
                            }
                            commonInspectionItem.setSubmit(true);
                            commonInspectionItem.update(id);
                        }
                        // Sent only after every update ran, so the reload shows the new submitted
                        // state.
                        handler.sendEmptyMessage(POST_CALLBACK_SUCCESS_MESSAGE);
                    }
                }).start();
            }
        } else if (observable instanceof CommonInspectionPointManager) {
            // A point refresh failure goes through the handler, which also clears flag.
            if (arg instanceof String) {
                Message message = new Message();
                message.obj = (String) arg;
                message.what = CALLBACK_FAIL_MESSAGE;
                handler.sendMessage(message);
            } else {
                // The standard request's result comes back through this method as a
                // CommonInspectionMannager notice.
                flag = false;
                mCommonInspectionMannager.requestCommonInspection(xjtype, CommonInspectionActivity.this, null);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String pointCode = "";
        if (mInspectionLineAdapter != null) {
            InspectionLineListInfo inspectionLineListInfo = (InspectionLineListInfo) mInspectionLineAdapter.getItem(position);
            pointCode = inspectionLineListInfo.getPointcode();
        } else if (adapter != null) {
            CommonPointInfoItem item = (CommonPointInfoItem) adapter.getItem(position);
            pointCode = item.getPointcode();
        }
        mLoadingDialog.setVisible();
        DataSupport.where(" userid = ? and pointcode = ? and xjtype = ?", userid, pointCode, xjtype)
                .findAsync(CommonPointInfoItem.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                mLoadingDialog.setGone();
                if (list != null && list.size() > 0) {
                    ArrayList<CommonInspectionItem> commonInspectionItemList = new ArrayList<>();
                    boolean isDo = true;
                    for (Object object : list) {
                        CommonPointInfoItem commonPointInfoItem = (CommonPointInfoItem) object;
                        List<CommonInspectionItem> commonInspectionItems = commonPointInfoItem.getCommonInspectionItems();
                        for (CommonInspectionItem commonInspectionItem : commonInspectionItems) {
                            if (commonInspectionItem.isFinishInspectionnum()) {
                                commonInspectionItemList.add(commonInspectionItem);
                                isDo = false;
                            }
                        }
                    }

                    if (isDo) {
                        return;
                    }

                    Intent intent = new Intent(CommonInspectionActivity.this, CompleteCommonInspectionActivity.class);
                    intent.putExtra("CompleteCommonInspectionActivity", commonInspectionItemList);
                    startActivity(intent);
                } else {
                    CommonToast.getInstance("当前巡检点下没有巡检数据").show();
                }

            }
        });
    }
}
