/*
 * Connects ContingencyPlanDetailActivity's view fields and its onClick handler to the layout. The
 * constructor finds each required view by id, casts it to the field's type and stores it on the
 * activity, then attaches debouncing click listeners to the two arrow buttons and the back button,
 * each forwarding to onClick. The three clickable views are also kept in this object's own fields
 * so that unbind can detach their listeners. unbind clears the activity's fields and may run only
 * once.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class ContingencyPlanDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to detect a second call.
     */
    private ContingencyPlanDetailActivity target;

    /**
     * The three views that get click listeners, kept so unbind can remove them.
     */
    private View view2131296632;
    private View view2131296609;
    private View view2131297745;

    /**
     * Binds against the window's decor view, so it has to run after setContentView or the lookups
     * find nothing.
     */
    public ContingencyPlanDetailActivity_ViewBinding(ContingencyPlanDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ContingencyPlanDetailActivity_ViewBinding(final ContingencyPlanDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Found and cast in two steps because the same view also needs a click listener.
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.btn_contingency_group, "field 'btn_contingency_group' and method 'onClick'");
        target.btn_contingency_group = Utils.castView(view, com.taldarex.wuye.R.id.btn_contingency_group, "field 'btn_contingency_group'", ImageView.class);
        view2131296632 = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not toggle
        // a section twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.btn_accessory, "field 'btn_accessory' and method 'onClick'");
        target.btn_accessory = Utils.castView(view, com.taldarex.wuye.R.id.btn_accessory, "field 'btn_accessory'", ImageView.class);
        view2131296609 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mFrame_layout = Utils.findRequiredViewAsType(source, R.id.mFrame_layout, "field 'mFrame_layout'", FrameLayout.class);
        target.planGroup_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.planGroup_tv, "field 'planGroup_tv'", TextView.class);
        target.accessory_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.accessory_tv, "field 'accessory_tv'", TextView.class);
        target.type_name_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.type_name_tv, "field 'type_name_tv'", TextView.class);
        // The back button has no field on the activity; it is looked up only to attach the
        // listener.
        view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
        view2131297745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ContingencyPlanDetailActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taldarex_title = null;
        target.mRecyclerView = null;
        target.btn_contingency_group = null;
        target.btn_accessory = null;
        target.mFrame_layout = null;
        target.planGroup_tv = null;
        target.accessory_tv = null;
        target.type_name_tv = null;

        // Removing the listeners drops their references to the activity.
        view2131296632.setOnClickListener(null);
        view2131296632 = null;
        view2131296609.setOnClickListener(null);
        view2131296609 = null;
        view2131297745.setOnClickListener(null);
        view2131297745 = null;
    }
}
