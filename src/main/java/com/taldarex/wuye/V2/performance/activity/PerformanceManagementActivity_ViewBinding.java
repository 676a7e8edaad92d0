/*
 * Assigns PerformanceManagementActivity's MagicIndicator and ViewPager from its view tree and
 * nulls them again on unbind. No click handlers are attached, so binding is only these two
 * required typed lookups.
 */
package com.taldarex.wuye.V2.performance.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PerformanceManagementActivity_ViewBinding implements Unbinder {
  private PerformanceManagementActivity target;

  public PerformanceManagementActivity_ViewBinding(PerformanceManagementActivity target) {
    // Searches from the decor view, which holds the activity's content once it has been set.
    this(target, target.getWindow().getDecorView());
  }

  public PerformanceManagementActivity_ViewBinding(PerformanceManagementActivity target, View source) {
    this.target = target;

    // Throws if the layout has no magic_indicator view or it is not a MagicIndicator.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PerformanceManagementActivity target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
