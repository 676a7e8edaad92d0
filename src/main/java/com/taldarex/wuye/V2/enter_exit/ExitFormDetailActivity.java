/*
 * Shows an exit bill, identified by the "pk_outbill" extra, and lets a reviewer pass or reject it
 * when the screen was opened for audit on an unaudited bill. Loading takes two steps:
 * queryOutBillDetails yields an ExitItemDetail, whose pk_inbill then triggers queryInBillDetails
 * for the matching entry bill. The exit detail fills the basic fields, the seven asset lists and
 * the exit attachments and auditors; the entry detail fills the entry attachments and auditors.
 * Three tabs scroll the NestedScrollView to offsets measured after layout. An audit decision from
 * OpinionAlertDialog goes to inAndOutBillAudit; on success the audit buttons are hidden, both
 * bills reload, and an EventBus string is posted.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Interface.TabSelectListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.enter_exit.adapter.AuditorAdapter;
import com.taldarex.wuye.V2.enter_exit.adapter.ExitFormDetailAdapter;
import com.taldarex.wuye.V2.enter_exit.bean.AssetsListBean;
import com.taldarex.wuye.V2.enter_exit.bean.AuditResultBean;
import com.taldarex.wuye.V2.enter_exit.bean.DeviceInfo;
import com.taldarex.wuye.V2.enter_exit.bean.EnterItemDetail;
import com.taldarex.wuye.V2.enter_exit.bean.ExitItemDetail;
import com.taldarex.wuye.V2.enter_exit.bean.FileShowBean;
import com.taldarex.wuye.V2.enter_exit.fragment.FileShowFragment;
import com.taldarex.wuye.V2.enter_exit.manager.EnterExitManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.OpinionAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.salient.artplayer.MediaPlayerManager;

/**
 * 退场单审核详情
 **/
public class ExitFormDetailActivity extends TaldarexBaseActivity implements Observer, OpinionAlertDialog.OpinionListener {
    private static final String TAG = "AddEnterFormActivity";

    TextView merchant_name_tv;

    TextView merchant_num_tv;

    TextView enter_time_tv;

    TextView exit_time_tv;

    TextView area_tv;

    TextView signatory_tv;

    TextView deposit_tv;

    TextView operator_tv;

    TextView total_money_tv;

    LinearLayout audit_layout;
    TextView taldarex_title;

    NestedScrollView mScrollview;

    MagicIndicator magicIndicator;

    TextView assets_info;
    TextView enter_auditor_tv;

    /**
     * Seven asset lists, one per category in AssetsListBean, all sharing the same row layout
     * through their own adapter.
     */
    RecyclerView device_list;
    RecyclerView weakCurrent_list;
    RecyclerView attachDevice_list;
    RecyclerView fireControl_list;
    RecyclerView electric_list;
    RecyclerView water_list;
    RecyclerView gas_list;
    private ExitFormDetailAdapter deviceListAdapter;
    private ExitFormDetailAdapter weakCurrentAdapter;
    private ExitFormDetailAdapter attachDeviceAdapter;
    private ExitFormDetailAdapter fireControlAdapter;
    private ExitFormDetailAdapter electricAdapter;
    private ExitFormDetailAdapter waterAdapter;
    private ExitFormDetailAdapter gasAdapter;


    /**
     * The order must match the tab indices handled in tabSelect: 0 scrolls to the top, 1 to the
     * asset list and 2 to the entry auditors.
     */
    private List<String> titles;


    RecyclerView enter_auditor_list;
    RecyclerView exit_auditor_list;

    private AuditorAdapter enterAuditorAdapter;

    private AuditorAdapter exitAuditorAdapter;
    private FileShowFragment enterFragment;
    private FileShowFragment exitFragment;

    /**
     * The asset header's top edge relative to its parent, used directly as the scroll y. It stays
     * 0 until the posted measurement runs, so tab 1 scrolls to the top before then.
     */
    private int assets_info_location;

    /**
     * Measured only after the entry bill detail arrives; until then it is 0, and tab 2 scrolls to
     * the top.
     */
    private int enter_auditor_location;

