/*
 * ButterKnife binding used by ButterKnife.bind for ChoiceExperienceLibActivity: it fills the
 * title, list and type-name fields from the view tree and routes clicks on the type text and the
 * back button to choiceView. unbind clears the fields and both listeners.
 */
package com.taldarex.wuye.V2.experienceLibrary;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class ChoiceExperienceLibActivity_ViewBinding implements Unbinder {
  private ChoiceExperienceLibActivity target;

  private View tvChoiceExLibTypeView;
  private View taldarexBackView;

  public ChoiceExperienceLibActivity_ViewBinding(ChoiceExperienceLibActivity target) {
    // The activity form searches its whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceExperienceLibActivity_ViewBinding(final ChoiceExperienceLibActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the field when the id is absent
    // from the layout.
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_ex_lib, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_choice_ex_lib_type, "field 'mTvTypeName' and method 'choiceView'");
    // The same view serves as mTvTypeName and as a click target, so its reference is kept for
    // unbind.
    target.mTvTypeName = Utils.castView(view, com.taldarex.wuye.R.id.tv_choice_ex_lib_type, "field 'mTvTypeName'", TextView.class);
    tvChoiceExLibTypeView = view;
    // The debouncing listener ignores further clicks until the first one has been handled,
    // guarding against opening the type picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'choiceView'");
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
    ChoiceExperienceLibActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.mRecyclerView = null;
    target.mTvTypeName = null;

    tvChoiceExLibTypeView.setOnClickListener(null);
    tvChoiceExLibTypeView = null;
    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
  }
}
