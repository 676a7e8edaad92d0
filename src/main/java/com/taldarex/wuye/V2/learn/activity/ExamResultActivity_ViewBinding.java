/*
 * Binds an ExamResultActivity's back icon, four result text views and two text buttons to its
 * fields. The back icon and both text buttons, tvReset and tvLookError, are stored in the activity
 * and also given a debounced listener. All three listeners call the one onViewClicked method, so
 * the activity tells them apart by the clicked View. The three clickable views are also kept here
 * so unbind, which may be called once, can remove their listeners.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class ExamResultActivity_ViewBinding implements Unbinder {
  private ExamResultActivity target;

  private View taldarexBackView;

  private View tvResetView;

  private View tvLookErrorView;

  public ExamResultActivity_ViewBinding(ExamResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamResultActivity_ViewBinding(final ExamResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not an
    // ImageView. The description names both the field and the method, so the error covers either
    // use.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "field 'taldarex_back' and method 'onViewClicked'");
    target.taldarex_back = Utils.castView(view, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    taldarexBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, ids come from com.taldarex.wuye.R.id rather than the imported R used for
    // taldarex_back.
    target.tvScore = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvErrorNum = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tvErrorNum, "field 'tvErrorNum'", TextView.class);
    target.tvNotDoNum = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tvNotDoNum, "field 'tvNotDoNum'", TextView.class);
    // tvReset and tvLookError each follow the same find, cast and listen sequence as the back
    // icon.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tvReset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, com.taldarex.wuye.R.id.tvReset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tvLookError, "field 'tvLookError' and method 'onViewClicked'");
    target.tvLookError = Utils.castView(view, com.taldarex.wuye.R.id.tvLookError, "field 'tvLookError'", TextView.class);
    tvLookErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExamResultActivity target = this.target;
    // A second call throws, because the first has already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_back = null;
    target.tvScore = null;
    target.tvResult = null;
    target.tvErrorNum = null;
    target.tvNotDoNum = null;
    target.tvReset = null;
    target.tvLookError = null;

    // The listeners are removed after the fields are nulled. This works because this object still
    // holds its own references to the three views.
    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvLookErrorView.setOnClickListener(null);
    tvLookErrorView = null;
  }
}
