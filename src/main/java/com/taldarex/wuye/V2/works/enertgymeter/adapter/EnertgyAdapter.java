/*
 * A BaseAdapter over the list passed to its constructor. It holds that same list object, so clear,
 * addAll, add and setItemView also change the caller's list, and each of them calls
 * notifyDataSetChanged once to redraw. Rows reuse inflated views, and each row's text views are
 * looked up once and kept in a ViewHolder stored as the row's tag.
 */
package com.taldarex.wuye.V2.works.enertgymeter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.enertgymeter.bean.EnertgyRecordInfo;

import java.util.Collection;
import java.util.List;

/**
 * The meters kept on the phone: name, code, location and the reading taken (if any) with its date.
 */
public class EnertgyAdapter extends BaseAdapter {
    /**
     * This is the caller's list, not a copy, and it must be mutable because clear, addAll and set
     * are called on it.
     */
    private final List<EnertgyRecordInfo> mRecordInfos;
    private final LayoutInflater mInflater;

    public EnertgyAdapter(List<EnertgyRecordInfo> recordInfos, Context context) {
        mRecordInfos = recordInfos;
        mInflater = LayoutInflater.from(context);
    }

    public void clear() {
        mRecordInfos.clear();
        notifyDataSetChanged();
    }

    /** Replaces the rows with the first page. */
    public void addAll(Collection<EnertgyRecordInfo> recordInfos) {
        // Clearing here and adding through add keeps this to a single redraw instead of two.
        mRecordInfos.clear();
        add(recordInfos);
    }

    /** Appends the next page. */
    public void add(Collection<EnertgyRecordInfo> recordInfos) {
        mRecordInfos.addAll(recordInfos);
        notifyDataSetChanged();
    }

    /** The row at position shows the record as read on the reading screen. */
    public void setItemView(int position, EnertgyRecordInfo recordInfo) {
        // position must already exist; set replaces that row rather than inserting one.
        mRecordInfos.set(position, recordInfo);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mRecordInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mRecordInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when rows before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when there is no recycled one; its ViewHolder goes into the tag,
        // so findViewById runs once per view, not once per bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.taldarex_enertgy_item, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        EnertgyRecordInfo recordInfo = mRecordInfos.get(position);
        holder.name.setText(recordInfo.getName());
        holder.code.setText(recordInfo.getCode());
        holder.location.setText(recordInfo.getLocation());
        // Only a null curdegree shows as 未抄表; an empty string is shown as it is.
        holder.curdegree.setText(recordInfo.getCurdegree() == null ? "未抄表" : recordInfo.getCurdegree());
        holder.createdate.setText(recordInfo.getCreatedate());
        return convertView;
    }

    private static class ViewHolder {
        private final TextView name;
        private final TextView code;
        private final TextView location;
        private final TextView curdegree;
        private final TextView createdate;

        ViewHolder(View itemView) {
            name = (TextView) itemView.findViewById(R.id.taldarex_enertgy_item_name);
            code = (TextView) itemView.findViewById(R.id.taldarex_enertgy_item_code);
            location = (TextView) itemView.findViewById(R.id.taldarex_enertgy_item_location);
            curdegree = (TextView) itemView.findViewById(R.id.taldarex_enertgy_item_curdegree);
            createdate = (TextView) itemView.findViewById(R.id.taldarex_enertgy_item_createdate);
        }
    }
}
