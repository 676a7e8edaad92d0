/*
 * Shows quality subjects, labelled by each QualityTypesBean's subject name, as a checklist whose
 * boxes write back to the beans. Each bind attaches the row's bean to its holder and then sets the
 * box from isSelect. The holder's listener stores "1" for checked or "2" for unchecked on that
 * bean. The selection therefore stays in the data list after the user leaves the screen.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityTypesBean;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.List;

public class QPIProfessionSelectorRightListAdapter extends CommonAdapter<QualityTypesBean, QPIProfessionSelectorRightListAdapter.ViewHolder> {

    public QPIProfessionSelectorRightListAdapter(Context context, int layoutId, List<QualityTypesBean> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    public void onBindView(QualityTypesBean bean, ViewHolder holder, int pos) {
        String subjectName = bean.getSubjectName();
        holder.name.setText(subjectName);
        // Attach before setChecked. A recycled box that flips state then reports to this row's
        // bean and not to the bean it showed earlier.
        holder.setSelectRighter(bean);
        String isSelect = bean.getIsSelect();
        // The listener is only called when the state changes. Any value other than "1" clears
        // the box.
        if ("1".equals(isSelect)){//选中
            holder.checkBox.setChecked(true);
        }else {//不选中
            holder.checkBox.setChecked(false);
        }
    }

    public static class ViewHolder extends CommonAdapter.ViewHolder implements CompoundButton.OnCheckedChangeListener {

        private TextView name;
        private CheckBox checkBox;
        /**
         * Bean of the row's latest bind. Each check change is written here.
         */
        private QualityTypesBean selectorRight;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.taldarex_quality_qpi_list_name);
            checkBox = (CheckBox) view.findViewById(R.id.taldarex_quality_qpi_list_checkbox);
            checkBox.setOnCheckedChangeListener(this);
        }

        public void setSelectRighter(QualityTypesBean right) {
            this.selectorRight = right;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Writes only "1" or "2". A bean starting with null or another value shows unchecked
            // and keeps that value until toggled.
            if (isChecked){
                selectorRight.setIsSelect("1");
            }else {
                selectorRight.setIsSelect("2");
            }
        }
    }
}
