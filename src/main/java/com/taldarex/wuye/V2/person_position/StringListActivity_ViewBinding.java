/*
 * Binds the StringListActivity header, using ButterKnife helpers. The title text view is bound as
 * a field only. The right title and the back button forward their clicks to the activity's
 * onClick. unbind may run only once: it nulls the activity's fields and detaches both listeners.
 */
package com.taldarex.wuye.V2.person_position;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class StringListActivity_ViewBinding implements Unbinder {
  private StringListActivity target;

  private View backView;
  private View rightTitleView;

  public StringListActivity_ViewBinding(StringListActivity target) {
    // Views are looked up under the window decor view, so setContentView must run first;
    // StringListActivity binds right after calling it.
    this(target, target.getWindow().getDecorView());
  }

  public StringListActivity_ViewBinding(final StringListActivity target, View source) {
    this.target = target;

    View view;
    // taldarex_title is bound without a click listener.
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.taldarex_right_title, "field 'taldarex_right_title' and method 'onClick'");
    target.taldarex_right_title = Utils.castView(view, com.taldarex.wuye.R.id.taldarex_right_title, "field 'taldarex_right_title'", TextView.class);
    // Kept so unbind can detach the listener, because unbind only sets the activity's field to
    // null.
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StringListActivity target = this.target;
    // Stops a repeated unbind before it reaches view references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.taldarex_right_title = null;

    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
