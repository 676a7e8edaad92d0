/*
 * Shows renovation records as numbered rows with bill code, limited date, house address and client
 * name, each after a label read from string resources. getView uses the ViewHolder pattern: it
 * inflates only when no row is recycled and refills every text on each call. addAll swaps in the
 * given list rather than copying it, and a null list is shown as empty.
 */
package com.taldarex.wuye.renovation.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.renovation.bean.RenovationRecordsItem;

import java.util.List;

public class RenovationRecordsAdapter extends BaseAdapter {

    private Context mContext;
    private List<RenovationRecordsItem> mRenovationRecordsItemList;

    public RenovationRecordsAdapter(Context context, List<RenovationRecordsItem> list) {
        mContext = context;
        mRenovationRecordsItemList = list;
    }

    public void addAll(List<RenovationRecordsItem> list) {
        // The field is replaced, not refilled, so the constructor's list is no longer read and the
        // caller's new list is used directly; passing null empties the view.
        mRenovationRecordsItemList = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never reached with it.
        return mRenovationRecordsItemList == null ? 0 : mRenovationRecordsItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mRenovationRecordsItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            // Inflated with a null parent, so the row's root layout attributes are not resolved
            // against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.renovation_records_item, null);
            mViewHolder.signNumber = (TextView) convertView.findViewById(R.id.sign_number);
            mViewHolder.billNumberView = (TextView) convertView.findViewById(R.id.renovation_bill_number);
            mViewHolder.renovationTimeView = (TextView) convertView.findViewById(R.id.renovation_time);
            mViewHolder.houseNumberView = (TextView) convertView.findViewById(R.id.renovation_house_name);
            mViewHolder.builderView = (TextView) convertView.findViewById(R.id.renovation_biluder);
            convertView.setTag(mViewHolder);
        } else {
            // A recycled row already carries its holder, so no lookups are repeated.
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        if (mRenovationRecordsItemList != null){
            RenovationRecordsItem renovationRecordsItem = mRenovationRecordsItemList.get(position);
            Log.i("HSL" , "renovationRecordsItem.getLimiteddate() = " + renovationRecordsItem.getLimiteddate());
            // position + 1 is computed as int before the join: position 0 shows "1、".
            mViewHolder.signNumber.setText(position + 1 + "、");
            mViewHolder.billNumberView.setText(mContext.getResources().getString(R.string.bill_number) + ":" +
                    renovationRecordsItem.getCode());
            mViewHolder.renovationTimeView.setText(mContext.getResources().getString(R.string.renovation_records_time) +
                    renovationRecordsItem.getLimiteddate());
            mViewHolder.houseNumberView.setText(mContext.getResources().getString(R.string.house_name) +
                    renovationRecordsItem.getAddressdescrip_hx());
            mViewHolder.builderView.setText(mContext.getResources().getString(R.string.renovation_records_biluder) +
                    renovationRecordsItem.getClient_name());
        }
        return convertView;
    }

    /**
     * Caches the five TextViews of one row, filled once per inflation in getView.
     */
    protected class ViewHolder{
        TextView signNumber;
        TextView billNumberView;
        TextView renovationTimeView;
        TextView houseNumberView;
        TextView builderView;
    }

}
