/*
 * Generated-style binder that finds the activity's views in a source view, assigns them to its
 * fields, and sends clicks on tv_time and tv_submit to onViewClicked. unbind clears those fields,
 * detaches both listeners, and fails if called a second time.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class AddMaintenanceActivity_ViewBinding implements Unbinder {
    private AddMaintenanceActivity target;

    /**
     * Kept only so that unbind can remove the click listeners.
     */
    private View viewTvTime;
    private View viewTvSubmit;

    public AddMaintenanceActivity_ViewBinding(AddMaintenanceActivity target) {
        // With no source given, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AddMaintenanceActivity_ViewBinding(final AddMaintenanceActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw when an id is missing or has the wrong type. The back
        // view gets no listener here; initView sets its own.
        target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
        target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_time, "field 'tv_time' and method 'onViewClicked'");
        target.tv_time = Utils.castView(view, com.taldarex.wuye.R.id.tv_time, "field 'tv_time'", TextView.class);
        viewTvTime = view;
        // The debouncing listener drops clicks that follow too closely, which limits repeated
        // submits or repeated popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.et_content = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_content, "field 'et_content'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.add_photo, "field 'recyclerView'", RecyclerView.class);
        target.mXunFei = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.record_xunfei, "field 'mXunFei'", ImageView.class);
        // tv_submit only gets a listener; no field holds it.
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_submit, "method 'onViewClicked'");
        viewTvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AddMaintenanceActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so a later unbind hits the check
        // above.
        this.target = null;

        target.taldarex_back = null;
        target.taldarex_title = null;
        target.tv_time = null;
        target.et_content = null;
        target.recyclerView = null;
        target.mXunFei = null;

        // Listeners are removed so the views stop referring to the target.
        viewTvTime.setOnClickListener(null);
        viewTvTime = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
    }
}
