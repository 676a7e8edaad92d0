/*
 * Binds ProjectListInfo rows through the shared CommonAdapter base and shows only each project's
 * name.
 */
package com.taldarex.wuye.QueryManager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.QueryManager.bean.ProjectListInfo;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.List;

public class ProjectListAdapter extends CommonAdapter<ProjectListInfo, ProjectListAdapter.ViewHolder>{

    public ProjectListAdapter(Context context, int resId, List<ProjectListInfo> items) {
        super(context, resId, items);
    }

    @Override
    public void onBindView(ProjectListInfo item, ViewHolder holder, int position) {
        holder.projectName.setText(item.getProjectName());
    }

    public static class ViewHolder extends CommonAdapter.ViewHolder {

        private TextView projectName;

        /**
         * The layout passed as resId must contain a TextView with id android.R.id.text1. Otherwise
         * projectName is null and setText in onBindView throws.
         */
        public ViewHolder(View view) {
            super(view);
            projectName = (TextView) view.findViewById(android.R.id.text1);
        }
    }
}
