/*
 * Builds ViewPager pages from a list of MaintainInfo items held by reference, with one inflated
 * page per position. Each page inflates the detail item layout, hides the inspection-name view
 * entirely and hides the three count views while keeping their space. The page is then attached to
 * the container, and the view itself is returned as the page key. destroyItem detaches that same
 * view, and isViewFromObject matches pages by identity.
 */
package com.taldarex.wuye.MaintainWork.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldarex.wuye.MaintainWork.Bean.MaintainInfo;
import com.taldarex.wuye.R;

import java.util.Collection;
import java.util.List;

public class MaintainDetailViewPagerAdapter extends PagerAdapter {
    private List<MaintainInfo> infoItems;
    private Context context;
    private LayoutInflater inflater;

    public MaintainDetailViewPagerAdapter(List<MaintainInfo> infoItems, Context context) {
        this.infoItems = infoItems;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<MaintainInfo> getInfoItems(){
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

    /**
     * Clears the adapter's list in place before copying, so passing the list returned by
     * getInfoItems would empty it first and leave zero pages.
     */
    public void addAll(Collection<? extends MaintainInfo> collection) {
        this.infoItems.clear();
        this.infoItems.addAll(collection);
        MaintainDetailViewPagerAdapter.this.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With a null root the layout's own root layout parameters are not applied; the container
        // supplies them when addView runs below.
        View convertView = inflater.inflate(R.layout.taldarex_inspection_detail_recycle_view_item,null,false);
        container.addView(convertView);

        TextView name = (TextView) convertView.findViewById(R.id.lesof_inspection_detail_recycler_item_name);
        TextView code = (TextView) convertView.findViewById(R.id.lesof_inspection_detail_recycler_item_code);
        TextView materialName = (TextView) convertView.findViewById(R.id.lesof_inspection_detail_recycler_item_material_name);
        TextView inspectionName = (TextView) convertView.findViewById(R.id.lesof_inspection_detail_recycler_item_inspection_name);

        MaintainInfo maintainInfo = infoItems.get(position);

        // GONE takes the view out of layout, while the INVISIBLE calls below hide the count views
        // but keep the space they take.
        inspectionName.setVisibility(View.GONE);

        TextView num = (TextView) convertView.findViewById(R.id.taldarex_inspection_detail_num);
        TextView finishNum = (TextView) convertView.findViewById(R.id.taldarex_inspection_detail_finish_num);
        TextView allToFinishNum = (TextView) convertView.findViewById(R.id.taldarex_inspection_detail_position);

        num.setVisibility(View.INVISIBLE);
        finishNum.setVisibility(View.INVISIBLE);

        allToFinishNum.setVisibility(View.INVISIBLE);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
