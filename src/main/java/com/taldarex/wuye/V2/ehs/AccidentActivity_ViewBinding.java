/*
 * Finds the activity's views in its window decor view, or in a given root, stores them in the
 * activity's fields and routes clicks from seven views to AccidentActivity.onChoice. The clickable
 * views are also kept in fields here so unbind can detach their listeners. unbind then nulls the
 * activity's view fields and can run only once.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;

public class AccidentActivity_ViewBinding implements Unbinder {
  private AccidentActivity target;

  private View ehsProjectNameView;
  private View ehsTypeView;
  private View ehsStateView;
  private View taldarexBackView;
  private View ivEhsCreateView;
  private View tvResetView;
  private View tvConfirmView;

  /**
   * Searches the activity's window decor view, so setContentView must already have run, as it does
   * in onCreate.
   */
  public AccidentActivity_ViewBinding(AccidentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccidentActivity_ViewBinding(final AccidentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is not in the layout; this
    // view is both stored in a field and made clickable.
    view = Utils.findRequiredView(source, R.id.ehs_project_name, "field 'mTvProjectName' and method 'onChoice'");
    target.mTvProjectName = Utils.castView(view, R.id.ehs_project_name, "field 'mTvProjectName'", TextView.class);
    ehsProjectNameView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a rapid double
    // tap reaches onChoice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChoice(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ehs_type, "field 'mEhsType' and method 'onChoice'");
    target.mEhsType = Utils.castView(view, R.id.ehs_type, "field 'mEhsType'", NiceSpinner.class);
    ehsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChoice(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ehs_state, "field 'mEhsState' and method 'onChoice'");
    target.mEhsState = Utils.castView(view, R.id.ehs_state, "field 'mEhsState'", NiceSpinner.class);
    ehsStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChoice(clicked);
      }
    });
    // These views are only assigned to fields; their listeners are set up by the activity itself.
    target.mEhsTime = Utils.findRequiredViewAsType(source, R.id.ehs_time, "field 'mEhsTime'", NiceSpinner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_ehs_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ehs_swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.ehs_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mSliding = Utils.findRequiredViewAsType(source, R.id.recycler_sliding, "field 'mSliding'", RecyclerView.class);
    // The back button takes its id from a different R class and binds no field, only the click
    // handler.
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'onChoice'");
    taldarexBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChoice(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ehs_create, "method 'onChoice'");
    ivEhsCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChoice(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onChoice'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChoice(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onChoice'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChoice(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AccidentActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity release its views after unbinding.
    target.mTvProjectName = null;
    target.mEhsType = null;
    target.mEhsState = null;
    target.mEhsTime = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mDrawerLayout = null;
    target.mSliding = null;

    // Each listener is removed before its view reference is dropped, because the listener holds on
    // to target.
    ehsProjectNameView.setOnClickListener(null);
    ehsProjectNameView = null;
    ehsTypeView.setOnClickListener(null);
    ehsTypeView = null;
    ehsStateView.setOnClickListener(null);
    ehsStateView = null;
    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
    ivEhsCreateView.setOnClickListener(null);
    ivEhsCreateView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
