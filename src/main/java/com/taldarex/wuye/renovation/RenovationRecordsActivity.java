/*
 * Shows the current user's renovation records, stored locally through LitePal, in two tabs
 * filtered by bill state ("未完成" and "已完成"), and opens a record's detail screen from a list tap or
 * from a code read by NFC or the camera scanner. On start it counts the user's local rows and
 * offers the data synchronization screen before showing the list. Submitting gathers completed
 * rows whose local flag is "0", serializes them to JSON and passes them to the shared
 * RenovationRecordsSubmitManager. The manager reports back through the Observer update callback,
 * which deletes the uploaded rows on success. Request codes link the child screens: 1012 is sync,
 * 273 is detail and 274 is camera scan.
 */
package com.taldarex.wuye.renovation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Interface.NfcCallResult;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.Utils.N9ConfigUtil;
import com.taldarex.wuye.Utils.NFCUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.renovation.adapter.RenovationRecordsAdapter;
import com.taldarex.wuye.renovation.bean.RenovationRecordsItem;
import com.taldarex.wuye.renovation.manager.RenovationRecordsSubmitManager;
import com.taldarex.wuye.renovation.parameter.RenovationRecordsSubmitParameter;
import com.taldarex.wuye.system.DataSynchronizationActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 用于显示装修整改单列表
 */
public class RenovationRecordsActivity extends TaldarexBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, Observer {

    private TextView mNoCompleteView, mHasCompleteView, mScanView, mCommitView;//未完成、已完成TextView, 扫码TextView, 提交TextView
    private ListView mListView;//ListView
    private RenovationRecordsAdapter mRenovationRecordsAdapter;// ListView的适配器
    /**
     * Replaced by each searchLocal result; onItemClick indexes into it by row position, so it must
     * be the same list last passed to the adapter.
     */
    private List<RenovationRecordsItem> mRenovationRecordsItemList;//数据源
    private String mUserid;//当前登录用户id
    private RenovationRecordsSubmitManager mRenovationRecordsSubmitManager;
    private LinearLayout mLayoutBottom;// 底部布局
    private NFCUtils mNfcUtils;// NFC操作工具
    private LoadingDialog mLoadingDialog;// 加载等待中
    /**
     * Only the value "1" turns on NFC mode; any other value, including null, makes the scan button
     * open the camera capture screen instead.
     */
    private String mLogoType;// NFC 与 扫码的标识
    private CustomDialog mCustomDialog; //NFC等待弹窗
    /**
     * Set only when the scan button starts a built-in NFC read; cleared by onNewIntent and by
     * cancelling the waiting dialog, so a tag read at any other time opens nothing.
     */
    private boolean mIsBindingNfcCode; //是否在等待NFC读卡以查找装修整改单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renovation_records_layout);
        initView();

        mLogoType = N9ConfigUtil.getInstance().getLogoType();

