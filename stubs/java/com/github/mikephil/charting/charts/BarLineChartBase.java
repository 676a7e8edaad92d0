// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by the registry: charts with x and y axes; maps
// values into the view by the axis ranges and draws the left axis' limit lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Places values linearly inside a 16dp margin, using only the x axis range and the left axis
 * range, so the right axis never changes the drawing, unlike the library. Limit lines are drawn
 * for the left axis only. The grid-background, scale and pinch flags are only stored, since the
 * stub has no touch or zoom handling.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground, mScaleEnabled = true, mPinchZoom;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** The whole range is always shown, so there is no zoom to reset. */
    public void fitScreen() {
        invalidate();
    }

    /** The whole range is always shown. */
    public void setVisibleXRangeMaximum(float maxXRange) {
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(Math.min(0, mData.getYMin()), mData.getYMax());
        mAxisRight.calculate(Math.min(0, mData.getYMin()), mData.getYMax());
    }

    protected float pixelX(float x) {
        float pad = 16 * mDensity;
        return pad + (x - mXAxis.mAxisMinimum) / (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum) * (getWidth() - 2 * pad);
    }

    protected float pixelY(float y) {
        float pad = 16 * mDensity;
        return getHeight() - pad - (y - mAxisLeft.mAxisMinimum) / (mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum) * (getHeight() - 2 * pad);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LimitLine line : mAxisLeft.getLimitLines()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(line.getLineColor());
            mPaint.setStrokeWidth(line.getLineWidth());
            canvas.drawLine(0, pixelY(line.getLimit()), getWidth(), pixelY(line.getLimit()), mPaint);
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) drawDataSet(canvas, mData.getDataSetByIndex(i), i);
    }

    protected abstract void drawDataSet(Canvas canvas, IDataSet<? extends Entry> set, int index);
}
