/*
 * Binds PerformanceEvaluationActivity's list, grade text views, two editable evaluation fields and
 * a layout, and routes debounced clicks on the deduction button to the activity's onClick. The
 * button is not stored on the activity. It is referenced only here, so unbind can detach it.
 * unbind clears the six activity fields and the listener and throws if called again.
 */
package com.taldarex.wuye.V2.performance.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class PerformanceEvaluationActivity_ViewBinding implements Unbinder {
  private PerformanceEvaluationActivity target;

  private View deductionView;

  public PerformanceEvaluationActivity_ViewBinding(PerformanceEvaluationActivity target) {
    // The decor view is the search root, so binding must follow the activity's setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PerformanceEvaluationActivity_ViewBinding(final PerformanceEvaluationActivity target,
                                                   View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.self_grade_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.self_grade_tv, "field 'self_grade_tv'", TextView.class);
    target.lead_grade_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.lead_grade_tv, "field 'lead_grade_tv'", TextView.class);
    // Unlike the sign screen, these two evaluation ids must be EditText views in this layout, or
    // the typed lookup throws.
    target.self_evaluate_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.self_evaluate_tv, "field 'self_evaluate_tv'", EditText.class);
    target.lead_evaluate_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.lead_evaluate_tv, "field 'lead_evaluate_tv'", EditText.class);
    // Bound as a LinearLayout so the activity can act on the whole leader evaluation block rather
    // than only its text field.
    target.lead_evaluate_layout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.lead_evaluate_layout, "field 'lead_evaluate_layout'", LinearLayout.class);
    // The description names only the method because no activity field receives this button.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.btn_get_deduction, "method 'onClick'");
    // This is the only reference to the deduction button, needed later to detach its listener.
    deductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PerformanceEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail fast at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.self_grade_tv = null;
    target.lead_grade_tv = null;
    target.self_evaluate_tv = null;
    target.lead_evaluate_tv = null;
    target.lead_evaluate_layout = null;

    // Detaching the listener releases the anonymous class's reference to the activity.
    deductionView.setOnClickListener(null);
    deductionView = null;
  }
}
