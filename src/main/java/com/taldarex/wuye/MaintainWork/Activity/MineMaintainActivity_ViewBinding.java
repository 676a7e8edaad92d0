package com.taldarex.wuye.MaintainWork.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class MineMaintainActivity_ViewBinding implements Unbinder {
    private MineMaintainActivity target;

    /**
     * Looks views up from the window's decor view, so taldarex_title must be in the activity's
     * content.
     */
    public MineMaintainActivity_ViewBinding(MineMaintainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineMaintainActivity_ViewBinding(MineMaintainActivity target, View source) {
        this.target = target;

        // Throws if taldarex_title is missing or is not a TextView.
        target.taldarexTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarexTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MineMaintainActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taldarexTitle = null;
    }
}
