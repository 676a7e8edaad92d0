/*
 * Binds the views of the examine-standard-item screen to fields of the activity, looking each one
 * up by resource id in a source view. A lookup fails if a view is missing or has the wrong type.
 * The save and back buttons both send clicks through debounced listeners to the activity's single
 * onViewClicked handler, which must tell them apart by the view it receives. The binding keeps the
 * target and both clickable views so that unbind can clear every field and detach both listeners,
 * and unbind can run only once.
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class ExamineStandardItemActivity_ViewBinding implements Unbinder {
  private ExamineStandardItemActivity target;

  private View saveView;

  private View backView;

  /**
   * Searches from the window's decor view, so every bound id must exist somewhere in the
   * activity's whole window.
   */
  public ExamineStandardItemActivity_ViewBinding(ExamineStandardItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamineStandardItemActivity_ViewBinding(final ExamineStandardItemActivity target,
      View source) {
    this.target = target;

    // Holds the raw View for each clickable lookup, because it is needed both for attaching the
    // listener and for keeping a reference to clear later.
    View view;
    target.mStandardTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mStandardTitle'", TextView.class);
    target.mItemName = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.act_examine_standard_item_name, "field 'mItemName'", TextView.class);
    target.mItemStandard = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.act_examine_standard_item_standard, "field 'mItemStandard'", TextView.class);
    target.mStandardParameter = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.act_examine_standard_describe, "field 'mStandardParameter'", TextView.class);
    target.mRbTrue = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.act_examine_standard_true, "field 'mRbTrue'", RadioButton.class);
    target.mRbFalse = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.act_examine_standard_false, "field 'mRbFalse'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.act_examine_standard_item_radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mStandardDescribe = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.act_examine_standard_item_describe, "field 'mStandardDescribe'", EditText.class);
    target.mStandardPhoto = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.act_examine_standard_photo, "field 'mStandardPhoto'", GridView.class);
    // The view is found as a plain View and then cast, so one lookup serves both the mItemSave
    // field and the click listener; the description string names both uses in any error.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.act_examine_standard_save, "field 'mItemSave' and method 'onViewClicked'");
    target.mItemSave = Utils.castView(view, com.taldarex.wuye.R.id.act_examine_standard_save, "field 'mItemSave'", TextView.class);
    // Kept only so that unbind can remove the listener.
    saveView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layout1 = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.scalarTv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.scalarTv, "field 'scalarTv'", TextView.class);
    target.actualEt = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.actualEt, "field 'actualEt'", EditText.class);
    // The back button gets no field on the target; only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExamineStandardItemActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStandardTitle = null;
    target.mItemName = null;
    target.mItemStandard = null;
    target.mStandardParameter = null;
    target.mRbTrue = null;
    target.mRbFalse = null;
    target.mRadioGroup = null;
    target.mStandardDescribe = null;
    target.mStandardPhoto = null;
    target.mItemSave = null;
    target.layout1 = null;
    target.layout2 = null;
    target.scalarTv = null;
    target.actualEt = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views no
    // longer hold on to the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