        // mNfcUtils and mCustomDialog are created together here, so later code that finds
        // mNfcUtils non-null may also use the dialog.
        if ("1".equals(mLogoType)) {
            mNfcUtils = new NFCUtils(this, this);
            initNfcDialog();
        }
        initData();
    }

    /**
     * Builds the "waiting for card" dialog; cancelling it, whether by the user or by code, drops
     * the pending lookup by clearing the binding flag.
     */
    private void initNfcDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.taldarex_nfc_dialog, null);
        builder.setContentView(layout);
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
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is stopped only when built-in NFC is supported, matching the case in which
        // onClick waits for a tag through onNewIntent.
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
            //处理扫描到的Nfc信息
            String apdu = mNfcUtils.onNewIntent(intent);

            if (mIsBindingNfcCode) {
                bindingCode(apdu);
            }
            mIsBindingNfcCode = false;
            mCustomDialog.cancel();
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mNoCompleteView = (TextView) findViewById(R.id.no_complete);
        mHasCompleteView = (TextView) findViewById(R.id.has_complete);
        mListView = (ListView) findViewById(R.id.renovation_records_listview);
        mListView.setOnItemClickListener(this);
        mScanView = (TextView) findViewById(R.id.scan_coding);
        mScanView.setOnClickListener(this);
        mCommitView = (TextView) findViewById(R.id.renovation_commit);
        mCommitView.setOnClickListener(this);
        // Starting colours mark "未完成" as the active tab, matching the state that refreshView loads
        // by default.
        mNoCompleteView.setTextColor(getResources().getColor(R.color.taldarex_fba739));//未完成TextView显示橙色
        mHasCompleteView.setTextColor(getResources().getColor(R.color.taldarex_716f6f));//已完成TextView显示灰色
        mLayoutBottom = (LinearLayout) findViewById(R.id.renovation_list_bottom);
        mScanView = (TextView) findViewById(R.id.scan_coding);
        mCommitView = (TextView) findViewById(R.id.renovation_commit);

        findViewById(R.id.renovation_records_back).setOnClickListener(this);// 返回
        findViewById(R.id.no_complete).setOnClickListener(this);// 未完成按钮
        findViewById(R.id.has_complete).setOnClickListener(this);// 已完成按钮
        // The adapter starts from the list field as it stands now; its rows are filled later when
        // a searchLocal callback calls addAll.
        mRenovationRecordsAdapter = new RenovationRecordsAdapter(this, mRenovationRecordsItemList);
        mListView.setAdapter(mRenovationRecordsAdapter);
        // Shown and hidden only around the local query in commitRecords; the upload result arrives
        // later through update.
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("正在提交...");
    }

    // 初始化数据
    private void initData() {
        // Every query on this screen is scoped to this user id.
        mUserid = App.getMyApplication().getUserId_2();

        mRenovationRecordsSubmitManager = RenovationRecordsSubmitManager.getInstance();
        // Registering here pairs with deleteObserver in onDestroy; without that removal the
        // singleton manager would keep a reference to a destroyed activity.
        mRenovationRecordsSubmitManager.addObserver(this);

        int decoratereformRecord = DataSupport.where("userid = ?", mUserid)
                .count(RenovationRecordsItem.class);// 判断本地有无装修整改数据
        // With no local rows, "取消" closes the screen and "确定" opens the sync screen with request
        // code 1012; the list is then loaded from onActivityResult.
        if (decoratereformRecord <= 0) {// 等于0说明无装修整改数据
            DialogUtils.getInstence(new com.taldarex.wuye.Interface.DialogInterface() {
                @Override
                public void onClickListener() {
                }

                @Override
                public void btnleftOnClickListener() {
                    finish();
                }

                @Override
                public void btnrightOnClickListener() {
                    DialogUtils.robDialog.dismiss();
                    Intent intent = new Intent(RenovationRecordsActivity.this, DataSynchronizationActivity.class);
                    intent.putExtra("formName", "装修整改");
                    startActivityForResult(intent, 1012);
                }
            }).setDialog(2, this, "本地没有数据，是否获取最新数据！", "取消", "确定");
        } else {
            // With local rows and a connection, the user chooses between syncing first and showing
            // the local data at once; offline, the local data is shown without asking.
            if (Utils.isNetConnect(this)) {
                DialogUtils.getInstence(new com.taldarex.wuye.Interface.DialogInterface() {
                    @Override
                    public void onClickListener() {
                    }

                    @Override
                    public void btnleftOnClickListener() {
                        DialogUtils.robDialog.dismiss();
                        refreshView();
                    }

                    @Override
                    public void btnrightOnClickListener() {
                        DialogUtils.robDialog.dismiss();
                        Intent intent = new Intent(RenovationRecordsActivity.this, DataSynchronizationActivity.class);
                        intent.putExtra("formName", "装修整改");
                        startActivityForResult(intent, 1012);
                    }
                }).setDialog(2, this, "是否更新最新数据", "取消", "确定");
            } else {
                refreshView();
            }
        }
    }

    private void refreshView() {
        // Fetches the tab views again and loads the "未完成" tab, which is what the screen shows
        // after start-up or a sync.
        mNoCompleteView = (TextView) findViewById(R.id.no_complete);
        mHasCompleteView = (TextView) findViewById(R.id.has_complete);
        searchLocal("未完成");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRenovationRecordsSubmitManager != null) {
            // Guarded because the manager is only assigned in initData.
            mRenovationRecordsSubmitManager.deleteObserver(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.renovation_records_back:
                finish();
                break;
            case R.id.no_complete://未完成
                mNoCompleteView.setTextColor(getResources().getColor(R.color.taldarex_fba739));
                mHasCompleteView.setTextColor(getResources().getColor(R.color.taldarex_716f6f));
                // The tab's label text is used as the billstate query value, so these labels must
                // equal the states stored in the database.
                searchLocal(mNoCompleteView.getText().toString());
                mLayoutBottom.setVisibility(View.VISIBLE);
                break;
            case R.id.has_complete://已完成
                mNoCompleteView.setTextColor(getResources().getColor(R.color.taldarex_716f6f));
                mHasCompleteView.setTextColor(getResources().getColor(R.color.taldarex_fba739));
                searchLocal(mHasCompleteView.getText().toString());
                // The scan and submit bar is visible only on the "未完成" tab.
                mLayoutBottom.setVisibility(View.GONE);
                break;
            case R.id.scan_coding://扫码
                if("1".equals(mLogoType)){
                    //NFC
                    if(mNfcUtils.checkIsSupport()) {
                        //NFC已开启
                        mIsBindingNfcCode = true;
                        mCustomDialog.show();
                    } else {
                        // Without built-in NFC support an external reader is started and reports
                        // through this callback rather than through onNewIntent.
                        mNfcUtils.startBluetoothNfc();
                        mCustomDialog.show();
                        mNfcUtils.setCallResult(new NfcCallResult() {
                            @Override
                            public void callSuccessResult(final String apdu) {
                                mCustomDialog.cancel();
                                // The lookup is posted to the main thread after a 100 ms delay,
                                // following the cancel of the waiting dialog.
                                MainThreadPostUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        bindingCode(apdu);
                                    }
                                }, 100);
                            }

                            @Override
                            public void callFail(String result) {
                                mCustomDialog.cancel();
                                if(!TextUtils.isEmpty(result)){
                                    CommonToast.getInstance(result, 1).show();
                                }
                            }
                        });
                    }
                } else {
                    //扫码
                    Intent it = new Intent(RenovationRecordsActivity.this, Capture2Activity.class);
                    // The scanned text comes back in onActivityResult under the extra "sweepJson".
                    startActivityForResult(it, 274);
                }
                break;
            case R.id.renovation_commit://提交
                commitRecords();
                break;
        }
    }

    /**
     * 提交按钮
     * 提交完成的数据，上传到服务器
     */
    private void commitRecords() {
        mLoadingDialog.setVisible();
        // Selects the rows that update deletes after a successful upload: this user's completed
        // rows whose local value is "0".
        DataSupport.where("userid = ? and billstate = ? and local = ?", mUserid, "已完成", "0")
                .findAsync(RenovationRecordsItem.class)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        mLoadingDialog.setGone();
                        // An empty result uploads nothing and only shows a toast.
                        if (t.size() > 0) {
                            List<RenovationRecordsSubmitParameter> renovationRecordsSubmitParameterList = new ArrayList();
                            String fileName = "";
                            for (int i = 0; i < t.size(); i++) {
                                RenovationRecordsItem item = (RenovationRecordsItem) t.get(i);
                                String pk_decorate = item.getPk_decorate();
                                Log.i("record", "onFinish: " + pk_decorate);
                                // The last character of each photo name is dropped, so a stored
                                // name "x," would be sent as "x".
                                renovationRecordsSubmitParameterList.add(new RenovationRecordsSubmitParameter(item.getPk_org(), "装修整改",
                                        item.getBillstate(), pk_decorate, item.getPk_decoratereform(),
                                        item.getPhotoName().substring(0, (item.getPhotoName().length()) - 1)));
                                // Photo paths are joined without a separator, and the last
                                // character of the joined string is removed below; for paths "a,"
                                // and "b," the result is "a,b".
                                fileName = fileName + item.getPhotoPath();
                            }
                            Log.i("HSL", "GsonUtils.getGsson().toJson(renovationRecordsSubmitParameterList)==" + GsonUtils.getGsson().toJson(renovationRecordsSubmitParameterList));
                            // The JSON array and the joined paths go to the manager; its outcome
                            // reaches this screen only through update.
                            mRenovationRecordsSubmitManager.submitRecords(
                                    GsonUtils.getGsson().toJson(renovationRecordsSubmitParameterList),
                                    fileName.substring(0, (fileName.length() - 1)));
                        } else {
                            CommonToast.getInstance("没有可以提交的数据！").show();
                        }
                    }
                });
    }

    /**
     * 用于查询本地数据库装修整改单
     * @param billstate 状态
     */
    private void searchLocal(final String billstate) {
        Log.i("HSl", "billstate == " + billstate + "=====" + mUserid);
        // The query is asynchronous, so the list changes only when onFinish runs, and taps before
        // then use the previous list.
        DataSupport.where("userid = ? and billstate = ?", mUserid, billstate).findAsync(RenovationRecordsItem.class)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> list) {
                        Log.i("HSL", "renovationRecordsItemlist = " + list.size());
                        // The list is cast without checking because the query was made for
                        // RenovationRecordsItem.
                        mRenovationRecordsItemList = (List<RenovationRecordsItem>) list;
                        Log.i("HSL", "renovationRecordsItemlist = " + mRenovationRecordsItemList.size());
                        mRenovationRecordsAdapter.addAll(mRenovationRecordsItemList);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled child screens leave the list unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1012:
                        // After a sync, the "未完成" tab is reloaded from the refreshed database.
                        refreshView();
                        break;
                    case 273:
                        // Returning from a detail screen reloads "未完成", as the record's state may
                        // have changed there.
                        searchLocal("未完成");
                        break;
                    case 274:
                        // Scanner results are looked up the same way as NFC codes.
                        bindingCode(data.getStringExtra("sweepJson"));
                        break;
                }
                break;
            case RESULT_CANCELED:
                break;
        }
    }

    /**
     * 根据扫码或NFC得到的code查找装修整改单
     *
     * @param json 二维码数据
     */
    private void bindingCode(String json) {
        // An empty or null code stops here with a toast, before any query runs.
        if (TextUtils.isEmpty(json)) {
            CommonToast.getInstance("查询code不能为null").show();
            return;
        }
        // The scanned or read code is matched against the ratecode column for this user.
        DataSupport.where("userid = ? and ratecode = ?", mUserid, json)
                .findAsync(RenovationRecordsItem.class)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        // Only the first matching row is opened when several share the code; a
                        // match opens the same detail screen, with request code 273, as a list
                        // tap.
                        if (t.size() > 0) {
                            Intent intent = new Intent(RenovationRecordsActivity.this, RenovationRecordsDetaileActivity.class);
                            intent.putExtra("renovation_records_item", (RenovationRecordsItem) t.get(0));
                            startActivityForResult(intent, 273);
                        } else {
                            CommonToast.getInstance("没有对应的装修整改单！").show();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, RenovationRecordsDetaileActivity.class);
        // The position is taken as an index into the last loaded list, which is the list passed to
        // the adapter.
        intent.putExtra("renovation_records_item", mRenovationRecordsItemList.get(position));
        startActivityForResult(intent, 273);
    }

    /**
     * 获取提交服务器之后的返回数据
     */
    @Override
    public void update(Observable o, Object arg) {
        // Any String from the manager is shown as a toast; other argument types are ignored.
        if (arg instanceof String) {
            CommonToast.getInstance(arg.toString()).show();
            // Rows are deleted only when the message exactly equals "上传成功!"; any other text,
            // including errors, leaves them so they can be sent again.
            if ("上传成功!".equals(arg.toString())) {
                // Uses the same conditions as the query in commitRecords, so exactly the kind of
                // rows that were uploaded are removed.
                DataSupport.deleteAll(RenovationRecordsItem.class,
                        "userid = ? and billstate = ? and local = ?", mUserid, "已完成", "0");
                // After a successful upload the user is offered a sync, which returns through
                // request code 1012 and reloads the list.
                DialogUtils.getInstence(new com.taldarex.wuye.Interface.DialogInterface() {
                    @Override
                    public void onClickListener() {
                    }

                    @Override
                    public void btnleftOnClickListener() {
                        DialogUtils.robDialog.dismiss();
                    }

                    @Override
                    public void btnrightOnClickListener() {
                        DialogUtils.robDialog.dismiss();
                        Intent intent = new Intent(RenovationRecordsActivity.this, DataSynchronizationActivity.class);
                        intent.putExtra("formName", "装修整改");
                        startActivityForResult(intent, 1012);
                        DialogUtils.robDialog.dismiss();
                    }
                }).setDialog(2, this,
                        "是否跳转到同步数据页面同步最新数据", "取消", "确定");
            }
        }
    }
}
