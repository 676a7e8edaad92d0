// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by the registry: a line chart (straight segments).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Draws each set as straight segments only, while MPAndroidChart also follows the set's mode
 * (stepped, cubic) and draws circles and fills.
 */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawDataSet(Canvas canvas, IDataSet<? extends Entry> set, int index) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(set instanceof LineDataSet ? ((LineDataSet) set).getLineWidth() * mDensity : mDensity);
        for (int i = 1; i < set.getEntryCount(); i++) {
            Entry from = set.getEntryForIndex(i - 1), to = set.getEntryForIndex(i);
            mPaint.setColor(set.getColor(i - 1));
            canvas.drawLine(pixelX(from.getX()), pixelY(from.getY()), pixelX(to.getX()), pixelY(to.getY()), mPaint);
        }
    }
}
