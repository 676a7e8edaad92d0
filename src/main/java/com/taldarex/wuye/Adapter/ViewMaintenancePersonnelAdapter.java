package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.Repairpsns;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 查看维修人员: one row per person, the person in charge marked.
 */
public class ViewMaintenancePersonnelAdapter extends BaseAdapter {

    private ArrayList<Repairpsns> datas;
    private LayoutInflater inflater;

    public ViewMaintenancePersonnelAdapter(ArrayList<Repairpsns> datas, Context context) {
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_view_list_item, parent, false);
        }
        Repairpsns repairpsns = datas.get(position);
        ((TextView) convertView.findViewById(R.id.view_list_item_name)).setText(repairpsns.getPsnname());
        ((TextView) convertView.findViewById(R.id.view_list_item_desc)).setText("Y".equals(repairpsns.getResponsible()) ? "负责人" : "");
        return convertView;
    }

    public void addAll(Collection<Repairpsns> items) {
        datas.addAll(items);
        notifyDataSetChanged();
    }
}
