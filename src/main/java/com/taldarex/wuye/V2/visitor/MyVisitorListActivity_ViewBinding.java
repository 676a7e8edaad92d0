/*
 * Finds MyVisitorListActivity's back image, title text and RecyclerView in a view tree and assigns
 * them to its fields; unbind sets them back to null. The one-argument constructor searches the
 * activity window's decor view. Utils.findRequiredViewAsType fails, naming the quoted field, when
 * an id has no view or the view is of another class.
 */
package com.taldarex.wuye.V2.visitor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class MyVisitorListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means this binding has already been
   * released.
   */
  private MyVisitorListActivity target;

  public MyVisitorListActivity_ViewBinding(MyVisitorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyVisitorListActivity_ViewBinding(MyVisitorListActivity target, View source) {
    this.target = target;

    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    // taldarex_back and taldarex_title resolve against the imported R, recyclerView against
    // com.taldarex.wuye.R.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyVisitorListActivity target = this.target;
    // unbind works only once: target is nulled before the fields, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_back = null;
    target.taldarex_title = null;
    target.recyclerView = null;
  }
}
