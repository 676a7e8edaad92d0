/*
 * Connects five views of EnterExitActivity to its choiceView method and disconnects them in
 * unbind; no fields of the activity are set. Each view is looked up in the source tree, and the
 * bind fails with IllegalStateException if one is absent. Each found view is kept in its own field
 * so unbind can remove its listener. choiceView then tells the views apart by id.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class EnterExitActivity_ViewBinding implements Unbinder {
  private EnterExitActivity target;

  /**
   * One field per clickable view, used only by unbind.
   */
  private View viewEnterPort;

  private View viewExitPort;

  private View viewTaldarexBack;

  private View viewEnterAuditPort;

  private View viewExitAuditPort;

  public EnterExitActivity_ViewBinding(EnterExitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterExitActivity_ViewBinding(final EnterExitActivity target, View source) {
    this.target = target;

    View view;
    // This id comes from com.taldarex.wuye.R, the class imported here, as do the ids choiceView
    // switches on for the four tiles.
    view = Utils.findRequiredView(source, R.id.ll_enter_port, "method 'choiceView'");
    viewEnterPort = view;
    // Debounced, so repeated taps in quick succession are dropped instead of each reaching
    // choiceView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit_port, "method 'choiceView'");
    viewExitPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
      }
    });
    // The back id is taken from com.xinyuan.wuye.R, matching the case in choiceView that finishes
    // the activity.
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'choiceView'");
    viewTaldarexBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enter_audit_port, "method 'choiceView'");
    viewEnterAuditPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit_audit_port, "method 'choiceView'");
    viewExitAuditPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
      }
    });
  }

  @Override
  public void unbind() {
    EnterExitActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // classes.
    viewEnterPort.setOnClickListener(null);
    viewEnterPort = null;
    viewExitPort.setOnClickListener(null);
    viewExitPort = null;
    viewTaldarexBack.setOnClickListener(null);
    viewTaldarexBack = null;
    viewEnterAuditPort.setOnClickListener(null);
    viewEnterAuditPort = null;
    viewExitAuditPort.setOnClickListener(null);
    viewExitAuditPort = null;
  }
}
