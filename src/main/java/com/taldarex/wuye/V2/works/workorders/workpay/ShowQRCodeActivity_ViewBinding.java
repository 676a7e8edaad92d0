/*
 * Assigns each view field of ShowQRCodeActivity by looking up its id under a source view, and
 * nulls the fields again on unbind. ButterKnife.bind in the activity reaches this class by its
 * name, so the names of the class and the fields must stay in step with the activity.
 * findRequiredViewAsType fails when an id is missing or the view has the wrong type, so the
 * inflated layout must contain all eleven ids.
 */
package com.taldarex.wuye.V2.works.workorders.workpay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ShowQRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the binding as cleared.
   */
  private ShowQRCodeActivity target;

  /**
   * The search root is the window's decor view, so setContentView must already have run, as it
   * does in onCreate before binding.
   */
  public ShowQRCodeActivity_ViewBinding(ShowQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowQRCodeActivity_ViewBinding(ShowQRCodeActivity target, View source) {
    this.target = target;

    target.llCodeTime = Utils.findRequiredViewAsType(source, R.id.ll_code_time, "field 'llCodeTime'", LinearLayout.class);
    target.mImageCode = Utils.findRequiredViewAsType(source, R.id.taldarex_pay_QRCode, "field 'mImageCode'", ImageView.class);
    target.qrcode_info_tv = Utils.findRequiredViewAsType(source, R.id.qrcode_info_tv, "field 'qrcode_info_tv'", LinearLayout.class);
    // Ids come from both com.taldarex.wuye.R and com.xinyuan.wuye.R, and each must resolve to a view
    // in the inflated layout.
    target.time_tv = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.time_tv, "field 'time_tv'", TextView.class);
    target.project_name_tv = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.project_name_tv, "field 'project_name_tv'", TextView.class);
    target.room_name_tv = Utils.findRequiredViewAsType(source, R.id.room_name_tv, "field 'room_name_tv'", TextView.class);
    target.person_name_tv = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.person_name_tv, "field 'person_name_tv'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'title'", TextView.class);
    target.payWay = Utils.findRequiredViewAsType(source, R.id.taldarex_pay_way, "field 'payWay'", TextView.class);
    target.check_order_status_btn = Utils.findRequiredViewAsType(source, R.id.check_order_status_btn, "field 'check_order_status_btn'", Button.class);
    target.company_info_layout = Utils.findRequiredViewAsType(source, R.id.company_info_layout, "field 'company_info_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShowQRCodeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCodeTime = null;
    target.mImageCode = null;
    target.qrcode_info_tv = null;
    target.time_tv = null;
    target.project_name_tv = null;
    target.room_name_tv = null;
    target.person_name_tv = null;
    target.title = null;
    target.payWay = null;
    target.check_order_status_btn = null;
    target.company_info_layout = null;
  }
}
