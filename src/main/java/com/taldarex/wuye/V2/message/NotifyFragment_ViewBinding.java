/*
 * Connects a NotifyFragment to its inflated layout with ButterKnife. The constructor looks up the
 * fit layout, the magic indicator and the view pager inside source and assigns them to the
 * fragment's fields. unbind later sets those fields to null so the fragment no longer holds the
 * views.
 */
package com.taldarex.wuye.V2.message;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NotifyFragment_ViewBinding implements Unbinder {
  private NotifyFragment target;

  public NotifyFragment_ViewBinding(NotifyFragment target, View source) {
    this.target = target;

    target.fit_layout = Utils.findRequiredViewAsType(source, R.id.fit_layout, "field 'fit_layout'", LinearLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.notify_magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.notify_view_page, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NotifyFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fit_layout = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
