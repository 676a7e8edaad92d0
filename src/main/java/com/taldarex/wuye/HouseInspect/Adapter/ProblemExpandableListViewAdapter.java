/*
 * Shows inspection locations as expandable groups, with each location's check projects as children
 * that carry a pass and a fail button. Child data is never cached: each count, child lookup and
 * bind reloads the location from the LitePal database with its check projects, so a state saved
 * there shows after the next refresh. A pass click writes state "1" itself and refreshes. A fail
 * click is handed to the ProblemCallBack. The list given to setChoiceId collects the ids of
 * locations with failing items, and it must be set before checkData runs or before a pass click
 * lands on a failed item.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationDetailBean;
import com.taldarex.wuye.R;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 检查项问题ExpandableListview适配器
 */

public class ProblemExpandableListViewAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<RoomLocationBean> locationList;
    /**
     * Reassigned on every getChildView call; the click listeners capture their own positions and
     * bean instead of reading this field.
     */
    private ProblemChildHolder problemChildHolder;
    private int lastPosition = -1;
    private SparseBooleanArray selected;
    private ProblemCallBack problemCallBack;

    /**
     * Receives the group and child position of a fail click; the adapter itself saves nothing for
     * that button.
     */
    public interface ProblemCallBack{
        public void clickCallBack(int groupPosition, int childPosition);
    }
    /**
     * Location ids, one entry per failing check project as appended by checkData, so a location
     * with two failed items is listed twice. Null until setChoiceId is called; the caller's list
     * is read and changed in place.
     */
    private List<Integer> mIntegers;

    public ProblemExpandableListViewAdapter(ProblemCallBack problemCallBack,Context context, List<RoomLocationBean> locationList,
                                            RoomBean item) {
        mContext = context;
        this.locationList = locationList;
        selected = new SparseBooleanArray();
        this.problemCallBack = problemCallBack;
    }

    @Override
    public int getGroupCount() {
        return locationList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Runs a database query on every call; the third argument true eager-loads the check
        // projects association so getCheckProjects is filled.
        return DataSupport.find(RoomLocationBean.class,locationList.get(groupPosition).getId(),true).getCheckProjects().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return locationList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Positions index the list in the order this same query returns it, which is the order
        // getChildrenCount counted.
        List<RoomLocationDetailBean> checkProjects = DataSupport.find(RoomLocationBean.class,locationList.get(groupPosition).getId(),true).getCheckProjects();
        return checkProjects.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LocationGroupHolder locationGroupHolder = null;
        if (null == convertView){
            locationGroupHolder = new LocationGroupHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.location_group_view,null);
            locationGroupHolder.navIv = (ImageView) convertView.findViewById(R.id.location_group_iv);
            locationGroupHolder.locationTv = (TextView) convertView.findViewById(R.id.location_group_tv);
            convertView.setTag(locationGroupHolder);
        }else{
            locationGroupHolder = (LocationGroupHolder) convertView.getTag();
        }
        // Set on both branches because a recycled view keeps the previous group's icon.
        if (isExpanded){
            locationGroupHolder.navIv.setImageResource(R.mipmap.list_icon_stop);
        }else{
            locationGroupHolder.navIv.setImageResource(R.mipmap.list_icon_open);
        }
        locationGroupHolder.locationTv.setText(locationList.get(groupPosition).getHouseTypeName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        problemChildHolder = null;
        if (null == convertView){
            problemChildHolder = new ProblemChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.problem_child_view,null);
            problemChildHolder.problemTv = (TextView) convertView.findViewById(R.id.problem_location);
            problemChildHolder.passTv = (TextView) convertView.findViewById(R.id.problem_pass);
            problemChildHolder.recheckTv = (TextView) convertView.findViewById(R.id.problem_recheck);
            convertView.setTag(problemChildHolder);
        }else{
            problemChildHolder = (ProblemChildHolder) convertView.getTag();
        }
        // Reloaded on every bind so the styles below reflect states saved earlier; the pass
        // listener keeps this instance as it was at bind time.
        final RoomLocationBean locationBean = DataSupport.find(RoomLocationBean.class,locationList.get(groupPosition).getId(),true);
        RoomLocationDetailBean locationDetailBean = locationBean.getCheckProjects().get(childPosition);
        problemChildHolder.problemTv.setText(locationDetailBean.getCheckProjectName());

        final String state = locationBean.getCheckProjects().get(childPosition).getState();
        Log.i("LYW", "getChildView: "+state);
        // "1" means pass and "2" means fail. Any other value, including null, shows both buttons
        // unselected.
        if ("1".equals(state)){
            //合格
            problemChildHolder.passTv.setBackgroundResource(R.drawable.tv_solid_bule);
            problemChildHolder.passTv.setTextColor(mContext.getResources().getColor(R.color.taldarex_ffffff));
            problemChildHolder.recheckTv.setBackgroundResource(R.drawable.textview_circle);
            problemChildHolder.recheckTv.setTextColor(mContext.getResources().getColor(R.color.taldarex_ec8d49));

        }else if("2".equals(state)){
            //不合格
            problemChildHolder.passTv.setBackgroundResource(R.drawable.textview_circle);
            problemChildHolder.passTv.setTextColor(mContext.getResources().getColor(R.color.taldarex_ec8d49));
            problemChildHolder.recheckTv.setBackgroundResource(R.drawable.tv_solid_bule);
            problemChildHolder.recheckTv.setTextColor(mContext.getResources().getColor(R.color.taldarex_ffffff));

        }else{
            // Each branch sets both buttons' background and text colour, since a recycled row
            // would otherwise keep the previous child's highlight.
            problemChildHolder.passTv.setBackgroundResource(R.drawable.textview_circle);
            problemChildHolder.passTv.setTextColor(mContext.getResources().getColor(R.color.taldarex_ec8d49));
            problemChildHolder.recheckTv.setBackgroundResource(R.drawable.textview_circle);
            problemChildHolder.recheckTv.setTextColor(mContext.getResources().getColor(R.color.taldarex_ec8d49));
        }
        //合格按钮监听
        problemChildHolder.passTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the child from the bean loaded at bind time, then overwrites its state
                // whatever it held.
                RoomLocationDetailBean locationDetailBean1 = locationBean.getCheckProjects().get(childPosition);
                // Only a move from fail to pass removes the location's id, and only its first
                // occurrence; List.remove(int) removes by index, hence the indexOf. A location
                // with two failed items keeps one entry after one is passed. Throws if setChoiceId
                // was never called.
                if ("2".equals(locationDetailBean1.getState())) {
                    int id = locationBean.getId();
                    if (mIntegers.contains(id)){
                        int i = mIntegers.indexOf(id);
                        mIntegers.remove(i);
                    }
                }
                locationDetailBean1.setState("1");
                // LitePal's update(id) writes the changed fields to the row with that id.
                locationDetailBean1.update(locationDetailBean1.getId());
                // Rebinding reruns getChildView, which reloads from the database and shows the
                // pass style.
                notifyDataSetChanged();
            }
        });
        //不合格按钮监听
        problemChildHolder.recheckTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved here; the row's style changes only after state "2" is written
                // to the database and the list refreshes.
                problemCallBack.clickCallBack(groupPosition,childPosition);
            }
        });
        return convertView;
    }

    public void setChoiceId(List<Integer> mIntegers){
        this.mIntegers = mIntegers;
    }
    /**
     * Reloads every location and appends its id once per check project in state "2", without
     * clearing the list first, so a second call doubles the entries. Example: a location whose
     * items are in states "1", "2", "2" adds its id twice.
     */
    public void checkData(){
        for (RoomLocationBean location : locationList) {
           RoomLocationBean locationBean = DataSupport.find(RoomLocationBean.class,location.getId(),true);
           for (RoomLocationDetailBean roomLocationDetailBean : locationBean.getCheckProjects()) {
                String state = roomLocationDetailBean.getState();
                if ("2".equals(state)){
                    mIntegers.add(locationBean.getId());
                }
            }
        }

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ProblemChildHolder{
        TextView problemTv,passTv,recheckTv;
    }
    class LocationGroupHolder{
        ImageView navIv;
        TextView locationTv;
    }
}
