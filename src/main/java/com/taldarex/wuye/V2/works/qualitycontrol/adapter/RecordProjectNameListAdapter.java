/*
 * Feeds a ListView with plain strings, one floor_name_item row per entry whose single TextView
 * shows the string. The constructor's list is kept by reference and addAll rewrites it in place,
 * so it must be non-null and mutable, and the caller's list changes along with the adapter.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;

import java.util.Collection;
import java.util.List;

public class RecordProjectNameListAdapter extends BaseAdapter {
    private List<String> projectName;
    private Context mContext;
    private LayoutInflater inflater;

    public RecordProjectNameListAdapter(List<String> projectName, Context mContext) {
        this.projectName = projectName;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return projectName.size();
    }

    @Override
    public Object getItem(int position) {
        return projectName.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears, then copies the collection into the held list and refreshes; passing the held list
     * itself would empty it before the copy and leave zero rows.
     */
    public void addAll(Collection<? extends String> collection) {
        this.projectName.clear();
        this.projectName.addAll(collection);
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FloorNameHolder floorHolder;
        if (convertView == null) {
            floorHolder = new FloorNameHolder();
            // Inflating against parent with attachToRoot false keeps the parent's layout params
            // while leaving the ListView to attach the row.
            convertView = inflater.inflate(R.layout.floor_name_item,parent,false);
            floorHolder.nameTv = convertView.findViewById(com.taldarex.wuye.R.id.floor_name_tv);
            convertView.setTag(floorHolder);
        } else {
            floorHolder = (FloorNameHolder) convertView.getTag();
        }
        String s = projectName.get(position);
        floorHolder.nameTv.setText(s);
        return convertView;
    }

    class FloorNameHolder {
        TextView nameTv;
    }
}
