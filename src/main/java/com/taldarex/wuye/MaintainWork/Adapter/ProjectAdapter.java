/*
 * Shows one project name per list row, using the row layout passed to the constructor.
 */
package com.taldarex.wuye.MaintainWork.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.MaintainWork.Bean.ProjectDatasInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.List;

public class ProjectAdapter extends CommonAdapter<ProjectDatasInfo, ProjectAdapter.ViewHolder> {

    public ProjectAdapter(Context context, int itemLayoutId, List<ProjectDatasInfo> datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    public void onBindView(ProjectDatasInfo data, ViewHolder holder, int position) {
        holder.projectName.setText(data.getProjectName());
    }

    public static class ViewHolder extends CommonAdapter.ViewHolder {
        private TextView     projectName;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item layout passed in must hold a view with this id; otherwise the field stays
            // null and onBindView throws.
            projectName = (TextView) itemView.findViewById(R.id.floor_name_tv);

        }
    }
}
