/*
 * Dropdown adapter that shows each PeopleInfo by staff name in the platform's one-line dropdown
 * row. addAll swaps the contents in place and redraws, and each row's id is simply its position.
 */
package com.taldarex.wuye.QueryManager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.QueryManager.bean.PeopleInfo;

import java.util.Collection;
import java.util.List;

/**
 * The staff dropdown of the work-order query: "全部" first, then the staff of the chosen order type.
 */
public class QueryManagerPeopleSpinnerAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference. addAll's clear therefore also empties the list the
     * caller passed in.
     */
    private List<PeopleInfo> items;
    private LayoutInflater inflater;

    public QueryManagerPeopleSpinnerAdapter(List<PeopleInfo> items, Context context) {
        this.items = items;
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

    public void addAll(Collection<? extends PeopleInfo> collection) {
        // Clearing before adding makes addAll a full replacement rather than an append.
        this.items.clear();
        this.items.addAll(collection);
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given; otherwise a new row is inflated without
        // attaching it to the parent.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(items.get(position).getStaffName());
        return convertView;
    }
}
