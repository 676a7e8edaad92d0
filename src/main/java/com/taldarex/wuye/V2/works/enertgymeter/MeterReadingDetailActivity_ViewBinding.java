/*
 * Binds MeterReadingDetailActivity's annotated fields to views under a source view and routes the
 * back button's clicks to its onClick; unbind reverses both. Lookups use findRequiredView, so a
 * missing view or a wrong type fails during construction with the field name in the message.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class MeterReadingDetailActivity_ViewBinding implements Unbinder {
  private MeterReadingDetailActivity target;

  private View taldarexBackView;

  @UiThread
  public MeterReadingDetailActivity_ViewBinding(MeterReadingDetailActivity target) {
    // With no explicit source, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeterReadingDetailActivity_ViewBinding(final MeterReadingDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.taldarex_right_title = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_right_title, "field 'taldarex_right_title'", TextView.class);
    target.sign_image = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.sign_image, "field 'sign_image'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.position_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.position_tv, "field 'position_tv'", TextView.class);
    target.tenant_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tenant_tv, "field 'tenant_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    // Kept so that unbind can clear its listener.
    taldarexBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing one on to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MeterReadingDetailActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.taldarex_right_title = null;
    target.sign_image = null;
    target.mRecyclerView = null;
    target.position_tv = null;
    target.tenant_tv = null;

    // Detaching the listener drops the reference to target held by the anonymous listener.
    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
  }
}
