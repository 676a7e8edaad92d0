package com.taldarex.wuye.V2.query.wheelview.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.Locale;

/**
 * The week wheel: weeks minValue to maxValue, each shown by its number and its own label (the
 * week's first and last day).
 */
public class WeekDayWheelAdapter extends ArrayAdapter<String> {

    private final int minValue;
    private int maxValue;
    private final String format;
    private String[] labels = new String[0];

    public WeekDayWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context, android.R.layout.simple_list_item_single_choice);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        fill();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        fill();
    }

    /** One label a week, in order from minValue. */
    public void setLabel(String[] labels) {
        this.labels = labels == null ? new String[0] : labels;
        fill();
    }

    private void fill() {
        clear();
        for (int value = minValue; value <= maxValue; value++) {
            int i = value - minValue;
            add(String.format(Locale.CHINA, format, value) + (i < labels.length ? labels[i] : ""));
        }
    }
}
