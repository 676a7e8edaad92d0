/*
 * Fills single-text rows with the project name of each QualityStdProjectBean. The adapter is built
 * on CommonAdapter and typed with the ViewHolder below. onBindView sets just that text.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdProjectBean;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.List;

public class QPIProjectListAdapter extends CommonAdapter<QualityStdProjectBean, QPIProjectListAdapter.ViewHolder> {

    public QPIProjectListAdapter(Context context, int layoutId, List<QualityStdProjectBean> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    public void onBindView(QualityStdProjectBean bean, ViewHolder holder, int pos) {
        holder.projectName.setText(bean.getProjectName());
    }

    public static class ViewHolder extends CommonAdapter.ViewHolder{

        private TextView projectName;

        public ViewHolder(View view) {
            super(view);
            // The row layout given to the constructor must contain this id. If it does not,
            // projectName is null and onBindView fails.
            projectName = (TextView) view.findViewById(R.id.floor_name_tv);
        }
    }
}
