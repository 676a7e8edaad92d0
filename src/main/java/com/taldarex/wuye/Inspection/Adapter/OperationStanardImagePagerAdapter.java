/*
 * Serves ViewPager pages whose views are the given ImageViews themselves. instantiateItem adds the
 * view for a position and returns it as that page's key, isViewFromObject compares by identity,
 * and destroyItem removes the view from the container again.
 */
package com.taldarex.wuye.Inspection.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * One page per image of an operation standard.
 */
public class OperationStanardImagePagerAdapter extends PagerAdapter {
    private List<ImageView> imageViews;
    private Context context;

    public OperationStanardImagePagerAdapter(List<ImageView> imageViews, Context context) {
        this.imageViews = imageViews;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same ImageView object is added again whenever a page is rebuilt. This works because
        // destroyItem has already removed it from the container.
        container.addView(imageViews.get(position));
        return imageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the ImageView that instantiateItem returned, so it can be cast back and
        // removed from the container.
        container.removeView((View) object);
    }
}
