/*
 * Binds EnvironmentalActivity's indicator, pager and two title text fields to views under a root
 * view, and sends clicks on the right title and the back button to onViewClick. The right title
 * view is fetched once and serves both as the mRightText field and as a click source. unbind nulls
 * each field, removes both click listeners and drops the target; calling it twice throws.
 */
package com.taldarex.wuye.V2.environmental;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EnvironmentalActivity_ViewBinding implements Unbinder {
    private EnvironmentalActivity target;

    private View rightTitleView;
    private View backView;

    public EnvironmentalActivity_ViewBinding(EnvironmentalActivity target) {
        // The decor view serves as the root, so IDs are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public EnvironmentalActivity_ViewBinding(final EnvironmentalActivity target, View source) {
        this.target = target;

        View view;
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.en_magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.environment_vp, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'mRightText' and method 'onViewClick'");
        // castView reuses the view already fetched instead of searching again, and it fails if
        // that view is not a TextView.
        target.mRightText = Utils.castView(view, R.id.taldarex_right_title, "field 'mRightText'", TextView.class);
        rightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.mCenterText = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'mCenterText'", TextView.class);
        view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'onViewClick'");
        backView = view;
        // Both listeners call the same onViewClick, which switches on the clicked view's ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        EnvironmentalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.mRightText = null;
        target.mCenterText = null;

        // Each saved view reference exists only so that its listener can be removed here.
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
