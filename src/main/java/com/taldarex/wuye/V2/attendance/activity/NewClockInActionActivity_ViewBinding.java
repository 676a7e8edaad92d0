/*
 * Wires eight views of the clock-in screen into the activity's fields and releases them on unbind.
 * The eight are a Baidu MapView, photo and delete-photo image views, a remarks EditText, three
 * buttons (clock-in, location_back, restart_location_button) and an address label. This class
 * attaches no click listeners; it only fills fields. Create it after the content view is set, and
 * unbind it only once.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.taldarex.wuye.R;

/**
 * 新打卡界面
 */
public class NewClockInActionActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; null afterwards marks the binding as
     * spent, and unbind uses that to detect a repeat call.
     */
    private NewClockInActionActivity target;

    public NewClockInActionActivity_ViewBinding(NewClockInActionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of another class throws at that line, and
     * fields assigned earlier stay set.
     */
    public NewClockInActionActivity_ViewBinding(NewClockInActionActivity target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.btn_photograph = Utils.findRequiredViewAsType(source, R.id.btn_photograph, "field 'btn_photograph'", ImageView.class);
        target.btn_delete_photograph = Utils.findRequiredViewAsType(source, R.id.btn_delete_photograph, "field 'btn_delete_photograph'", ImageView.class);
        target.input_remarks_tv = Utils.findRequiredViewAsType(source, R.id.input_remarks_tv, "field 'input_remarks_tv'", EditText.class);
        target.btn_clock_in = Utils.findRequiredViewAsType(source, R.id.btn_clock_in, "field 'btn_clock_in'", Button.class);
        target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
        target.location_back = Utils.findRequiredViewAsType(source, R.id.location_back, "field 'location_back'", Button.class);
        target.restart_location_button = Utils.findRequiredViewAsType(source, R.id.restart_location_button, "field 'restart_location_button'", Button.class);
    }

    @Override
    public void unbind() {
        NewClockInActionActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, in the same order, so the activity no longer
        // holds these views through them.
        target.mapView = null;
        target.btn_photograph = null;
        target.btn_delete_photograph = null;
        target.input_remarks_tv = null;
        target.btn_clock_in = null;
        target.address_tv = null;
        target.location_back = null;
        target.restart_location_button = null;
    }
}
