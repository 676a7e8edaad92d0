/*
 * Builds ViewPager pages for maintenance equipment, each showing name, code and position with
 * label prefixes. Pages removed in destroyItem go to the end of a view cache, and instantiateItem
 * takes from its front before inflating a new one, so views are rebound rather than recreated.
 * Returning POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged,
 * which addAll relies on to show new data.
 */
package com.taldarex.wuye.MaintainWork.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkEquipmentInfo;
import com.taldarex.wuye.R;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * 保养工单ViewPager列表
 */

public class MaintainWorkViewPagerAdapter extends PagerAdapter {
    private List<MaintainWorkEquipmentInfo> infoItems;
    private Context context;
    private LayoutInflater inflater;
    /**
     * First-in, first-out cache of detached page views; it grows by one per destroyItem and
     * shrinks by one per reused page.
     */
    private LinkedList<View> recycleView = new LinkedList<>();
    private View currentView;

    public MaintainWorkViewPagerAdapter(List<MaintainWorkEquipmentInfo> infoItems, Context context) {
        this.infoItems = infoItems;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<MaintainWorkEquipmentInfo> getInfoItems(){
        return infoItems;
    }

    @Override
    public int getCount() {
        return infoItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Clears before copying, so passing the list from getInfoItems would empty it and leave zero
     * pages.
     */
    public void addAll(Collection<? extends MaintainWorkEquipmentInfo> collection) {
        this.infoItems.clear();
        this.infoItems.addAll(collection);
        MaintainWorkViewPagerAdapter.this.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView;
        // A cached view is taken whatever position it last showed; all three text fields are
        // overwritten below, so no stale text remains.
        if (recycleView != null&&recycleView.size() > 0) {
            //使用缓存
            convertView=recycleView.getFirst();
            recycleView.removeFirst();

        } else//创建视图
            convertView = inflater.inflate(R.layout.taldarex_maintain_work_view_pager_item_layout,null,false);

        TextView name = (TextView) convertView.findViewById(R.id.mine_maintain_detail_name);
        TextView code = (TextView) convertView.findViewById(R.id.mine_maintain_detail_code);
        TextView positionView = (TextView) convertView.findViewById(R.id.mine_maintain_detail_position);

        MaintainWorkEquipmentInfo maintainWorkEquipmentInfo = infoItems.get(position);
        name.setText("设备名称：" + maintainWorkEquipmentInfo.getAsname());
        code.setText("设备编码：" + maintainWorkEquipmentInfo.getAscode());
        positionView.setText("位置：" + maintainWorkEquipmentInfo.getPosition());

        // Added after binding; a cached view was already removed from its container in
        // destroyItem, so it has no parent here.
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        if (object != null) {
            //加入缓存
            recycleView.addLast(view);
        }
    }
}
