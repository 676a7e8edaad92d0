/*
 * Shows quality standard projects as a checklist whose boxes write back to QualityStdProjectBean
 * objects. Each bind attaches the row's bean to its holder and then sets the box from the bean's
 * isSelect value. The holder's listener records "1" when the box is checked and "2" when it is
 * cleared. The owner of the list reads isSelect to learn which projects were picked.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdProjectBean;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.List;

public class QPIProjectSelectorRightListAdapter extends CommonAdapter<QualityStdProjectBean, QPIProjectSelectorRightListAdapter.ViewHolder> {

    public QPIProjectSelectorRightListAdapter(Context context, int layoutId, List<QualityStdProjectBean> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    public void onBindView(QualityStdProjectBean bean, ViewHolder holder, int pos) {
        String projectName = bean.getProjectName();
        holder.name.setText(projectName);
        // This must precede setChecked. If the recycled checkbox changes state, the listener then
        // updates the bean for this position instead of the row's former bean.
        holder.setSelectRighter(bean);
        String isSelect = bean.getIsSelect();
        // setChecked notifies only on an actual change. Any value besides "1" clears the box.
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
         * The bean from the row's last bind, and the only object the listener changes.
         */
        private QualityStdProjectBean selectorRight;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.taldarex_quality_qpi_list_name);
            checkBox = (CheckBox) view.findViewById(R.id.taldarex_quality_qpi_list_checkbox);
            checkBox.setOnCheckedChangeListener(this);
        }

        public void setSelectRighter(QualityStdProjectBean right) {
            this.selectorRight = right;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only "1" or "2" is ever written. A bean that starts with null or another value is
            // displayed unchecked and keeps that value until the user toggles it.
            if (isChecked){
                selectorRight.setIsSelect("1");
            }else {
                selectorRight.setIsSelect("2");
            }
        }
    }
}