    private EnterExitManager enterExitManager;
    private String pk_outbill;
    private OpinionAlertDialog opinionAlertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_form_detail);
        // Binding must precede initView, which uses every bound view.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {

        titles = new ArrayList<>();
        titles.add("基本信息");
        titles.add("资产清单");
        titles.add("审批");

        taldarex_title.setText("退场单详情");
        opinionAlertDialog = new OpinionAlertDialog(this);
        opinionAlertDialog.setOnClickListener(this);

        // TabUtils builds the three tabs on magicIndicator; each selection only scrolls the single
        // NestedScrollView and never switches pages.
        TabUtils.initBlueTab(this, titles, magicIndicator, new TabSelectListener() {
            @Override
            public void tabSelect(int index) {
                switch (index) {
                    case 0:
                        mScrollview.smoothScrollTo(0, 0);
                        break;
                    case 1:
                        mScrollview.smoothScrollTo(0, assets_info_location);
                        break;

                    case 2:
                        mScrollview.smoothScrollTo(0, enter_auditor_location);
                        break;

                }
            }
        });

        deviceListAdapter = new ExitFormDetailAdapter(R.layout.exit_device_item);
        weakCurrentAdapter = new ExitFormDetailAdapter(R.layout.exit_device_item);
        attachDeviceAdapter = new ExitFormDetailAdapter(R.layout.exit_device_item);
        fireControlAdapter = new ExitFormDetailAdapter(R.layout.exit_device_item);
        electricAdapter = new ExitFormDetailAdapter(R.layout.exit_device_item);
        waterAdapter = new ExitFormDetailAdapter(R.layout.exit_device_item);
        gasAdapter = new ExitFormDetailAdapter(R.layout.exit_device_item);
        enterAuditorAdapter = new AuditorAdapter(R.layout.auditor_item);
        exitAuditorAdapter = new AuditorAdapter(R.layout.auditor_item);
        device_list.setLayoutManager(new LinearLayoutManager(this));
        weakCurrent_list.setLayoutManager(new LinearLayoutManager(this));
        attachDevice_list.setLayoutManager(new LinearLayoutManager(this));
        fireControl_list.setLayoutManager(new LinearLayoutManager(this));
        electric_list.setLayoutManager(new LinearLayoutManager(this));
        water_list.setLayoutManager(new LinearLayoutManager(this));
        gas_list.setLayoutManager(new LinearLayoutManager(this));
        enter_auditor_list.setLayoutManager(new LinearLayoutManager(this));
        exit_auditor_list.setLayoutManager(new LinearLayoutManager(this));
        device_list.setAdapter(deviceListAdapter);
        weakCurrent_list.setAdapter(weakCurrentAdapter);
        attachDevice_list.setAdapter(attachDeviceAdapter);
        fireControl_list.setAdapter(fireControlAdapter);
        electric_list.setAdapter(electricAdapter);
        water_list.setAdapter(waterAdapter);
        gas_list.setAdapter(gasAdapter);
        enter_auditor_list.setAdapter(enterAuditorAdapter);
        exit_auditor_list.setAdapter(exitAuditorAdapter);

        //获取资产清单所在位置
        assets_info.post(new Runnable() {
            @Override
            public void run() {
                assets_info_location = assets_info.getTop();

            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Both fragments are kept in fields so that putOutBillData and putInBillData can hand them
        // their attachment lists later.
        enterFragment = new FileShowFragment();
        enterFragment.setTagName("进场");
        exitFragment = new FileShowFragment();
        exitFragment.setTagName("退场");
        fragmentTransaction.replace(R.id.show_enter_accessory_layout, enterFragment);
        fragmentTransaction.replace(R.id.show_exit_accessory_layout, exitFragment);
        // Both replacements go into one transaction, so the two attachment areas are populated
        // together.
        fragmentTransaction.commit();

        enterExitManager = new EnterExitManager();
        // Registered before the first query so its reply is not missed; onDestroy removes it.
        enterExitManager.addObserver(this);
        Intent intent = getIntent();
        pk_outbill = intent.getStringExtra("pk_outbill");
        boolean audit = intent.getBooleanExtra("isAudit", false);
        String billstate = intent.getStringExtra("billstate");

        // Because && short-circuits, billstate is only read when isAudit is true. The pass and
        // reject panel shows only for an audit-mode launch on a bill whose state contains the
        // unaudited marker.
        if (audit && billstate.contains("未审核")) {
            audit_layout.setVisibility(View.VISIBLE);
        } else {
            audit_layout.setVisibility(View.GONE);
        }

        // This dialog stays open across both detail requests and is dismissed only when the entry
        // detail or an error String arrives.
        showAtDialog();
        enterExitManager.queryOutBillDetails(pk_outbill);
    }

    public void onClick(View view) {
        int i = view.getId();
        if (i == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();

        } else if (i == com.xinyuan.wuye.R.id.pass_btn) {
            // Both buttons open the same dialog, differing only in the pass flag; the reviewer's
            // choice comes back through oPinionListener.
            opinionAlertDialog.setPass(true);
            opinionAlertDialog.setIsEnter(false);
            opinionAlertDialog.show();

        } else if (i == R.id.unpass_btn) {
            opinionAlertDialog.setPass(false);
            opinionAlertDialog.setIsEnter(false);
            opinionAlertDialog.show();

        }
    }

    @Override
    public void update(Observable observable, Object arg) {
        if (observable instanceof EnterExitManager) {
            // The entry-bill request is issued before the views are filled, and the dialog is
            // deliberately left open because that second reply is still pending.
            if (arg instanceof ExitItemDetail) {
                ExitItemDetail exitItemDetail = (ExitItemDetail) arg;
                String pk_inbill = exitItemDetail.getPk_inbill();
                enterExitManager.queryInBillDetails(pk_inbill);
                putOutBillData(exitItemDetail);

            } else if (arg instanceof EnterItemDetail) {
                dismissAtDialog();
                EnterItemDetail enterItemDetail = (EnterItemDetail) arg;
                putInBillData(enterItemDetail);

            } else if (arg instanceof String) {
                dismissAtDialog();
                String msg = (String) arg;
                CommonToast.getInstance(msg).show();
                // Only these two exact messages count as a successful audit; any other String is
                // just shown as a toast. On success, the panel is hidden so the bill cannot be
                // audited twice, both bills are reloaded, and the event string is posted for any
                // subscribers that refresh an audit list.
                if (msg.equals("通过成功") || msg.equals("驳回成功")) {
                    audit_layout.setVisibility(View.GONE);
                    showAtDialog();
                    enterExitManager.queryOutBillDetails(pk_outbill);
                    EventBus.getDefault().post("刷新审核列表");
                }
            }
        }
    }

    public void putOutBillData(ExitItemDetail exitItemDetail) {
        merchant_name_tv.setText(exitItemDetail.getClientname());
        merchant_num_tv.setText(exitItemDetail.getClientcode());
        enter_time_tv.setText(transformTime(exitItemDetail.getIndate()));
        exit_time_tv.setText(transformTime(exitItemDetail.getOutdate()));
        area_tv.setText(String.valueOf(exitItemDetail.getArea()));
        signatory_tv.setText(exitItemDetail.getContractpeople());
        deposit_tv.setText(String.valueOf(exitItemDetail.getEntrydeposit()));
        operator_tv.setText(exitItemDetail.getHandleprople());
        double sumfakuanjine = exitItemDetail.getSumfakuanjine();
        // The double is concatenated as is, so a fine of 120 is displayed as "120.0" followed by
        // the currency unit.
        total_money_tv.setText("总计罚款金额:" + sumfakuanjine + "元");

        AssetsListBean assetsList = exitItemDetail.getAssetsList();

        List<DeviceInfo> equiplist = assetsList.getEquiplist();
        List<DeviceInfo> strongweakelectricity = assetsList.getStrongweakelectricity();
        List<DeviceInfo> extrafacilities = assetsList.getExtrafacilities();
        List<DeviceInfo> firefightingsystem = assetsList.getFirefightingsystem();
        List<DeviceInfo> electric = assetsList.getElectric();
        List<DeviceInfo> water = assetsList.getWater();

        List<DeviceInfo> gas = assetsList.getGas();

        // Each category replaces its adapter's rows outright, so a reload after an audit shows the
        // latest asset state.
        deviceListAdapter.setNewData(equiplist);
        weakCurrentAdapter.setNewData(strongweakelectricity);
        attachDeviceAdapter.setNewData(extrafacilities);
        fireControlAdapter.setNewData(firefightingsystem);
        electricAdapter.setNewData(electric);
        waterAdapter.setNewData(water);
        gasAdapter.setNewData(gas);

        List<FileShowBean> billdoc = exitItemDetail.getBilldoc();

        // Only a non-empty list is handed over, so an empty or null list leaves whatever the
        // fragment showed before, including data from an earlier load.
        if (billdoc != null && billdoc.size() > 0) {
            exitFragment.setData(billdoc);
        }

        List<AuditResultBean> execudes = exitItemDetail.getExecudes();

        // The exit auditor list follows the same rule: rows are replaced only when the new list is
        // non-empty.
        if (execudes != null && execudes.size() > 0) {
            exitAuditorAdapter.setNewData(execudes);
        }
    }

    public void putInBillData(EnterItemDetail enterItemDetail) {
        List<FileShowBean> billdoc = enterItemDetail.getBilldoc();
        if (billdoc != null && billdoc.size() > 0) {
            enterFragment.setData(billdoc);
        }

        List<AuditResultBean> execudes = enterItemDetail.getExecudes();
        if (execudes != null && execudes.size() > 0) {
            enterAuditorAdapter.setNewData(execudes);
        }

        // Posted so the position is read after the new auditor rows have been laid out, because
        // the rows above the entry auditor view change its top.
        enter_auditor_tv.post(new Runnable() {
            @Override
            public void run() {
                enter_auditor_location = enter_auditor_tv.getTop();
            }
        });

    }


    /**
     * Returns null or empty input unchanged, and otherwise the text before the first space. For
     * example, "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd". Input with no space is returned whole,
     * and a leading space yields an empty string.
     */
    public String transformTime(String timeStamp) {
        if (TextUtils.isEmpty(timeStamp)) {
            return timeStamp;
        } else {
            String[] split = timeStamp.split(" ");
            return split[0];
        }
    }

    @Override
    public void oPinionListener(boolean isPass, String opinion, String ischeck) {
        showAtDialog();
        if (isPass) {
            enterExitManager.inAndOutBillAudit(pk_outbill, "Y", opinion, ischeck);
        } else {
            enterExitManager.inAndOutBillAudit(pk_outbill, "N", opinion, ischeck);
        }
    }

    @Override
    public void onBackPressed() {
        // If the media player manager handles the back press, the activity stays open; otherwise
        // back closes it as usual.
        if (MediaPlayerManager.instance().backPress()) return;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the manager so late replies do not update views of a destroyed activity.
        enterExitManager.deleteObserver(this);
    }
}
