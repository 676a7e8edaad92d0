/*
 * Shows one row per repair person in the shared list item layout: the name, and the text "负责人" in
 * the description field when the person is responsible.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.Repairpsns;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.ArrayList;

/**
 * 查看维修人员: one row per person, the person in charge marked.
 */
public class ViewMaintenancePersonnelAdapter extends CommonAdapter<Repairpsns, CommonAdapter.ViewHolder> {

    public ViewMaintenancePersonnelAdapter(ArrayList<Repairpsns> datas, Context context) {
        super(context, R.layout.taldarex_view_list_item, datas);
    }

    /**
     * The description is written on every bind, even as an empty string, so a reused row never
     * keeps "负责人" from the person it showed before. "Y".equals also turns a null flag into an
     * empty description.
     */
    @Override
    public void onBindView(Repairpsns item, ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.view_list_item_name)).setText(item.getPsnname());
        ((TextView) holder.itemView.findViewById(R.id.view_list_item_desc)).setText("Y".equals(item.getResponsible()) ? "负责人" : "");
    }
}
