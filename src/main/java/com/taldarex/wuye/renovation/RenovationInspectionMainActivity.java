/*
 * Lists the current user's renovation records in two bill states, sorted by house name, and opens
 * the inspection page for a record. A record can be tapped in the list or matched by a code from
 * the camera or an NFC reader. A separate action submits every finished but unsubmitted inspection
 * in one request. Each local query goes through LitePal and filters on the user id that initData
 * loads. Submission runs through the singleton RenovationInspectionSubmitManager, which calls back
 * into update(): a String is shown as a message, and anything else marks the pending items as
 * submitted and reloads the list.
 */
package com.taldarex.wuye.renovation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Interface.NfcCallResult;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.Utils.N9ConfigUtil;
import com.taldarex.wuye.Utils.NFCUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.renovation.adapter.RenovationMainInspectionAdapter;
import com.taldarex.wuye.renovation.bean.BaseRenovationItem;
import com.taldarex.wuye.renovation.bean.RenovationInspectionDetailInfo;
import com.taldarex.wuye.renovation.bean.RenovationInspectionItem;
import com.taldarex.wuye.renovation.bean.RenovationInspectionRectifyItem;
import com.taldarex.wuye.renovation.manager.RenovationInspectionSubmitManager;
import com.taldarex.wuye.system.DataSynchronizationActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 主要逻辑：
 * 1、显示内容为装修档案中，装修中的项目
 * 2、扫描二维码后，会把当前获取的二维码的装修项目跳转到装修巡检页面
 * 3、巡检过滤完成后，才能进行巡检提交
 * 4、上次保存的巡检单过滤完成后，进行整单提交
 */
