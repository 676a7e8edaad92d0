/*
 * Binds views from an ExitFormDetailActivity layout to the activity's fields, and sends clicks on
 * three views to the activity's onClick method. The constructor looks up each required view by ID
 * under a source view and casts it to the field's type. It keeps the three clickable views in its
 * own fields so that unbind can remove their listeners later. Construct it only after the
 * activity's layout is in place, because every lookup is required. After unbind, the activity's
 * bound fields are all null.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ExitFormDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs. A null value marks the bindings as already cleared,
     * which unbind checks before doing anything.
     */
    private ExitFormDetailActivity target;

    /**
     * The activity has no fields for these three clickable views, so they are kept here only so
     * unbind can detach their listeners.
     */
    private View taldarexBackView;
    private View passBtnView;
    private View unpassBtnView;

    /**
     * Uses the window's decor view as the search root, so the lookups cover the whole window
     * content. setContentView must already have run, or the first required lookup fails.
     */
    public ExitFormDetailActivity_ViewBinding(ExitFormDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup below searches under source, and the activity fields are filled in the order
     * listed.
     */
    public ExitFormDetailActivity_ViewBinding(final ExitFormDetailActivity target, View source) {
        this.target = target;

        View view;
        // If a view with this ID is missing or has a different type, findRequiredViewAsType throws
        // an IllegalStateException whose message uses the description string. Binding then stops
        // partway, with earlier fields already set.
        target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.mMagicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.device_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.device_list, "field 'device_list'", RecyclerView.class);
        target.weakCurrent_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.weakCurrent_list, "field 'weakCurrent_list'", RecyclerView.class);
        target.attachDevice_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.attachDevice_list, "field 'attachDevice_list'", RecyclerView.class);
        target.fireControl_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.fireControl_list, "field 'fireControl_list'", RecyclerView.class);
        target.electric_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.electric_list, "field 'electric_list'", RecyclerView.class);
        target.water_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.water_list, "field 'water_list'", RecyclerView.class);
        target.gas_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.gas_list, "field 'gas_list'", RecyclerView.class);
        target.enter_auditor_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.enter_auditor_list, "field 'enter_auditor_list'", RecyclerView.class);
        target.exit_auditor_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.exit_auditor_list, "field 'exit_auditor_list'", RecyclerView.class);
        target.assets_info = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.assets_info, "field 'assets_info'", TextView.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.mScrollview, "field 'mScrollview'", NestedScrollView.class);
        target.merchant_name_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.merchant_name_tv, "field 'merchant_name_tv'", TextView.class);
        target.merchant_num_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.merchant_num_tv, "field 'merchant_num_tv'", TextView.class);
        target.enter_time_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.enter_time_tv, "field 'enter_time_tv'", TextView.class);
        target.exit_time_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.exit_time_tv, "field 'exit_time_tv'", TextView.class);
        target.area_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.area_tv, "field 'area_tv'", TextView.class);
        target.signatory_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.signatory_tv, "field 'signatory_tv'", TextView.class);
        target.deposit_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.deposit_tv, "field 'deposit_tv'", TextView.class);
        target.operator_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.operator_tv, "field 'operator_tv'", TextView.class);
        target.total_money_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.total_money_tv, "field 'total_money_tv'", TextView.class);
        target.audit_layout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.audit_layout, "field 'audit_layout'", LinearLayout.class);
        target.enter_auditor_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.enter_auditor_tv, "field 'enter_auditor_tv'", TextView.class);
        // The local variable view is reused for each clickable view. Each one gets its own
        // DebouncingOnClickListener, which suppresses rapid repeated clicks before they reach the
        // activity.
        view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
        taldarexBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three listeners call the same activity method with the clicked view, so
                // onClick must tell back, pass and unpass apart by the view's ID.
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pass_btn, "method 'onClick'");
        passBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.unpass_btn, "method 'onClick'");
        unpassBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ExitFormDetailActivity target = this.target;
        // A second call to unbind throws here. Clearing target on the next line before anything
        // else is what makes a repeated call fail instead of silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields releases the activity's references to the view hierarchy. Any
        // activity code that runs afterwards and reads them gets null.
        target.taldarex_title = null;
        target.magicIndicator = null;
        target.device_list = null;
        target.weakCurrent_list = null;
        target.attachDevice_list = null;
        target.fireControl_list = null;
        target.electric_list = null;
        target.water_list = null;
        target.gas_list = null;
        target.enter_auditor_list = null;
        target.exit_auditor_list = null;
        target.assets_info = null;
        target.mScrollview = null;
        target.merchant_name_tv = null;
        target.merchant_num_tv = null;
        target.enter_time_tv = null;
        target.exit_time_tv = null;
        target.area_tv = null;
        target.signatory_tv = null;
        target.deposit_tv = null;
        target.operator_tv = null;
        target.total_money_tv = null;
        target.audit_layout = null;
        target.enter_auditor_tv = null;

        // Each listener is an anonymous class that references the activity, so it is removed
        // before the view reference is dropped. This stops the view from keeping the activity
        // reachable through its listener.
        taldarexBackView.setOnClickListener(null);
        taldarexBackView = null;
        passBtnView.setOnClickListener(null);
        passBtnView = null;
        unpassBtnView.setOnClickListener(null);
        unpassBtnView = null;
    }
}
