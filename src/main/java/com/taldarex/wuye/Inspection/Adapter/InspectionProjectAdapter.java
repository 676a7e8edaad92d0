/*
 * Lists inspection projects, showing each project's std_job_name in the
 * taldarex_inspection_project_item layout. The list is stored by reference and must not be null.
 * Any change to the list appears only after the adapter is notified, because getCount and getView
 * read the list directly.
 */
package com.taldarex.wuye.Inspection.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.InspectionProjectItem;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * One row per inspection project, showing its name.
 */
public class InspectionProjectAdapter extends BaseAdapter {
    private List<InspectionProjectItem> list;
    private LayoutInflater inflater;

    public InspectionProjectAdapter(List<InspectionProjectItem> list, Context context) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // All rows share one layout, so any recycled view can be reused directly and only the text
        // is replaced.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_inspection_project_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.taldarex_inspection_project_name)).setText(list.get(position).getStd_job_name());
        return convertView;
    }
}
