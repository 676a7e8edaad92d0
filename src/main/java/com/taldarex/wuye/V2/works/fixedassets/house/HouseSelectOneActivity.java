/*
 * Shows one level of a project, building, floor and room hierarchy in a wheel picker and returns
 * the chosen position to the caller. The caller's intent supplies a level code, the indices
 * already chosen at the higher levels, and the serialized project list. initData walks down from
 * the chosen project to the requested level, re-reading building and floor rows from LitePal where
 * their children are needed, and fills the wheel with their names. onChanged records the wheel
 * position, and the confirm button sends it back as "currentItem" with RESULT_OK.
 */
package com.taldarex.wuye.V2.works.fixedassets.house;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.HouseListActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBuildingBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseDetailBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseFloorBean;
import com.taldarex.wuye.wheelview.ArrayWheelAdapter;
import com.taldarex.wuye.wheelview.OnWheelChangedListener;
import com.taldarex.wuye.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 *  固定资产 一个选择页面
 */
public class HouseSelectOneActivity extends TaldarexBaseActivity implements OnWheelChangedListener, View.OnClickListener {
    private WheelView mHouseWheelView;
    private TextView mCancelTextview, mSureTextView;
    private List<HouseBean> houseBeanList;
    /**
     * houseCurrent, buildingCurrent and floorCurrent are positions the caller already picked, used
     * to step down the hierarchy, while mHouseCurrent is the position picked here and starts at 0,
     * so confirming without scrolling returns 0.
     */
    private int houseCurrent, buildingCurrent, floorCurrent, mHouseCurrent;
    /**
     * Labels in wheel order, so a position in this list is the same number that is returned as
     * currentItem.
     */
    List<String> houseNameItemList = new ArrayList<>();
    List<HouseDetailBean> floorInfoItemList;
    /**
     * houseNameList holds a level code from "1" to "4" rather than a list of names, and mFrom
     * selects the "enertgy" variant.
     */
    private String houseNameList = "", mFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taldarex_house_select_wheelview);
        Intent intent = getIntent();
        houseNameList = intent.getStringExtra("houseNameList");
        houseCurrent = intent.getIntExtra("houseCurrent", 0);
        buildingCurrent = intent.getIntExtra("buildCurrent", 0);
        floorCurrent = intent.getIntExtra("floorCurrent", 0);
        mFrom = intent.getStringExtra("from");
        houseBeanList = (List<HouseBean>) intent.getSerializableExtra("houseListData");
        // setChildView must run first because initData attaches the adapter and listener to
        // mHouseWheelView.
        setChildView();
        initData();
    }

    /**
     * When the caller passed "enertgy", a bean named 全部 is inserted at index 0 of the given list,
     * which shifts every room down by one; with rooms A and B the wheel shows 全部, A, B, and
     * picking B returns 2.
     */
    private List<HouseDetailBean> isFromEnertgy(List<HouseDetailBean> houseDetailBeanList) {
        Log.i("HSL", "isFromEnertgy == " + mFrom);
        if ("enertgy".equals(mFrom)) {
            HouseDetailBean houseDetailBean = new HouseDetailBean();
            houseDetailBean.setHname("全部");
            Log.i("HSL", "houseDetailBeanList.size == " + houseDetailBeanList.size());
            houseDetailBeanList.add(0, houseDetailBean);
            Log.i("HSL", "houseDetailBeanList.size2 == " + houseDetailBeanList.size());
        }
        return houseDetailBeanList;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        HouseBean houseBean;
        HouseBuildingBean buildingBean;
        HouseFloorBean floorBean;
        // Each deeper level uses the indices of all the levels above it, so code "4" needs
        // houseCurrent, buildingCurrent and floorCurrent to be valid; any other code leaves the
        // list empty.
        switch (houseNameList) {
            case "1"://项目
                for (int houseIndex = 0; houseIndex < houseBeanList.size(); houseIndex++) {
                    houseBean = houseBeanList.get(houseIndex);
                    String name = houseBean.getPname();
                    houseNameItemList.add(name);
                }
                break;
            case "2"://楼宇
                houseBean = houseBeanList.get(houseCurrent);
                List<HouseBuildingBean> buildList = houseBean.getProject();
                for (int index = 0; index < buildList.size(); index++) {
                    buildingBean = buildList.get(index);
                    String name = buildingBean.getBuildingName();
                    houseNameItemList.add(name);
                }
                break;
            case "3"://楼层
                houseBean = houseBeanList.get(houseCurrent);
                List<HouseBuildingBean> buildList2 = houseBean.getProject();
                buildingBean = buildList2.get(buildingCurrent);
                // The building is found again by id with eager loading, so its floor list comes
                // from the database rather than from the serialized bean.
                buildingBean = DataSupport.find(HouseBuildingBean.class, buildingBean.getId(),true);
                List<HouseFloorBean> buildingMessage = buildingBean.getBuildingMessage();
                for (int index = 0; index < buildingMessage.size(); index++) {
                    floorBean = buildingMessage.get(index);
                    String name = floorBean.getFloorName();
                    houseNameItemList.add(name);
                }
                break;
            case "4"://房间
                houseBean = houseBeanList.get(houseCurrent);
                List<HouseBuildingBean> buildList3 = houseBean.getProject();
                buildingBean = buildList3.get(buildingCurrent);
                buildingBean = DataSupport.find(HouseBuildingBean.class, buildingBean.getId(),true);
                List<HouseFloorBean> buildingMessage3 = buildingBean.getBuildingMessage();
                floorBean = buildingMessage3.get(floorCurrent);
                // The floor is reloaded the same way so that getFloorList returns its rooms.
                floorBean = DataSupport.find(HouseFloorBean.class, floorBean.getId(),true);
                floorInfoItemList = floorBean.getFloorList();
                // The list of rooms is reassigned because isFromEnertgy may insert an extra first
                // entry.
                floorInfoItemList = isFromEnertgy(floorInfoItemList);
                for (int index = 0; index < floorInfoItemList.size(); index++) {
                    HouseDetailBean floorInfoBean = floorInfoItemList.get(index);
                    String name = floorInfoBean.getHname();
                    houseNameItemList.add(name);
                }
                break;
        }

        // ArrayWheelAdapter takes an array, so the collected names are copied into one of the same
        // length and order.
        int length = houseNameItemList.size();
        String[] array = new String[length];
        for (int i = 0; i < length; i++) {
            array[i] = houseNameItemList.get(i);
        }
        Log.d("LYW", "initData: " + length);
        for (int j = 0; j < length; j++) {
            Log.d("LYW", "initData: " + array[j]);
        }
        mHouseWheelView.setViewAdapter(new ArrayWheelAdapter<>(this, array));
        // The listener is added after the adapter so that changes in position refer to the items
        // just set.
        mHouseWheelView.addChangingListener(this);
    }

    private void setChildView() {
        mHouseWheelView = (WheelView) findViewById(R.id.taldarex_house_wheelview);
        mCancelTextview = (TextView) findViewById(R.id.taldarex_cancel_house);
        mSureTextView = (TextView) findViewById(R.id.taldarex_sure_house);

        mCancelTextview.setOnClickListener(this);
        mSureTextView.setOnClickListener(this);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mHouseWheelView) {
            // The wheel's current item is read here rather than taken from newValue, and this is
            // the only place that updates mHouseCurrent.
            mHouseCurrent = mHouseWheelView.getCurrentItem();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_cancel_house:
                // Cancel finishes without calling setResult, so the caller receives the default
                // RESULT_CANCELED and no currentItem.
                finish();
                break;
            case R.id.taldarex_sure_house:
                Intent intent = new Intent(HouseSelectOneActivity.this, HouseListActivity.class);
                // Only the position is returned, so the caller must map it back onto the same list
                // it passed in, allowing for the extra first entry in the "enertgy" room case.
                intent.putExtra("currentItem", mHouseCurrent);
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }
}
