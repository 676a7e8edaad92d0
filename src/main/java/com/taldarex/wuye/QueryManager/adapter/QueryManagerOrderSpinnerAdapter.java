/*
 * Supplies the rows of a dropdown of TypeListInfo choices, each showing a name, and highlights the
 * row at the selected position. The list is held by reference and replaced through addAll.
 * setSelectItemPosition moves the highlight. Both call notifyDataSetChanged, so getView repaints
 * every row's background and text.
 */
package com.taldarex.wuye.QueryManager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.QueryManager.bean.TypeListInfo;
import com.taldarex.wuye.R;

import java.util.Collection;
import java.util.List;

/**
 * CreateView the spinner data
 *
 */

public class QueryManagerOrderSpinnerAdapter extends BaseAdapter {
    private java.util.List<TypeListInfo> items;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Defaults to 0, so the first row is highlighted until setSelectItemPosition is called. A
     * value outside 0..size-1 highlights no row.
     */
    private int mSelectItemPosition;

    public QueryManagerOrderSpinnerAdapter(List<TypeListInfo> items, Context context) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    public void addAll(Collection<? extends TypeListInfo> collection){
        this.items.clear();
        this.items.addAll(collection);
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Call this after the user picks an item, so the new row repaints white and the old one grey.
     */
    public void setSelectItemPosition(int selectItemPosition) {
        mSelectItemPosition = selectItemPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            // The platform's one-line dropdown layout provides the android.R.id.text1 TextView
            // that the holder looks up.
            convertView = inflater.inflate(android.R.layout.simple_dropdown_item_1line,parent ,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The background is set on every bind, in both branches, so a recycled row that was
        // highlighted goes back to the taldarex_f1f1f1 colour.
        if (mSelectItemPosition == position) {
            convertView.setBackgroundColor(Color.WHITE);
        }else{
            convertView.setBackgroundResource(R.color.taldarex_f1f1f1);
        }
        TypeListInfo orderData = items.get(position);
        viewHolder.mOrderName.setText(orderData.getName());
        return convertView;
    }

    public static class ViewHolder{

        private TextView mOrderName;
        public ViewHolder(View convertView) {
            mOrderName = (TextView) convertView.findViewById(android.R.id.text1);
        }
    }
}
