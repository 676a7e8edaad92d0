package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.MaterialItem;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 查看领料单: one row per material with its price and quantity.
 */
public class ViewMaterialRequistionAdapter extends BaseAdapter {

    private ArrayList<MaterialItem> datas;
    private LayoutInflater inflater;

    public ViewMaterialRequistionAdapter(ArrayList<MaterialItem> datas, Context context) {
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
        MaterialItem item = datas.get(position);
        ((TextView) convertView.findViewById(R.id.view_list_item_name)).setText(item.getMaterialname());
        ((TextView) convertView.findViewById(R.id.view_list_item_desc)).setText("单价：" + item.getTaxprice() + "  数量：" + item.getOutnum());
        return convertView;
    }

    public void addAll(Collection<MaterialItem> items) {
        datas.addAll(items);
        notifyDataSetChanged();
    }
}
