/*
 * Binds two text fields of the activity and sends taps on the confirm button to its btn_confirm
 * method through a debounced listener. The button view is kept in this object so unbind can detach
 * the listener, whose anonymous class captures the activity.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class PatchCardActivity_ViewBinding implements Unbinder {
  private PatchCardActivity target;

  private View btnConfirmView;

  public PatchCardActivity_ViewBinding(PatchCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatchCardActivity_ViewBinding(final PatchCardActivity target, View source) {
    this.target = target;

    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.reason_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.reason_tv, "field 'reason_tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btn_confirm'");
    // Kept here because the button has no field on the activity, yet unbind still needs a handle
    // to it.
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_confirm(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PatchCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time_tv = null;
    target.reason_tv = null;

    // Removing the listener breaks the link from the view back to the activity through the
    // captured target.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
