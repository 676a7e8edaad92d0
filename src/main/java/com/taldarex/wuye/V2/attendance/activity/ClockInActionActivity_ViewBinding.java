/*
 * Assigns ClockInActionActivity's fields from the layout: the map view, the photo and delete-photo
 * images, the remarks input, the clock-in and location-back buttons, and the address text. unbind
 * nulls them again. No listeners are set here, so click handling for these buttons has to be
 * attached by the activity itself.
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

public class ClockInActionActivity_ViewBinding implements Unbinder
{
    private ClockInActionActivity target;


    public ClockInActionActivity_ViewBinding(ClockInActionActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public ClockInActionActivity_ViewBinding(ClockInActionActivity target, View source)
    {
        this.target = target;

        // The Baidu MapView is only found and cast here; nothing in this class drives the map's
        // lifecycle.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.btn_photograph = Utils.findRequiredViewAsType(source, R.id.btn_photograph, "field 'btn_photograph'", ImageView.class);
        target.btn_delete_photograph = Utils.findRequiredViewAsType(source, R.id.btn_delete_photograph, "field 'btn_delete_photograph'", ImageView.class);
        target.input_remarks_tv = Utils.findRequiredViewAsType(source, R.id.input_remarks_tv, "field 'input_remarks_tv'", EditText.class);
        // btn_clock_in and location_back are cast to Button, so their layout elements must be
        // Buttons or the cast throws.
        target.btn_clock_in = Utils.findRequiredViewAsType(source, R.id.btn_clock_in, "field 'btn_clock_in'", Button.class);
        target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
        target.location_back = Utils.findRequiredViewAsType(source, R.id.location_back, "field 'location_back'", Button.class);
    }

    @Override
    public void unbind()
    {
        // The local copy lets the fields be cleared after this.target is reset.
        ClockInActionActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mapView = null;
        target.btn_photograph = null;
        target.btn_delete_photograph = null;
        target.input_remarks_tv = null;
        target.btn_clock_in = null;
        target.address_tv = null;
        target.location_back = null;

    }
}
