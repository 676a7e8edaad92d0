/*
 * A ListView-style adapter showing one project name per row from a list of project details.
 * getView reuses the convertView the widget passes back and keeps its TextView in a ViewHolder
 * stored as the view's tag, so findViewById runs only when a row is first inflated. Row positions
 * serve as item ids.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.ContingencyPlanBean;

import java.util.List;

public class MyProjectAdapter extends BaseAdapter {
    private List<ContingencyPlanBean.ProjectDetailBean> projectDetails;
    private Context mContext;

    public MyProjectAdapter(List<ContingencyPlanBean.ProjectDetailBean> projectDetails, Context mContext) {
        this.projectDetails = projectDetails;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The list is held by reference and must not be null; later changes to it show after
        // notifyDataSetChanged.
        return projectDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return projectDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // attachToRoot false gives the row the parent's layout params without adding it, since
            // the list adds rows itself.
            convertView = inflater.inflate(R.layout.item_project_name, parent, false);
            viewHolder.textView = convertView.findViewById(R.id.project_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(projectDetails.get(position).getProject_name());
        return convertView;
    }

    class ViewHolder {
        TextView textView;
    }
}
