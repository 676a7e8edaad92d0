/*
 * Formats value labels for MPAndroidChart so that zero values get no label.
 */
package com.taldarex.wuye.KPI.weight;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class KPIValueFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // A zero value gives an empty label; any other value uses Java's float text, so 3f prints
        // as "3.0".
        if (value==0) {
            return "";
        }
        return value+"";
    }
}
