/*
 * Binds EnterListActivity's list, refresh layout and search field to their view ids, and routes
 * clicks on the back and search buttons to onChoice. unbind reverses each step so the activity's
 * views can be released.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class EnterListActivity_ViewBinding implements Unbinder {
  private EnterListActivity target;

  /**
   * The button views are kept only so that unbind can remove their click listeners.
   */
  private View backBtnView;

  private View searchBtnView;

  public EnterListActivity_ViewBinding(EnterListActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public EnterListActivity_ViewBinding(final EnterListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.search_input_edit = Utils.findRequiredViewAsType(source, R.id.search_input_edit, "field 'search_input_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onChoice'");
    backBtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap on back or search calls
    // onChoice only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onChoice'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoice(v);
      }
    });
  }

  @Override
  public void unbind() {
    EnterListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.search_input_edit = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
