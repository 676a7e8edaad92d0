/*
 * Shows unpaid bills in a list view: each row holds the house name, cost date, project name and
 * uncollected amount of one ArrearageBillList entry. The list is taken from the caller by
 * reference, and rows are reused through a holder stored as each view's tag. No method here swaps
 * the list, so a new list needs a new adapter.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.ArrearageBillList;

import java.util.ArrayList;
import java.util.List;

public class HouseOrderArrearageAdapter extends BaseAdapter {
    private List<ArrearageBillList> mHouseOrderList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    public HouseOrderArrearageAdapter(List<ArrearageBillList> houseOrderDetailList, Context context) {
        this.mHouseOrderList = houseOrderDetailList;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mHouseOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHouseOrderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This holder has the same name as the one in HouseOrderAdapter, but it is a separate
        // inner class with its own four fields.
        HouseOrderViewHolder holder;
        if (convertView == null) {
            holder = new HouseOrderViewHolder();
            convertView = inflater.inflate(R.layout.house_order_arrearage_list_item, null);
            holder.houseInfoTv = (TextView) convertView.findViewById(R.id.arrearage_item_houseInfo);
            holder.houseDateTv = (TextView) convertView.findViewById(R.id.arrearage_item_houseDate);
            holder.houseCostTv = (TextView) convertView.findViewById(R.id.arrearage_item_houseCost);
            holder.houseArrearageTv = (TextView) convertView.findViewById(R.id.arrearage_item_houseArrearage);
            convertView.setTag(holder);
        } else {
            holder = (HouseOrderViewHolder) convertView.getTag();
        }
        holder.houseInfoTv.setText(mHouseOrderList.get(position).HouseName);
        holder.houseDateTv.setText(mHouseOrderList.get(position).CostDate);
        // The view named for cost shows the bill's project name.
        holder.houseCostTv.setText(mHouseOrderList.get(position).ProjectName);
        // UncollectedAmount is a String, so setText takes it as text; an int here would pick the
        // overload that looks up a string resource instead.
        holder.houseArrearageTv.setText(mHouseOrderList.get(position).UncollectedAmount);
        return convertView;
    }

    class HouseOrderViewHolder {
        TextView houseInfoTv;
        TextView houseDateTv;
        TextView houseCostTv;
        TextView houseArrearageTv;
    }
}
