/*
 * Connects FixedOperationActivity to its layout: it looks up the tab indicator, pager and title
 * spinner and stores them in the activity's fields. It also routes clicks on the back button and
 * the right title to onViewClick. unbind clears those fields and listeners and can run only once.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FixedOperationActivity_ViewBinding implements Unbinder {
  private FixedOperationActivity target;

  private View viewTaldarexBack;

  private View viewTaldarexRightTitle;

  /**
   * Uses the window's decor view as the root for all view lookups.
   */
  public FixedOperationActivity_ViewBinding(FixedOperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FixedOperationActivity_ViewBinding(final FixedOperationActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.en_magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.environment_vp, "field 'mViewPager'", ViewPager.class);
    target.mCenterText = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'mCenterText'", NiceSpinner.class);
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'onViewClick'");
    viewTaldarexBack = view;
    // The debouncing listener ignores a repeated click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "method 'onViewClick'");
    viewTaldarexRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FixedOperationActivity target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mCenterText = null;

    // Listeners are cleared so the views no longer hold a reference to the activity.
    viewTaldarexBack.setOnClickListener(null);
    viewTaldarexBack = null;
    viewTaldarexRightTitle.setOnClickListener(null);
    viewTaldarexRightTitle = null;
  }
}
