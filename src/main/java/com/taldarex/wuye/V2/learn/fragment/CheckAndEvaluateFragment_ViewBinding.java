/*
 * Binds a CheckAndEvaluateFragment's evaluation list, refresh layout and tab indicator from the
 * supplied root view into its fields, and unbind sets them back to null. No listeners are
 * attached, so unbind only has fields to clear.
 */
package com.taldarex.wuye.V2.learn.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CheckAndEvaluateFragment_ViewBinding implements Unbinder {
    private CheckAndEvaluateFragment target;

    public CheckAndEvaluateFragment_ViewBinding(CheckAndEvaluateFragment target, View source) {
        this.target = target;

        // The field rlv is filled from the rlv_evaluation id; each lookup throws if its view is
        // missing or is of the wrong type.
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv_evaluation, "field 'rlv'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.magic_indicator = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
        CheckAndEvaluateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlv = null;
        target.swipeRefreshLayout = null;
        target.magic_indicator = null;
    }
}
