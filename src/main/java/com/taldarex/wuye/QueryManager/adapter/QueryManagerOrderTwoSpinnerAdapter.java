/*
 * Supplies the rows of a dropdown of TypeListTwoInfo choices and paints the row at the selected
 * position white, the rest grey. It works like the TypeListInfo spinner adapter: the caller's list
 * is kept by reference, addAll clears and refills it, and setSelectItemPosition moves the
 * highlight. Both call notifyDataSetChanged, so every visible row is rebound.
 */
package com.taldarex.wuye.QueryManager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.QueryManager.bean.TypeListTwoInfo;
import com.taldarex.wuye.R;

import java.util.Collection;
import java.util.List;

/**
 * CreateView the spinnerData
 *
 */

public class QueryManagerOrderTwoSpinnerAdapter extends BaseAdapter {
    private java.util.List<TypeListTwoInfo> items;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Starts at 0, so the first row is highlighted before any selection is made. A value outside
     * 0..size-1 leaves every row grey.
     */
    private int mSelectItemPosition;

    public QueryManagerOrderTwoSpinnerAdapter(List<TypeListTwoInfo> items, Context context) {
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

    public void addAll(Collection<? extends TypeListTwoInfo> collection){
        this.items.clear();
        this.items.addAll(collection);
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the new position and redraws, so the previously highlighted row turns grey and the
     * new one turns white.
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
            // that ViewHolder looks up.
            convertView = inflater.inflate(android.R.layout.simple_dropdown_item_1line,parent ,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background because recycled views keep their old colour. Without
        // the else branch, a row once highlighted would stay white.
        if (mSelectItemPosition == position) {
            convertView.setBackgroundColor(Color.WHITE);
        }else{
            convertView.setBackgroundResource(R.color.taldarex_f1f1f1);
        }
        TypeListTwoInfo orderData = items.get(position);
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
