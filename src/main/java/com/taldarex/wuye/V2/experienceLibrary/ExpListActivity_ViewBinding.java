/*
 * ButterKnife binding for ExpListActivity: fills mFrameLayout and taldarex_title from the view
 * tree and sends back-button clicks to choiceView; unbind clears the fields and the listener.
 */
package com.taldarex.wuye.V2.experienceLibrary;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ExpListActivity_ViewBinding implements Unbinder {
  private ExpListActivity target;

  private View taldarexBackView;

  public ExpListActivity_ViewBinding(ExpListActivity target) {
    // Uses the activity's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public ExpListActivity_ViewBinding(final ExpListActivity target, View source) {
    this.target = target;

    View view;
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_files, "field 'mFrameLayout'", FrameLayout.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'choiceView'");
    taldarexBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExpListActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
    target.taldarex_title = null;

    // Removing the listener stops the view from calling into the activity.
    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
  }
}
