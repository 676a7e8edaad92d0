/*
 * Shows a list of equipment records passed in by the launching screen and lets the user narrow it
 * by a text search or by a house, floor, building or project chosen on another screen. The full
 * list stays in mAllDatas. Each search or filter rebuilds one of two reusable lists from it and
 * hands that list to the adapter. Tapping a row does one of two things. In repair-picking mode it
 * returns the equipment's key and name to the caller. Otherwise it opens a detail screen for that
 * record.
 */
package com.taldarex.wuye.EquipmentInformation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.EquipmentInformation.adapter.EquipmentInformationListAdapter;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentChild;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.house.HouseListSelectOneActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EquipmentInformationListActivity extends TaldarexBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * These three views are assigned by the matching _ViewBinding class during ButterKnife.bind,
     * so they are null until onCreate has called it.
     */
    ListView mEquipmentList;
    EditText mEtSearch;
    ImageView mDelete;
    private EquipmentInformationListAdapter mEquipmentInformationListAdapter;
    private View mBackView;
    /**
     * mAllDatas is never changed after initData. filterDatas and mSearchDatas are cleared and
     * refilled in place and passed to the adapter by reference, so the adapter shows whichever of
     * them was handed over last.
     */
    List<EquipmentInfo> mAllDatas;
    List<EquipmentInfo> filterDatas;
    List<EquipmentInfo> mSearchDatas;
    /**
     * When true, a row tap ends the screen with a result instead of opening details; it defaults
     * to false when the extra is absent.
     */
    boolean isNeedRepair;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_information_list);
        // Binding must come before initView, which immediately uses mEquipmentList and mDelete.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        isNeedRepair = intent.getBooleanExtra("isNeedRepair", false);
        Serializable equipment_view_list = intent.getSerializableExtra("equipment_view_list");
        // The extra must be an EquipmentChild; its details list becomes the unfiltered source for
        // all searches and filters.
        mAllDatas = ((EquipmentChild) equipment_view_list).getDetails();
        mEquipmentInformationListAdapter = new EquipmentInformationListAdapter(mAllDatas, this);
        mEquipmentList.setAdapter(mEquipmentInformationListAdapter);
        mSearchDatas = new ArrayList<>();
        filterDatas = new ArrayList<>();
    }

    private void initView() {
        mEquipmentList.setOnItemClickListener(this);
        mBackView = findViewById(com.xinyuan.wuye.R.id.taldarex_back);
        TextView rightTitle = (TextView) findViewById(R.id.taldarex_right_title);
        rightTitle.setText("筛选");
        rightTitle.setOnClickListener(this);
        mBackView.setOnClickListener(this);
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setText("");
            }
        });
        mEtSearch.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (id == R.id.taldarex_right_title) {
            // Clearing the search first fires onTextChanged with empty text, which hides the
            // delete icon and restores the full list before the filter screen opens.
            mEtSearch.setText("");
            Intent intent = new Intent(this, HouseListSelectOneActivity.class);
            intent.putExtra("from", "EquipmentList");
            // Request code 100 is the only code onActivityResult acts on.
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's current list, which may be the filtered or searched
        // subset, not mAllDatas.
        EquipmentInfo equipmentInfo = (EquipmentInfo) mEquipmentInformationListAdapter.getItem(position);
        if (isNeedRepair) {
            // The launching intent is reused to carry the result. Here sweepJson holds the key and
            // equipmentName holds type name, a space, then name, e.g. "Pump" and "P-01" give "Pump
            // P-01".
            Intent mIntent = getIntent();
            Bundle mBundle = new Bundle();
            mBundle.putString("sweepJson", equipmentInfo.getDpk());
            mBundle.putString("equipmentName", equipmentInfo.getTyname() + " " + equipmentInfo.getDname());
            mIntent.putExtras(mBundle);
            this.setResult(RESULT_OK, mIntent);
            this.finish();
        } else {
            Intent intent = new Intent(this, EquipmentInformationDetailActivity.class);
            intent.putExtra("equipment_view_detail", equipmentInfo);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String projectPk = data.getStringExtra("pk_project");
            String buildPk = data.getStringExtra("pk_build");
            String floorPk = data.getStringExtra("pk_floor");
            String housePk = data.getStringExtra("housesKey");
            // Only the narrowest non-empty key is used, in the order house, floor, building,
            // project. If both housesKey "H1" and pk_floor "F2" come back, only records whose
            // house key is "H1" are kept. Matching always scans the full list, not the current
            // search result.
            filterDatas.clear();
            if (!TextUtils.isEmpty(housePk)) {
                for (EquipmentInfo equipmentInfo : mAllDatas) {
                    String pk_house = equipmentInfo.getPk_house();
                    if (housePk.equals(pk_house)) {
                        filterDatas.add(equipmentInfo);
                    }
                }
                mEquipmentInformationListAdapter.setAslistInfos(filterDatas);
            } else if (!TextUtils.isEmpty(floorPk)) {
                for (EquipmentInfo equipmentInfo : mAllDatas) {
                    String pk_floor = equipmentInfo.getPk_floor();
                    if (floorPk.equals(pk_floor)) {
                        filterDatas.add(equipmentInfo);
                    }
                }
                mEquipmentInformationListAdapter.setAslistInfos(filterDatas);
            } else if (!TextUtils.isEmpty(buildPk)) {
                for (EquipmentInfo equipmentInfo : mAllDatas) {
                    String pk_build = equipmentInfo.getPk_build();
                    if (buildPk.equals(pk_build)) {
                        filterDatas.add(equipmentInfo);
                    }
                }
                mEquipmentInformationListAdapter.setAslistInfos(filterDatas);
            } else if (!TextUtils.isEmpty(projectPk)) {
                for (EquipmentInfo equipmentInfo : mAllDatas) {
                    String pk_project = equipmentInfo.getPk_project();
                    if (projectPk.equals(pk_project)) {
                        filterDatas.add(equipmentInfo);
                    }
                }
                mEquipmentInformationListAdapter.setAslistInfos(filterDatas);
            } else {
                // With no key returned, the full list is shown again.
                mEquipmentInformationListAdapter.setAslistInfos(mAllDatas);
            }
        }
    }

    /**
     * The watcher is created as a field initializer, so it already exists when initView registers
     * it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                mDelete.setVisibility(View.GONE);
                mEquipmentInformationListAdapter.setAslistInfos(mAllDatas);
            } else {
                mDelete.setVisibility(View.VISIBLE);
                mSearchDatas.clear();
                // The search always runs over the full list, so typing discards any house or floor
                // filter. A record matches when its name contains the text, or when its install
                // position is non-empty and contains the text. The check is case-sensitive.
                for (EquipmentInfo equipmentInfo : mAllDatas) {
                    String dname = equipmentInfo.getDname();
                    String location = equipmentInfo.getInstall_position();
                    if (dname.contains(s) || (!TextUtils.isEmpty(location) && location.contains(s))) {
                        mSearchDatas.add(equipmentInfo);
                    }
                }
                mEquipmentInformationListAdapter.setAslistInfos(mSearchDatas);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
