package com.taldarex.wuye.widget.MpAndroidView;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;


/**
 * The category axis of a bar chart: the label of the bar at each whole x value, none beyond them.
 */
public class XAxisValueFormatter implements IAxisValueFormatter {

    private final String[] labels;

    public XAxisValueFormatter(String[] labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        return index >= 0 && index < labels.length && labels[index] != null ? labels[index] : "";
    }
}
