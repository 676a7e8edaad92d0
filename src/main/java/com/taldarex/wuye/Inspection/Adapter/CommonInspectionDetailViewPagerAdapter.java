/*
 * Builds one pager page per inspection item, showing the item's type name, code and job name, plus
 * a summary of how many items exist, how many are finished and which one is current. Pages removed
 * by destroyItem go onto a queue, and instantiateItem takes views from that queue before it
 * inflates new ones. getItemPosition returns POSITION_NONE, so every notifyDataSetChanged,
 * including the one in addAll, makes the pager destroy and rebuild its pages and recount the
 * finished items. The list passed to the constructor is used directly, and addAll replaces its
 * contents in place.
 */
package com.taldarex.wuye.Inspection.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.CommonInspectionItem;
import com.taldarex.wuye.R;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class CommonInspectionDetailViewPagerAdapter extends PagerAdapter {
    private List<CommonInspectionItem> infoItems;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Queue of detached page views: instantiateItem takes from the front and destroyItem adds to
     * the back.
     */
    private LinkedList<View> recycleView = new LinkedList<>();

    public CommonInspectionDetailViewPagerAdapter(List<CommonInspectionItem> items, Context context) {
        this.infoItems = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<CommonInspectionItem> getInfoItems() {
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

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is enough.
        return view == object;
    }

    public void addAll(Collection<? extends CommonInspectionItem> commonInspectionItems) {
        // Clears and refills the list given to the constructor, so any other holder of that list
        // sees the new contents.
        infoItems.clear();
        infoItems.addAll(commonInspectionItems);
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View detailItemView = null;
        // A reused view still holds its old page's text; every field below is written again, so no
        // text from the old page remains.
        if (recycleView != null && recycleView.size() > 0) {
            detailItemView = recycleView.getFirst();
            recycleView.removeFirst();
        } else {
            // Inflated with no parent; addView below attaches it to the pager.
            detailItemView = inflater.inflate(R.layout.taldarex_inspection_detail_recycle_view_item, null, false);
        }
        TextView name = (TextView) detailItemView.findViewById(R.id.lesof_inspection_detail_recycler_item_name);
        TextView code = (TextView) detailItemView.findViewById(R.id.lesof_inspection_detail_recycler_item_code);
        TextView materialName = (TextView) detailItemView.findViewById(R.id.lesof_inspection_detail_recycler_item_material_name);
        TextView inspectionName = (TextView) detailItemView.findViewById(R.id.lesof_inspection_detail_recycler_item_inspection_name);
        LinearLayout taldarexCommonInspectionDetailHead = (LinearLayout) detailItemView.findViewById(R.id.taldarex_common_inspection_detail_head);
        CommonInspectionItem item = infoItems.get(position);
        String pointname = item.getInspectiontypename();
        name.setText("巡检项目名称:" + pointname);
        String pointcode = item.getStdjob_code();
        code.setText("巡检编号:" + pointcode);
        // This page never shows the material name.
        materialName.setVisibility(View.GONE);
        String equNameUrl = item.getStdjob_name();
        inspectionName.setText("巡检项目:" + equNameUrl);
        TextView mTotalInspectionView = (TextView) detailItemView.findViewById(R.id.taldarex_inspection_detail_num);
        TextView mFinishInspectionView = (TextView) detailItemView.findViewById(R.id.taldarex_inspection_detail_finish_num);
        TextView mCurrentInspectionView = (TextView) detailItemView.findViewById(R.id.taldarex_inspection_detail_position);
        mTotalInspectionView.setText("共" + infoItems.size() + "个巡检项目，");
        // Recounted for every page built. With 5 items of which 2 are finished, every page shows 5
        // in total and 2 finished, plus its own position plus one.
        int finishCount = 0;
        for (CommonInspectionItem item1 : infoItems) {
            if (item1.isFinishInspectionnum()) {
                finishCount++;
            }
        }
        mFinishInspectionView.setText("已巡检" + finishCount + "个");
        mCurrentInspectionView.setText("，当前第" + (position + 1) + "个");
        container.addView(detailItemView);
        return detailItemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View childView = (View) object;
        container.removeView(childView);
        if (object != null)
            recycleView.addLast(childView);
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as gone forces a full rebuild on each data change, so pages already
        // on screen also get fresh finished counts.
        return POSITION_NONE;
    }

}
