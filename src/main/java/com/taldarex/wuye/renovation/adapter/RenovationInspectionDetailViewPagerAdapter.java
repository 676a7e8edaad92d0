/*
 * Pages through the inspection items of one renovation, one page per item. Each page shows the
 * house name, the responsible builder's phone and name from the shared BaseRenovationItem, the
 * item's own name, and a summary line with the total count, the finished count and the current
 * index. Pages that ViewPager destroys go into recycleView and are reused by instantiateItem,
 * which rebinds every text. Because getItemPosition returns POSITION_NONE, each
 * notifyDataSetChanged, such as the one from addAll, makes the pager destroy and rebuild all
 * pages.
 */
package com.taldarex.wuye.renovation.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.renovation.bean.BaseRenovationItem;
import com.taldarex.wuye.renovation.bean.RenovationInspectionItem;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class RenovationInspectionDetailViewPagerAdapter extends PagerAdapter {
    private Context context;
    private BaseRenovationItem mBaseRenovationItem;
    private List<RenovationInspectionItem> infoItems;
    private LayoutInflater inflater;
    /**
     * Pool of detached pages; destroyItem appends to the end and instantiateItem takes from the
     * front.
     */
    private LinkedList<View> recycleView = new LinkedList<>();

    public RenovationInspectionDetailViewPagerAdapter(Context context,
                                                      List<RenovationInspectionItem> infoItems, BaseRenovationItem item) {
        mBaseRenovationItem = item;
        this.infoItems = infoItems;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the live list, not a copy, so edits made by the caller change what the pages show
     * after the next refresh.
     */
    public List<RenovationInspectionItem> getInfoItems() {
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

    public void addAll(Collection<? extends RenovationInspectionItem> collection){
        // Replaces the contents in place, so the list object returned by getInfoItems stays the
        // same.
        infoItems.clear();
        infoItems.addAll(collection);
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the page view itself, so identity
        // comparison is enough.
        return view == object;
    }

    /**
     * 当instantiateItem（调用isViewFromObject已返回True）与当前的View已经不存在关系时调用 释放资源
     *
     * @ container ViewPager本身
     * @ position 要释放的Item所在的位置索引
     * @ object 是之前 instantiateItem方法返回的结果对象，在本例中就是View对象
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        if (object != null) {
            // Only non-null views go back into the pool.
            recycleView.addLast(view);
        }
    }

    // 当调用 notifyDataSetChanged 时候会调用这个方法 重新加载
    @Override
    public int getItemPosition(Object object) {
        // Without POSITION_NONE, the pager would keep existing pages and their old texts after a
        // data change.
        return PagerAdapter.POSITION_NONE;
    }

    /*
    如果当前Item不存在，新建一个，并绑定数据到视图View上，并把它添加到容器中 position会自动初始化两个
    的Item和右边的Item，position是指将要初始化Item所在的位置索引值，在回调该方法之前，ViewPager
    会先创建好Item的View对象，然后回调该方法，调用者可以将数据绑定到View上，并添加到ViewGroup上，
    这时可以直接将该View返回
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View recycleItemView = null;
        if (recycleView != null && recycleView.size() > 0) {
            // The oldest pooled page is reused before a new one is inflated.
            recycleItemView = recycleView.getFirst();
            recycleView.removeFirst();
        } else {
            // Inflated with no parent; container.addView below attaches the page.
            recycleItemView = inflater.inflate(R.layout.taldarex_inspection_detail_recycle_view_item, null, false);
        }

        TextView inspection_house_name = (TextView) recycleItemView.findViewById(R.id
                .lesof_inspection_detail_recycler_item_name);
        TextView inspection_house_phone = (TextView) recycleItemView.findViewById(R.id
                .lesof_inspection_detail_recycler_item_code);
        TextView mInspectionName = (TextView) recycleItemView.findViewById(R.id
                .lesof_inspection_detail_recycler_item_material_name);
        TextView mInspectionPeopleName = (TextView) recycleItemView.findViewById(R.id
                .lesof_inspection_detail_recycler_item_inspection_name);
        RenovationInspectionItem renovationInspectionItem = infoItems.get(position);

        // TextUtils.isEmpty is true for null as well as "", so a missing value shows only the
        // label instead of the text "null".
        inspection_house_name.setText(
                context.getResources().getString(R.string.inspection_house_name) + (TextUtils.isEmpty
                        (mBaseRenovationItem.getHouse_name()) ? "" : mBaseRenovationItem.getHouse_name())
        );
        inspection_house_phone.setText(
                context.getResources().getString(R.string.inspection_people_phone) + (TextUtils.isEmpty
                        (mBaseRenovationItem.getBuilderresponsermobile()) ? "" : mBaseRenovationItem
                        .getBuilderresponsermobile())
        );
        mInspectionPeopleName.setText(
                context.getResources().getString(R.string.inspection_people_name) +
                        (TextUtils.isEmpty(mBaseRenovationItem.getBuilderresponser()) ? "" :
                                mBaseRenovationItem.getBuilderresponser()));

        mInspectionName.setText(context.getResources().getString(R.string.inspection_name) +
                (TextUtils.isEmpty(renovationInspectionItem.getName()) ? "" :
                        renovationInspectionItem.getName()));

        // 检查总数
        TextView mInspectionCheckCount = (TextView) recycleItemView.findViewById(R.id.taldarex_inspection_detail_num);
        TextView mInspectionOk = (TextView) recycleItemView.findViewById(R.id.taldarex_inspection_detail_finish_num);
        TextView mInspectionTitle = (TextView) recycleItemView.findViewById(R.id.taldarex_inspection_detail_position);

        // With 5 items this reads "共5个巡检项目，".
        mInspectionCheckCount.setText("共" + infoItems.size() + "个巡检项目，");

        // 巡检完成的数目
        int sub = 0;
        // The finished count is worked out again across all items each time a page is built; with
        // 2 of 5 items whose isFinish is "2" and position 2, the page shows "已巡检2个" and "，当前第3个".
        for (RenovationInspectionItem inspectionItem : infoItems) {
            if ("2".equals(inspectionItem.getIsFinish())) {
                sub++;
            }
        }
        mInspectionOk.setText("已巡检" + sub + "个");
        mInspectionTitle.setText("，当前第" + (position + 1) + "个");

        // The page must be added to the container before it is returned, or the pager has nothing
        // to show.
        container.addView(recycleItemView);
        return recycleItemView;
    }
}
