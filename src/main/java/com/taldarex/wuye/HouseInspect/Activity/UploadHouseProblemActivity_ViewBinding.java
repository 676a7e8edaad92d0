/*
 * Connects UploadHouseProblemActivity to its layout. The constructor finds each required view
 * under the given root and assigns seven of them to the activity's fields. It routes clicks on the
 * save title, company name, back button and voice button to the activity's onClick(View). The
 * activity's initView() depends on these fields, so binding must happen first, and unbind() nulls
 * the fields, detaches the four listeners and fails if called twice.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class UploadHouseProblemActivity_ViewBinding implements Unbinder {
  private UploadHouseProblemActivity target;

  private View viewCompanyName;

  private View viewRightTitle;

  private View viewBack;

  private View viewContentVoice;

  /**
   * Searches the decor view, so setContentView must already have run.
   */
  public UploadHouseProblemActivity_ViewBinding(UploadHouseProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadHouseProblemActivity_ViewBinding(final UploadHouseProblemActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and type-checks; a missing id or a wrong class fails with
    // the field name in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRightView' and method 'onClick'");
    target.mRightView = Utils.castView(view, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRightView'", TextView.class);
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The company-name text is both a field, filled by the unit picker's result, and the click
    // target that opens that picker.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_company_name, "field 'tvCompanyName' and method 'onClick'");
    target.tvCompanyName = Utils.castView(view, com.taldarex.wuye.R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    viewCompanyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mChoiceUnit = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_need_choice, "field 'mChoiceUnit'", LinearLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_choice_reception, "field 'mRadioGroup'", RadioGroup.class);
    target.mEditText = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_input_description, "field 'mEditText'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_problems, "field 'mRecyclerView'", RecyclerView.class);
    // Back and voice have no field; only their views are kept, for unbind().
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.house_content_voice, "method 'onClick'");
    viewContentVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UploadHouseProblemActivity target = this.target;
    // Guards against a second unbind() after the listeners have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRightView = null;
    target.tvCompanyName = null;
    target.mChoiceUnit = null;
    target.mRadioGroup = null;
    target.mEditText = null;
    target.mRecyclerView = null;

    // Removing the listeners releases the inner classes that hold the activity.
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewCompanyName.setOnClickListener(null);
    viewCompanyName = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewContentVoice.setOnClickListener(null);
    viewContentVoice = null;
  }
}
