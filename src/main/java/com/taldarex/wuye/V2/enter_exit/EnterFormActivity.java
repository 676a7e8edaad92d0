/*
 * Supplies what the bill forms share: layout, tabs, seven asset lists, the day picker, the project
 * picker and the observer of EnterExitManager. Subclasses give the layout and start their first
 * request after super.onCreate, which binds the views and creates the manager. They open pickers
 * with pickProject and openForProject and read the project with pickedProject. They fill the form
 * with showBill or showAssets, check it with missing, and pass replies they don't handle to
 * update. Project lists fill mProjects, String replies are toasted, and the save answer closes the
 * screen.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.taldarex.wuye.V2.ehs.bean.EhsProject;
import com.taldarex.wuye.V2.ehs.bean.EhsProjectBean;
import com.taldarex.wuye.V2.enter_exit.adapter.EnterFormDetailAdapter;
import com.taldarex.wuye.V2.enter_exit.bean.AssetsListBean;
import com.taldarex.wuye.V2.enter_exit.bean.DeviceInfo;
import com.taldarex.wuye.V2.enter_exit.bean.EnterItemDetail;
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
 * The bill form that AddEnterFormActivity, UpdateEnterFormActivity and AddExitFormActivity share: the shop's
 * facts, the days (picked), deposit and operator, and the assets, under the tabs 基本信息 and 资产清单. A saved
 * bill ("提交成功") answers RESULT_OK.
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
    TextView deposit_tv;
    TextView operator_tv;

    /**
     * Request code of the project picker. The subclasses' own codes (302, 303) differ from it.
     */
    protected static final int PICK_PROJECT = 301;
    protected EnterExitManager enterExitManager;
    /**
     * Filled by the project-list reply. pickedProject indexes it by the position picked in
     * ChoiceListActivity, whose names pickProject builds in this same order.
     */
    protected List<EhsProject> mProjects = new ArrayList<>();
    protected String pk_project;
    /**
     * One adapter per asset list, in the order of the array below. showAssets relies on this order
     * matching kinds().
     */
    private List<EnterFormDetailAdapter> mAssetAdapters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId runs before the subclass's own onCreate body, so it cannot depend on fields
        // the subclass sets there.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        TabUtils.initBlueTab(this, new ArrayList<>(Arrays.asList("基本信息", "资产清单")), magicIndicator, new TabSelectListener() {
            @Override
            public void tabSelect(int position) {
                // Tab 0 scrolls to the top, and tab 1 scrolls to the top of the assets heading.
                mScrollview.smoothScrollTo(0, position == 0 ? 0 : assets_info.getTop());
            }
        });
        // The order here must match kinds(), since adapter i receives kind i.
        for (RecyclerView list : new RecyclerView[]{device_list, weakCurrent_list, attachDevice_list, fireControl_list,
                electric_list, water_list, gas_list}) {
            // Subclasses may override newAssetAdapter; the exit form returns fine-entry adapters.
            EnterFormDetailAdapter adapter = newAssetAdapter();
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(adapter);
            mAssetAdapters.add(adapter);
        }
        // The manager exists only from here, so subclasses send requests after calling
        // super.onCreate.
        enterExitManager = new EnterExitManager();
        enterExitManager.addObserver(this);
    }

    protected abstract int getLayoutId();

    /**
     * The adapter of each kind of asset: the assets as handed over.
     */
    protected EnterFormDetailAdapter newAssetAdapter() {
        return new EnterFormDetailAdapter(R.layout.enter_device_detail_item);
    }

    /**
     * Picks a day into the view.
     */
    protected void pickDay(final TextView day) {
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker shows only year, month and day, and the chosen date is written as
                // text by Utils.ymdLongParseString.
                day.setText(Utils.ymdLongParseString(date.getTime()));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build().show();
    }

    /**
     * The assets by kind, in the order of the lists on screen.
     */
    protected static List<List<DeviceInfo>> kinds(AssetsListBean assets) {
        // Arrays.asList gives a fixed-size list of seven kinds: equipment, strong and weak
        // current, extra facilities, fire fighting, electric, water and gas.
        return Arrays.asList(assets.getEquiplist(), assets.getStrongweakelectricity(), assets.getExtrafacilities(),
                assets.getFirefightingsystem(), assets.getElectric(), assets.getWater(), assets.getGas());
    }

    protected void showAssets(AssetsListBean assets) {
        List<List<DeviceInfo>> kinds = kinds(assets);
        // Both kinds() and the adapter list have seven entries, so every index finds its adapter.
        for (int i = 0; i < kinds.size(); i++) {
            mAssetAdapters.get(i).setNewData(kinds.get(i));
        }
    }

    /**
     * Opens ChoiceListActivity on the projects; the pick comes back as PICK_PROJECT (see pickedProject).
     */
    protected void pickProject() {
        // If the project list has not arrived yet, the picker opens with no names.
        ArrayList<String> names = new ArrayList<>();
        for (EhsProject project : mProjects) {
            names.add(project.ProjectName);
        }
        startActivityForResult(new Intent(this, ChoiceListActivity.class).putStringArrayListExtra("ListInfo", names), PICK_PROJECT);
    }

    /**
     * Opens a screen of the picked project's records (pk_project), once a project is picked.
     */
    protected void openForProject(Class<?> screen, int requestCode) {
        // Without a picked project, only a toast shows and no screen opens.
        if (TextUtils.isEmpty(pk_project)) {
            CommonToast.getInstance("请选择项目").show();
        } else {
            startActivityForResult(new Intent(this, screen).putExtra("pk_project", pk_project), requestCode);
        }
    }

    protected EhsProject pickedProject(Intent data) {
        // A result without "Position" picks the first project.
        return mProjects.get(data.getIntExtra("Position", 0));
    }

    /**
     * Shows a bill's shop, days, deposit, operator and assets.
     */
    protected void showBill(EnterItemDetail bill) {
        merchant_name_tv.setText(bill.getClientname());
        merchant_num_tv.setText(bill.getClientcode());
        // Keeps the text before the first space, dropping any time part. A null day leaves the
        // view empty.
        enter_time_tv.setText(bill.getIndate() == null ? null : bill.getIndate().split(" ")[0]);
        area_tv.setText(String.valueOf(bill.getArea()));
        signatory_tv.setText(bill.getContractpeople());
        deposit_tv.setText(String.valueOf(bill.getEntrydeposit()));
        operator_tv.setText(bill.getHandleprople());
        showAssets(bill.getAssetsList());
    }

    /**
     * The first missing entry's message, or null when the entry day and deposit are given.
     */
    protected String missing() {
        // The day is checked before the deposit, and the operator is never required.
        if (TextUtils.isEmpty(enter_time_tv.getText().toString())) {
            return "请选择进场日期";
        }
        return TextUtils.isEmpty(deposit_tv.getText().toString()) ? "请输入进场押金" : null;
    }

    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        // A project reply with no project detail is ignored and leaves mProjects as it was.
        if (arg instanceof EhsProjectBean && ((EhsProjectBean) arg).getProjectDetail() != null) {
            mProjects.clear();
            mProjects.addAll(((EhsProjectBean) arg).getProjectDetail());
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
            // Only the exact text 提交成功 returns RESULT_OK, which makes the list screen reload. Any
            // other String is just shown.
            if ("提交成功".equals(arg)) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer stops the manager from calling this activity after it is gone.
        enterExitManager.deleteObserver(this);
    }
}
