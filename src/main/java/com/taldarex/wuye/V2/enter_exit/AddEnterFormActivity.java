package com.taldarex.wuye.V2.enter_exit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.taldarex.wuye.Interface.TabSelectListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.bean.EhsProject;
import com.taldarex.wuye.V2.ehs.bean.EhsProjectBean;
import com.taldarex.wuye.V2.enter_exit.adapter.EnterFormDetailAdapter;
import com.taldarex.wuye.V2.enter_exit.bean.AssetsListBean;
import com.taldarex.wuye.V2.enter_exit.bean.ContractItemBean;
import com.taldarex.wuye.V2.enter_exit.bean.DeviceInfo;
import com.taldarex.wuye.V2.enter_exit.manager.EnterExitManager;
import com.taldarex.wuye.widget.CommonToast;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 新增进场单: the project (picked in ChoiceListActivity), the shop's contract (ContractListActivity), which
 * fills the shop, area, signatory and the assets handed over, then the entry day, deposit and operator. A
 * saved bill waits for audit and answers RESULT_OK.
 */
public class AddEnterFormActivity extends TaldarexBaseActivity implements Observer {
    private static final int PICK_PROJECT = 301, PICK_CONTRACT = 302;

    TextView taldarex_title;
    MagicIndicator magicIndicator;
    RecyclerView device_list;
    RecyclerView weakCurrent_list;
    RecyclerView attachDevice_list;
    RecyclerView fireControl_list;
    RecyclerView electric_list;
    RecyclerView water_list;
    RecyclerView gas_list;
    TextView assets_info;
    NestedScrollView mScrollview;
    TextView project_name_tv;
    TextView contract_code_tv;
    LinearLayout select_project_btn;
    View select_project_line;
    EditText merchant_name_tv;
    EditText merchant_num_tv;
    TextView enter_time_tv;
    LinearLayout enter_time_btn;
    ImageView enter_time_img;
    EditText area_tv;
    EditText signatory_tv;
    EditText deposit_tv;
    EditText operator_tv;

    private EnterExitManager enterExitManager;
    private List<EhsProject> mProjects = new ArrayList<>();
    private List<EnterFormDetailAdapter> mAssetAdapters = new ArrayList<>();
    private String pk_project;
    private String contractcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_enter_form);
        ButterKnife.bind(this);
        taldarex_title.setText("新增进场单");
        TabUtils.initBlueTab(this, new ArrayList<>(Arrays.asList("基本信息", "资产清单")), magicIndicator, new TabSelectListener() {
            @Override
            public void tabSelect(int position) {
                mScrollview.smoothScrollTo(0, position == 0 ? 0 : assets_info.getTop());
            }
        });
        for (RecyclerView list : new RecyclerView[]{device_list, weakCurrent_list, attachDevice_list, fireControl_list,
                electric_list, water_list, gas_list}) {
            EnterFormDetailAdapter adapter = new EnterFormDetailAdapter(R.layout.enter_device_detail_item);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(adapter);
            mAssetAdapters.add(adapter);
        }
        enterExitManager = new EnterExitManager();
        enterExitManager.addObserver(this);
        showAtDialog();
        enterExitManager.queryProjects();
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (id == R.id.select_project_btn) {
            ArrayList<String> names = new ArrayList<>();
            for (EhsProject project : mProjects) {
                names.add(project.ProjectName);
            }
            startActivityForResult(new Intent(this, ChoiceListActivity.class).putStringArrayListExtra("ListInfo", names), PICK_PROJECT);
        } else if (id == R.id.select_contact_btn) {
            if (TextUtils.isEmpty(pk_project)) {
                CommonToast.getInstance("请选择项目").show();
            } else {
                startActivityForResult(new Intent(this, ContractListActivity.class).putExtra("pk_project", pk_project), PICK_CONTRACT);
            }
        } else if (id == R.id.enter_time_btn) {
            new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    enter_time_tv.setText(Utils.ymdLongParseString(date.getTime()));
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).build().show();
        } else if (id == R.id.confirm_btn) {
            submit();
        }
    }

    private void submit() {
        String indate = enter_time_tv.getText().toString();
        if (TextUtils.isEmpty(contractcode)) {
            CommonToast.getInstance("请选择合同").show();
        } else if (TextUtils.isEmpty(indate)) {
            CommonToast.getInstance("请选择进场日期").show();
        } else if (TextUtils.isEmpty(deposit_tv.getText().toString())) {
            CommonToast.getInstance("请输入进场押金").show();
        } else {
            showAtDialog();
            enterExitManager.addInBill(pk_project, contractcode, merchant_name_tv.getText().toString(),
                    merchant_num_tv.getText().toString(), indate, area_tv.getText().toString(),
                    signatory_tv.getText().toString(), deposit_tv.getText().toString(), operator_tv.getText().toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PICK_PROJECT) {
            EhsProject project = mProjects.get(data.getIntExtra("Position", 0));
            if (!TextUtils.equals(pk_project, project.PkProject)) {
                pk_project = project.PkProject;
                project_name_tv.setText(project.ProjectName);
                contractcode = null;
                contract_code_tv.setText("");
            }
        } else if (requestCode == PICK_CONTRACT) {
            ContractItemBean contract = (ContractItemBean) data.getSerializableExtra("ContractItemBean");
            contractcode = contract.getContractcode();
            contract_code_tv.setText(contractcode);
            merchant_name_tv.setText(contract.getClientname());
            merchant_num_tv.setText(contract.getClientcode());
            area_tv.setText(String.valueOf(contract.getArea()));
            signatory_tv.setText(contract.getContractpeople());
            AssetsListBean assets = contract.getAssetsList();
            List<List<DeviceInfo>> kinds = Arrays.asList(assets.getEquiplist(),
                    assets.getStrongweakelectricity(), assets.getExtrafacilities(), assets.getFirefightingsystem(),
                    assets.getElectric(), assets.getWater(), assets.getGas());
            for (int i = 0; i < kinds.size(); i++) {
                mAssetAdapters.get(i).setNewData(kinds.get(i));
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        if (arg instanceof EhsProjectBean && ((EhsProjectBean) arg).getProjectDetail() != null) {
            mProjects.clear();
            mProjects.addAll(((EhsProjectBean) arg).getProjectDetail());
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
            if ("提交成功".equals(arg)) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        enterExitManager.deleteObserver(this);
    }
}
