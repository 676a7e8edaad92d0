/*
 * Assigns VisitorListActivity's title, indicator and pager fields from a view tree, then attaches
 * a click listener to the back view. It keeps that view in a field so that unbind can detach the
 * listener again. The one-argument constructor searches the window's decor view.
 */
package com.taldarex.wuye.V2.visitor;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds VisitorListActivity's views and sends taldarex_back clicks to onViewClick.
 */
public class VisitorListActivity_ViewBinding implements Unbinder {
  private VisitorListActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity has no field for this view.
   */
  private View taldarexBackView;

  public VisitorListActivity_ViewBinding(VisitorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listener captures it.
   */
  public VisitorListActivity_ViewBinding(final VisitorListActivity target, View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.visitor_magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.visitor_vp, "field 'mViewPager'", ViewPager.class);
    // findRequiredView is used without a type check because only setOnClickListener is needed. The
    // message names the bound method instead of a field.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClick'");
    taldarexBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not call
    // onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Detaching the listener stops the back view from calling into the activity after unbind.
    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
  }
}