public class RenovationInspectionMainActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private ListView mInspectionListView;
    private RenovationMainInspectionAdapter mRenovationMainInspectionAdapter;

    /**
     * Holds the last non-empty query result; a reload that finds nothing leaves it as it was.
     */
    private List<BaseRenovationItem> mBaseRenovationItems;

    /**
     * Created on the first submit and registered as an observer only then; onDestroy removes the
     * registration because the singleton outlives this activity.
     */
    private RenovationInspectionSubmitManager mInspectionSubmitManager;

    /**
     * Set in initData, which onCreate runs before any click can reach the queries that filter on
     * it.
     */
    private String mUserid;
    /**
     * A value of "1" switches scanning from the camera to NFC; it is read in onCreate before
     * scan() can run.
     */
    private String mLogoType;

    //nfc所用对象与对话框
    private NFCUtils mNfcUtils;
    /**
     * Both this dialog and mNfcUtils exist only when the logo type is "1", which is why the
     * lifecycle methods test mNfcUtils for null first.
     */
    private CustomDialog mCustomDialog;

    /**
     * True only while the dialog waits for a tag from the built-in reader. Cancelling the dialog
     * or receiving any new intent clears it, so a tag read outside that window is not bound.
     */
    private boolean mIsBindingNfcCode;

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renovation_inspection_main);
        initView();
        mLogoType = N9ConfigUtil.getInstance().getLogoType();
        // Any other logo type leaves the NFC helper and its dialog null and uses the camera
        // scanner instead.
        if ("1".equals(mLogoType)) {
            mNfcUtils = new NFCUtils(this, this);
            initNfcDialog();
        }
        initData();
    }

    /**
     * Builds the prompt shown while a tag is awaited. Its cancel listener clears the binding flag,
     * so every cancel() call elsewhere also ends the wait.
     */
    private void initNfcDialog() {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
        View unbindView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.taldarex_nfc_dialog, null);
        customBuilder.setContentView(unbindView);
        mCustomDialog = customBuilder.create();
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
        // Resumes NFC listening each time the screen comes back to the foreground, paired with the
        // stop in onPause.
        if (mNfcUtils != null) {
            mNfcUtils.resumeNFC();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mNfcUtils != null) {
            // The listener is stopped only when the device reports built-in NFC support.
            if (mNfcUtils.checkIsSupport()) {
                mNfcUtils.stopNFC_Listener();
            }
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
            // The built-in reader delivers a tag as a new intent; the code is read every time but
            // bound only if scan() armed the flag.
            String nfcCode = mNfcUtils.onNewIntent(intent);
            if (mIsBindingNfcCode) {
                bindingCode(nfcCode);
            }
            // The flag is cleared and the dialog closed after every tag, bound or not, so each
            // press of the scan button handles one tag.
            mIsBindingNfcCode = false;
            mCustomDialog.cancel();
        }

    }

    private void initData() {
        mUserid = App.getMyApplication().getUserId_2();
        // Runs asynchronously; the callback fills the adapter, or, when no record matches, offers
        // to open data synchronization.
        DataSupport.where("userid = ? and (billstate = ? or billstate = ?) order by house_name", mUserid, "装修进行中", "隐蔽工程验收待整体验收")
                .findAsync(BaseRenovationItem.class)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> list) {
                        if (list != null && list.size() > 0) {
                            // Unchecked cast; the query was typed with BaseRenovationItem.class,
                            // so every element is that type.
                            mBaseRenovationItems = (List<BaseRenovationItem>) list;
                            mRenovationMainInspectionAdapter.addAll(mBaseRenovationItems);
                        } else {
                            DialogUtils.getInstence(new com.taldarex.wuye.Interface.DialogInterface() {
                                @Override
                                public void onClickListener() {

                                }

                                @Override
                                public void btnleftOnClickListener() {
                                    DialogUtils.robDialog.cancel();
                                }

                                @Override
                                public void btnrightOnClickListener() {
                                    DialogUtils.robDialog.cancel();
                                    startDataSynchronization();
                                }
                            }).setDialog(2, RenovationInspectionMainActivity.this,
                                    "没有装修巡检数据，是否去同步？", "取消", "确定");
                        }
                    }
                });
    }

    private void startDataSynchronization() {
        DataSynchronizationActivity.actionStartForResult(this, "装修");
    }

    private void initView() {
        // Created once here, shown by submitData and hidden by the empty-result branch, update or
        // setSubmitState.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在提交中...");
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        title.setText(getResources().getString(R.string.renovation_inspection_title));
        TextView renovationInspectionInfo = (TextView) findViewById(R.id.inspection_name);
        renovationInspectionInfo.setText(getResources().getString(R.string.renovation_inspection_list_name));
        findViewById(R.id.taldarex_renovation_inspection_begin).setOnClickListener(this);
        findViewById(R.id.taldarex_renovation_inspection_update).setOnClickListener(this);
        findViewById(R.id.taldarex_renovation_inspection_submit).setOnClickListener(this);

        mInspectionListView = (ListView) findViewById(R.id.taldarex_inspection_list);
        List<BaseRenovationItem> inspectionBeans = new ArrayList<>();
        // Starts empty; initData fills it when the asynchronous query returns.
        mRenovationMainInspectionAdapter = new RenovationMainInspectionAdapter(inspectionBeans, this, Executors.newSingleThreadExecutor());
        mInspectionListView.setAdapter(mRenovationMainInspectionAdapter);
        mInspectionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = mRenovationMainInspectionAdapter.getItem(position);
                // Reloads the tapped record with its associations (the true argument) on the UI
                // thread, so the record passed to the next screen carries its child data.
                BaseRenovationItem baseRenovationItem = DataSupport.find(BaseRenovationItem.class, ((BaseRenovationItem) item).getId(), true);
                int count = DataSupport.where("baserenovationitem_id = ? and userid = ? and isFinish = ?"
                        , String.valueOf(baseRenovationItem.getId()), mUserid, "2")
                        .count(RenovationInspectionItem.class);
                // A record opens only when it has at least one inspection item for this user with
                // isFinish "2". Example: a house with none ignores the tap, and a house with three
                // opens the inspection page under request code 1077.
                if (count > 0) {
                    Intent intent = new Intent(RenovationInspectionMainActivity.this, RenovationInspectionActivity.class);
                    intent.putExtra("BaseRenovationItem", baseRenovationItem);
                    startActivityForResult(intent, 1077);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back button id comes from the com.xinyuan.wuye R class, so it is tested in an if
        // before the switch over this package's ids.
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else {
            switch (id) {
                case R.id.taldarex_renovation_inspection_begin:
                    scan();
                    break;
                case R.id.taldarex_renovation_inspection_submit:
                    submitData();
                    break;
                case R.id.taldarex_renovation_inspection_update:
                    checkIsNoSubmit();
                    break;
            }
        }
    }

    //点击提交后，会先判断整单提交，
    //整单提交：会把所有未提交的巡检单全部提交    主要的逻辑有多张巡检单提交，一张巡检单有多个巡检点
    private void submitData() {
        // Shown before the query; a later callback path hides it.
        mLoadingDialog.setVisible();
        if (mInspectionSubmitManager == null) {
            mInspectionSubmitManager = RenovationInspectionSubmitManager.getInstance();
            mInspectionSubmitManager.addObserver(this);
        }
        //获取所有的未提交过的巡检单，前提是isFinish == 2
        DataSupport.where("userid = ? and isfinish = ? and issubmit = ?",
                mUserid, "2", "1")
                .findAsync(RenovationInspectionItem.class, true)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> list) {
                        // Builds one JSON object per pending item and pairs each with its parent
                        // record through the stored foreign key. It also collects the
                        // rectification photo paths of all items into one comma-separated string.
                        if (list != null && list.size() > 0) {
                            try {
                                JSONArray colormisguser = new JSONArray();
                                StringBuilder photoPaths = new StringBuilder();
                                for (T t : list) {
                                    RenovationInspectionItem inspectionItem = (RenovationInspectionItem) t;
                                    // Loads the parent without eager loading, one query per item;
                                    // only scalar fields of the parent are read.
                                    BaseRenovationItem baseRenovationItem = DataSupport.find(BaseRenovationItem.class, inspectionItem.getBaserenovationitem_id());
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("pk_decopatrolexe", "");
                                    jsonObject.put("bussits", baseRenovationItem.getBussits());
                                    jsonObject.put("xjtime", inspectionItem.getXjtime());
                                    jsonObject.put("pk_decorate", baseRenovationItem.getPk_decorate());
                                    jsonObject.put("pk_org", baseRenovationItem.getPk_org());
                                    jsonObject.put("pk_decopatrol", inspectionItem.getPk_decopatrol());
                                    // The same executor name goes into every object in the batch.
                                    jsonObject.put("patrolexecuter", N9ConfigUtil.getInstance().getName());//巡检人名字
                                    jsonObject.put("sourcetype", "装修巡检计划(APP端)");
                                    jsonObject.put("unitstate", "装修中");
                                    jsonObject.put("billstate", baseRenovationItem.getBillstate());

                                    List<RenovationInspectionDetailInfo> inspectionDetailInfos = inspectionItem.getDetails();
                                    JSONArray point = new JSONArray();
                                    if (inspectionDetailInfos != null) {
                                        for (RenovationInspectionDetailInfo detailInfo : inspectionDetailInfos) {
                                            JSONObject pointJson = new JSONObject();
                                            pointJson.put("pk_decopatrol_d", detailInfo.getPk_decopatrol_d());
                                            String state = detailInfo.getState();
                                            // State "2" sends ispass "true", and state "1" sends
                                            // "false" plus the reason. Any other state sends only
                                            // pk_decopatrol_d.
                                            if ("2".equals(state)) {
                                                //通过
                                                pointJson.put("ispass", "true");
                                            } else if ("1".equals(state)) {
                                                //未通过
                                                pointJson.put("ispass", "false");
                                                pointJson.put("nopassreason", detailInfo.getFalseCause());
                                            }
                                            point.put(pointJson);
                                        }
                                    }

                                    JSONArray changeList = new JSONArray();
                                    List<RenovationInspectionRectifyItem> renovationInspectionRectifyItems = inspectionItem.getRenovationInspectionRectifyItems();
                                    if (renovationInspectionRectifyItems != null) {
                                        for (RenovationInspectionRectifyItem rectifyItem : renovationInspectionRectifyItems) {
                                            JSONObject changeItem = new JSONObject();
                                            changeItem.put("time_limit", rectifyItem.getTime());
                                            changeItem.put("memo", rectifyItem.getMemo());
                                            changeItem.put("photo_name", rectifyItem.getPhoto_name());
                                            photoPaths.append(rectifyItem.getPhoto_path());
                                            photoPaths.append(",");
                                            changeList.put(changeItem);
                                        }
                                    }
                                    // Points and changeList are stored as JSON strings inside the
                                    // object, not as nested arrays, so the receiver has to parse
                                    // them a second time.
                                    jsonObject.put("points", point.toString());
                                    jsonObject.put("changeList", changeList.toString());
                                    colormisguser.put(jsonObject);
                                }
                                String photoPathsString = photoPaths.toString();
                                // Drops the trailing separator: paths a.jpg and b.jpg across two
                                // items build "a.jpg,b.jpg," and become "a.jpg,b.jpg". With no
                                // rectifications the string stays empty.
                                if (photoPathsString.length() > 0) {
                                    photoPathsString = photoPathsString.substring(0, photoPathsString.length() - 1);
                                }

                                // The outcome arrives later through update().
                                mInspectionSubmitManager.getRenovationInspectionDate(colormisguser.toString(), photoPathsString);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // With nothing pending, the dialog is hidden here because the manager
                            // is never called.
                            mLoadingDialog.setGone();
                            CommonToast.getInstance("没有可提交的数据").show();
                        }
                    }
                });

    }

    /**
     * Counts pending items synchronously. If any exist, it warns with their number before
     * synchronizing; otherwise it synchronizes at once. Example: a count of 2 puts 2 in the dialog
     * text, and a count of 0 skips the dialog.
     */
    private void checkIsNoSubmit() {
        int count = DataSupport.where("userid = ? and isfinish = ? and issubmit = ?",
                mUserid, "2", "1")
                .count(RenovationInspectionItem.class);
        if (count > 0) {
            DialogUtils.getInstence(new com.taldarex.wuye.Interface.DialogInterface() {
                @Override
                public void onClickListener() {

                }

                @Override
                public void btnleftOnClickListener() {
                    DialogUtils.robDialog.cancel();
                }

                @Override
                public void btnrightOnClickListener() {
                    DialogUtils.robDialog.cancel();
                    startDataSynchronization();
                }
            }).setDialog(2, this, "当前有未提交巡检单子" + count + "张,是否去更新数据", "取消", "确定");
        } else {
            startDataSynchronization();
        }

    }

    private void scan() {
        // The camera result comes back in onActivityResult under request code 1065, with the code
        // in the "sweepJson" extra.
        if (!"1".equals(mLogoType)) {
            Intent intent = new Intent(this, Capture2Activity.class);
            intent.putExtra("from", "renovation_inspection_scan");
            startActivityForResult(intent, 1065);
        } else {
            // With a built-in reader, arm the flag and wait for the tag in onNewIntent.
            if (mNfcUtils.checkIsSupport()) {
                mIsBindingNfcCode = true;
                mCustomDialog.show();
            } else {
                // Otherwise an external Bluetooth reader is started, and it reports through the
                // callback set next.
                mNfcUtils.startBluetoothNfc();
                mCustomDialog.show();
                mNfcUtils.setCallResult(new NfcCallResult() {
                    @Override
                    public void callSuccessResult(final String apdu) {
                        mCustomDialog.cancel();
                        // Posts bindingCode to run 100 ms after the dialog is cancelled.
                        MainThreadPostUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bindingCode(apdu);
                            }
                        }, 100);

                    }

                    @Override
                    public void callFail(String msg) {
                        mCustomDialog.cancel();
                        // An empty failure message only closes the dialog, with no toast.
                        if (!TextUtils.isEmpty(msg)) {
                            CommonToast.getInstance(msg, 1).show();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1012 and 1077 reload the list, and 1065 hands the scanned code to
        // bindingCode. Any result other than RESULT_OK is ignored.
        if (requestCode == 1012 && resultCode == RESULT_OK) {
            initData();
        } else if (requestCode == 1065 && resultCode == RESULT_OK) {
            String code = data.getStringExtra("sweepJson");
            bindingCode(code);
        } else if (requestCode == 1077 && resultCode == RESULT_OK) {
            initData();
        }
    }

    /**
     * Matches on user, code and only the first of the two bill states that initData lists. The
     * first match is loaded with its associations and opened under request code 1077; with no
     * match a toast is shown.
     */
    private void bindingCode(String code) {
        DataSupport.where("userid = ? and code = ?  and billstate = ?", mUserid, code, "装修进行中")
                .findFirstAsync(BaseRenovationItem.class, true)
                .listen(new FindCallback() {
                    @Override
                    public <T> void onFinish(T t) {
                        if (t != null) {
                            BaseRenovationItem target = (BaseRenovationItem) t;
                            Intent intent = new Intent(RenovationInspectionMainActivity.this, RenovationInspectionActivity.class);
                            intent.putExtra("BaseRenovationItem", target);
                            startActivityForResult(intent, 1077);
                        } else {
                            CommonToast.getInstance("没有该巡检点").show();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the singleton so it no longer calls back into a destroyed activity.
        if (mInspectionSubmitManager != null) {
            mInspectionSubmitManager.deleteObserver(this);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // The manager sends a String for a message or error; any other argument counts as success.
        if (o instanceof RenovationInspectionSubmitManager) {
            if (arg instanceof String) {
                mLoadingDialog.setGone();
                CommonToast.getInstance((String) arg).show();
            } else {
                setSubmitState();
            }
        }
    }

    /**
     * Flips issubmit from "1" to "2" for every finished item (isfinish "2") of this user.
     * It then hides the loading dialog and reloads the list.
     */
    private void setSubmitState() {
        DataSupport.where("userid = ? and isfinish = ? and issubmit = ?", mUserid, "2", "1")
                .findAsync(RenovationInspectionItem.class)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> list) {
                        if (list != null && list.size() > 0) {
                            for (RenovationInspectionItem item : (List<RenovationInspectionItem>) (List) list) {
                                item.setIsSubmit("2");
                                // Writes the changed submit flag to the row with this id.
                                item.update(item.getId());
                            }
                        }
                        // Runs even when no rows matched, so the loading dialog is hidden after
                        // every success notification.
                        mLoadingDialog.setGone();
                        initData();
                    }
                });
    }

}
