/*
 * Shows a list of projects, each row a name and a checkbox, and writes every checkbox change
 * straight back into the bound project's selected flag, so the data list itself records the user's
 * picks. onBindView gives the holder its current item before setting the checkbox, and the
 * holder's listener then updates that item.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.TaskAgencyProject;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.List;

public class TaskAgencyProjectSelectorRightListAdapter extends CommonAdapter<TaskAgencyProject, TaskAgencyProjectSelectorRightListAdapter.ViewHolder> {


    public TaskAgencyProjectSelectorRightListAdapter(Context context, int layoutId, List<TaskAgencyProject> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onBindView(TaskAgencyProject data, ViewHolder holder, int position) {

        String name = data.getName();
        holder.name.setText(name);
        // Must come before setChecked: setChecked fires the holder's listener, which writes to
        // selectorRight, so with a recycled holder the previously shown project would otherwise be
        // overwritten with this project's state.
        holder.setSelectRighter(data);
        if(data.isSelect()){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }


    }


    public static class ViewHolder extends CommonAdapter.ViewHolder implements CompoundButton.OnCheckedChangeListener{
        private TextView name;
        private CheckBox checkBox;

        /**
         * The item last bound to this row; the checkbox listener changes only this one.
         */
        private TaskAgencyProject selectorRight;

        public ViewHolder(View itemView) {
            super(itemView);
            name  = itemView.findViewById(R.id.taldarex_quality_qpi_list_name);
            checkBox = itemView.findViewById(R.id.taldarex_quality_qpi_list_checkbox);
            checkBox.setOnCheckedChangeListener(this);
        }

        public void setSelectRighter(TaskAgencyProject selectorRight) {
            this.selectorRight = selectorRight;

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                selectorRight.setSelect(true);
            }else{
                selectorRight.setSelect(false);
            }
        }
    }
}
