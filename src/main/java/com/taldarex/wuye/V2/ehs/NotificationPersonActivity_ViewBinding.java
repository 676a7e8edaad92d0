/*
 * Binds NotificationPersonActivity's title and recycler view fields to its layout, and routes
 * back-button taps to the activity's OnClick. Each view is looked up once, and a missing id fails
 * the binding. Unbind clears both fields and the back listener, and throws if it is called again.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class NotificationPersonActivity_ViewBinding implements Unbinder {
  private NotificationPersonActivity target;

  private View backView;

  public NotificationPersonActivity_ViewBinding(NotificationPersonActivity target) {
    // Binds against the window decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationPersonActivity_ViewBinding(final NotificationPersonActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
    target.notification_recyclerview = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.notification_recyclerview, "field 'notification_recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationPersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.notification_recyclerview = null;

    // Detaching the listener drops the closure's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
