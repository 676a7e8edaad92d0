/*
 * Shows one building name in a single text field from a shared layout, with the hint "请选择" until
 * text is set. setBuildData stores the building list and shows its first entry. setCurrentBuilding
 * then shows the entry at the given index, so setBuildData must be called first. setSearchData
 * shows any text as given.
 */
package com.taldarex.wuye.V2.works.fixedassets.house;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBuildingBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class BuildingSelectOneView extends RelativeLayout {

    private TextView buildingNameView;
    public List<HouseBuildingBean> mBuildingInfoList;

    public BuildingSelectOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.taldarex_house_view, this);
        setChildView();
    }

    private void setChildView() {
        buildingNameView = (TextView) findViewById(R.id.taldarex_houses_name);
        buildingNameView.setHint("请选择");
    }

    public void setBuildData(List<HouseBuildingBean> info) {
        mBuildingInfoList = info;
        // The list must be non-empty. The entry is reloaded from the LitePal database by id with
        // eager loading, so the shown name comes from the stored row.
        HouseBuildingBean houseBuildingBean = DataSupport.find(HouseBuildingBean.class, info.get(0).getId(), true);
        buildingNameView.setText(houseBuildingBean.getBuildingName());
    }

    public void setSearchData(String name){
        buildingNameView.setText(name);
    }

    public void setCurrentBuilding(int item){
        // The index must fall inside the list passed to setBuildData; the row is reloaded the same
        // way as in setBuildData.
        HouseBuildingBean houseBuildingBean = DataSupport.find(HouseBuildingBean.class, mBuildingInfoList.get(item).getId(), true);
        buildingNameView.setText(houseBuildingBean.getBuildingName());
    }

}
