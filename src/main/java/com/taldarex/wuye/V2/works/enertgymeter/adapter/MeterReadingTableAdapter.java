/*
 * Feeds an excel-style panel of houses, where the top and left headers are plain strings and each
 * body cell shows the HouseListVOsBean found at its row and column. All four view kinds inflate
 * the same one-cell layout into a Holder. A body cell that has a house carries that house as its
 * tag and sends clicks to the listener given at construction, which can read the tag to learn
 * which house was tapped. Because cells are recycled, every bind either sets or resets the text,
 * tag, listener and background.
 */
package com.taldarex.wuye.V2.works.enertgymeter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zhouchaoyuan.excelpanel.BaseExcelPanelAdapter;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.enertgymeter.bean.HouseListVOsBean;

public class MeterReadingTableAdapter extends BaseExcelPanelAdapter<String, String, HouseListVOsBean> {
    private Context context;
    /**
     * One listener is shared by every filled cell, and the clicked view's tag is the house.
     */
    private View.OnClickListener blockListener;

    public MeterReadingTableAdapter(Context context, View.OnClickListener blockListener) {
        super(context);
        this.context = context;
        this.blockListener = blockListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_control_table_item, parent, false);
        return new MeterReadingTableAdapter.Holder(view);
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
            // A position with no house is cleared of whatever was last bound to that view.
            HouseListVOsBean item = getMajorItem(row, column);
            if (item == null) {
                ((Holder) holder).tv_cell.setText(null);
                ((Holder) holder).tv_cell.setTag(null);
                ((Holder) holder).tv_cell.setOnClickListener(null);
                ((Holder) holder).restoreBackground();
                return;
            }
            Holder viewHolder = (Holder)holder;
            // The tag is set so the click listener can get the house from the view it receives.
            viewHolder.tv_cell.setTag(item);
            viewHolder.tv_cell.setOnClickListener(blockListener);
            viewHolder.tv_cell.setText(item.getHouseName());
            HouseListVOsBean.ColorMap colorMap = item.getColorMap();
            // Color is optional. Without it the cell shows the layout's background. With it,
            // channels go into Color.rgb as given, so 255, 0, 0 gives red.
            if (colorMap != null) {
                viewHolder.tv_cell.setBackgroundColor(Color.rgb(colorMap.r, colorMap.g, colorMap.b));
            } else {
                viewHolder.restoreBackground();
            }
    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_control_table_item, parent, false);
        return new MeterReadingTableAdapter.Holder(view);
    }

    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Holder) holder).tv_cell.setText(getTopItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_control_table_item, parent, false);
        return new MeterReadingTableAdapter.Holder(view);
    }

    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Holder) holder).tv_cell.setText(getLeftItem(position));

    }

    @Override
    public View onCreateTopLeftView() {
        // With a null root, the layout_ attributes on the inflated root are not turned into layout
        // params.
        return LayoutInflater.from(context).inflate(R.layout.rent_control_table_item, null);
    }

    /**
     * Holds the cell's TextView and the background the layout gave it, so a cell colored for one
     * house can go back to the default when it is bound to another.
     */
    static class Holder extends RecyclerView.ViewHolder {
        private final TextView tv_cell;
        private final Drawable.ConstantState defaultBackground;

        public Holder(View view) {
            super(view);
            tv_cell = view.findViewById(R.id.tv_cell);
            Drawable background = tv_cell.getBackground();
            // The ConstantState is kept rather than the drawable so that each restore can build a
            // fresh drawable. A layout with no background stores null.
            defaultBackground = background == null ? null : background.getConstantState();
        }

        private void restoreBackground() {
            // Needed because setBackgroundColor replaced the original background. A null state
            // leaves the cell with no background.
            ViewCompat.setBackground(tv_cell, defaultBackground == null ? null : defaultBackground.newDrawable());
        }
    }
}
