/*
 * Looks up InputPointActivity's back icon, title, right title and point entry box and stores them
 * on the activity. No click handling is set up in this binding. unbind() nulls the four fields and
 * throws if called twice.
 */
package com.taldarex.wuye.sas.jobs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class InputPointActivity_ViewBinding implements Unbinder {
    private InputPointActivity target;

    public InputPointActivity_ViewBinding(InputPointActivity target) {
        // Searches the window's decor view, so the content view must already be set or these
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public InputPointActivity_ViewBinding(InputPointActivity target, View source) {
        this.target = target;

        // taldarex_back is kept as an ImageView field, with no listener attached here.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'mBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
        target.mRightTitle = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRightTitle'", TextView.class);
        target.mInputPoint = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_evaluation_point, "field 'mInputPoint'", EditText.class);
    }

    @Override
    public void unbind() {
        InputPointActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this line a second unbind() finds target null and throws.
        this.target = null;

        target.mBack = null;
        target.mTitle = null;
        target.mRightTitle = null;
        target.mInputPoint = null;
    }
}
