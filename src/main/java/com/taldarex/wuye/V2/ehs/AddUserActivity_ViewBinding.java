/*
 * Connects AddUserActivity's fields to its layout and routes clicks from the save button, the
 * gender text and the back button to clickId. Views found by id are cast to the declared field
 * types. The three clickable views are also kept here so unbind can remove their listeners after
 * clearing the activity's fields. unbind may run only once; a second call throws.
 */
package com.taldarex.wuye.V2.ehs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class AddUserActivity_ViewBinding implements Unbinder {
  private AddUserActivity target;

  private View rightView;

  private View genderView;

  private View backView;

  public AddUserActivity_ViewBinding(AddUserActivity target) {
    // Using the decor view as the root lets every id in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  public AddUserActivity_ViewBinding(final AddUserActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRight' and method 'clickId'");
    target.mRight = Utils.castView(view, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickId(p0);
      }
    });
    // This is the listener that initView later removes in read-only mode, so it must be set before
    // the activity initialises its views.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_gender, "field 'mGender' and method 'clickId'");
    target.mGender = Utils.castView(view, com.taldarex.wuye.R.id.tv_gender, "field 'mGender'", TextView.class);
    genderView = view;
    // Debouncing drops further clicks until it re-enables itself, which helps keep a quick double
    // tap from opening the gender picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickId(p0);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_name, "field 'mName'", EditText.class);
    target.mAge = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_age, "field 'mAge'", EditText.class);
    target.mJobs = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_jobs, "field 'mJobs'", EditText.class);
    target.mYear = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_work_year, "field 'mYear'", EditText.class);
    target.mObject = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_object, "field 'mObject'", EditText.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'clickId'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickId(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRight = null;
    target.mGender = null;
    target.mName = null;
    target.mAge = null;
    target.mJobs = null;
    target.mYear = null;
    target.mObject = null;

    rightView.setOnClickListener(null);
    rightView = null;
    // genderView is still detached here even if read-only mode already cleared its listener;
    // setting a null listener a second time has no further effect.
    genderView.setOnClickListener(null);
    genderView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
