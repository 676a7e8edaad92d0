// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by the registry: one bar, plain or
// stacked (drawn as one bar of the stack's sum).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
    }

    private static float sum(float[] vals) {
        float sum = 0;
        if (vals != null) for (float v : vals) sum += v;
        return sum;
    }
}
