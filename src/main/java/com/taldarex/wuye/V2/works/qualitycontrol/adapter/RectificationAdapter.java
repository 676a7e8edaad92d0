/*
 * Binds rectification items into CommonAdapter's row and holder scheme. The holder finds the
 * number, type and operator TextViews once per row view, and onBindView writes the item's bill
 * code, question type and operator name into them for each position. The constructor keeps its own
 * reference to the same list it hands to the superclass, and addItems appends to that list before
 * refreshing.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.V2.works.qualitycontrol.bean.RectificationItemInfo;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.Collection;
import java.util.List;

/**
 * @Description: 整改质检单适配器
 */
public class RectificationAdapter extends CommonAdapter<RectificationItemInfo,RectificationAdapter.RectificationViewHolder> {
    private List<RectificationItemInfo> rectificationItemInfoList;

    public RectificationAdapter(Context context, int layoutId, List<RectificationItemInfo> datas) {
        super(context, layoutId, datas);
        rectificationItemInfoList = datas;
    }

    @Override
    public void onBindView(RectificationItemInfo rectificationItemInfo, RectificationViewHolder holder, int position) {
        holder.listNumberView.setText(rectificationItemInfo.QualityRedoBillCode);
        holder.listTypeView.setText(rectificationItemInfo.QuestionType);
        holder.listOperateView.setText(rectificationItemInfo.OperatorName);
    }

    /**
     * Appends rather than replaces, so calling it twice with overlapping data shows those items
     * twice; the constructor's list must support addAll.
     */
    public void addItems(Collection<? extends RectificationItemInfo> collection) {
        this.rectificationItemInfoList.addAll(collection);
        notifyDataSetChanged();
    }

    public static class RectificationViewHolder extends ViewHolder{
        TextView listNumberView;
        TextView listTypeView;
        TextView listOperateView;

        public RectificationViewHolder(View itemView) {
            super(itemView);
            listNumberView = itemView.findViewById(com.taldarex.wuye.R.id.rectification_item_number);
            listTypeView = itemView.findViewById(com.taldarex.wuye.R.id.rectification_item_type);
            listOperateView = itemView.findViewById(com.taldarex.wuye.R.id.rectification_item_operate);
        }
    }
}
