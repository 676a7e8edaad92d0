/*
 * Finds InstructorEvaluationActivity's point hint, title-bar views, evaluation and point input
 * boxes and task score label, and stores each on the activity as a typed field. No listeners are
 * set; unbind() clears the seven fields and refuses a second call.
 */
package com.taldarex.wuye.sas.jobs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class InstructorEvaluationActivity_ViewBinding implements Unbinder {
    private InstructorEvaluationActivity target;

    public InstructorEvaluationActivity_ViewBinding(InstructorEvaluationActivity target) {
        // Searches the window's decor view, so the content view must already be set or these
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public InstructorEvaluationActivity_ViewBinding(InstructorEvaluationActivity target, View source) {
        this.target = target;

        // Here the imported R is com.taldarex.wuye.R, and the title-bar ids are read from
        // com.xinyuan.wuye.R. An id moved between them breaks compilation.
        target.mPointHint = Utils.findRequiredViewAsType(source, R.id.tv_point_hint, "field 'mPointHint'", TextView.class);
        target.mBack = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_back, "field 'mBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'mTitle'", TextView.class);
        target.mRightTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_right_title, "field 'mRightTitle'", TextView.class);
        // The evaluation text and the points each get their own EditText; et_evaluation and
        // et_evaluation_point must both be in the layout or the constructor throws.
        target.mInputEvaluation = Utils.findRequiredViewAsType(source, R.id.et_evaluation, "field 'mInputEvaluation'", EditText.class);
        target.mInputPoint = Utils.findRequiredViewAsType(source, R.id.et_evaluation_point, "field 'mInputPoint'", EditText.class);
        target.mTaskScore = Utils.findRequiredViewAsType(source, R.id.tv_task_score, "field 'mTaskScore'", TextView.class);
    }

    @Override
    public void unbind() {
        InstructorEvaluationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null before clearing the fields is what makes the check above reject a
        // repeat call.
        this.target = null;

        target.mPointHint = null;
        target.mBack = null;
        target.mTitle = null;
        target.mRightTitle = null;
        target.mInputEvaluation = null;
        target.mInputPoint = null;
        target.mTaskScore = null;
    }
}
