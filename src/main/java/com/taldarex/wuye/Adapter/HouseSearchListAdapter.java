/*
 * Shows each house in search results as one line of its full location. On every bind it follows
 * the database links from house to floor, building and HouseBean with three LitePal finds. It then
 * joins pname, the building name, the floor name and the house's hname with no separator.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBuildingBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseDetailBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseFloorBean;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.List;

import org.litepal.crud.DataSupport;

public class HouseSearchListAdapter extends CommonAdapter<HouseDetailBean, HouseSearchListAdapter.ViewHolder> {

    public HouseSearchListAdapter(Context mContext, int mLayoutId, List<HouseDetailBean> mList) {
        super(mContext, mLayoutId, mList);
    }

    @Override
    public void onBindView(HouseDetailBean item, ViewHolder holder, int position) {
        // These queries run synchronously for every row bound, and each find must return a row,
        // since the next lookup reads its id.
        HouseFloorBean houseFloorBean = DataSupport.find(HouseFloorBean.class, item.getHousefloorbean_id());
        HouseBuildingBean houseBuildingBean = DataSupport.find(HouseBuildingBean.class, houseFloorBean.getHousebuildingbean_id());
        HouseBean houseBean = DataSupport.find(HouseBean.class, houseBuildingBean.getHousebean_id());
        holder.name.setText(houseBean.getPname() + houseBuildingBean.getBuildingName() + houseFloorBean.getFloorName() + item.getHname());
    }

    public static class ViewHolder extends CommonAdapter.ViewHolder {
        private TextView name;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.floor_name_tv);
        }
    }
}
