/*
 * Shows the full detail of one entry bill and lets an auditor pass or reject it. initView reads
 * the bill key and audit flags from the launching Intent, registers as an Observer of
 * EnterExitManager and starts a detail query. The manager replies through update: a detail object
 * fills the text fields, the seven device-list adapters, the attachment fragment and the auditor
 * list, while a String reply is shown as a toast. Tabs scroll the NestedScrollView to section
 * offsets recorded after layout. The pass and reject buttons open OpinionAlertDialog, whose
 * callback sends the audit request and so starts the same update cycle again.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.content.Intent;
import android.os.Bundle;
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
import com.taldarex.wuye.V2.enter_exit.adapter.EnterFormDetailAdapter;
import com.taldarex.wuye.V2.enter_exit.bean.AssetsListBean;
import com.taldarex.wuye.V2.enter_exit.bean.AuditResultBean;
import com.taldarex.wuye.V2.enter_exit.bean.DeviceInfo;
import com.taldarex.wuye.V2.enter_exit.bean.EnterItemDetail;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.salient.artplayer.MediaPlayerManager;

public class EnterFormDetailActivity extends TaldarexBaseActivity implements Observer,
    OpinionAlertDialog.OpinionListener {
  private static final String TAG = "AddEnterFormActivity";

  // Views are bound by EnterFormDetailActivity_ViewBinding
  TextView taldarex_title;
  MagicIndicator magicIndicator;
  RecyclerView device_list;
  RecyclerView weakCurrent_list;
  RecyclerView attachDevice_list;
  RecyclerView fireControl_list;
  RecyclerView electric_list;
  RecyclerView water_list;
  RecyclerView gas_list;
  RecyclerView auditor_list;
  TextView assets_info;
  NestedScrollView mScrollview;
  TextView project_name_tv;
  TextView contract_name_tv;
  TextView merchant_name_tv;
  TextView merchant_num_tv;
  TextView enter_time_tv;
  TextView area_tv;
  TextView signatory_tv;
  TextView deposit_tv;
  TextView operator_tv;
  LinearLayout auditor_layout;
  LinearLayout audit_layout;

  /**
   * Backs the tab navigator; putData rebuilds it in place and then notifies commonNavigator, so it
   * must stay the same list instance.
   */
  private List<String> titles;
  private EnterFormDetailAdapter deviceListAdapter, weakCurrentAdapter, attachDeviceAdapter,
      fireControlAdapter, electricAdapter, waterAdapter, gasAdapter;
  private AuditorAdapter auditorAdapter;
  private FileShowFragment showFragment;
  private CommonNavigator commonNavigator;
  private OpinionAlertDialog opinionAlertDialog;
  /**
   * Bill key from the Intent, reused for the first query, for every re-query and for the audit
   * request.
   */
  private String pk_inbill;
  private EnterExitManager enterExitManager;
  /**
   * Vertical offset of the asset section inside the scroll content; stays 0 until the runnable
   * posted in initView runs.
   */
  private int assets_info_location;
  /**
   * Offset of the auditor section; set only when putData finds audit records.
   */
  private int auditor_location;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_enter_form_detail);
    ButterKnife.bind(this);
    initView();
  }

  public void initView() {
    opinionAlertDialog = new OpinionAlertDialog(this);
    opinionAlertDialog.setOnClickListener(this);
    titles = new ArrayList<>();
    titles.add("基本信息");
    titles.add("资产清单");
    taldarex_title.setText("进场单详情");
    // The tab position is used as a section index, so case 2 can only be hit after putData has
    // added the third title.
    commonNavigator = TabUtils.initBlueTab(this, titles, magicIndicator, true, new TabSelectListener() {
      @Override public void tabSelect(int position) {
        switch (position) {
          case 0:
            mScrollview.smoothScrollTo(0, 0);
            break;
          case 1:
            mScrollview.smoothScrollTo(0, assets_info_location);
            break;
          case 2:
            mScrollview.scrollTo(0, auditor_location);
            break;
        }
      }
    });

    deviceListAdapter = new EnterFormDetailAdapter(R.layout.enter_device_detail_item);
    weakCurrentAdapter = new EnterFormDetailAdapter(R.layout.enter_device_detail_item);
    attachDeviceAdapter = new EnterFormDetailAdapter(R.layout.enter_device_detail_item);
    fireControlAdapter = new EnterFormDetailAdapter(R.layout.enter_device_detail_item);
    electricAdapter = new EnterFormDetailAdapter(R.layout.enter_device_detail_item);
    waterAdapter = new EnterFormDetailAdapter(R.layout.enter_device_detail_item);
    gasAdapter = new EnterFormDetailAdapter(R.layout.enter_device_detail_item);
    auditorAdapter = new AuditorAdapter(R.layout.auditor_item);
    device_list.setLayoutManager(new LinearLayoutManager(this));
    weakCurrent_list.setLayoutManager(new LinearLayoutManager(this));
    attachDevice_list.setLayoutManager(new LinearLayoutManager(this));
    fireControl_list.setLayoutManager(new LinearLayoutManager(this));
    electric_list.setLayoutManager(new LinearLayoutManager(this));
    water_list.setLayoutManager(new LinearLayoutManager(this));
    gas_list.setLayoutManager(new LinearLayoutManager(this));
    auditor_list.setLayoutManager(new LinearLayoutManager(this));
    device_list.setAdapter(deviceListAdapter);
    weakCurrent_list.setAdapter(weakCurrentAdapter);
    attachDevice_list.setAdapter(attachDeviceAdapter);
    fireControl_list.setAdapter(fireControlAdapter);
    electric_list.setAdapter(electricAdapter);
    water_list.setAdapter(waterAdapter);
    gas_list.setAdapter(gasAdapter);
    auditor_list.setAdapter(auditorAdapter);
    // Posted so getTop is read after layout; read directly in initView, the view is not yet
    // measured and the offset would be 0.
    assets_info.post(new Runnable() {
      @Override public void run() {
        assets_info_location = assets_info.getTop();
      }
    });

    // Created before the query starts because putData calls setData on this fragment.
    showFragment = new FileShowFragment();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.accessory_layout, showFragment);
    transaction.commit();
    Intent intent = getIntent();
    pk_inbill = intent.getStringExtra("pk_inbill");

    // The audit buttons show only when the isAudit extra is true (default false) and the bill
    // state text contains the unaudited marker.
    boolean isAudit = intent.getBooleanExtra("isAudit", false);
    String billstate = intent.getStringExtra("billstate");
    if (isAudit && billstate.contains("未审核")) {
      audit_layout.setVisibility(View.VISIBLE);
    } else {
      audit_layout.setVisibility(View.GONE);
    }

    // The observer is registered before the query so the reply reaches update; update dismisses
    // the loading dialog shown here.
    enterExitManager = new EnterExitManager();
    enterExitManager.addObserver(this);
    showAtDialog();
    enterExitManager.queryInBillDetails(pk_inbill);
  }

  /**
   * Called from the view binding. Pass and reject open the same dialog and differ only in the
   * setPass flag; setIsEnter(true) is set on both paths.
   */
  public void onClick(View view) {
    int id = view.getId();
    if (id == com.xinyuan.wuye.R.id.taldarex_back) {
      finish();
    } else if (id == com.xinyuan.wuye.R.id.pass_btn) {
      opinionAlertDialog.setPass(true);
      opinionAlertDialog.setIsEnter(true);
      opinionAlertDialog.show();
    } else if (id == R.id.unpass_btn) {
      opinionAlertDialog.setPass(false);
      opinionAlertDialog.setIsEnter(true);
      opinionAlertDialog.show();
    }
  }

  /**
   * Every notification dismisses the loading dialog first. Every String reply is toasted, but only
   * the two audit success messages hide the audit buttons, query the bill again and post an
   * EventBus event so another screen can refresh its audit list.
   */
  @Override public void update(Observable o, Object arg) {
    dismissAtDialog();
    if (o instanceof EnterExitManager) {
      if (arg instanceof EnterItemDetail) {
        putData((EnterItemDetail) arg);
      } else if (arg instanceof String) {
        CommonToast.getInstance((String) arg).show();
        if (arg.equals("通过成功") || arg.equals("驳回成功")) {
          audit_layout.setVisibility(View.GONE);
          showAtDialog();
          enterExitManager.queryInBillDetails(pk_inbill);
          EventBus.getDefault().post("刷新审核列表");
        }
      }
    }
  }

  /**
   * Relies on the adapters, fragment and navigator that initView created, so it must not run
   * before initView.
   */
  public void putData(EnterItemDetail enterItemDetail) {
    project_name_tv.setText(enterItemDetail.getProjectName());
    contract_name_tv.setText(enterItemDetail.getContractname());
    merchant_name_tv.setText(enterItemDetail.getClientname());
    merchant_num_tv.setText(enterItemDetail.getClientcode());
    enter_time_tv.setText(transformTime(enterItemDetail.getIndate()));
    area_tv.setText(String.valueOf(enterItemDetail.getArea()));
    signatory_tv.setText(enterItemDetail.getContractpeople());
    deposit_tv.setText(String.valueOf(enterItemDetail.getEntrydeposit()));
    operator_tv.setText(enterItemDetail.getHandleprople());

    AssetsListBean assetsListBean = enterItemDetail.getAssetsList();
    List<DeviceInfo> deviceInfoList = assetsListBean.getEquiplist();
    List<DeviceInfo> weakCurrentList = assetsListBean.getStrongweakelectricity();
    List<DeviceInfo> attachDeviceList = assetsListBean.getExtrafacilities();
    List<DeviceInfo> fireControlList = assetsListBean.getFirefightingsystem();
    List<DeviceInfo> electricList = assetsListBean.getElectric();
    List<DeviceInfo> waterList = assetsListBean.getWater();
    List<DeviceInfo> gasList = assetsListBean.getGas();
    deviceListAdapter.setNewData(deviceInfoList);
    weakCurrentAdapter.setNewData(weakCurrentList);
    attachDeviceAdapter.setNewData(attachDeviceList);
    fireControlAdapter.setNewData(fireControlList);
    electricAdapter.setNewData(electricList);
    waterAdapter.setNewData(waterList);
    gasAdapter.setNewData(gasList);

    List<FileShowBean> fileShowBeanList = enterItemDetail.getBilldoc();
    showFragment.setData(fileShowBeanList);

    List<AuditResultBean> auditResultBeanList = enterItemDetail.getExecudes();
    // A null or empty audit list hides the auditor section and leaves two tabs. Otherwise the
    // titles are cleared and rebuilt, so a second call after an audit re-query still gives three
    // tabs, not five.
    if (auditResultBeanList != null && auditResultBeanList.size() > 0) {
      auditorAdapter.setNewData(auditResultBeanList);
      auditor_layout.setVisibility(View.VISIBLE);
      titles.clear();
      titles.add("基本信息");
      titles.add("资产清单");
      titles.add("审批");
      commonNavigator.notifyDataSetChanged();
      // Posted after making the layout visible so its top is measured with the section in place.
      auditor_layout.post(new Runnable() {
        @Override public void run() {
          auditor_location = auditor_layout.getTop();
        }
      });
    } else {
      auditor_layout.setVisibility(View.GONE);
    }
  }

  /**
   * Keeps the text before the first space, e.g. "A B" gives "A", and a string with no space comes
   * back whole. Null or empty input is returned unchanged.
   */
  public String transformTime(String time) {
    if (TextUtils.isEmpty(time)) {
      return time;
    }
    String[] split = time.split(" ");
    return split[0];
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Stops the manager from notifying this activity once it is destroyed.
    enterExitManager.deleteObserver(this);
  }

  @Override public void onBackPressed() {
    // The media player handles back first; when backPress returns true the press is consumed and
    // the activity stays open.
    if (MediaPlayerManager.instance().backPress()) {
      return;
    }
    super.onBackPressed();
  }

  /**
   * Dialog callback: isPass becomes "Y" or "N" for the audit request, and the opinion text and
   * inspect_billf are passed through unchanged. The outcome arrives later in update as a String.
   */
  @Override public void oPinionListener(boolean isPass, String context, String inspect_billf) {
    showAtDialog();
    if (isPass) {
      enterExitManager.inAndOutBillAudit(pk_inbill, "Y", context, inspect_billf);
    } else {
      enterExitManager.inAndOutBillAudit(pk_inbill, "N", context, inspect_billf);
    }
  }
}
