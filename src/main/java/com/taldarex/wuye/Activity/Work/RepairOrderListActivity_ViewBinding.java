/*
 * Connects RepairOrderListActivity's view fields and click handling to its layout, and undoes that
 * on unbind. The constructor looks up the list and the title's right view and stores them in the
 * activity's fields. Clicks on the right view and the back view go to onViewClicked through
 * debouncing listeners. unbind clears the fields and the listeners.
 */
package com.taldarex.wuye.Activity.Work;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class RepairOrderListActivity_ViewBinding implements Unbinder {
    private RepairOrderListActivity target;

    private View viewRightTitle;
    private View viewBack;

    public RepairOrderListActivity_ViewBinding(RepairOrderListActivity target) {
        // Searches the whole window, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RepairOrderListActivity_ViewBinding(final RepairOrderListActivity target, View source) {
        this.target = target;

        View view;
        target.mTaldarexRepairOrderList = Utils.findRequiredViewAsType(source, R.id.taldarex_repair_order_list, "field 'mTaldarexRepairOrderList'", ListView.class);
        // One lookup serves both the field and the click listener; a missing id makes the lookup
        // throw, and the quoted text names what needed the view.
        view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'mTaldarexTitleOther' and method 'onViewClicked'");
        target.mTaldarexTitleOther = Utils.castView(view, R.id.taldarex_right_title, "field 'mTaldarexTitleOther'", TextView.class);
        viewRightTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RepairOrderListActivity target = this.target;
        // A second unbind fails, since the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTaldarexRepairOrderList = null;
        target.mTaldarexTitleOther = null;

        viewRightTitle.setOnClickListener(null);
        viewRightTitle = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
