/*
 * Supplies a ListView with one row per rectification item, showing its bill code, question type
 * and operator name. The list is held by reference, not copied: the constructor, addAll and
 * addItems each point the adapter at a list the caller owns. Each mutator ends with
 * notifyDataSetChanged so the view asks again for getCount and getView. Rows are recycled through
 * a holder stored in the row's tag, so the three TextViews are looked up only once per inflated
 * row.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.RectificationItemInfo;

import java.util.ArrayList;
import java.util.List;

public class QualityXListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<RectificationItemInfo> rectificationItemInfoList = new ArrayList<>();

    public QualityXListAdapter(Context context, List<RectificationItemInfo> rectificationItemInfoList) {
        this.mContext = context;
        this.rectificationItemInfoList = rectificationItemInfoList;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Clears the list currently held, which is whatever list the caller passed earlier since none
     * is copied, then adopts the new list by reference; a caller still holding the old list will
     * find it emptied.
     */
    public void addAll(List<RectificationItemInfo> rectificationItemInfoList) {
        this.rectificationItemInfoList.clear();
        this.rectificationItemInfoList = rectificationItemInfoList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the held list with the given one by reference; nothing is appended and the previous
     * list is left untouched.
     */
    public void addItems(List<RectificationItemInfo> rectificationItemInfoList) {
        this.rectificationItemInfoList = rectificationItemInfoList;
        notifyDataSetChanged();
    }

    public void clear() {
        this.rectificationItemInfoList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the view never asks for an item; getItem and getView
        // index the list without this check.
        return rectificationItemInfoList == null ? 0 : rectificationItemInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return rectificationItemInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XListViewHolder holder;
        // convertView is null only when the ListView has no recycled row to offer; otherwise the
        // holder saved in its tag already has the three TextViews.
        if (convertView == null) {
            holder = new XListViewHolder();
            convertView = inflater.inflate(R.layout.rectification_list_item, null);
            holder.listNumber = (TextView) convertView.findViewById(com.taldarex.wuye.R.id.rectification_item_number);
            holder.listType = (TextView) convertView.findViewById(com.taldarex.wuye.R.id.rectification_item_type);
            holder.listOperate = (TextView) convertView.findViewById(com.taldarex.wuye.R.id.rectification_item_operate);
            convertView.setTag(holder);
        } else {
            holder = (XListViewHolder) convertView.getTag();
        }
        RectificationItemInfo itemInfo = rectificationItemInfoList.get(position);
        holder.listNumber.setText(itemInfo.QualityRedoBillCode);
        holder.listType.setText(itemInfo.QuestionType);
        holder.listOperate.setText(itemInfo.OperatorName);

        return convertView;
    }

    class XListViewHolder {
        TextView listNumber;
        TextView listType;
        TextView listOperate;
    }
}
