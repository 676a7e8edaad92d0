/*
 * Binds ContractListActivity's list and search box and sends clicks on the back and search views
 * to its onClick, which switches on the view id. unbind clears all of it once. All ids resolve
 * through com.xinyuan.wuye.R, the same class the ids in onClick's cases come from.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class ContractListActivity_ViewBinding implements Unbinder {
  private ContractListActivity target;

  /**
   * Held only so unbind can detach the listeners.
   */
  private View viewBackBtn;

  private View viewSearchBtn;

  public ContractListActivity_ViewBinding(ContractListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractListActivity_ViewBinding(final ContractListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Throws IllegalStateException at bind time if search_input_edit is missing or is not an
    // EditText.
    target.search_input_edit = Utils.findRequiredViewAsType(source, R.id.search_input_edit, "field 'search_input_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    viewBackBtn = view;
    // Debounced, so taps in quick succession on these views are dropped rather than each starting
    // a search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContractListActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.search_input_edit = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}
