package com.taldarex.wuye.V2.enter_exit;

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
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.enter_exit.adapter.EnterFormDetailAdapter;
import com.taldarex.wuye.V2.enter_exit.bean.AssetsListBean;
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
 * The entry bill form that AddEnterFormActivity and UpdateEnterFormActivity share: the shop's facts, the
 * entry day (picked), deposit and operator, and the assets handed over, under the tabs 基本信息 and 资产清单.
 * A saved bill ("提交成功") answers RESULT_OK.
 */
public abstract class EnterFormActivity extends TaldarexBaseActivity implements Observer {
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
    TextView merchant_name_tv;
    TextView merchant_num_tv;
    TextView enter_time_tv;
    LinearLayout enter_time_btn;
    ImageView enter_time_img;
    TextView area_tv;
    TextView signatory_tv;
    EditText deposit_tv;
    EditText operator_tv;

    protected EnterExitManager enterExitManager;
    private List<EnterFormDetailAdapter> mAssetAdapters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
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
    }

    protected abstract int getLayoutId();

    protected void pickEnterTime() {
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                enter_time_tv.setText(Utils.ymdLongParseString(date.getTime()));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build().show();
    }

    protected void showAssets(AssetsListBean assets) {
        List<List<DeviceInfo>> kinds = Arrays.asList(assets.getEquiplist(), assets.getStrongweakelectricity(),
                assets.getExtrafacilities(), assets.getFirefightingsystem(), assets.getElectric(), assets.getWater(),
                assets.getGas());
        for (int i = 0; i < kinds.size(); i++) {
            mAssetAdapters.get(i).setNewData(kinds.get(i));
        }
    }

    /**
     * The first missing entry's message, or null when the entry day and deposit are given.
     */
    protected String missing() {
        if (TextUtils.isEmpty(enter_time_tv.getText().toString())) {
            return "请选择进场日期";
        }
        return TextUtils.isEmpty(deposit_tv.getText().toString()) ? "请输入进场押金" : null;
    }

    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        if (arg instanceof String) {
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
