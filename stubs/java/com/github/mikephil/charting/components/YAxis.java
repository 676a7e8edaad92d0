// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by the registry: a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** true fixes the minimum at 0, false lets the data decide again. */
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) setAxisMinimum(0f);
        else mCustomAxisMin = false;
    }
}
