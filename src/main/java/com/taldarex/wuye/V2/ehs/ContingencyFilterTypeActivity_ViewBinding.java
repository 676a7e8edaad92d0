/*
 * Connects the filter screen's layout to ContingencyFilterTypeActivity. It looks up the title,
 * confirm text and both RecyclerViews by id and stores them in the activity's fields. Taps on
 * confirm and back go to the activity's single onClick, which branches on the view id. unbind
 * reverses all of this.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class ContingencyFilterTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private ContingencyFilterTypeActivity target;

  private View taldarexRightTitleView;

  private View taldarexBackView;

  public ContingencyFilterTypeActivity_ViewBinding(ContingencyFilterTypeActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  public ContingencyFilterTypeActivity_ViewBinding(final ContingencyFilterTypeActivity target,
      View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.taldarex_right_title, "field 'taldarex_right_title' and method 'onClick'");
    target.taldarex_right_title = Utils.castView(view, com.taldarex.wuye.R.id.taldarex_right_title, "field 'taldarex_right_title'", TextView.class);
    taldarexRightTitleView = view;
    // The debouncing listener drops a tap that arrives before the previous tap's reset has run, so
    // a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.item_contingency_type01 = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.item_contingency_type01, "field 'item_contingency_type01'", RecyclerView.class);
    target.item_contingency_type02 = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.item_contingency_type02, "field 'item_contingency_type02'", RecyclerView.class);
    // The back view is kept only as a click source. The activity has no field for it.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    taldarexBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ContingencyFilterTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.taldarex_right_title = null;
    target.item_contingency_type01 = null;
    target.item_contingency_type02 = null;

    // Clearing the listeners stops the views from calling into the activity after unbinding.
    taldarexRightTitleView.setOnClickListener(null);
    taldarexRightTitleView = null;
    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
  }
}
