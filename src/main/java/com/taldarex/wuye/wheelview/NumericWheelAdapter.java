/*
 * Builds its rows eagerly. Each change to the label or the maximum clears and refills the whole
 * list from minValue to maxValue.
 */
package com.taldarex.wuye.wheelview;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.Locale;

/**
 * 数字滚轮：minValue 到 maxValue，按 format 显示并接上单位（如 "03月"）
 */
public class NumericWheelAdapter extends ArrayAdapter<String> {

    private final int minValue;
    private int maxValue;
    private final String format;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context, android.R.layout.simple_list_item_single_choice);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        fill();
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        fill();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        fill();
    }

    /**
     * For min 1, max 12, format "%02d" and label "月" the rows are "01月" to "12月"; with max below
     * min the list is empty. Each clear and add notifies an attached view by default.
     */
    private void fill() {
        clear();
        for (int value = minValue; value <= maxValue; value++) {
            add((format == null ? String.valueOf(value) : String.format(Locale.CHINA, format, value)) + label);
        }
    }
}
