/*
 * Called with the activity alone, the binding uses the window's decor view as its search root.
 * Required lookups throw when an id is missing. unbind may run only once.
 */
package com.taldarex.wuye.CameraView;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.taldarex.wuye.R;

/**
 * Binds zBarView and taldarex_right_title, and sends clicks on the title and the back view to
 * Capture2Activity.onClick.
 */
public class Capture2Activity_ViewBinding implements Unbinder {
  private Capture2Activity target;

  private View rightTitleView;

  private View backView;

  public Capture2Activity_ViewBinding(Capture2Activity target) {
    // The content view must be set before this runs, or the required lookups under the decor view
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public Capture2Activity_ViewBinding(final Capture2Activity target, View source) {
    this.target = target;

    View view;
    target.zBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'zBarView'", ZBarView.class);
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'taldarex_right_title' and method 'onClick'");
    target.taldarex_right_title = Utils.castView(view, R.id.taldarex_right_title, "field 'taldarex_right_title'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view is bound as a click target only, and onClick tells it apart from the title by
    // its id.
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Capture2Activity target = this.target;
    // The target is nulled first, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zBarView = null;
    target.taldarex_right_title = null;

    // Detaching the listeners stops clicks from reaching an activity whose fields are already
    // null.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
