/*
 * Shows house work orders in a list view, one row per order with its finish status, service date
 * and order code. The adapter reads from a list it holds by reference. setListDataChange swaps in
 * a new list and asks the view to rebuild its rows, while getView reuses rows through a holder
 * kept as each view's tag.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseOrderDetailBean;

import java.util.ArrayList;
import java.util.List;

public class HouseOrderAdapter extends BaseAdapter {
    private List<HouseOrderDetailBean> mHouseOrderList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Keeps the caller's list itself rather than a copy; a null list fails on the first getCount.
     */
    public HouseOrderAdapter(List<HouseOrderDetailBean> houseOrderDetailList, Context context) {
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
        HouseOrderViewHolder holder;
        // Only a new row inflates the layout and finds its three text views; a recycled row takes
        // them back from its tag.
        if (convertView == null) {
            holder = new HouseOrderViewHolder();
            convertView = inflater.inflate(R.layout.house_order_list_item, null);
            holder.stateTv = (TextView) convertView.findViewById(R.id.order_item_state);
            holder.dateTv = (TextView) convertView.findViewById(R.id.order_item_date);
            holder.codeTv = (TextView) convertView.findViewById(R.id.order_item_code);
            convertView.setTag(holder);
        } else {
            holder = (HouseOrderViewHolder) convertView.getTag();
        }
        Log.d("HouseOrder", "getView: " + mHouseOrderList.get(position).getFinishstatus());
        holder.stateTv.setText(mHouseOrderList.get(position).getFinishstatus());
        holder.dateTv.setText(mHouseOrderList.get(position).getTellservdate());
        holder.codeTv.setText(mHouseOrderList.get(position).getMaintaincode());
        return convertView;
    }

    /**
     * Replaces the whole list rather than merging with the old one, then calls
     * notifyDataSetChanged so the list view calls getCount and getView again; an empty list clears
     * every row.
     */
    public void setListDataChange(List<HouseOrderDetailBean> list) {
        this.mHouseOrderList = list;
        notifyDataSetChanged();
    }

    class HouseOrderViewHolder {
        TextView stateTv;
        TextView dateTv;
        TextView codeTv;
    }
}
