// Stand-in for TimePickerDialog (com.jzxiang.pickerview), not served by the registry: a support DialogFragment with
// NumberPicker wheels for the fields of its Type, bounded by the min/max millis; OK hands the picked millis to the callback.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private Builder config;
    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int shown = config.type == Type.ALL ? 5 : config.type == Type.YEAR_MONTH_DAY ? 3 : 2;
        String[] labels = {config.year, config.month, config.day, config.hour, config.minute};
        LinearLayout row = new LinearLayout(getActivity());
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < shown; i++) {
            final int index = i;
            // Plain NumberPicker wheels stand in for the library's own wheel view, so scrolling
            // look and item spacing differ from it.
            NumberPicker wheel = new NumberPicker(getActivity());
            wheel.setWrapSelectorWheel(config.cyclic);
            // NumberPicker.setTextColor, an API 29 call, colours every item of the wheel with the
            // selector colour, whereas the library keeps that colour for the centre item and gives
            // the other items the normal colour, which here goes only to the unit labels.
            if (config.selectorColor != null) wheel.setTextColor(config.selectorColor);
            if (config.textSize > 0) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.textSize, getResources().getDisplayMetrics()));
            }
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> select(index, newVal));
            wheels[i] = wheel;
            row.addView(wheel);
            TextView label = new TextView(getActivity());
            label.setText(labels[i]);
            if (config.normalColor != null) label.setTextColor(config.normalColor);
            row.addView(label);
        }
        selected.setTimeInMillis(config.current);
        clampToRange();
        refreshWheels();
        TextView title = new TextView(getActivity());
        title.setText(config.title);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        if (config.themeColor != null) title.setBackgroundColor(config.themeColor);
        return new AlertDialog.Builder(getActivity()).setCustomTitle(title).setView(row)
                .setNegativeButton(config.cancel, null)
                .setPositiveButton(config.sure, (d, which) -> {
                    if (config.callBack != null) config.callBack.onDateSet(this, selected.getTimeInMillis());
                }).create();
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
        if (config.min > 0 && selected.getTimeInMillis() < config.min) selected.setTimeInMillis(config.min);
        if (config.max > 0 && selected.getTimeInMillis() > config.max) selected.setTimeInMillis(config.max);
    }

    private void refreshWheels() {
        Calendar bound = Calendar.getInstance();
        bound.setTimeInMillis(config.min);
        int minYear = config.min > 0 ? bound.get(Calendar.YEAR) : 1900;
        bound.setTimeInMillis(config.max);
        int maxYear = config.max > 0 ? bound.get(Calendar.YEAR) : 2100;
        // Only the year wheel follows min and max here; month, day, hour and minute always show
        // their full ranges and an out-of-range pick is just pulled back by clampToRange, whereas
        // the library narrows those wheels in the boundary years.
        int[] min = {minYear, 1, 1, 0, 0};
        int[] max = {maxYear, 12, selected.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59};
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) continue;
            wheels[i].setMinValue(min[i]);
            wheels[i].setMaxValue(max[i]);
            wheels[i].setValue(selected.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    public static class Builder {
        OnDateSetListener callBack;
        String cancel = "取消", sure = "确定", title = "", year = "", month = "", day = "", hour = "", minute = "";
        boolean cyclic = true;
        long min, max, current = System.currentTimeMillis();
        Integer themeColor, normalColor, selectorColor;
        int textSize;
        Type type = Type.ALL;

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setCancelStringId(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setSureStringId(String sure) {
            this.sure = sure;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        public Builder setYearText(String year) {
            this.year = year;
            return this;
        }

        public Builder setMonthText(String month) {
            this.month = month;
            return this;
        }

        public Builder setDayText(String day) {
            this.day = day;
            return this;
        }

        public Builder setHourText(String hour) {
            this.hour = hour;
            return this;
        }

        public Builder setMinuteText(String minute) {
            this.minute = minute;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long min) {
            this.min = min;
            return this;
        }

        public Builder setMaxMillseconds(long max) {
            this.max = max;
            return this;
        }

        public Builder setCurrentMillseconds(long current) {
            this.current = current;
            return this;
        }

        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            normalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            selectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            textSize = size;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }
}
