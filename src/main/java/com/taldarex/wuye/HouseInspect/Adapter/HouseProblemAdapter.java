/*
 * Groups house problems by room location. Each row shows a location name and a nested list of that
 * location's check items, rendered by HouseProblemDetailAdapter. Every row except the first shows
 * a spacer view above it.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationDetailBean;
import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.RecycleViewItemDeRection;

import java.util.List;

public class HouseProblemAdapter extends BaseQuickAdapter<RoomLocationBean, BaseViewHolder> {

    public HouseProblemAdapter(int layoutResId, List<RoomLocationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomLocationBean item) {
        // no separator above the first group
        if (getData().indexOf(item)==0){
            helper.getView(R.id.view_position).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.view_position).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_name,item.getHouseTypeName());

        List<RoomLocationDetailBean> list = item.getCheckProjects();
        RecyclerView detailRv = helper.getView(R.id.recycler_problems_detail);

        // A new layout manager replaces the recycled row's one on every bind.
        detailRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Keeping the decoration in a tag on the RecyclerView means a recycled row gets its
        // divider once, not once per bind.
        if (detailRv.getTag(R.id.recycler_problems_detail) == null) {
            RecycleViewItemDeRection recycleViewItemDeRection = new RecycleViewItemDeRection(mContext,1);
            detailRv.addItemDecoration( recycleViewItemDeRection);
            detailRv.setTag(R.id.recycler_problems_detail, recycleViewItemDeRection);
        }


        // A new detail adapter on each bind keeps the nested list matched to the location now
        // bound.
        HouseProblemDetailAdapter houseProblemDetailAdapter = new HouseProblemDetailAdapter(R.layout.item_house_problem_detail_layout, list);
        detailRv.setAdapter(houseProblemDetailAdapter);
    }
}
