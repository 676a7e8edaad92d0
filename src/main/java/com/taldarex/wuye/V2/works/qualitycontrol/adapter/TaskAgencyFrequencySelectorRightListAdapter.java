/*
 * Binds task agency frequencies into checkable rows on top of CommonAdapter, using each
 * frequency's own select flag as the checked state. Each holder listens to its own checkbox and
 * writes every toggle directly into the frequency it was last bound to. The data list therefore
 * holds the selection, and nothing else is told of changes.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taldarex.wuye.V2.works.qualitycontrol.bean.TaskAgencyFrequency;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.List;

public class TaskAgencyFrequencySelectorRightListAdapter extends CommonAdapter<TaskAgencyFrequency, TaskAgencyFrequencySelectorRightListAdapter.ViewHolder> {

    public TaskAgencyFrequencySelectorRightListAdapter(Context context, int layoutId, List<TaskAgencyFrequency> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onBindView(TaskAgencyFrequency listObj, ViewHolder holder, int position) {
        String name = listObj.getName();
        holder.name.setText(name);
        // Must run before setChecked below. The constructor's listener fires on a state change,
        // and a recycled holder would otherwise write that state into the frequency it was
        // previously bound to.
        holder.setSelectRighter(listObj);
        if (listObj.isSelect()){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }
    }

    public static class ViewHolder extends CommonAdapter.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        private TextView name;
        private CheckBox checkBox;
        private TaskAgencyFrequency selectorRight;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(com.taldarex.wuye.R.id.taldarex_quality_qpi_list_name);
            checkBox = itemView.findViewById(com.taldarex.wuye.R.id.taldarex_quality_qpi_list_checkbox);

            // Registered once per holder and left in place; setSelectRighter changes which
            // frequency it updates on each bind.
            checkBox.setOnCheckedChangeListener(this);
        }

        public void setSelectRighter(TaskAgencyFrequency selectorRight) {
            this.selectorRight = selectorRight;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked){
                selectorRight.setSelect(true);
            }else{
                selectorRight.setSelect(false);
            }
        }
    }
}
