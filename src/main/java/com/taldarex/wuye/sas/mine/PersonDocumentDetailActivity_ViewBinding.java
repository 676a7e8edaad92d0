/*
 * Looks up the title text, back image and list views of a PersonDocumentDetailActivity in a root
 * view and stores them in its fields. unbind nulls the same three fields and may run only once per
 * instance.
 */
package com.taldarex.wuye.sas.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

/**
 * Only views are bound here, with no click listeners, so taldarex_back gets no handler from this
 * class.
 */
public class PersonDocumentDetailActivity_ViewBinding implements Unbinder {
  private PersonDocumentDetailActivity target;

  public PersonDocumentDetailActivity_ViewBinding(PersonDocumentDetailActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PersonDocumentDetailActivity_ViewBinding(PersonDocumentDetailActivity target, View source) {
    this.target = target;

    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    // Bound as an ImageView, so a view of another type under this ID makes the typed lookup fail.
    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonDocumentDetailActivity target = this.target;
    // Clearing target before the fields means a second unbind throws rather than silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.taldarex_back = null;
    target.recyclerView = null;
  }
}
