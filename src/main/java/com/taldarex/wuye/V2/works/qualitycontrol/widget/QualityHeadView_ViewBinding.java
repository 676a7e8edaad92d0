/*
 * Links QualityHeadView's fields to views in its inflated layout and routes clicks on three of
 * them to onViewClicked through debounced listeners. The one-argument constructor searches the
 * target view itself. The views that get listeners are held so unbind can detach them. unbind
 * clears fields and listeners once and throws if called again.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class QualityHeadView_ViewBinding implements Unbinder {
  private QualityHeadView target;

  /**
   * Each held view keeps a listener set below; unbind removes that listener through this
   * reference.
   */
  private View view2131299516;

  private View view2131299517;

  private View view2131298383;

  public QualityHeadView_ViewBinding(QualityHeadView target) {
    this(target, target);
  }

  public QualityHeadView_ViewBinding(final QualityHeadView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout and these fields must stay in step.
    target.mTakePhotoPersonalInput = Utils.findRequiredViewAsType(source, R.id.quality_head_personal_input, "field 'mTakePhotoPersonalInput'", EditText.class);
    target.mImagRecycler = Utils.findRequiredViewAsType(source, R.id.quality_head_add_image, "field 'mImagRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.quality_head_project_name, "field 'mTakePhotoProjectName' and method 'onViewClicked'");
    target.mTakePhotoProjectName = Utils.castView(view, R.id.quality_head_project_name, "field 'mTakePhotoProjectName'", TextView.class);
    view2131299516 = view;
    // The debouncing listener turns rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quality_head_select_location, "field 'mTakePhotoSelectLocation' and method 'onViewClicked'");
    target.mTakePhotoSelectLocation = Utils.castView(view, R.id.quality_head_select_location, "field 'mTakePhotoSelectLocation'", TextView.class);
    view2131299517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view gets only the click handler and fills no field.
    view = Utils.findRequiredView(source, R.id.taldarex_start_repair_xunfei, "method 'onViewClicked'");
    view2131298383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QualityHeadView target = this.target;
    // target doubles as the bound flag: it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTakePhotoPersonalInput = null;
    target.mImagRecycler = null;
    target.mTakePhotoProjectName = null;
    target.mTakePhotoSelectLocation = null;

    view2131299516.setOnClickListener(null);
    view2131299516 = null;
    view2131299517.setOnClickListener(null);
    view2131299517 = null;
    view2131298383.setOnClickListener(null);
    view2131298383 = null;
  }
}
