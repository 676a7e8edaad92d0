/*
 * Finds three views in SelectAdjustAccountActivity's layout and stores them in the activity's
 * fields. No click listeners are set, so unbind() only clears the fields, and it throws
 * IllegalStateException if called twice.
 */
package com.taldarex.wuye.sas.budget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class SelectAdjustAccountActivity_ViewBinding implements Unbinder {
    private SelectAdjustAccountActivity target;

    public SelectAdjustAccountActivity_ViewBinding(SelectAdjustAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectAdjustAccountActivity_ViewBinding(SelectAdjustAccountActivity target, View source) {
        this.target = target;

        // The back button is bound as a plain ImageView field with no listener, so any click
        // handling for it must be set up by the activity itself.
        target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
        target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectAdjustAccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind fail at the check above.
        this.target = null;

        target.taldarex_back = null;
        target.taldarex_title = null;
        target.recyclerView = null;
    }
}
