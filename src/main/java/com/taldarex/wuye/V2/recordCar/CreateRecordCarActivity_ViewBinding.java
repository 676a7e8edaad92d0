/*
 * Connects CreateRecordCarActivity's view fields and its clickView handler to the views of its
 * layout, and undoes both in unbind. The one-argument constructor uses the window's decor view as
 * the search root, so it must run after setContentView. Each required lookup fails with an error
 * naming the field or method if the id is absent or the view has another type. The four clickable
 * views are kept in fields so that unbind can detach their listeners.
 */
package com.taldarex.wuye.V2.recordCar;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class CreateRecordCarActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and a null value marks the bindings as already cleared.
   */
  private CreateRecordCarActivity target;

  private View viewTaldarexBack;

  private View viewStartTime;

  private View viewEndTime;

  private View viewCreateCarInfo;

  public CreateRecordCarActivity_ViewBinding(CreateRecordCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateRecordCarActivity_ViewBinding(final CreateRecordCarActivity target, View source) {
    this.target = target;

    View view;
    // The label argument is used only in the error raised when the view is missing or of the wrong
    // type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
    target.mVistorNum = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_input_visitor_num, "field 'mVistorNum'", EditText.class);
    target.mCarBrand = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_input_car_brand, "field 'mCarBrand'", EditText.class);
    target.mCarLicensePlate = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_input_car_license_plate, "field 'mCarLicensePlate'", EditText.class);
    target.mInputDescription = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_input_description, "field 'mInputDescription'", EditText.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_visit_start_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_visit_end_time, "field 'mEndTime'", TextView.class);
    // All four clickable views send their clicks to the same clickView, which tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'clickView'");
    viewTaldarexBack = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a quick double tap on the create button does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.ll_start_time, "method 'clickView'");
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.ll_end_time, "method 'clickView'");
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.btn_create_car_info, "method 'clickView'");
    viewCreateCarInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateRecordCarActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released even while the activity object is
    // still referenced, and any later use of them in the activity sees null.
    target.mTitle = null;
    target.mVistorNum = null;
    target.mCarBrand = null;
    target.mCarLicensePlate = null;
    target.mInputDescription = null;
    target.mStartTime = null;
    target.mEndTime = null;

    // Removing the listeners means a click after unbinding cannot call into the activity.
    viewTaldarexBack.setOnClickListener(null);
    viewTaldarexBack = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewCreateCarInfo.setOnClickListener(null);
    viewCreateCarInfo = null;
  }
}
