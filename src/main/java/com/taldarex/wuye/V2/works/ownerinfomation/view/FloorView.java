/*
 * Selector label that uses the shared house layout to show the name of a chosen house detail
 * entry. setFloorDetailData stores the list and shows its first entry. setCurrentFloor then
 * switches the label to another index.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseDetailBean;

import java.util.List;

public class FloorView extends RelativeLayout {
    private List<HouseDetailBean> mHouseFloorBeanList;
    private TextView floorNameView;

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.taldarex_house_view, this);
        floorNameView = findViewById(R.id.taldarex_houses_name);
        floorNameView.setHint("请选择");
    }

    /**
     * The list must be non-null and non-empty, because index 0 is read at once.
     */
    public void setFloorDetailData(List<HouseDetailBean> data) {
        this.mHouseFloorBeanList = data;
        setCurrentFloor(0);
    }

    public void setSearchData(String floorName) {
        floorNameView.setText(floorName);
    }

    /**
     * Reads the list stored by setFloorDetailData, so it needs that call first and a position
     * within range.
     */
    public void setCurrentFloor(int position) {
        floorNameView.setText(mHouseFloorBeanList.get(position).getHname());
    }

}
