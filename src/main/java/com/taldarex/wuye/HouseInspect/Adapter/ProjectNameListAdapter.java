/*
 * Lists projects by name, one row per ProjectInfo, with each row's single TextView cached in a
 * holder stored as the view's tag.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.HouseInspect.Bean.ProjectInfo;
import com.taldarex.wuye.R;

import java.util.Collection;
import java.util.List;

public class ProjectNameListAdapter extends BaseAdapter {
    private List<ProjectInfo> projectName;
    private Context mContext;
    private LayoutInflater inflater;
    public ProjectNameListAdapter(List<ProjectInfo> projectName, Context context){
        this.projectName = projectName;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        return projectName.size();
    }

    @Override
    public Object getItem(int i) {
        return projectName.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Clears and refills the list passed to the constructor, so the caller's list changes too,
     * then redraws.
     */
    public void addAll(Collection<? extends ProjectInfo> projectInfoList) {
        projectName.clear();
        projectName.addAll(projectInfoList);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        FloorNameHolder floorNameHolder = null;
        // A new row inflates the layout and caches its TextView; a recycled row reads the cached
        // holder instead of calling findViewById again.
        if (null == convertView){
            floorNameHolder = new FloorNameHolder();
            convertView = inflater.inflate(R.layout.floor_name_item,viewGroup,false);
            floorNameHolder.nameTv = (TextView) convertView.findViewById(R.id.floor_name_tv);
            convertView.setTag(floorNameHolder);
        }else{
            floorNameHolder = (FloorNameHolder) convertView.getTag();
        }
        // Reads the public ProjectName field directly from the item at this position.
        String projectName1 = projectName.get(i).ProjectName;
        floorNameHolder.nameTv.setText(projectName1);
        return convertView;
    }

    class FloorNameHolder{
        TextView nameTv;
    }
}
