/*
 * Selector label that inflates the shared house layout and shows the chosen building's name, with
 * or without a floor name appended. A setter first stores the building list, and then a LitePal
 * lookup by the chosen entry's id reloads that building from the local database. The lookup passes
 * true, so the building's associated floor records are loaded eagerly. setCurrentBuilding reads
 * the stored list, so it does nothing until setBuildData or setBuildDataNoFloor has stored a
 * non-empty list.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBuildingBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseFloorBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class BuildingView extends RelativeLayout {
    /**
     * Kept so that later setCurrentBuilding calls can map a picker position to a building id.
     */
    public List<HouseBuildingBean> mBuildingInfoList;
    private TextView buildingNameView;

    public BuildingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.taldarex_house_view, this);
        setChildView();
    }

    private void setChildView() {
        buildingNameView = findViewById(R.id.taldarex_houses_name);
        buildingNameView.setHint("请选择");
    }

    public void setBuildData(List<HouseBuildingBean> buildingInfos) {
        this.mBuildingInfoList = buildingInfos;
        if (buildingInfos != null && buildingInfos.size() > 0) {
            String name="";
            // Only the id of the passed entry is used. The full record is re-read so that
            // getBuildingMessage returns the floors loaded by the eager find.
            HouseBuildingBean houseBuildingBean = DataSupport.find(HouseBuildingBean.class, buildingInfos.get(0).getId(), true);
            List<HouseFloorBean> floorList=houseBuildingBean.getBuildingMessage();
            // With no floors, the label shows just the building name.
            if(floorList.size()>0){
                name=floorList.get(0).getFloorName();
            }
            // The floor name is concatenated with no separator.
            buildingNameView.setText(houseBuildingBean.getBuildingName()+name);
        }
    }
    public void setBuildDataNoFloor(List<HouseBuildingBean> buildingInfos) {
        this.mBuildingInfoList = buildingInfos;
        if (buildingInfos != null && buildingInfos.size() > 0) {
            HouseBuildingBean houseBuildingBean = DataSupport.find(HouseBuildingBean.class, buildingInfos.get(0).getId(), true);
            buildingNameView.setText(houseBuildingBean.getBuildingName());
        }
    }

    public void setSearchData(String buildingName) {
        buildingNameView.setText(buildingName);
    }

    /**
     * position must index the stored list. A floorPosition at or past the floor count leaves only
     * the building name, so floorPosition 3 with 2 floors shows the name alone.
     */
    public void setCurrentBuilding(int position, int floorPosition) {
        if (mBuildingInfoList != null && mBuildingInfoList.size() > 0) {
            String name="";
            HouseBuildingBean houseBuildingBean = DataSupport.find(HouseBuildingBean.class, mBuildingInfoList.get(position).getId(), true);
            List<HouseFloorBean> floorList=houseBuildingBean.getBuildingMessage();
            if(floorList.size()>floorPosition){
                name=floorList.get(floorPosition).getFloorName();
            }
            buildingNameView.setText(houseBuildingBean.getBuildingName()+name);
        }
    }
    public void setCurrentBuilding(int position){
        if (mBuildingInfoList != null && mBuildingInfoList.size() > 0) {
            HouseBuildingBean houseBuildingBean = DataSupport.find(HouseBuildingBean.class, mBuildingInfoList.get(position).getId(), true);
            buildingNameView.setText(houseBuildingBean.getBuildingName());
        }
    }

    /**
     * Returns the label text after the selection, trimmed; this is empty while only the hint
     * shows.
     */
    public String getbuildingName() {
        return buildingNameView.getText().toString().trim();
    }
}
