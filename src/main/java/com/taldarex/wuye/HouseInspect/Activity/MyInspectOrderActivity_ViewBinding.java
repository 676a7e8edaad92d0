/*
 * Binds the title, indicator and pager of MyInspectOrderActivity and sends clicks on the back view
 * to its onClick. unbind undoes both.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyInspectOrderActivity_ViewBinding implements Unbinder {
    private MyInspectOrderActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View backView;

    public MyInspectOrderActivity_ViewBinding(MyInspectOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyInspectOrderActivity_ViewBinding(final MyInspectOrderActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTvTitle'", TextView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.magic_indicator_inspect_order, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.view_page_inspect_order, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
        backView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding one to
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyInspectOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIndicator = null;
        target.mViewPager = null;

        // Removing the listener releases the anonymous listener's reference to the activity
        // captured as target.
        backView.setOnClickListener(null);
        backView = null;
    }
}
