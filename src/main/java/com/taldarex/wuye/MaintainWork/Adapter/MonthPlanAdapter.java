/*
 * Binds monthly maintenance plans into list rows showing the standard name, planned date and
 * planned executor; the caller supplies the row layout, and the holder does the view lookups once.
 */
package com.taldarex.wuye.MaintainWork.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.MaintainWork.Bean.MonthPlanMaintainDataInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.List;

public class MonthPlanAdapter extends CommonAdapter<MonthPlanMaintainDataInfo, MonthPlanAdapter.ViewHolder> {


    public MonthPlanAdapter(Context context, int itemLayoutId, List<MonthPlanMaintainDataInfo> datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    public void onBindView(MonthPlanMaintainDataInfo data, ViewHolder holder, int position) {
        holder.name.setText(data.getStd_Name());
        holder.time.setText(data.getPlanDate());
        holder.people.setText(data.getPlanExecuteMan());
    }

    /**
     * The supplied item layout must contain all three ids; a missing one leaves a null field, and
     * onBindView then throws.
     */
    public static class ViewHolder extends CommonAdapter.ViewHolder {
        private TextView     name,time,people;
        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.taldarex_maintain_comission_name);
            time = (TextView) itemView.findViewById(R.id.taldarex_maintain_comission_time);
            people = (TextView) itemView.findViewById(R.id.taldarex_maintain_comission_people);
        }
    }

}
