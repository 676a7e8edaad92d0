/*
 * Lists specialties as checkbox rows where at most one can be checked: checking a row clears the
 * flag on every other item and redraws the list, while unchecking just clears that row's flag,
 * leaving none selected.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.TaskAgencySpecialty;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.List;

public class TaskSingleRightListAdapter extends CommonAdapter<TaskAgencySpecialty, TaskSingleRightListAdapter.ViewHolder> {


    public TaskSingleRightListAdapter(Context context, int layoutId, List<TaskAgencySpecialty> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onBindView(TaskAgencySpecialty data, ViewHolder holder, int position) {

        String name = data.getName();
        holder.name.setText(name);
        // Detached before setChecked so binding a recycled row doesn't fire the listener left from
        // its previous item, which would change that item's flag.
        holder.checkBox.setOnCheckedChangeListener(null);
        if(data.isSelect()){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }
        // A new listener per bind captures this row's item, so a click always acts on the item the
        // row currently shows.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    List<TaskAgencySpecialty> list = getList();
                    for (TaskAgencySpecialty auditRecheckRightCode : list) {
                        // Other items are cleared by name, so an item sharing the checked one's
                        // name keeps whatever flag it had.
                        if (!TextUtils.equals(auditRecheckRightCode.getName(), data.getName())) {
                            auditRecheckRightCode.setSelect(false);
                        }
                    }
                    data.setSelect(true);
                    // Redraws so the other rows' checkboxes drop their ticks to match the cleared
                    // flags.
                    notifyDataSetChanged();
                }else{
                    data.setSelect(false);
                }
            }
        });

    }

    public static class ViewHolder extends CommonAdapter.ViewHolder{

        private TextView name;
        private CheckBox checkBox;
        public ViewHolder(View itemView) {
            super(itemView);
            name  = itemView.findViewById(R.id.taldarex_quality_qpi_list_name);
            checkBox = itemView.findViewById(R.id.taldarex_quality_qpi_list_checkbox);
        }
    }
}
