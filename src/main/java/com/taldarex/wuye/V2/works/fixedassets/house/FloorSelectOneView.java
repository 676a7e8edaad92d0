/*
 * Shows one floor name in a single text field from a shared layout, with the hint "请选择" until text
 * is set. setFloorData stores the floor list and shows its first entry. setCurrentFloor then shows
 * the entry at the given index, so setFloorData must be called first. setSearchData shows any text
 * as given.
 */
package com.taldarex.wuye.V2.works.fixedassets.house;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseFloorBean;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 楼层view 1选1
 */
public class FloorSelectOneView extends RelativeLayout {

    private TextView floorNameView;
    public List<HouseFloorBean> mFloorInfoList;

    public FloorSelectOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.taldarex_house_view, this);
        setChildView();
    }

    private void setChildView() {
        floorNameView = (TextView) findViewById(R.id.taldarex_houses_name);
        floorNameView.setHint("请选择");
    }

    public void setFloorData(List<HouseFloorBean> info) {
        mFloorInfoList = info;
        // The list must be non-empty. The entry is reloaded from the LitePal database by id with
        // eager loading before its name is shown.
        HouseFloorBean houseFloorBean = DataSupport.find(HouseFloorBean.class, info.get(0).getId(), true);
        floorNameView.setText(houseFloorBean.getFloorName());
    }

    public void setSearchData(String name){
        floorNameView.setText(name);
    }

    public void setCurrentFloor(int item){
        // The index must fall inside the list passed to setFloorData.
        HouseFloorBean houseFloorBean = DataSupport.find(HouseFloorBean.class, mFloorInfoList.get(item).getId(), true);
        floorNameView.setText(houseFloorBean.getFloorName());
    }

}
