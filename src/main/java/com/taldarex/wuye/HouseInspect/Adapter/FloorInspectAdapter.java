/*
 * Shows each floor as a title above a three-column grid of its rooms, creating a
 * RoomInspectAdapter over the floor's Rooms list on every bind.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Bean.FloorBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomDetailBean;
import com.taldarex.wuye.R;

import java.util.List;

public class FloorInspectAdapter extends BaseQuickAdapter<FloorBean, BaseViewHolder> {

    public FloorInspectAdapter(int layoutResId, List<FloorBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FloorBean item) {
        helper.setText(R.id.tv_floor_name,item.FloorName);

        List<RoomDetailBean> list = item.Rooms;

        RecyclerView recyclerView = helper.getView(R.id.recycler_room);
        // The nested grid is shown by setting its visibility explicitly on each bind instead of
        // relying on the layout's default.
        recyclerView.setVisibility(View.VISIBLE);
        // A span count of 3 puts three room cells per row, so a floor with 7 rooms fills 3 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));

        // A fresh adapter on each bind replaces whatever the recycled row showed; the Rooms list
        // is passed as it is, with no null check here.
        RoomInspectAdapter adapter = new RoomInspectAdapter(R.layout.item_room_inspect, list);
        recyclerView.setAdapter(adapter);
    }
}
