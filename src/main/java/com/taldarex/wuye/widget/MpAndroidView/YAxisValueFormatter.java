package com.taldarex.wuye.widget.MpAndroidView;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * The value axis of a chart: whole numbers followed by a unit (e.g. "%"), or by nothing.
 */
public class YAxisValueFormatter implements IAxisValueFormatter {

    private final DecimalFormat format = new DecimalFormat("0");
    private final String unit;

    public YAxisValueFormatter(String unit) {
        this.unit = unit;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value) + unit;
    }
}
