/*
 * Lists renovation archive entries as numbered rows, showing bill code, process state, house name
 * and lessee name, each after a label read from string resources. getView inflates a row only when
 * none is recycled, keeps the looked-up TextViews in a ViewHolder stored in the row's tag, and
 * refills all five texts on every call. A null list is shown as empty.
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
import com.taldarex.wuye.renovation.bean.BaseRenovationItem;

import java.util.List;

public class RenovationArchivesAdapter extends BaseAdapter {

    private List<BaseRenovationItem> mBaseRenovationItemList;
    private Context mContext;

    public RenovationArchivesAdapter(Context context, List<BaseRenovationItem> list) {
        mContext = context;
        mBaseRenovationItemList = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view never asks getView for a position.
        return mBaseRenovationItemList == null ? 0 : mBaseRenovationItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBaseRenovationItemList.get(position);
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
            // Inflating with a null parent means the row's root layout attributes are not resolved
            // against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.renovation_archives_item, null);
            mViewHolder.signNumber = (TextView) convertView.findViewById(R.id.sign_number);
            mViewHolder.billNumberView = (TextView) convertView.findViewById(R.id.renovation_bill_number);
            mViewHolder.renovationProcessView = (TextView) convertView.findViewById(R.id.renovation_process);
            mViewHolder.houseNameView = (TextView) convertView.findViewById(R.id.renovation_house_name);
            mViewHolder.ownerNameView = (TextView) convertView.findViewById(R.id.renovation_owner_name);
            convertView.setTag(mViewHolder);
        } else {
            // A recycled row already carries its holder, so the findViewById lookups are skipped.
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        if (mBaseRenovationItemList != null){
            BaseRenovationItem mBaseRenovationItem = mBaseRenovationItemList.get(position);
            Log.i("HSL" , "renovation adapter == " + mBaseRenovationItem.getCode());
            // position + 1 is added as int before the string join: position 0 shows "1、" and
            // position 9 shows "10、".
            mViewHolder.signNumber.setText(position + 1 + "、");
            mViewHolder.billNumberView.setText(mContext.getResources().getString(R.string.bill_number) + ":" + mBaseRenovationItem.getCode());
            mViewHolder.renovationProcessView.setText(mContext.getResources().getString(R.string.renovation_process) + ":" + mBaseRenovationItem.getBillstate());
            mViewHolder.houseNameView.setText(mContext.getResources().getString(R.string.house_name) + mBaseRenovationItem.getHouse_name());
            mViewHolder.ownerNameView.setText(mContext.getResources().getString(R.string.owner_name) + ":" + mBaseRenovationItem.getLesseename());
        }
        return convertView;
    }

    /**
     * Holds the five TextViews of one row so they are looked up once per inflation.
     */
    class ViewHolder{
        TextView signNumber;
        TextView billNumberView;
        TextView renovationProcessView;
        TextView houseNameView;
        TextView ownerNameView;
    }

}
