/*
 * Binds LocalHouseProblemActivity's header and list fields to views by id, and clears them in
 * unbind.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

/**
 * Binds seven views. The title comes from the imported com.xinyuan.wuye.R and the rest from
 * com.taldarex.wuye.R, so both resource sets must define these ids for this layout.
 */
public class LocalHouseProblemActivity_ViewBinding implements Unbinder {
    private LocalHouseProblemActivity target;

    /**
     * Uses the window's decor view as the root, so setContentView must have run before this
     * constructor.
     */
    public LocalHouseProblemActivity_ViewBinding(LocalHouseProblemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the view tree searched for every id below.
     */
    public LocalHouseProblemActivity_ViewBinding(LocalHouseProblemActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested type, with
        // the quoted field name in the message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTvTitle'", TextView.class);
        target.mTvProjectName = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
        target.mTvHouseNum = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_house_num, "field 'mTvHouseNum'", TextView.class);
        target.mTvHouseType = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_house_type, "field 'mTvHouseType'", TextView.class);
        target.mTvHouseOrder = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_house_order_id, "field 'mTvHouseOrder'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_inspect_local_problem, "field 'mRecyclerView'", RecyclerView.class);
        target.mHeadLayout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_head_layout, "field 'mHeadLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LocalHouseProblemActivity target = this.target;
        // unbind works once: target is nulled on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any use of them after unbind fails.
        target.mTvTitle = null;
        target.mTvProjectName = null;
        target.mTvHouseNum = null;
        target.mTvHouseType = null;
        target.mTvHouseOrder = null;
        target.mRecyclerView = null;
        target.mHeadLayout = null;
    }
}
