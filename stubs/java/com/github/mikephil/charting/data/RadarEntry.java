// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by the registry: one radar spoke's value.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {
    public RadarEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
