/*
 * Fills a spreadsheet-like panel whose column headers and row headers are strings and whose body
 * cells are HouseVoBean houses. Each area inflates the same one-TextView item layout. A body cell
 * shows the house name, is coloured from its colorMap, and holds its bean as the view tag for the
 * one shared click listener. Each Holder keeps the layout's original background, so that colouring
 * can be undone when a view is reused for an empty or uncoloured cell.
 */
package com.taldarex.wuye.V2.rentControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zhouchaoyuan.excelpanel.BaseExcelPanelAdapter;

import com.taldarex.wuye.R;

/**
 * <p>描述：表格主体的的自定义Adapter对象
 */
public class CustomTableAdapter extends BaseExcelPanelAdapter<String, String, HouseVoBean> {
    /**
     * One listener shared by all body cells; it can find the clicked house through the view's tag.
     */
    private View.OnClickListener blockListener;
    /**
     * Kept for the top-left corner view, which is inflated without a parent view group.
     */
    private Context context;

    public CustomTableAdapter(Context context, View.OnClickListener listener) {
        super(context);
        this.context = context;
        this.blockListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_control_table_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder viewHolder, int vPosition, int hPosition) {
        // vPosition is the row and hPosition the column; the result can be null where the grid has
        // no house.
        HouseVoBean houseVoBean = getMajorItem(vPosition, hPosition);
        Holder holder = (Holder) viewHolder;
        // A null cell clears the text, tag, listener and colour a recycled holder may still carry.
        if (houseVoBean == null) {
            holder.tv_cell.setTag(null);
            holder.tv_cell.setOnClickListener(null);
            holder.tv_cell.setText(null);
            holder.tv_cell.setBackgroundDrawable(holder.defaultBackground);
            return;
        }
        // The tag is set before the listener, so a click handler can cast getTag() to HouseVoBean.
        holder.tv_cell.setTag(houseVoBean);
        holder.tv_cell.setOnClickListener(blockListener);
        holder.tv_cell.setText(houseVoBean.house_name);
        // With no colorMap the background is restored to the layout's original background.
        if (houseVoBean.colorMap != null) {
            // Color.rgb packs the channels into an opaque colour; r=255, g=128, b=0 gives
            // 0xFFFF8000.
            holder.tv_cell.setBackgroundColor(Color.rgb(houseVoBean.colorMap.r, houseVoBean.colorMap.g, houseVoBean.colorMap.b));
        } else {
            holder.tv_cell.setBackgroundDrawable(holder.defaultBackground);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_control_table_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        // Header cells only take their text; they get no tag or listener.
        holder.tv_cell.setText(getTopItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_control_table_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        holder.tv_cell.setText(getLeftItem(position));
    }

    @Override
    public View onCreateTopLeftView() {
        // With a null root the layout's own layout parameters are not applied to the returned
        // view.
        return LayoutInflater.from(context).inflate(R.layout.rent_control_table_item, null);
    }

    /**
     * Holds the cell's TextView for each cell created by this adapter.
     */
    static class Holder extends RecyclerView.ViewHolder {
        private final TextView tv_cell;
        private final Drawable defaultBackground;

        public Holder(View itemView) {
            super(itemView);
            tv_cell = (TextView) itemView.findViewById(R.id.tv_cell);
            // Read once, before any colour is set, so it is always the layout's own background.
            defaultBackground = tv_cell.getBackground();
        }
    }
}
