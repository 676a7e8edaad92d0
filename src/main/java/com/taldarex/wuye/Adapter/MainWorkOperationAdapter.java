/*
 * Fills a grid of function modules, each cell showing an icon and the module name. The icon is
 * looked up by the module's code in Constants.MainOperaMap, and the "default_0" entry is used when
 * the code has no icon. setmAppRolesList swaps in a new list and redraws the grid. The type given
 * to the constructor fixes one cell layout for every cell.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.net.Bean.ModulesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能模块宫格: icon (by module code, Constants.MainOperaMap) and name of each module.
 */
public class MainWorkOperationAdapter extends BaseAdapter {

    /**
     * Starts as an empty list so the grid can be drawn before any data arrives. setmAppRolesList
     * may still set it to null, and getCount then reports zero cells.
     */
    private List<ModulesBean> mAppRolesList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * 1 工作台的宫格, 0 全部应用页的分组宫格 (smaller cells)
     */
    private int mType;

    /**
     * type 1 gives the workbench cells; any other value gives the smaller grouped cells.
     */
    public MainWorkOperationAdapter(Context context, int type) {
        inflater = LayoutInflater.from(context);
        mType = type;
    }

    public void setmAppRolesList(List<ModulesBean> appRolesList) {
        mAppRolesList = appRolesList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAppRolesList == null ? 0 : mAppRolesList.size();
    }

    @Override
    public Object getItem(int position) {
        return mAppRolesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view is reused as it is. This is safe because mType never changes after
            // construction, so every recycled view already has the right layout.
            convertView = inflater.inflate(mType == 1 ? R.layout.main_work_operation_item : R.layout.main_work_operation_small_item, parent, false);
        }
        ModulesBean bean = mAppRolesList.get(position);
        // Kept as an Integer so that a code missing from the map gives null instead of failing on
        // unboxing; the next statement then uses the fallback icon.
        Integer icon = Constants.MainOperaMap.get(bean.getCode());
        ((ImageView) convertView.findViewById(R.id.operation_item_icon))
                .setImageResource(icon != null ? icon : Constants.MainOperaMap.get("default_0"));
        ((TextView) convertView.findViewById(R.id.operation_item_name)).setText(bean.getName());
        return convertView;
    }
}
