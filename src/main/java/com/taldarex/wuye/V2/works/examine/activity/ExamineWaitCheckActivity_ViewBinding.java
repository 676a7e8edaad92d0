/*
 * Binds the wait-check examine screen's views into the activity's fields and sends taps on the
 * back image and the right title to the activity's onViewClicked. The constructor finds each
 * required view under the given root, casts it to its widget type and stores it on the target.
 * unbind reverses this by nulling every field and removing both click listeners. The binding keeps
 * its own references to the two clickable views, so unbind can still detach their listeners after
 * the activity's fields are cleared.
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.xinyuan.wuye.R;

public class ExamineWaitCheckActivity_ViewBinding implements Unbinder {
  private ExamineWaitCheckActivity target;

  private View view2131297745;

  private View view2131298339;

  public ExamineWaitCheckActivity_ViewBinding(ExamineWaitCheckActivity target) {
    // With only the activity given, lookups start from the window's decor view, so the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExamineWaitCheckActivity_ViewBinding(final ExamineWaitCheckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails on a missing id rather than returning null, so every field set here
    // is non-null once construction finishes.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.taldarex_back, "field 'mBackImg'", ImageView.class);
    view2131297745 = view;
    // The debouncing listener ignores a tap that arrives right after another one, so a quick
    // double tap causes one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mTitleOther' and method 'onViewClicked'");
    target.mTitleOther = Utils.castView(view, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mTitleOther'", TextView.class);
    view2131298339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDataLv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.examine_wait_dataList, "field 'mDataLv'", ListView.class);
    target.mProjectText = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_exam_project, "field 'mProjectText'", NiceSpinner.class);
    target.mContractText = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_exam_contract, "field 'mContractText'", NiceSpinner.class);
    target.mSubjectText = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_exam_subject, "field 'mSubjectText'", NiceSpinner.class);
  }

  @Override
  public void unbind() {
    ExamineWaitCheckActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTitle = null;
    target.mTitleOther = null;
    target.mDataLv = null;
    target.mProjectText = null;
    target.mContractText = null;
    target.mSubjectText = null;

    // Listeners are removed through the binding's own view references, since the activity fields
    // pointing at the same views were just set to null.
    view2131297745.setOnClickListener(null);
    view2131297745 = null;
    view2131298339.setOnClickListener(null);
    view2131298339 = null;
  }
}
