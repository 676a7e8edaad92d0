/*
 * Lists quality type beans as single-text rows in the floor_name_item layout, showing each bean's
 * subject name. The constructor's list is held by reference and addAll refills it in place, so it
 * must be non-null and mutable, and the caller's list changes with it. The ViewHolder looks up the
 * TextView once per inflated row and is reused through the row's tag.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityTypesBean;

import java.util.Collection;
import java.util.List;

public class StandardAdapter extends BaseAdapter {
    private List<QualityTypesBean> qualityCheckStdBeens;
    private Context context;
    private LayoutInflater inflater;

    public StandardAdapter(List<QualityTypesBean> qualityCheckStdBeens, Context context) {
        this.qualityCheckStdBeens = qualityCheckStdBeens;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Clears before copying, so passing the held list itself leaves it empty; any other collection
     * fully replaces the rows.
     */
    public void addAll(Collection<? extends QualityTypesBean> collection) {
        this.qualityCheckStdBeens.clear();
        this.qualityCheckStdBeens.addAll(collection);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return qualityCheckStdBeens.size();
    }

    @Override
    public Object getItem(int position) {
        return qualityCheckStdBeens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.floor_name_item,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String floorName = qualityCheckStdBeens.get(position).getSubjectName();
        holder.name.setText(floorName);
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; getView builds it from a floor_name_item
     * row, which supplies floor_name_tv.
     */
    public static class ViewHolder{
        private TextView name;

        public ViewHolder(View parent) {
            name = parent.findViewById(com.taldarex.wuye.R.id.floor_name_tv);
        }
    }
}
