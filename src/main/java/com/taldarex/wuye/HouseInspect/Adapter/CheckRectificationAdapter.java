/*
 * Lists rectification groups, each row showing a type name above a nested RecyclerView of that
 * group's detail items. Every bind builds a fresh RectificationDetailAdapter over the row's items
 * and hands it the type last set through setType. A tap on a detail item opens
 * RectificationDetailActivity with that item's house, bill and inspection-item keys.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Activity.RectificationDetailActivity;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormBean;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListItemInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.RecycleViewItemDeRection;

import java.util.List;

public class CheckRectificationAdapter extends BaseQuickAdapter<RecheckFormBean, BaseViewHolder> {
    /**
     * Copied into each nested adapter at bind time, so a change affects rows bound afterwards, not
     * rows already on screen.
     */
    private int mType;

    public CheckRectificationAdapter(int layoutResId, List<RecheckFormBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecheckFormBean item) {

        helper.setText(R.id.tv_name,item.typeName);
        final List<RecheckFormListItemInfo> beans = item.detail;
        RecyclerView typeRv = helper.getView(R.id.recycler_problems_detail);

        // A new layout manager is set on every bind, replacing the recycled row's one.
        typeRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The decoration is stored in a tag on the RecyclerView itself, so a recycled row that
        // already has a divider does not get a second one.
        if (typeRv.getTag(R.id.recycler_problems_detail) == null) {
            RecycleViewItemDeRection recycleViewItemDeRection = new RecycleViewItemDeRection(mContext,1);
            typeRv.addItemDecoration( recycleViewItemDeRection);
            typeRv.setTag(R.id.recycler_problems_detail, recycleViewItemDeRection);
        }


        // A new child adapter on each bind keeps the nested list in step with the group now bound
        // to the row.
        RectificationDetailAdapter detailAdapter = new RectificationDetailAdapter(R.layout.item_check_rectification,beans);


        detailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same detail list given to the child adapter, so the
                // tapped row and the looked-up bean match.
                RecheckFormListItemInfo bean = beans.get(position);
                Intent intent=new Intent(mContext, RectificationDetailActivity.class);
                intent.putExtra("pk_house",bean.getPk_house());
                intent.putExtra("pk_inspectionbill",bean.getPk_inspectionbill());
                intent.putExtra("pk_inspectionitem",bean.getPk_inspectionitem());
                mContext.startActivity(intent);
            }
        });
        detailAdapter.setType(mType);

        typeRv.setAdapter(detailAdapter);

    }

    /**
     * Call this before the list is shown, or refresh the list afterwards, for the type to reach
     * the nested adapters.
     */
    public void setType(int type){
        mType=type;
    }


}
