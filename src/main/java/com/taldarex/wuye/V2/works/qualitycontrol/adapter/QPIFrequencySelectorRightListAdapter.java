/*
 * Shows quality standard frequencies as a checklist backed by QualityStdSetBean objects. Each bind
 * hands the row's bean to its holder and then sets the checkbox from the bean's isSelect value.
 * The holder's change listener writes "1" for checked and "2" for unchecked back to that bean. The
 * caller learns the selection by reading the beans afterwards.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdSetBean;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.List;

public class QPIFrequencySelectorRightListAdapter extends CommonAdapter<QualityStdSetBean, QPIFrequencySelectorRightListAdapter.ViewHolder> {

    public QPIFrequencySelectorRightListAdapter(Context context, int layoutId, List<QualityStdSetBean> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    public void onBindView(QualityStdSetBean bean, ViewHolder holder, int pos) {
        String frequency = bean.getFrequency();
        holder.name.setText(frequency);
        // This must come before setChecked. If the recycled checkbox flips, the listener then
        // updates the bean for this position rather than the row's previous bean.
        holder.setSelectRighter(bean);

        String isSelect = bean.getIsSelect();
        // The listener fires only on a real change of state. A value other than "1" clears the
        // box.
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
         * Bean bound by the most recent onBindView. It receives the selection flag.
         */
        private QualityStdSetBean selectorRight;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.taldarex_quality_qpi_list_name);
            checkBox = (CheckBox) view.findViewById(R.id.taldarex_quality_qpi_list_checkbox);
            checkBox.setOnCheckedChangeListener(this);
        }

        public void setSelectRighter(QualityStdSetBean right) {
            this.selectorRight = right;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only "1" or "2" is written. A null or other starting value displays as unchecked and
            // keeps its value until the box is toggled.
            if (isChecked){
                selectorRight.setIsSelect("1");
            }else {
                selectorRight.setIsSelect("2");
            }
        }
    }
}
