/*
 * Feeds an ExpandableListView of yearly maintenance plans, with one group per plan object and
 * exactly one child per group that shows the same plan's details. The adapter keeps the caller's
 * list itself rather than a copy, so clear() empties that list and addAll() swaps in a new one
 * before telling the view to redraw. Group and child rows are inflated fresh on every call, and
 * the group's arrow icon is picked from its expanded state.
 */
package com.taldarex.wuye.MaintainWork.Adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.taldarex.wuye.MaintainWork.Bean.YearPlanMaintainDataInfo;
import com.taldarex.wuye.R;

import java.util.List;

public class AnnualPlanAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Shared with the caller: the constructor stores the reference, and clear() removes items from
     * this same list.
     */
    private List<YearPlanMaintainDataInfo> annualPlen;   //分组列表
    private TextView textView;
    /**
     * Hold the views of the child row inflated most recently; each getChildView call overwrites
     * them, so they are only valid inside that call.
     */
    private TextView  name,categoryText,type,explain,year;

    public AnnualPlanAdapter(List<YearPlanMaintainDataInfo> annualPlen , Context context) {
        this.context = context;
        this.annualPlen = annualPlen;
    }

    @Override
    public int getGroupCount() {
        return annualPlen.size();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return annualPlen.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the whole plan of the group, because each group has one child and that child
        // displays the group's own plan.
        return annualPlen.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }


    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return getGroupCount() == 0;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    /**
     * Empties the list in place, so any other holder of the same list sees it empty too, then asks
     * the view to rebind.
     */
    public void clear() {
        annualPlen.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the reference instead of copying, and calls notifyDataSetInvalidated, which makes
     * the view treat its old data as no longer valid rather than just changed.
     */
    public void addAll(List<YearPlanMaintainDataInfo> annualPlen) {
        this.annualPlen = annualPlen;
        int size = annualPlen.size();

        this.notifyDataSetInvalidated();
    }

    /**
     * 获取组视图，需要展开
     *
     * @param groupPosition
     * @param isExpanded
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Ignores convertView and inflates a new group row every time, so no recycled state can
        // carry over between groups.
        convertView = LayoutInflater.from(context).inflate(R.layout.taldarex_maintain_annual_plan_group, parent, false);
        textView =  (TextView) convertView
                .findViewById(R.id.taldarex_maintain_annual_plan_text);
        if (isExpanded) {
            convertView.findViewById(R.id.taldarex_icon_right).setBackgroundResource(R.mipmap.list_icon_stop);
        } else {
            convertView.findViewById(R.id.taldarex_icon_right).setBackgroundResource(R.mipmap.list_icon_open);
        }
           // Java evaluates this left to right, so the int sum comes first: groupPosition 2 gives
           // 3, then "3. " plus the plan's standard name.
           textView.setText(groupPosition + 1  + ". " + annualPlen.get(groupPosition).getStdName());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Because of this, childPosition is always 0, and getChild and getChildView read the plan
        // only by groupPosition.
        return 1;// 每组都只显示一个孩子节点
    }

    /**
     * 获取子布局
     *
     * @param groupPosition
     * @param childPosition
     * @param isLastChild
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {


        convertView = LayoutInflater.from(context).inflate(R.layout.taldarex_maintain_annual_plan_child, parent, false);

        name = (TextView) convertView.findViewById(R.id.taldarex_maintain_child_name);
        categoryText = (TextView) convertView.findViewById(R.id.taldarex_maintain_child_category);
        type = (TextView) convertView.findViewById(R.id.taldarex_maintain_child_type);
        explain = (TextView) convertView.findViewById(R.id.taldarex_maintain_child_explain);
        year = (TextView) convertView.findViewById(R.id.taldarex_maintain_child_year);

        name.setText(annualPlen.get(groupPosition).getStdName());
        categoryText.setText(annualPlen.get(groupPosition).getTypeName());
        type.setText(annualPlen.get(groupPosition).getMaintainGenre());
        explain.setText(annualPlen.get(groupPosition).getMemo());
        year.setText(annualPlen.get(groupPosition).getPlanDate());



        return convertView;
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

}
