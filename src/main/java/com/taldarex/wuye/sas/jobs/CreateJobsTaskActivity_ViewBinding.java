/*
 * Binds CreateJobsTaskActivity's title bar, two learn/not-learn labels, an evaluation text box, a
 * point entry, an end-time label and a learn-choice row to fields on the activity. Five of these
 * views also get debounced click listeners that call the activity's onClick with the clicked view:
 * right title, point, end time, learn row and back. unbind() nulls the eight fields, then detaches
 * and forgets the five listener views, and it throws if called a second time.
 */
package com.taldarex.wuye.sas.jobs;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class CreateJobsTaskActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind(); null here marks the binding as
     * already released.
     */
    private CreateJobsTaskActivity target;

    /**
     * Views whose listeners unbind() must later remove; four of them are also exposed as fields on
     * the activity, and viewBack is not.
     */
    private View viewRightTitle;
    private View viewInputPoint;
    private View viewChoiceEndTime;
    private View viewChoiceLearn;
    private View viewBack;

    public CreateJobsTaskActivity_ViewBinding(CreateJobsTaskActivity target) {
        // Searches the decor view, so the activity's content view must be set first or every
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public CreateJobsTaskActivity_ViewBinding(final CreateJobsTaskActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
        // Ids come from two R classes, the imported one and com.taldarex.wuye.R. Each name must
        // exist on the class it is read from, or this does not compile.
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRightTitle' and method 'onClick'");
        // castView re-checks the looked-up view against TextView, and a mismatch throws naming
        // mRightTitle.
        target.mRightTitle = Utils.castView(view, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRightTitle'", TextView.class);
        viewRightTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLearn = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_is_learn, "field 'mLearn'", TextView.class);
        target.mNotLearn = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_is_not_learn, "field 'mNotLearn'", TextView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_evaluation, "field 'mEditText'", EditText.class);
        // For tv_input_point the field and the listener share one view, so mPoint and
        // viewInputPoint refer to the same object until unbind().
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_input_point, "field 'mPoint' and method 'onClick'");
        target.mPoint = Utils.castView(view, com.taldarex.wuye.R.id.tv_input_point, "field 'mPoint'", TextView.class);
        viewInputPoint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_choice_end_time, "field 'mFinishTime' and method 'onClick'");
        target.mFinishTime = Utils.castView(view, com.taldarex.wuye.R.id.tv_choice_end_time, "field 'mFinishTime'", TextView.class);
        viewChoiceEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Unlike the others, this clickable view is typed as a LinearLayout, so the layout's
        // ll_choice_learn must be a LinearLayout or subclass or castView throws.
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.ll_choice_learn, "field 'll_choice_learn' and method 'onClick'");
        target.ll_choice_learn = Utils.castView(view, com.taldarex.wuye.R.id.ll_choice_learn, "field 'll_choice_learn'", LinearLayout.class);
        viewChoiceLearn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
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
        CreateJobsTaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRightTitle = null;
        target.mLearn = null;
        target.mNotLearn = null;
        target.mEditText = null;
        target.mPoint = null;
        target.mFinishTime = null;
        target.ll_choice_learn = null;

        // viewRightTitle is the same view as the mRightTitle just cleared; this field still holds
        // it, which is why the listener can be removed after the activity's reference is gone.
        viewRightTitle.setOnClickListener(null);
        viewRightTitle = null;
        viewInputPoint.setOnClickListener(null);
        viewInputPoint = null;
        viewChoiceEndTime.setOnClickListener(null);
        viewChoiceEndTime = null;
        viewChoiceLearn.setOnClickListener(null);
        viewChoiceLearn = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
