/*
 * Fills maintenance list rows from MaintenanceListItemInfo beans, showing bill code, work type and
 * service content next to fixed Chinese labels. The adapter is built on CommonAdapter and typed
 * with the ViewHolder below. onBindView only sets text on the views that the holder looked up
 * once.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.MaintenanceListItemInfo;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.List;

public class MaintainListAdapter extends CommonAdapter<MaintenanceListItemInfo,MaintainListAdapter.ViewHolder> {

    public MaintainListAdapter(Context context, int layoutId, List<MaintenanceListItemInfo> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    public void onBindView(MaintenanceListItemInfo bean, MaintainListAdapter.ViewHolder holder, int pos) {
        // The bean's public fields are read directly. A null field shows as empty text.
        holder.listNumberView.setText(bean.BillCode);
        holder.listTypeView.setText(bean.WorkType);
        // The labels are written again on every bind, so a reused row always shows them whatever
        // it held before.
        holder.listTypeName.setText("报修类型 : ");
        holder.listOperateView.setText(bean.ServContent);
        holder.listOperateName.setText("单据详情 : ");
    }

    public static class ViewHolder extends CommonAdapter.ViewHolder {
        TextView listNumberView;
        TextView listTypeView;
        private TextView listTypeName;
        TextView listOperateView;
        private TextView listOperateName;

        public ViewHolder(View view) {
            super(view);
            // All five ids must exist in the layout passed to the constructor. A missing id leaves
            // its field null and makes onBindView fail.
            listNumberView = (TextView)view.findViewById(R.id.rectification_item_number);
            listTypeView = (TextView)view.findViewById(R.id.rectification_item_type);
            listTypeName = (TextView)view.findViewById(R.id.rectification_item_type_name);
            listOperateView = (TextView)view.findViewById(R.id.rectification_item_operate);
            listOperateName = (TextView)view.findViewById(R.id.rectification_item_operate_name);
        }
    }
}
