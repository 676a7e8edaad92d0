/*
 * Binds the back icon, title, right title and two text inputs of StaffEvaluationActivity, and
 * releases them on unbind. The single-argument constructor uses the activity window's decor view
 * as the lookup root, so it must run after the content view has been set. The two-argument form
 * accepts another root.
 */
package com.taldarex.wuye.sas.jobs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class StaffEvaluationActivity_ViewBinding implements Unbinder {
  private StaffEvaluationActivity target;

  public StaffEvaluationActivity_ViewBinding(StaffEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The back and title ids resolve through the imported R. The right title and both inputs resolve
   * through com.taldarex.wuye.R. Each id must exist in the layout used as source.
   */
  public StaffEvaluationActivity_ViewBinding(StaffEvaluationActivity target, View source) {
    this.target = target;

    // Lookups run in order and stop at the first missing or mistyped view, which leaves earlier
    // fields set and later ones null.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
    target.mRightTitle = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRightTitle'", TextView.class);
    target.mInputEvaluation = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_evaluation, "field 'mInputEvaluation'", EditText.class);
    target.mInputPoint = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_evaluation_point, "field 'mInputPoint'", EditText.class);
  }

  @Override
  public void unbind() {
    StaffEvaluationActivity target = this.target;
    // Calling unbind twice throws IllegalStateException rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mRightTitle = null;
    target.mInputEvaluation = null;
    target.mInputPoint = null;
  }
}
