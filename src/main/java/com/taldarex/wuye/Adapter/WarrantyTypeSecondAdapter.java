/*
 * Lists warranty type entries by name and marks one row as selected with a different icon
 * background. setData swaps the whole list and setSelectedPostion moves the mark, and both call
 * notifyDataSetChanged so the list redraws. Until setData is called the list is null and getCount
 * reports zero rows.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.WarrantyTypeDetailInfo;

import java.util.List;

public class WarrantyTypeSecondAdapter extends BaseAdapter {

    private List<WarrantyTypeDetailInfo> mWarrantyTypeInfoList;
    private Context mContext;
    /**
     * Starts at 0, so the first row is marked before any selection; a value outside 0 to count-1
     * marks no row.
     */
    private int mSelectedPosition = 0;

    public WarrantyTypeSecondAdapter(Context context) {
        mContext = context;
    }

    public void setSelectedPostion(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * The list is kept as given, not copied.
     */
    public void setData(List<WarrantyTypeDetailInfo> data) {
        mWarrantyTypeInfoList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mWarrantyTypeInfoList == null ? 0 : mWarrantyTypeInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes setData has supplied a list; positions come from 0 to getCount()-1.
        return mWarrantyTypeInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WarrantyTypeSecondViewHolder holder = null;

        if (convertView == null) {
            holder = new WarrantyTypeSecondViewHolder();
            // With a null root, the list view supplies the row's layout parameters.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.taldarex_warray_type_second_adapter_view, null);

            holder.mWarrantyTypeNameTextView = (TextView) convertView.findViewById(R.id.taldarex_warranty_second_name);
            holder.mWarrantyTypeImageView = (ImageView) convertView.findViewById(R.id.taldarex_warranty_second_imageview);

            convertView.setTag(holder);
        } else {
            holder = (WarrantyTypeSecondViewHolder) convertView.getTag();
        }

        holder.mWarrantyTypeNameTextView.setText(mWarrantyTypeInfoList.get(position).getName());
        // Selection is by index, so after setData the mark stays on the same position even if the
        // items there changed.
        if (position == mSelectedPosition) {
            holder.mWarrantyTypeImageView.setBackgroundResource(R.mipmap.repair_leftnav_icon_sel);
        } else {
            holder.mWarrantyTypeImageView.setBackgroundResource(R.mipmap.repair_leftnav_icon_nor);
        }

        return convertView;
    }

    class WarrantyTypeSecondViewHolder {
        TextView mWarrantyTypeNameTextView;
        ImageView mWarrantyTypeImageView;
    }
}
