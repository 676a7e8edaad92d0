package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.Waitpsns;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 查看协助人员: one row per helper.
 */
public class ViewHelpPersonnelListAdapter extends BaseAdapter {

    private ArrayList<Waitpsns> datas;
    private LayoutInflater inflater;

    public ViewHelpPersonnelListAdapter(ArrayList<Waitpsns> datas, Context context) {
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
        Waitpsns waitpsns = datas.get(position);
        ((TextView) convertView.findViewById(R.id.view_list_item_name)).setText(waitpsns.getPsnname());
        return convertView;
    }

    public void addAll(Collection<Waitpsns> items) {
        datas.addAll(items);
        notifyDataSetChanged();
    }
}
