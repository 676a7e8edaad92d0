/*
 * Binds PerfomanceSignActivity's list, four grade and evaluation text views and sign button from
 * its view tree, and sends debounced sign-button clicks to the activity's btn_sign method. The
 * constructor fills the fields and attaches the listener. unbind, allowed only once, nulls every
 * field in the same set and removes the listener.
 */
package com.taldarex.wuye.V2.performance.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class PerfomanceSignActivity_ViewBinding implements Unbinder {
  private PerfomanceSignActivity target;

  private View btnSignView;

  public PerfomanceSignActivity_ViewBinding(PerfomanceSignActivity target) {
    // Delegates with the decor view as root, so this form only works once the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public PerfomanceSignActivity_ViewBinding(final PerfomanceSignActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes the constructor throw, leaving the activity
    // partly bound.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // These ids come from com.taldarex.wuye.R, while mRecyclerView's comes from com.xinyuan.wuye.R;
    // each lookup throws if the view is absent or not a TextView.
    target.self_grade_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.self_grade_tv, "field 'self_grade_tv'", TextView.class);
    target.lead_grade_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.lead_grade_tv, "field 'lead_grade_tv'", TextView.class);
    target.self_evaluate_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.self_evaluate_tv, "field 'self_evaluate_tv'", TextView.class);
    target.lead_evaluate_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.lead_evaluate_tv, "field 'lead_evaluate_tv'", TextView.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.btn_sign, "field 'btn_sign' and method 'btn_sign'");
    target.btn_sign = Utils.castView(view, com.taldarex.wuye.R.id.btn_sign, "field 'btn_sign'", Button.class);
    // The button view is held separately so unbind can remove its listener without relying on the
    // activity's field.
    btnSignView = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so btn_sign is not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_sign(v);
      }
    });
  }

  @Override
  public void unbind() {
    PerfomanceSignActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already nulled btnSignView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.self_grade_tv = null;
    target.lead_grade_tv = null;
    target.self_evaluate_tv = null;
    target.lead_evaluate_tv = null;
    target.btn_sign = null;

    // Removing the listener breaks the link from the button to the activity through the anonymous
    // class.
    btnSignView.setOnClickListener(null);
    btnSignView = null;
  }
}
