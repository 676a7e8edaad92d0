/*
 * Binds JobsManagerActivity's views to its fields: a recycler of position records, a back icon, a
 * spinner in the title slot, average, name and evaluation labels, and two layouts, one for a
 * no-record state and one for content. No listeners are attached here, so unbind() only nulls the
 * eight fields and throws if they were already cleared.
 */
package com.taldarex.wuye.sas.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinnerMaxHeight;

public class JobsManagerActivity_ViewBinding implements Unbinder {
    private JobsManagerActivity target;

    public JobsManagerActivity_ViewBinding(JobsManagerActivity target) {
        // Searches the window's decor view, so setContentView must have run or these lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    public JobsManagerActivity_ViewBinding(JobsManagerActivity target, View source) {
        this.target = target;

        target.mPositionRecord = Utils.findRequiredViewAsType(source, R.id.recycler_jobs_detail, "field 'mPositionRecord'", RecyclerView.class);
        target.mBack = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_back, "field 'mBack'", ImageView.class);
        // taldarex_title is typed as NiceSpinnerMaxHeight here, not TextView. The layout's view must
        // be that class, or binding throws.
        target.mTitle = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'mTitle'", NiceSpinnerMaxHeight.class);
        target.mTvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'mTvAverage'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_counselor_name, "field 'mTvName'", TextView.class);
        target.mTvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'mTvEvaluation'", TextView.class);
        // Both the no-record layout and the content layout are bound, and each lookup is required,
        // so the layout must contain both whichever one is shown.
        target.mNoRecordLayout = Utils.findRequiredViewAsType(source, R.id.no_record_layout, "field 'mNoRecordLayout'", LinearLayout.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.jobs_content, "field 'mContentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        JobsManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes the check above the single guard against a
        // double unbind().
        this.target = null;

        target.mPositionRecord = null;
        target.mBack = null;
        target.mTitle = null;
        target.mTvAverage = null;
        target.mTvName = null;
        target.mTvEvaluation = null;
        target.mNoRecordLayout = null;
        target.mContentLayout = null;
    }
}
