/*
 * Connects SpecialWorkActivity's view fields and click handling to the views of its layout, and
 * undoes that connection in unbind. The constructor looks up each required view in the source view
 * and stores it in the activity's field where one exists. Clickable views get a debouncing
 * listener that forwards to the activity's onChoice. Those clickable views are also kept in this
 * object's fields, so unbind can detach their listeners after clearing the activity's references.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class SpecialWorkActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, which is how a second unbind is detected.
   */
  private SpecialWorkActivity target;

  /**
   * Each View field below holds one clickable view so that unbind can remove its listener.
   */
  private View view2131297064;

  private View view2131297068;

  private View view2131297065;

  private View view2131297745;

  private View view2131297601;

  private View view2131300683;

  private View view2131300494;

  @UiThread
  public SpecialWorkActivity_ViewBinding(SpecialWorkActivity target) {
    // With only the activity given, the window's decor view is the root searched for every view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialWorkActivity_ViewBinding(final SpecialWorkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is not found under source. A
    // layout that drops one of these ids therefore fails when binding, not later.
    view = Utils.findRequiredView(source, R.id.ehs_project_name, "field 'mTvProjectName' and method 'onChoice'");
    target.mTvProjectName = Utils.castView(view, R.id.ehs_project_name, "field 'mTvProjectName'", TextView.class);
    view2131297064 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so rapid taps reach onChoice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ehs_type, "field 'mEhsType' and method 'onChoice'");
    target.mEhsType = Utils.castView(view, R.id.ehs_type, "field 'mEhsType'", NiceSpinner.class);
    view2131297068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ehs_state, "field 'mEhsState' and method 'onChoice'");
    target.mEhsState = Utils.castView(view, R.id.ehs_state, "field 'mEhsState'", NiceSpinner.class);
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoice(p0);
      }
    });
    // These views only get fields and no click listener; the activity attaches its own listeners
    // to the time spinner, the list and the refresh layout.
    target.mEhsTime = Utils.findRequiredViewAsType(source, R.id.ehs_time, "field 'mEhsTime'", NiceSpinner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_ehs_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ehs_swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.ehs_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mSliding = Utils.findRequiredViewAsType(source, R.id.recycler_sliding, "field 'mSliding'", RecyclerView.class);
    // The back button's id comes from a different R class than the other ids, and it has no field
    // because it only routes to onChoice.
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'onChoice'");
    view2131297745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ehs_create, "method 'onChoice'");
    view2131297601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onChoice'");
    view2131300683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onChoice'");
    view2131300494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoice(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialWorkActivity target = this.target;
    // A second unbind throws here rather than running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the bound views.
    target.mTvProjectName = null;
    target.mEhsType = null;
    target.mEhsState = null;
    target.mEhsTime = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mDrawerLayout = null;
    target.mSliding = null;

    // Removing each listener drops the anonymous listener that holds target, and then the view
    // field itself is cleared.
    view2131297064.setOnClickListener(null);
    view2131297064 = null;
    view2131297068.setOnClickListener(null);
    view2131297068 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131297745.setOnClickListener(null);
    view2131297745 = null;
    view2131297601.setOnClickListener(null);
    view2131297601 = null;
    view2131300683.setOnClickListener(null);
    view2131300683 = null;
    view2131300494.setOnClickListener(null);
    view2131300494 = null;
  }
}
