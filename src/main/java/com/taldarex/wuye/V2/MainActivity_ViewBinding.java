package com.taldarex.wuye.V2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

/**
 * Fills MainActivity's nine bound view fields by looking each id up under a root view and casting
 * it, and sets them all back to null in unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.mMoreImg = Utils.findRequiredViewAsType(source, R.id.main_more_imageview, "field 'mMoreImg'", ImageView.class);
    target.main_works_layout = Utils.findRequiredViewAsType(source, R.id.main_works_layout, "field 'main_works_layout'", LinearLayout.class);
    target.main_message_layout = Utils.findRequiredViewAsType(source, R.id.main_message_layout, "field 'main_message_layout'", LinearLayout.class);
    target.main_learn_layout = Utils.findRequiredViewAsType(source, R.id.main_learn_layout, "field 'main_learn_layout'", LinearLayout.class);
    target.main_mine_layout = Utils.findRequiredViewAsType(source, R.id.main_mine_layout, "field 'main_mine_layout'", LinearLayout.class);
    target.mTab1 = Utils.findRequiredViewAsType(source, R.id.main_works_imageview, "field 'mTab1'", ImageView.class);
    target.mTab2 = Utils.findRequiredViewAsType(source, R.id.main_message_imageview, "field 'mTab2'", ImageView.class);
    target.mTab3 = Utils.findRequiredViewAsType(source, R.id.main_learn_imageview, "field 'mTab3'", ImageView.class);
    target.mTab4 = Utils.findRequiredViewAsType(source, R.id.main_mine_imageview, "field 'mTab4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoreImg = null;
    target.main_works_layout = null;
    target.main_message_layout = null;
    target.main_learn_layout = null;
    target.main_mine_layout = null;
    target.mTab1 = null;
    target.mTab2 = null;
    target.mTab3 = null;
    target.mTab4 = null;
  }
}
