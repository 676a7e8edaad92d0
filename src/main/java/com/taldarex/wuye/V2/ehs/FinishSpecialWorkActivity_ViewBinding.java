/*
 * Connects FinishSpecialWorkActivity's view fields to the views in its layout. It sends taps on
 * finish, back, pass and reject to the activity's clickId. The constructor looks up each view by
 * id and fails if one is absent. It keeps the clickable views so that unbind can detach their
 * listeners. Unbind then nulls the activity's fields and may run only once.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class FinishSpecialWorkActivity_ViewBinding implements Unbinder {
  private FinishSpecialWorkActivity target;

  private View finishView;

  private View backView;

  private View rejectView;

  private View passView;

  public FinishSpecialWorkActivity_ViewBinding(FinishSpecialWorkActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public FinishSpecialWorkActivity_ViewBinding(final FinishSpecialWorkActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_finish, "field 'mFinish' and method 'clickId'");
    target.mFinish = Utils.castView(view, com.taldarex.wuye.R.id.tv_finish, "field 'mFinish'", TextView.class);
    finishView = view;
    // The debouncing listener drops a click that arrives right after an earlier one, so a quick
    // double tap does not call clickId twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickId(v);
      }
    });
    target.mMeasure = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_audit, "field 'mMeasure'", EditText.class);
    target.et_suggest = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_suggest, "field 'et_suggest'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_special_add_photo, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlaudit = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_audit, "field 'mLlaudit'", LinearLayout.class);
    target.mLlSuggest = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_suggest, "field 'mLlSuggest'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'clickId'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickId(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_reject, "method 'clickId'");
    rejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickId(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_pass, "method 'clickId'");
    passView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickId(v);
      }
    });
  }

  @Override
  public void unbind() {
    FinishSpecialWorkActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mFinish = null;
    target.mMeasure = null;
    target.et_suggest = null;
    target.mRecyclerView = null;
    target.mLlaudit = null;
    target.mLlSuggest = null;

    // Removing the listeners drops the closures' references to the activity.
    finishView.setOnClickListener(null);
    finishView = null;
    backView.setOnClickListener(null);
    backView = null;
    rejectView.setOnClickListener(null);
    rejectView = null;
    passView.setOnClickListener(null);
    passView = null;
  }
}
