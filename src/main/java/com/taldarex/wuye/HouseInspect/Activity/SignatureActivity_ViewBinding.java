/*
 * Wires SignatureActivity to its layout. The constructor looks up six views under a root view and
 * stores three of them in the activity's button and text fields. Clicks on all six go to the
 * activity's single onClick(View), which has to tell them apart by view id. The view references
 * are kept so that unbind() can detach each listener later. Construction must come after the
 * activity's content view is set, because lookups fail on missing ids, and unbind() may be called
 * only once.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  private View viewInspectHouse;

  private View viewUploadProblem;

  private View viewRightTitle;

  private View viewBack;

  private View viewSignClear;

  private View viewSignSubmit;

  /**
   * Uses the window's decor view as the search root, so the activity's layout has to be inflated
   * before this constructor runs.
   */
  public SignatureActivity_ViewBinding(SignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method so that the
    // error message points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.btn_inspect_house, "field 'mInspectHouse' and method 'onClick'");
    target.mInspectHouse = Utils.castView(view, R.id.btn_inspect_house, "field 'mInspectHouse'", Button.class);
    viewInspectHouse = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload_problem, "field 'mUploadProblem' and method 'onClick'");
    target.mUploadProblem = Utils.castView(view, R.id.btn_upload_problem, "field 'mUploadProblem'", Button.class);
    viewUploadProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'mRightTitle' and method 'onClick'");
    target.mRightTitle = Utils.castView(view, R.id.taldarex_right_title, "field 'mRightTitle'", TextView.class);
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back, clear and submit views get only a click listener; the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_user_sign_clear, "method 'onClick'");
    viewSignClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_user_sign_submit, "method 'onClick'");
    viewSignSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    // A second unbind() fails here instead of dereferencing listener views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInspectHouse = null;
    target.mUploadProblem = null;
    target.mRightTitle = null;

    // Detaching each listener drops the anonymous classes' reference to the activity, so the
    // activity is no longer reachable through its views.
    viewInspectHouse.setOnClickListener(null);
    viewInspectHouse = null;
    viewUploadProblem.setOnClickListener(null);
    viewUploadProblem = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSignClear.setOnClickListener(null);
    viewSignClear = null;
    viewSignSubmit.setOnClickListener(null);
    viewSignSubmit = null;
  }
}
