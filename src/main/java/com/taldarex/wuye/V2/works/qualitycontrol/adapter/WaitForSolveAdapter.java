/*
 * Binds pending quality tasks into rows showing the task name, subject, planned end date and
 * frequency, each prefixed by a label read from string resources. The holder also looks up an
 * order and a finish view, which onBindView leaves untouched.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.List;

public class WaitForSolveAdapter extends CommonAdapter<QualityAgencyInfo, WaitForSolveAdapter.WaitForSolveViewHolder> {

    /**
     * Kept to read the label strings in onBindView.
     */
    private Context mContext;

    public WaitForSolveAdapter(Context context, int layoutId, List<QualityAgencyInfo> datas) {
        super(context, layoutId, datas);

        this.mContext = context;
    }

    /**
     * Each text is label plus value by string concatenation, so a null value shows as the word
     * "null" after its label; for example an absent frequency reads as the frequency label
     * followed by null.
     */
    @Override
    public void onBindView(QualityAgencyInfo data, WaitForSolveViewHolder holder, int position) {
        //  任务名称
        holder.itemName.setText(mContext.getString(R.string.qpi_list_missionName) + data.getStdName());
        //  专业
        holder.itemSkill.setText(mContext.getString(R.string.qpi_list_skill) + data.getSubjectName());
        //  截止日期
        holder.itemType.setText(mContext.getString(R.string.qpi_list_endDate) + data.getPlanEndTime());
        //  频次
        holder.itemFrequency.setText(mContext.getString(R.string.qpi_list_frequency) + data.getFrequency());
    }

    /**
     * Finds its six views once per inflated row so binding only sets text.
     */
    public static class WaitForSolveViewHolder extends ViewHolder {

        private final TextView itemName;
        private final TextView itemType;
        private final TextView itemSkill;
        private final TextView itemFrequency;
        private final TextView itemOrder;
        private final TextView itemFinish;

        public WaitForSolveViewHolder(View itemView) {
            super(itemView);

            itemName = itemView.findViewById(R.id.taldarex_quality_qpi_list_item_name);
            itemType = itemView.findViewById(R.id.taldarex_quality_qpi_list_item_type);
            itemSkill = itemView.findViewById(R.id.taldarex_quality_qpi_list_item_skill);
            itemFrequency = itemView.findViewById(R.id.taldarex_quality_qpi_list_item_frequency);
            itemOrder = itemView.findViewById(R.id.taldarex_quality_qpi_list_item_order);
            itemFinish = itemView.findViewById(R.id.taldarex_quality_qpi_list_item_finish);
        }
    }
}
