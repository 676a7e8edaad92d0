/*
 * Selector label that uses the shared house layout to show the name of a chosen house.
 * setHouseData stores the list and shows the entry at pos. setCurrentHouse switches the label
 * later, and getHouseName reads back the trimmed text.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;

import java.util.ArrayList;
import java.util.List;

public class HousesView extends RelativeLayout {
    /**
     * Starts as an empty list, so setCurrentHouse fails with an index error before setHouseData
     * supplies entries.
     */
    public List<HouseBean> mHouseInfoItemList = new ArrayList<>();
    private TextView houseNameView;
    private Context mContext;

    public HousesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.taldarex_house_view, this);
        this.mContext = context;
        setChildView();
    }

    private void setChildView() {
        houseNameView = findViewById(R.id.taldarex_houses_name);
        houseNameView.setHint("请选择");
    }

    public void setCurrentHouse(int position) {
        houseNameView.setText(mHouseInfoItemList.get(position).getPname());
    }

    public void setSearchData(String houseName) {
        houseNameView.setText(houseName);
    }

    /**
     * pos must be a valid index into houseInfos; the list replaces the earlier one by reference.
     */
    public void setHouseData(List<HouseBean> houseInfos, int pos) {
        this.mHouseInfoItemList = houseInfos;
        setCurrentHouse(pos);
    }

    /**
     * Returns an empty string while only the hint is showing.
     */
    public String getHouseName() {
        return houseNameView.getText().toString().trim();
    }
}
