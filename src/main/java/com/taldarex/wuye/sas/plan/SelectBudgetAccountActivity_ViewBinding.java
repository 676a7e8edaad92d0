/*
 * Binds the title text and a recycler of a budget account selection screen onto a
 * SelectBudgetAccountActivity. It also routes taps on the back view to the activity's
 * onViewClicked. unbind clears both fields and the listener, then throws on any repeat call.
 */
package com.taldarex.wuye.sas.plan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class SelectBudgetAccountActivity_ViewBinding implements Unbinder {
  private SelectBudgetAccountActivity target;

  /**
   * Kept only so that unbind can remove the back view's listener.
   */
  private View viewBack;

  /**
   * Searches the decor view, so the layout must already be set.
   */
  public SelectBudgetAccountActivity_ViewBinding(SelectBudgetAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectBudgetAccountActivity_ViewBinding(final SelectBudgetAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClicked'");
    viewBack = view;
    // Debounced, so a rapid double tap on the back view reaches onViewClicked once. The listener
    // holds the final target until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectBudgetAccountActivity target = this.target;
    // The null check works because the next line clears target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.mRecyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
