/*
 * Binds a list of strings to rows of one text view each, painting the row at mClickPosition white
 * and every other row with the grey taldarex_f1f1f1 colour resource. setClickPosition moves that
 * mark and redraws the list, and the ViewHolder looks up the text view once for each inflated row.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.List;

/**
 * Left list of a selector popup: one filter category name per row. The clicked row is drawn
 * highlighted; setClickPosition(-1) clears the highlight.
 */
public class QPISelectorLeftListAdapter extends CommonAdapter<String, QPISelectorLeftListAdapter.ViewHolder> {

    /**
     * -1 matches no row position, so no row is marked until setClickPosition is called.
     */
    private int mClickPosition = -1;

    public QPISelectorLeftListAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Any value outside the list, such as -1, leaves every row grey; notifyDataSetChanged rebinds
     * all visible rows, so the old mark goes away too.
     */
    public void setClickPosition(int position) {
        this.mClickPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindView(String data, ViewHolder holder, int position) {
        holder.name.setText(data);
        // Both branches set a background because a recycled row would otherwise keep the colour of
        // the row it showed before.
        if (position == mClickPosition) {
            holder.name.setBackgroundColor(Color.WHITE);
        } else {
            holder.name.setBackgroundResource(R.color.taldarex_f1f1f1);
        }
    }

    public static class ViewHolder extends CommonAdapter.ViewHolder {
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.grid_item_calendar_text);
        }
    }
}
