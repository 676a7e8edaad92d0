/*
 * Connects CameraActivity's view fields to views in its layout and routes clicks on seven views to
 * the activity's single onClick(View). The constructor looks each view up by id under the source
 * view and throws when one is missing or has the wrong type. unbind nulls the activity's fields
 * and removes every listener, and may run only once: a second call throws IllegalStateException.
 */
package com.taldarex.wuye.CameraView;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  /**
   * These hold the click-target views so unbind can detach their listeners; only the flash switch
   * and clear-edit views are also stored on the activity.
   */
  private View clearEditView;

  private View flashSwitchView;

  private View closeCameraView;

  private View cameraStartView;

  private View savePhoneView;

  private View deleteEditView;

  private View changeCameraView;

  public CameraActivity_ViewBinding(CameraActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the lookup fails.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.camera_surface, "field 'mSurfaceView'", SurfaceView.class);
    target.mEdtiLayout = Utils.findRequiredViewAsType(source, R.id.phone_edit_layout, "field 'mEdtiLayout'", RelativeLayout.class);
    target.mCameraLayout = Utils.findRequiredViewAsType(source, R.id.camare_preview_layout, "field 'mCameraLayout'", RelativeLayout.class);
    // A view that is both a field and a click target is looked up once, cast into the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.flash_switch, "field 'mFlashSwitch' and method 'onClick'");
    target.mFlashSwitch = Utils.castView(view, R.id.flash_switch, "field 'mFlashSwitch'", ImageView.class);
    flashSwitchView = view;
    // DebouncingOnClickListener drops a click that arrives immediately after another, so a rapid
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_edit, "field 'mCleanEdit' and method 'onClick'");
    target.mCleanEdit = Utils.castView(view, R.id.clear_edit, "field 'mCleanEdit'", ImageView.class);
    clearEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCanvasView = Utils.findRequiredViewAsType(source, R.id.canvas_view, "field 'mCanvasView'", CanvasView.class);
    target.mFocusView = Utils.findRequiredViewAsType(source, R.id.view_focu, "field 'mFocusView'", FocusView.class);
    // The close, start, save, delete and change-camera views are click targets only; the activity
    // gets no field for them.
    view = Utils.findRequiredView(source, R.id.close_camera, "method 'onClick'");
    closeCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_start, "method 'onClick'");
    cameraStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_phone, "method 'onClick'");
    savePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_edit, "method 'onClick'");
    deleteEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_camera, "method 'onClick'");
    changeCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target and then nulling it makes a second unbind call fail on the null check.
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity with no references to the bound views.
    target.mSurfaceView = null;
    target.mEdtiLayout = null;
    target.mCameraLayout = null;
    target.mFlashSwitch = null;
    target.mCleanEdit = null;
    target.mCanvasView = null;
    target.mFocusView = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    flashSwitchView.setOnClickListener(null);
    flashSwitchView = null;
    clearEditView.setOnClickListener(null);
    clearEditView = null;
    closeCameraView.setOnClickListener(null);
    closeCameraView = null;
    cameraStartView.setOnClickListener(null);
    cameraStartView = null;
    savePhoneView.setOnClickListener(null);
    savePhoneView = null;
    deleteEditView.setOnClickListener(null);
    deleteEditView = null;
    changeCameraView.setOnClickListener(null);
    changeCameraView = null;
  }
}
