/*
 * Binds the views of ExamineStandardDetailActivity. The title and the list are looked up in the
 * source view, which defaults to the window's decor view. Back clicks are debounced and routed to
 * onViewClicked. unbind clears these references and the back listener.
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class ExamineStandardDetailActivity_ViewBinding implements Unbinder {
  private ExamineStandardDetailActivity target;

  private View backView;

  public ExamineStandardDetailActivity_ViewBinding(ExamineStandardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamineStandardDetailActivity_ViewBinding(final ExamineStandardDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the inflated layout, so the layout must
    // contain both views.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
    target.mStandardDataLv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.examine_standard_dataLv, "field 'mStandardDataLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamineStandardDetailActivity target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mStandardDataLv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
