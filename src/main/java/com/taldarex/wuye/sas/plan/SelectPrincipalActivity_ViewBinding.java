/*
 * Finds the back image, title text and recycler view of SelectPrincipalActivity by id and assigns
 * them to its fields, and unbind sets the same three fields back to null. No click listeners are
 * attached here.
 */
package com.taldarex.wuye.sas.plan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class SelectPrincipalActivity_ViewBinding implements Unbinder {
  private SelectPrincipalActivity target;

  public SelectPrincipalActivity_ViewBinding(SelectPrincipalActivity target) {
    // The decor view is the search root, so the layout must be inflated before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPrincipalActivity_ViewBinding(SelectPrincipalActivity target, View source) {
    this.target = target;

    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    // The recycler id is taken from com.taldarex.wuye.R while the other two use the imported
    // com.xinyuan.wuye.R.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectPrincipalActivity target = this.target;
    // Calling unbind twice throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_back = null;
    target.taldarex_title = null;
    target.recyclerView = null;
  }
}
