/*
 * startAction puts the path list and start index into intent extras, and onCreate reads them back.
 * BigImagePagerAdapter builds one ImageView page per path, and showIndex keeps the counter in step
 * on page changes. Each page loads its image with Glide, using loading and error placeholders, and
 * every page uses the activity as its click listener.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of a list of photos (local paths or URLs), opened at the tapped one. Swiping
 * pages through them, the counter shows "n/total", and a tap on a photo closes the screen.
 */
public class ViewBigImageDetailActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private ArrayList<String> mImagePaths;
    private TextView mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_big_image_detail);
        // A missing extra becomes an empty list, so the adapter count and the counter both handle
        // zero photos without null checks.
        mImagePaths = getIntent().getStringArrayListExtra("image_paths");
        if (mImagePaths == null) {
            mImagePaths = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        mIndex = (TextView) findViewById(R.id.tv_big_image_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.big_image_view_pager);
        viewPager.setAdapter(new BigImagePagerAdapter());
        // Rewrites the counter each time a new page becomes selected.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An out-of-range position, such as 5 with three photos, is ignored and the pager stays on
        // page 0.
        if (position >= 0 && position < mImagePaths.size()) {
            viewPager.setCurrentItem(position);
        }
        // Sets the counter for the opening page directly; position 1 of three photos shows 2/3.
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Positions are zero-based, hence the +1. An empty list shows blank text rather than 1/0.
        mIndex.setText(mImagePaths.isEmpty() ? "" : (position + 1) + "/" + mImagePaths.size());
    }

    /**
     * Opens the viewer on imagePaths at position. The list is copied into the intent.
     */
    public static void startAction(Context context, List<String> imagePaths, int position) {
        Intent intent = new Intent(context, ViewBigImageDetailActivity.class);
        intent.putStringArrayListExtra("image_paths", new ArrayList<>(imagePaths));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Builds pages on demand: the ViewPager calls instantiateItem for pages near the current one
     * and destroyItem for pages it drops, so only a few ImageViews exist at once.
     */
    private class BigImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImagePaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ViewBigImageDetailActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(ViewBigImageDetailActivity.this);
            // Glide.with(activity) ties the load to the activity's lifecycle.
            Glide.with(ViewBigImageDetailActivity.this).load(mImagePaths.get(position))
                    .placeholder(R.mipmap.taldarex_image_loading)
                    .error(R.mipmap.taldarex_image_loading_error).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem returned for that page.
            container.removeView((View) object);
        }
    }
}
