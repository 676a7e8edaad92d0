/*
 * Connects CreateJobsTaskMangerActivity's layout to the activity: a title bar, a recycler list for
 * job tasks, a job-type label, and four clickable controls for executor, week, template and the
 * create button. Six views get debounced listeners that all call the activity's onClick with the
 * clicked view, and five of those are also stored as typed fields. Binding runs top to bottom in
 * the constructor. unbind() clears the eight fields, then removes the six listeners, and rejects a
 * second call.
 */
package com.taldarex.wuye.sas.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class CreateJobsTaskMangerActivity_ViewBinding implements Unbinder {
    private CreateJobsTaskMangerActivity target;

    /**
     * Kept only so unbind() can reach each clickable view after the activity's own fields are
     * nulled; viewBack has no activity field at all.
     */
    private View viewRightTitle;
    private View viewShowExecutor;
    private View viewChoiceWeek;
    private View viewChoiceTemplate;
    private View viewCreateJobsTask;
    private View viewBack;

    public CreateJobsTaskMangerActivity_ViewBinding(CreateJobsTaskMangerActivity target) {
        // Uses the decor view as the search root, so setContentView must have run before this
        // binding is created.
        this(target, target.getWindow().getDecorView());
    }

    public CreateJobsTaskMangerActivity_ViewBinding(final CreateJobsTaskMangerActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRightTitle' and method 'onClick'");
        target.mRightTitle = Utils.castView(view, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRightTitle'", TextView.class);
        viewRightTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mRecycler and mJobsTypeName are display-only: no listener is attached and no view field
        // is kept for them here.
        target.mRecycler = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_jobs_task, "field 'mRecycler'", RecyclerView.class);
        target.mJobsTypeName = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_jobs_type, "field 'mJobsTypeName'", TextView.class);
        // Each clickable lookup follows one pattern: find the view once, cast it for the field,
        // remember it for unbind(), then attach a listener. Skipping the remember step would leave
        // unbind() unable to detach it.
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_show_executor, "field 'mExecutorName' and method 'onClick'");
        target.mExecutorName = Utils.castView(view, com.taldarex.wuye.R.id.tv_show_executor, "field 'mExecutorName'", TextView.class);
        viewShowExecutor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_choice_week, "field 'mChoiceWeek' and method 'onClick'");
        target.mChoiceWeek = Utils.castView(view, com.taldarex.wuye.R.id.tv_choice_week, "field 'mChoiceWeek'", TextView.class);
        viewChoiceWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_choice_template, "field 'mChoiceTemplate' and method 'onClick'");
        target.mChoiceTemplate = Utils.castView(view, com.taldarex.wuye.R.id.tv_choice_template, "field 'mChoiceTemplate'", TextView.class);
        viewChoiceTemplate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.btn_create_jobs_task, "field 'mBtnCreate' and method 'onClick'");
        // The create button is cast to Button; a layout view of another type throws here, after
        // four listeners are already attached.
        target.mBtnCreate = Utils.castView(view, com.taldarex.wuye.R.id.btn_create_jobs_task, "field 'mBtnCreate'", Button.class);
        viewCreateJobsTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Back is bound last. A missing taldarex_back throws after the earlier fields and listeners
        // are already set, leaving a partly bound target.
        view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CreateJobsTaskMangerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target first makes a repeated unbind() fail at the check above, before any
        // field is touched.
        this.target = null;

        target.mTitle = null;
        target.mRightTitle = null;
        target.mRecycler = null;
        target.mJobsTypeName = null;
        target.mExecutorName = null;
        target.mChoiceWeek = null;
        target.mChoiceTemplate = null;
        target.mBtnCreate = null;

        // The six listeners are removed in the order they were attached; each anonymous listener
        // holds target, so this cuts the views' path back to the activity.
        viewRightTitle.setOnClickListener(null);
        viewRightTitle = null;
        viewShowExecutor.setOnClickListener(null);
        viewShowExecutor = null;
        viewChoiceWeek.setOnClickListener(null);
        viewChoiceWeek = null;
        viewChoiceTemplate.setOnClickListener(null);
        viewChoiceTemplate = null;
        viewCreateJobsTask.setOnClickListener(null);
        viewCreateJobsTask = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
