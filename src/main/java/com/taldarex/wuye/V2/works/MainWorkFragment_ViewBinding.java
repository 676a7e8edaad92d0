/*
 * Connects MainWorkFragment's package-private view fields to views in the inflated layout, and
 * clears them again. The constructor looks up each id in source with findRequiredViewAsType, which
 * throws when the view is missing or of another type, and writes the result straight into the
 * target's field. unbind drops the target reference and nulls every bound field; a second call
 * throws IllegalStateException.
 */
package com.taldarex.wuye.V2.works;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


/**
 * MainWorkFragment ViewBinding
 */
public class MainWorkFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null here marks the bindings as already cleared.
     */
    private MainWorkFragment target;

    public MainWorkFragment_ViewBinding(MainWorkFragment target, View source) {
        // A view field added to MainWorkFragment needs a matching lookup here and a matching reset
        // in unbind.
        this.target = target;

        target.mWorkOrderNumberView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_work_num, "field 'mWorkOrderNumberView'", TextView.class);
        target.mItemGridView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.main_fragment_grid, "field 'mItemGridView'", GridView.class);
        target.mDaibanCount = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.main_fragment_daiban_count, "field 'mDaibanCount'", TextView.class);
        target.mShenPiCount = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.main_fragment_shenpi_count, "field 'mShenPiCount'", TextView.class);
        target.main_fragment_shenpi = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.main_fragment_shenpi, "field 'main_fragment_shenpi'", LinearLayout.class);
        target.main_fragment_daiban = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.main_fragment_daiban, "field 'main_fragment_daiban'", LinearLayout.class);
        target.iv_scan = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.iv_scan, "field 'iv_scan'", LinearLayout.class);
        target.iv_take_photo = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.iv_take_photo, "field 'iv_take_photo'", LinearLayout.class);
        target.iv_sign_in = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.iv_sign_in, "field 'iv_sign_in'", LinearLayout.class);
        target.btn_step_ahead = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.btn_step_ahead, "field 'btn_step_ahead'", LinearLayout.class);
        target.step_ahead_btn = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.step_ahead_btn, "field 'step_ahead_btn'", Button.class);
        target.iv_synchronization = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.iv_synchronization, "field 'iv_synchronization'", LinearLayout.class);
        target.fit_layout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.fit_layout, "field 'fit_layout'", LinearLayout.class);
        // This one id comes from com.xinyuan.wuye.R rather than com.taldarex.wuye.R, so both R classes must hold
        // matching entries.
        target.name_tv = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.name_tv, "field 'name_tv'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.sign_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.sign_tv, "field 'sign_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so that this.target can be cleared first while the fields are still
        // reset through the local reference.
        MainWorkFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Resets every field the constructor assigned, so the fragment holds no views from the
        // released layout.
        target.mWorkOrderNumberView = null;
        target.mItemGridView = null;
        target.mDaibanCount = null;
        target.mShenPiCount = null;
        target.main_fragment_shenpi = null;
        target.main_fragment_daiban = null;
        target.iv_scan = null;
        target.iv_take_photo = null;
        target.iv_sign_in = null;
        target.btn_step_ahead = null;
        target.step_ahead_btn = null;
        target.iv_synchronization = null;
        target.fit_layout = null;
        target.name_tv = null;
        target.swipeRefreshLayout = null;
        target.sign_tv = null;
    }
}
