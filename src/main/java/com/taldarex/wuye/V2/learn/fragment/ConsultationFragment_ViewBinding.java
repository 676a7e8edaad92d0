/*
 * Binds a ConsultationFragment's tab indicator, consultation list and swipe refresh layout from
 * the given root view, then clears all three in unbind; nothing here handles clicks.
 */
package com.taldarex.wuye.V2.learn.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ConsultationFragment_ViewBinding implements Unbinder {
    private ConsultationFragment target;

    public ConsultationFragment_ViewBinding(ConsultationFragment target, View source) {
        this.target = target;

        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        // Each lookup throws IllegalStateException when the view is missing or not of the expected
        // class, so the layout must contain all three.
        target.rlv_consult = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.rlv_consult, "field 'rlv_consult'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ConsultationFragment target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magic_indicator = null;
        target.rlv_consult = null;
        target.mSwipeRefreshLayout = null;
    }
}
