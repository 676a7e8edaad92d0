/*
 * Wires AddAccidentActivity's widget fields and click handlers to its inflated layout, and undoes
 * that wiring on unbind. The constructor looks up each view by id and fails at once if a required
 * view is missing. It routes the back, submit, time and type-picker views to the activity's
 * clickId. The four clicked views are kept in fields only so unbind can detach their listeners.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class AddAccidentActivity_ViewBinding implements Unbinder {
  private AddAccidentActivity target;

  private View viewHappenTime;

  private View viewBack;

  private View viewSubmit;

  private View viewAccidentType;

  public AddAccidentActivity_ViewBinding(AddAccidentActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddAccidentActivity_ViewBinding(final AddAccidentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in its message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_choice_time, "field 'mTvTime'", TextView.class);
    target.mExperience = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_experience, "field 'mExperience'", EditText.class);
    target.mGovernment = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_government, "field 'mGovernment'", EditText.class);
    target.mVerdict = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_verdict, "field 'mVerdict'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_address, "field 'mAddress'", EditText.class);
    target.mRgIllness = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.rg_choice_illness, "field 'mRgIllness'", RadioGroup.class);
    target.mRgProperty = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.rg_choice_property, "field 'mRgProperty'", RadioGroup.class);
    target.mRecyclerViewIllness = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_illness, "field 'mRecyclerViewIllness'", RecyclerView.class);
    target.mRecyclerViewProperty = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_property, "field 'mRecyclerViewProperty'", RecyclerView.class);
    target.mRecyclerViewSafe = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_safe_measure, "field 'mRecyclerViewSafe'", RecyclerView.class);
    target.tv_accident_type = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_accident_type, "field 'tv_accident_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'clickId'");
    viewBack = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // it, so a quick double tap on submit does not call clickId twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickId(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_add_accident_submit, "method 'clickId'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickId(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.rl_choice_happen_time, "method 'clickId'");
    viewHappenTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickId(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.rl_choice_accident_type, "method 'clickId'");
    viewAccidentType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickId(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddAccidentActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views after unbinding.
    target.mTitle = null;
    target.mTvTime = null;
    target.mExperience = null;
    target.mGovernment = null;
    target.mVerdict = null;
    target.mAddress = null;
    target.mRgIllness = null;
    target.mRgProperty = null;
    target.mRecyclerViewIllness = null;
    target.mRecyclerViewProperty = null;
    target.mRecyclerViewSafe = null;
    target.tv_accident_type = null;

    // Detaching each listener removes the view's reference back to the target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewHappenTime.setOnClickListener(null);
    viewHappenTime = null;
    viewAccidentType.setOnClickListener(null);
    viewAccidentType = null;
  }
}
