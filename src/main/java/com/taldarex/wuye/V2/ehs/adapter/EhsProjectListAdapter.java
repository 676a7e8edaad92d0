package com.taldarex.wuye.V2.ehs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.EhsProject;

import java.util.List;

/**
 * The project picker of the EHS lists: each row shows a project's name. It holds the caller's list, so
 * a row's position indexes that list.
 */
public class EhsProjectListAdapter extends BaseAdapter {
    private List<EhsProject> mProjects;
    private Context mContext;

    public EhsProjectListAdapter(List<EhsProject> projects, Context context) {
        this.mProjects = projects;
        this.mContext = context;
    }

    /**
     * Adds the projects to the caller's list and shows them.
     */
    public void addAll(List<EhsProject> projects) {
        mProjects.addAll(projects);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mProjects.size();
    }

    @Override
    public Object getItem(int position) {
        return mProjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_project_name, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.project_name)).setText(mProjects.get(position).ProjectName);
        return convertView;
    }
}
