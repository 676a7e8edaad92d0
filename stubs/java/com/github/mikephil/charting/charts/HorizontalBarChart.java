// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by the registry: a bar chart with the x axis
// running down the view and bars growing to the right.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RectF barRect(float x0, float x1, float y0, float y1) {
        float pad = 16 * mDensity;
        float width = getWidth() - 2 * pad, height = getHeight() - 2 * pad;
        float xRange = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum, yRange = mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum;
        float left = pad + (Math.min(y0, y1) - mAxisLeft.mAxisMinimum) / yRange * width;
        float right = pad + (Math.max(y0, y1) - mAxisLeft.mAxisMinimum) / yRange * width;
        float top = pad + (x0 - mXAxis.mAxisMinimum) / xRange * height;
        float bottom = pad + (x1 - mXAxis.mAxisMinimum) / xRange * height;
        return new RectF(left, top, right, bottom);
    }
}
