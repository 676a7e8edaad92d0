/*
 * Shows the current user's maintenance bills from the local LitePal database, filtered by the
 * "TaskState" label the launching Intent supplies. It then turns a scanned equipment code into a
 * navigation target. The code can come from the camera scanner (onActivityResult), a phone NFC
 * read (onNewIntent) or a Bluetooth NFC callback. Each source ends in bindingCode, which calls
 * selectEquipment. That method finds the user's unsubmitted equipment rows for the code and passes
 * several rows to selectBill or a single row to jumpDetail. Both open a picker or the detail
 * screen. taskState and userid are shared by all these steps, and userid is only set once initData
 * has run.
 */
package com.taldarex.wuye.MaintainWork.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Interface.NfcCallResult;
import com.taldarex.wuye.MaintainWork.Adapter.MineMaintainMissionListAdapter;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkBillDataInfo;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkEquipmentInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.Utils.N9ConfigUtil;
import com.taldarex.wuye.Utils.NFCUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 我的任务的界面
 */

public class MineMaintainActivity extends TaldarexBaseActivity implements View.OnClickListener {
    private Context mContext = this;
    private String TAG = getClass().getSimpleName();
    TextView taldarexTitle;
    ListView mMineMaintainListView;
    private MineMaintainMissionListAdapter mMineMaintainMissionListAdapter;
    /**
     * One of "未完成", "逾期未完成" or "已完成". It chooses the list query in initData and the bill filter
     * applied to scanned equipment. Any other label shows no list and makes a scan do nothing, and
     * a null label makes the String switch throw.
     */
    private String taskState;
    private NFCUtils mNfcUtils;
    private String mLogoType;
    private CustomDialog mCustomDialog;
    /**
     * True only while the phone NFC dialog waits for a tag. onNewIntent binds a tag read only when
     * this is set, so tags read at other times are ignored.
     */
    private boolean mIsBindingNfcCode;
    /**
     * Filled by initData. selectEquipment and jumpDetail read it later, so a scan relies on
     * onCreate having finished.
     */
    private String userid;
    private String mSelectSql;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_maintain);
        // Binds taldarexTitle, which initData writes next. The bind must come before initData.
        ButterKnife.bind(this);
        taskState = getIntent().getStringExtra("TaskState");
        initView();
        mLogoType = N9ConfigUtil.getInstance().getLogoType();
        // For logo type "1", scanning uses NFC instead of the camera. The dialog is built in the
        // same branch as mNfcUtils, so later code that checks mNfcUtils for null can also use
        // mCustomDialog.
        if ("1".equals(mLogoType)) {  // nfc 扫描设备
            mNfcUtils = new NFCUtils(this, this);
            initNfcDialog();
        }
        initData();
    }

    /**
     * nfc dialog
     */
    private void initNfcDialog() {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.taldarex_nfc_dialog, null);
        customBuilder.setContentView(contentView);
        mCustomDialog = customBuilder.create();
        // If the dialog is cancelled, for example by backing out, the waiting flag is cleared so
        // that a tag read afterwards is not bound.
        mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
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
        // The listener is only stopped where NFC is supported, but resumeNFC in onResume is called
        // whenever NFC mode is on.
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
            // The tag is read on every new intent. It is bound only if a scan was requested, and
            // then the flag and the dialog are reset either way.
            String headStr = mNfcUtils.onNewIntent(intent);
            if (mIsBindingNfcCode) {  // 说明正在等待扫描的nfc code
                bindingCode(headStr);  // 绑定nfc
            }
            mIsBindingNfcCode = false;
            mCustomDialog.cancel();
        }
    }

    /**
     * 显示数据
     */
    private void initData() {
        taldarexTitle.setText(taskState);
        String sysDate = Utils.getCurrentDate();
        userid = App.getMyApplication().getUserId_2();
        // "未完成" and "逾期未完成" split unfinished bills on plan_end_date against today. For example, a
        // bill with a null state that ends today is listed as 未完成, while one that ended earlier is
        // overdue. Each query is eager (true) so that the item click can read the bill's equipment
        // list. On an empty result no adapter is set and the list stays as it was.
        switch (taskState) {
            case "未完成":
                // 查询出结束时间不早于当天的数据
                DataSupport.where("userid = ? and (state!= ? or state is null) and plan_end_date >= ?", userid, "2", sysDate)
                        .findAsync(MaintainWorkBillDataInfo.class, true).listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        if (t != null && t.size() > 0) {
                            mMineMaintainMissionListAdapter = new MineMaintainMissionListAdapter(mContext, (List<MaintainWorkBillDataInfo>) t);
                            mMineMaintainListView.setAdapter(mMineMaintainMissionListAdapter);
                        }
                    }
                });
                break;
            case "逾期未完成":
                // 查询出结束时间小于当天的数据
                DataSupport.where("userid = ? and (state!= ? or state is null) and plan_end_date < ?", userid, "2", sysDate)
                        .findAsync(MaintainWorkBillDataInfo.class, true).listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        if (t != null && t.size() > 0) {
                            mMineMaintainMissionListAdapter = new MineMaintainMissionListAdapter(mContext, (List<MaintainWorkBillDataInfo>) t);
                            mMineMaintainListView.setAdapter(mMineMaintainMissionListAdapter);
                        }
                    }
                });
                break;
            case "已完成":
                // 查询出State=2的  数据
                DataSupport.where("userid = ? and state = ? ", userid, "2")
                        .findAsync(MaintainWorkBillDataInfo.class, true).listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        if (t != null && t.size() > 0) {
                            mMineMaintainMissionListAdapter = new MineMaintainMissionListAdapter(mContext, (List<MaintainWorkBillDataInfo>) t);
                            mMineMaintainListView.setAdapter(mMineMaintainMissionListAdapter);
                        }
                    }
                });
                break;
        }
    }

    private void initView() {
        this.findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        this.findViewById(R.id.taldarex_maintan_work_begin).setOnClickListener(this);
        mMineMaintainListView = this.findViewById(R.id.taldarex_mine_maintain_listView);
        mMineMaintainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are only possible on rows the adapter supplied, so the adapter is set at
                // this point. The click only logs the pk_equip of each linked equipment row and
                // does nothing for a bill with none.
                MaintainWorkBillDataInfo maintainWorkBillDataInfo =
                        (MaintainWorkBillDataInfo) mMineMaintainMissionListAdapter.getItem(position);
                List<MaintainWorkEquipmentInfo> maintainWorkEquipmentInfos =      // 获取主表关联的设备
                        maintainWorkBillDataInfo.getMaintainWorkEquipmentInfos();
                if (maintainWorkEquipmentInfos == null || maintainWorkEquipmentInfos.size() <= 0) {  // 说明没有设备
                    return;
                } else {
                    for (MaintainWorkEquipmentInfo info : maintainWorkEquipmentInfos) {
                        Log.i(TAG, "onItemClick: " + info.getPk_equip());
                    }
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_maintan_work_begin:  //扫描
                // For any logo type other than "1", the camera scanner is started. Its result
                // comes back through onActivityResult under the same request code, 1064.
                if (!"1".equals(mLogoType)) {
                    Intent intent = new Intent(this, Capture2Activity.class);
                    intent.putExtra("from", "mine_maintain_activity");
                    startActivityForResult(intent, 1064);
                } else {  // nfc
                    // On hardware NFC the tag arrives later through onNewIntent, guarded by the
                    // flag. Without it, a Bluetooth reader search is started and its result comes
                    // straight to the callback below, so the flag stays false.
                    if (mNfcUtils.checkIsSupport()) {
                        mIsBindingNfcCode = true;
                        mCustomDialog.show();
                    } else {
                        mNfcUtils.startBluetoothNfc(); // 蓝牙搜索NFC
                        mCustomDialog.show();
                        // A new callback replaces the previous one on each click. On success the
                        // dialog is closed and bindingCode is posted with a 100 ms delay rather
                        // than being called inside the callback.
                        mNfcUtils.setCallResult(new NfcCallResult() {
                            @Override
                            public void callSuccessResult(final String apdu) {
                                mCustomDialog.cancel();
                                MainThreadPostUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        bindingCode(apdu); // 绑定nfc
                                    }
                                }, 100);
                            }

                            @Override
                            public void callFail(String errorMsg) {
                                mCustomDialog.cancel();
                                if (!TextUtils.isEmpty(errorMsg)) {
                                    CommonToast.getInstance(errorMsg, 1).show();
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    // 扫描成功的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1064 && resultCode == RESULT_OK) {
            // The scanner returns the code in the "sweepJson" extra, and that value is used
            // unchanged as pk_equip.
            String sweepJson = data.getStringExtra("sweepJson");
            bindingCode(sweepJson);
        }
    }

    /**
     * 绑定了设备code码
     *
     * @param code
     */
    private void bindingCode(String code) {
        // The date is taken at scan time. If the day has changed since initData ran, the date
        // split used for a scan can differ from the one used to build the list.
        String sysDate = Utils.getCurrentDate();
        // 根据code码查询设备是否存在
        switch (taskState) {
            case "未完成":
                selectEquipment("未完成", code, sysDate);
                break;
            case "已完成":
                selectEquipment("已完成", code, sysDate);
                break;
            case "逾期未完成":
                selectEquipment("逾期未完成", code, sysDate);
                break;
        }
    }

    private void selectEquipment(final String type, final String code, final String sysDate) {
        // This query is not eager and only matches equipment on userid and pk_equip. Bill state is
        // checked later in selectBill or jumpDetail.
        DataSupport.where("userid= ? and pk_equip = ?", userid, code).findAsync(MaintainWorkEquipmentInfo.class)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        if (t != null && t.size() > 0) {
                            Log.i(TAG, "onFinish: " + t.size());
                            List<MaintainWorkEquipmentInfo> filterEquipments = new ArrayList<>();
                            for (MaintainWorkEquipmentInfo equipmentInfo : (List<MaintainWorkEquipmentInfo>) t) {
                                // Rows whose isSubmit is "2" are skipped. For example, three
                                // matching rows with one submitted leave two, which go to
                                // selectBill; one remaining row goes to jumpDetail; none left
                                // gives the "already finished" toast.
                                if ("2".equals(equipmentInfo.getIsSubmit())) continue;
                                filterEquipments.add(equipmentInfo);
                            }
                            if (filterEquipments != null && filterEquipments.size() > 0) {  // 以实体的个数作为判断依据
                                if (filterEquipments.size() > 1) {  // 说明设备个数大于一个
                                    // 页面选择设备 和单据
                                    selectBill(filterEquipments, // 在实体中所对应的数据
                                            code,  // pk_equip
                                            type);
                                } else {  // 直接跳转详情
                                    jumpDetail(filterEquipments.get(0), // 实体数据
                                            type, //当前界面的状态
                                            sysDate, // 时间
                                            code);  // code
                                }
                            } else {
                                CommonToast.getInstance("该设备已经完成").show();
                            }
                        } else {
                            CommonToast.getInstance("没有找到对应的设备").show();
                        }
                    }
                });
    }

    private void selectBill(List<MaintainWorkEquipmentInfo> equipments, String pk, String type) {
        Log.i(TAG, "selectBill:1  " + type);
        Log.i(TAG, "selectBill:2  " + equipments.size());
        // Holds the result of the most recent per-bill query and is reset only when one of the
        // three labels matches.
        List<MaintainWorkBillDataInfo> billInfo = null;
        // 已处理过的主表id
        List<Integer> maintainWorkBillDatas = new ArrayList<>();
        String sysDate = Utils.getCurrentDate();
        // 查找bill
        String userid = App.getMyApplication().getUserId_2();
        List<MaintainWorkBillDataInfo> workBillDataInfos =  new ArrayList<>();  // 存放数据库查询出来的数据
        // Several equipment rows can point to the same bill, so each bill id is queried once. For
        // example, rows with bill ids 5, 5 and 7 give queries for 5 and 7 only. Each query is a
        // synchronous find that keeps the bill only if it also passes the screen's state and date
        // filter.
        for (MaintainWorkEquipmentInfo equipmentInfo : equipments) {
            int maintainworkbill_id = equipmentInfo.getMaintainworkbilldatainfo_id();
            if (maintainWorkBillDatas.contains(maintainworkbill_id)){
                continue;
            }else{
                maintainWorkBillDatas.add(maintainworkbill_id);
                switch (type) {
                    case "未完成":
                        billInfo = DataSupport.where("userid = ? and (state!= ? or state is null) and plan_end_date >= ? and id = ?", userid, "2", sysDate,String.valueOf(maintainworkbill_id))
                                .find(MaintainWorkBillDataInfo.class, true);
                        break;
                    case "已完成":
                        billInfo = DataSupport.where("userid = ? and state = ?  and id = ?", userid, "2", String.valueOf(maintainworkbill_id))
                                .find(MaintainWorkBillDataInfo.class, true);
                        break;
                    case "逾期未完成":
                        billInfo = DataSupport.where("userid = ? and (state!= ? or state is null) and plan_end_date < ? and id = ?", userid, "2", sysDate,String.valueOf(maintainworkbill_id))
                                .find(MaintainWorkBillDataInfo.class, true);
                        break;
                }
                if (billInfo != null && billInfo.size() > 0) {
                    workBillDataInfos.addAll(billInfo);
                }
            }
        }
        // 如果有数据 就进行操作
        if (workBillDataInfos.size() > 0) {
            // Two or more matching bills open the picker with the whole list and the code. A
            // single bill opens the detail screen directly with the same two extras that
            // jumpDetail sends.
            if (workBillDataInfos.size() > 1) {
                Intent intent = new Intent(this, SelectOfEquipmentActivity.class);
                intent.putExtra("workBillDataInfos", (Serializable) workBillDataInfos);
                intent.putExtra("pk_equip", pk);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, MineMaintainDetailActivity.class);
                intent.putExtra("pk_equip", pk); // code
                intent.putExtra("MaintainWorkBillDataInfo", workBillDataInfos.get(0).getId());// 主表id
                startActivity(intent);
            }
        } else {
            // Reached when the code is linked to bills, but none of them belongs to the current
            // list.
            CommonToast.getInstance(type + "中没有任务").show();
        }
    }

    private void jumpDetail(MaintainWorkEquipmentInfo equipmentInfo, String type, String sysDate, String pk_equip) {
        // Checks the submitted state again here, so the method works on its own even though
        // selectEquipment already filters it out.
        if("2".equals(equipmentInfo.getIsSubmit()))  {
            CommonToast.getInstance("该设备已经完成").show();
            return;
        }
        int maintainworkbilldatainfo_id = equipmentInfo.getMaintainworkbilldatainfo_id();
        // Stays -1 for a label outside the three known ones, which skips the membership check and
        // opens the detail screen anyway.
        int count = -1;
        switch (type) {
            case "未完成":
                // Counts the single linked bill under the same condition that built the current
                // list. Zero means the equipment's bill belongs to a different tab, and the user
                // is told which list it is missing from.
                count = DataSupport.where("userid = ? and (state!= ? or state is null) and plan_end_date >= ? and id = ?", userid, "2", sysDate, String.valueOf(maintainworkbilldatainfo_id))
                        .count(MaintainWorkBillDataInfo.class);
                if (count == 0) {
                    CommonToast.getInstance("该设备不在未完成列表中").show();
                    return;
                }
                break;
            case "已完成":
                count = DataSupport.where("userid = ? and state = ?  and id = ?", userid, "2", String.valueOf(maintainworkbilldatainfo_id))
                        .count(MaintainWorkBillDataInfo.class);
                if (count == 0) {
                    CommonToast.getInstance("该设备不在完成列表中").show();
                    return;
                }
                break;
            case "逾期未完成":
                count = DataSupport.where("userid = ? and (state!= ? or state is null) and plan_end_date < ? and id = ?", userid, "2", sysDate,String.valueOf(maintainworkbilldatainfo_id))
                        .count(MaintainWorkBillDataInfo.class);
                if (count == 0) {
                    CommonToast.getInstance("该设备不在逾期未完成列表中").show();
                    return;
                }
                break;
        }
        // The detail screen receives the equipment code and the id of its bill. These are the same
        // keys selectBill uses for its single-bill case.
        Intent intent = new Intent(mContext, MineMaintainDetailActivity.class);
        intent.putExtra("pk_equip", pk_equip); // code
        intent.putExtra("MaintainWorkBillDataInfo", maintainworkbilldatainfo_id);// 主表id
        startActivity(intent);
    }

}
