/*
 * Binds AuditRecordActivity's back image, title text, a MagicIndicator and a ViewPager into its
 * fields, and nulls all four on unbind. It sets no listeners.
 */
package com.taldarex.wuye.sas.task.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AuditRecordActivity_ViewBinding implements Unbinder {
  private AuditRecordActivity target;

  public AuditRecordActivity_ViewBinding(AuditRecordActivity target) {
    // The decor view is used as root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public AuditRecordActivity_ViewBinding(AuditRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the requested class, so a layout
    // without the title bar fails at binding time.
    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    // The indicator and pager ids come from com.taldarex.wuye.R and the title bar ids from
    // com.xinyuan.wuye.R. All four must be in the same layout.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.magic_indicator_audit_record, "field 'mMagicIndicator'", MagicIndicator.class);
    // The field only receives the view, and the pager's adapter and the link to the indicator are
    // not set here.
    target.mViewPager = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.audit_record_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AuditRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.taldarex_back = null;
    target.taldarex_title = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
