/*
 * Binds the views of a FixedCheckAllFragment layout into the fragment's fields and sends clicks on
 * three of them to its onViewClicked handler; unbind undoes both. The constructor finds each
 * required view by id in source and casts it to its field type. It also keeps the three clickable
 * views in this binding so their listeners can still be removed after the fragment's fields are
 * nulled. unbind clears target first, so a second call throws instead of running again.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class FixedCheckAllFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private FixedCheckAllFragment target;

  /**
   * Own reference to the clickable view, so unbind can detach its listener without going through
   * the fragment's field.
   */
  private View viewFixedGet;

  private View viewLlSelect;

  private View viewCbSelect;

  public FixedCheckAllFragment_ViewBinding(final FixedCheckAllFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.fixed_get, "field 'fixed_get' and method 'onViewClicked'");
    target.fixed_get = Utils.castView(view, R.id.fixed_get, "field 'fixed_get'", TextView.class);
    viewFixedGet = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "field 'll_select' and method 'onViewClicked'");
    target.ll_select = Utils.castView(view, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    viewLlSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbSelect, "field 'cbSelect' and method 'onViewClicked'");
    target.cbSelect = Utils.castView(view, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    viewCbSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views get no listener, so unbind only has to null them on the fragment.
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_select_num = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerViewCheckList = Utils.findRequiredViewAsType(source, R.id.recyclerViewCheckList, "field 'recyclerViewCheckList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FixedCheckAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fixed_get = null;
    target.ll_select = null;
    target.cbSelect = null;
    target.tv_count = null;
    target.tv_select_num = null;
    target.swipeRefreshLayout = null;
    target.recyclerViewCheckList = null;

    // Listeners are removed through the saved references because the fragment fields were already
    // nulled above.
    viewFixedGet.setOnClickListener(null);
    viewFixedGet = null;
    viewLlSelect.setOnClickListener(null);
    viewLlSelect = null;
    viewCbSelect.setOnClickListener(null);
    viewCbSelect = null;
  }
}
