/*
 * Connects ShowRepairActivity's view fields and click handling to its layout, and undoes that on
 * unbind. The constructor looks up every text, image, radio and layout view into the matching
 * activity field. Clicks on the delete button, the submit button and the back view go to
 * onViewClicked through debouncing listeners that ignore rapid repeat taps. unbind clears every
 * field, detaches the three listeners and drops the target, so it can run only once.
 */
package com.taldarex.wuye.Activity.Work;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ShowRepairActivity_ViewBinding implements Unbinder {
    private ShowRepairActivity target;

    private View viewSubmitDelete;
    private View viewSubmit;
    private View viewBack;

    public ShowRepairActivity_ViewBinding(ShowRepairActivity target) {
        // Uses the window's decor view as the search root, so setContentView must have run before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target is final so that the anonymous listeners below can call it.
     */
    public ShowRepairActivity_ViewBinding(final ShowRepairActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the layout lacks the id or the view has another type; the quoted
        // text names the field in that error.
        target.mShowRepairPositionAlert = Utils.findRequiredViewAsType(source, R.id.show_repair_position_alert, "field 'mShowRepairPositionAlert'", TextView.class);
        target.mShowWarrantyLocation = Utils.findRequiredViewAsType(source, R.id.show_warranty_location, "field 'mShowWarrantyLocation'", TextView.class);
        target.mShowWarrantyTypeName = Utils.findRequiredViewAsType(source, R.id.show_warranty_type_name, "field 'mShowWarrantyTypeName'", TextView.class);
        target.mShowWarrantyAreaText = Utils.findRequiredViewAsType(source, R.id.show_warranty_area_text, "field 'mShowWarrantyAreaText'", TextView.class);
        target.mTaldarexShowRepairContent = Utils.findRequiredViewAsType(source, R.id.taldarex_show_repair_content, "field 'mTaldarexShowRepairContent'", TextView.class);
        target.mShowMoreWorkImage = Utils.findRequiredViewAsType(source, R.id.showMoreWorkImage, "field 'mShowMoreWorkImage'", GridView.class);
        target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'mImageLayout'", LinearLayout.class);
        target.mShowRbNoMoney = Utils.findRequiredViewAsType(source, R.id.show_rb_no_money, "field 'mShowRbNoMoney'", RadioButton.class);
        target.mTaldarexShowDaily = Utils.findRequiredViewAsType(source, R.id.taldarex_show_daily, "field 'mTaldarexShowDaily'", RadioButton.class);
        // The delete button is both stored in a field and given a listener, so a single lookup
        // feeds both, and the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.taldarex_show_repair_submit_delete, "field 'mTaldarexShowRepairSubmitDelete' and method 'onViewClicked'");
        target.mTaldarexShowRepairSubmitDelete = Utils.castView(view, R.id.taldarex_show_repair_submit_delete, "field 'mTaldarexShowRepairSubmitDelete'", Button.class);
        viewSubmitDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Submit is wired the same way; onViewClicked tells the two buttons apart by view id.
        view = Utils.findRequiredView(source, R.id.taldarex_show_repair_submit, "field 'mTaldarexShowRepairSubmit' and method 'onViewClicked'");
        target.mTaldarexShowRepairSubmit = Utils.castView(view, R.id.taldarex_show_repair_submit, "field 'mTaldarexShowRepairSubmit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSubscribeLayout = Utils.findRequiredViewAsType(source, R.id.subscribeLayout, "field 'mSubscribeLayout'", LinearLayout.class);
        target.mShowRepairSubscribe = Utils.findRequiredViewAsType(source, R.id.show_repair_subscribe, "field 'mShowRepairSubscribe'", TextView.class);
        // The back view gets a listener but no field, so it is kept only in viewBack for unbind.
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
        ShowRepairActivity target = this.target;
        // Calling unbind twice throws, since the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShowRepairPositionAlert = null;
        target.mShowWarrantyLocation = null;
        target.mShowWarrantyTypeName = null;
        target.mShowWarrantyAreaText = null;
        target.mTaldarexShowRepairContent = null;
        target.mShowMoreWorkImage = null;
        target.mImageLayout = null;
        target.mShowRbNoMoney = null;
        target.mTaldarexShowDaily = null;
        target.mTaldarexShowRepairSubmitDelete = null;
        target.mTaldarexShowRepairSubmit = null;
        target.mSubscribeLayout = null;
        target.mShowRepairSubscribe = null;

        // Listeners are detached so the views no longer hold the anonymous classes that reference
        // the activity.
        viewSubmitDelete.setOnClickListener(null);
        viewSubmitDelete = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
