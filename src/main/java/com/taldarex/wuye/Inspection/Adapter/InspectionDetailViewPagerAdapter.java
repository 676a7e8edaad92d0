/*
 * Shows one inspection item per ViewPager page with its place, equipment code, equipment name and
 * job, plus a header giving the total count, the number finished and the current page number.
 * Pages removed in destroyItem are queued and reused by instantiateItem before any new view is
 * inflated. getItemPosition always returns POSITION_NONE, so every notifyDataSetChanged, including
 * the one in addAll, makes the pager destroy and rebuild its current pages from the list.
 */
package com.taldarex.wuye.Inspection.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.EquimentInspectionInfoItem;
import com.taldarex.wuye.R;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class InspectionDetailViewPagerAdapter extends PagerAdapter{
    /**
     * Detached page views waiting for reuse, taken first in, first out.
     */
    private LinkedList<View> recycleView = new LinkedList<>();
    /**
     * The caller's list itself; addAll clears and refills it.
     */
    private List<EquimentInspectionInfoItem> infoItems;
    private Context context;
    private LayoutInflater inflater;

    public InspectionDetailViewPagerAdapter(List<EquimentInspectionInfoItem> infoItems, Context context) {
        this.infoItems = infoItems;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<EquimentInspectionInfoItem> getInfoItems() {
        return infoItems;
    }

    @Override
    public void notifyDataSetChanged() {

        super.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return infoItems.size();
    }

    public void addAll(Collection<? extends EquimentInspectionInfoItem> collection) {
        infoItems.clear();
        infoItems.addAll(collection);
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // A reused view keeps no old content, because all seven of its text views are set again
        // below.
        if (recycleView!=null&&recycleView.size()>0){
            view = recycleView.getFirst();
            recycleView.removeFirst();
        }else {
            // Inflated without a parent because the view is added to the pager's container further
            // down.
            view = inflater.inflate(R.layout.taldarex_inspection_detail_recycle_view_item, null, false);
        }
        TextView pName = (TextView) view.findViewById(R.id.lesof_inspection_detail_recycler_item_name);
        TextView pcode = (TextView) view.findViewById(R.id.lesof_inspection_detail_recycler_item_code);
        TextView mName = (TextView) view.findViewById(R.id.lesof_inspection_detail_recycler_item_material_name);
        TextView iName = (TextView) view.findViewById(R.id.lesof_inspection_detail_recycler_item_inspection_name);
        EquimentInspectionInfoItem item = infoItems.get(position);
        pName.setText("巡检地点:"+item.getPosition());
        pcode.setText("设备编号:"+ item.getAscode());
        mName.setText("设备名称:" + item.getAsname());
        iName.setText("巡检项目:"+ item.getStd_job_name());
        TextView tCodeNum = (TextView) view.findViewById(R.id.taldarex_inspection_detail_num);
        TextView tFinishNum = (TextView) view.findViewById(R.id.taldarex_inspection_detail_finish_num);
        TextView tPosition = (TextView) view.findViewById(R.id.taldarex_inspection_detail_position);
        tCodeNum.setText("共"+infoItems.size()+"个巡检项目，");
        // Recounted over the whole list each time a page is built. For example, with 5 items of
        // which 2 report isFinishInspectionnum, the header reads 共5个巡检项目，已巡检2个.
        int finishNum = 0;
        for (EquimentInspectionInfoItem itemFinish : infoItems) {
            if (itemFinish.isFinishInspectionnum()){
                finishNum+=1;
            }
        }
        tFinishNum.setText("已巡检"+finishNum+"个");
        // Page numbers start at 1, so position 0 shows 当前第1个.
        tPosition.setText("，当前第"+(position+1)+"个");
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The removed view goes to the back of the reuse queue.
        if (object!=null){
            recycleView.addLast(view);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so a refresh rebuilds them all rather than keeping views
        // whose counts are out of date.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Each page's key object is its view, as returned by instantiateItem.
        return view == object;
    }
}
