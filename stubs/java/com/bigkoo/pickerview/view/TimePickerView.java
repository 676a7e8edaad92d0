// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by the registry: a dialog of NumberPicker wheels
// (year, month, day, hour, minute, second as the builder's type shows them); the picked date goes to the listener on OK.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder builder;
    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        if (builder.date != null) setDate(builder.date);
    }

    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
        clampToRange();
        refreshWheels();
    }

    public void show() {
        Context context = builder.context;
        final LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = null;
            if (i >= builder.type.length || !builder.type[i]) continue;
            final int index = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    select(index, newVal);
                }
            });
            wheels[i] = wheel;
            row.addView(wheel);
            TextView label = new TextView(context);
            label.setText(builder.labels[i]);
            row.addView(label);
        }
        refreshWheels();
        Dialog dialog = new AlertDialog.Builder(context).setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    // The listener gets the row of wheels as its view here, while
                    // Android-PickerView passes the confirm button that was clicked.
                    if (builder.listener != null) builder.listener.onTimeSelect(selected.getTime(), row);
                }).create();
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        dialog.show();
    }

    /** Sets one field from its wheel; the day is kept inside the new month. */
    private void select(int index, int value) {
        int day = index == 2 ? value : selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        if (index != 2) selected.set(FIELDS[index], index == 1 ? value - 1 : value);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clampToRange();
        refreshWheels();
    }

    private void clampToRange() {
        if (builder.startDate != null && selected.before(builder.startDate)) {
            selected.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && selected.after(builder.endDate)) {
            selected.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
    }

    private void refreshWheels() {
        // Even in the first and last year of the range, these wheels list all twelve months and
        // every day of the month. A value outside the range only snaps back after it is picked.
        // Android-PickerView's wheels list just the allowed months and days in those years.
        int[] min = {builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        int[] max = {builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100, 12,
                selected.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) continue;
            wheels[i].setMinValue(min[i]);
            wheels[i].setMaxValue(max[i]);
            wheels[i].setValue(selected.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }
}
