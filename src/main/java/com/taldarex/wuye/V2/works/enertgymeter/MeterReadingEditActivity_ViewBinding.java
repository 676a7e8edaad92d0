/*
 * Binds MeterReadingEditActivity's view fields to the views in its layout by id. It also routes
 * clicks on the re-read title, signature image, save, cancel and back views to the activity's
 * onClick. The constructor finds each view, casts it to its field's type and keeps the clickable
 * ones in its own fields. unbind later clears the activity fields and detaches those listeners; it
 * may run once, and a second call throws IllegalStateException.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class MeterReadingEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null in unbind, which is how a repeated unbind is detected.
   */
  private MeterReadingEditActivity target;

  /**
   * Clickable views are kept here apart from the activity fields so that unbind can still detach
   * their listeners after those fields are cleared.
   */
  private View viewTaldarexRightTitle;

  private View viewSignImage;

  private View viewSaveBtn;

  private View viewCancelBtn;

  private View viewTaldarexBack;

  /**
   * Uses the window's decor view as the root in which every id is searched.
   */
  public MeterReadingEditActivity_ViewBinding(MeterReadingEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeterReadingEditActivity_ViewBinding(final MeterReadingEditActivity target, View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'taldarex_right_title' and method 'onClick'");
    target.taldarex_right_title = Utils.castView(view, R.id.taldarex_right_title, "field 'taldarex_right_title'", TextView.class);
    viewTaldarexRightTitle = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has finished,
    // so a quick double tap on save runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_image, "field 'sign_image' and method 'onClick'");
    target.sign_image = Utils.castView(view, R.id.sign_image, "field 'sign_image'", ImageView.class);
    viewSignImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.position_tv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'position_tv'", TextView.class);
    target.tenant_tv = Utils.findRequiredViewAsType(source, R.id.tenant_tv, "field 'tenant_tv'", TextView.class);
    target.conten_layout = Utils.findRequiredViewAsType(source, R.id.conten_layout, "field 'conten_layout'", LinearLayout.class);
    target.tips_tv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'onClick'");
    target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", Button.class);
    viewSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn' and method 'onClick'");
    target.cancel_btn = Utils.castView(view, R.id.cancel_btn, "field 'cancel_btn'", Button.class);
    viewCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view is wired for clicks only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    viewTaldarexBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeterReadingEditActivity target = this.target;
    // Fails fast on a second unbind instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.taldarex_right_title = null;
    target.sign_image = null;
    target.mRecyclerView = null;
    target.position_tv = null;
    target.tenant_tv = null;
    target.conten_layout = null;
    target.tips_tv = null;
    target.save_btn = null;
    target.cancel_btn = null;

    // Removing each listener drops the views' references to the activity through the anonymous
    // listeners.
    viewTaldarexRightTitle.setOnClickListener(null);
    viewTaldarexRightTitle = null;
    viewSignImage.setOnClickListener(null);
    viewSignImage = null;
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
    viewTaldarexBack.setOnClickListener(null);
    viewTaldarexBack = null;
  }
}
