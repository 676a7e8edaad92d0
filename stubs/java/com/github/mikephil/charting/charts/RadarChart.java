// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by the registry: a radar (spider web) chart: the
// web, one filled/outlined polygon per data set scaled by the y axis, and x-axis labels at the spoke ends.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/**
 * Draws the spokes, each set's outline and fill, and the x-axis labels, but no y-axis labels or
 * value labels, unlike MPAndroidChart.
 */
public class RadarChart extends PieRadarChartBase<RadarData> {
    private final YAxis mYAxis = new YAxis();
    private float mWebLineWidth = 2.5f, mInnerWebLineWidth = 1.5f;
    private int mWebColor = Color.rgb(122, 122, 122), mWebColorInner = Color.rgb(122, 122, 122), mWebAlpha = 150;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setWebLineWidth(float width) {
        mWebLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        mInnerWebLineWidth = width;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        mYAxis.calculate(Math.min(0, mData.getYMin()), mData.getYMax());
    }

    @Override
    protected void drawData(Canvas canvas) {
        mYAxis.calculate(Math.min(0, mData.getYMin()), mData.getYMax());
        int spokes = 0;
        for (IRadarDataSet set : mData.getDataSets()) spokes = Math.max(spokes, set.getEntryCount());
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = radius();
        mPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < spokes; i++) {
            mPaint.setColor(mWebColor);
            mPaint.setAlpha(mWebAlpha);
            mPaint.setStrokeWidth(mWebLineWidth * mDensity);
            canvas.drawLine(cx, cy, pointX(cx, radius, i, spokes), pointY(cy, radius, i, spokes), mPaint);
        }
        mPaint.setColor(mWebColorInner);
        mPaint.setAlpha(mWebAlpha);
        mPaint.setStrokeWidth(mInnerWebLineWidth * mDensity);
        // The inner web is one circle at half the radius here, while MPAndroidChart draws polygon
        // rings through the spokes, one at each y-axis step.
        canvas.drawCircle(cx, cy, radius / 2, mPaint);
        float range = mYAxis.mAxisMaximum - mYAxis.mAxisMinimum;
        for (IRadarDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float r = radius * (set.getEntryForIndex(i).getY() - mYAxis.mAxisMinimum) / range;
                if (i == 0) path.moveTo(pointX(cx, r, i, spokes), pointY(cy, r, i, spokes));
                else path.lineTo(pointX(cx, r, i, spokes), pointY(cy, r, i, spokes));
            }
            path.close();
            if (set instanceof RadarDataSet && ((RadarDataSet) set).isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(((RadarDataSet) set).getFillColor());
                mPaint.setAlpha(((RadarDataSet) set).getFillAlpha());
                canvas.drawPath(path, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor(0));
            mPaint.setStrokeWidth((set instanceof RadarDataSet ? ((RadarDataSet) set).getLineWidth() : 1) * mDensity);
            canvas.drawPath(path, mPaint);
        }
        // With no formatter set, this stub skips the spoke labels, while MPAndroidChart falls back
        // to a default formatter and still draws them.
        if (mXAxis.getValueFormatter() == null) return;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(9 * mDensity);
        for (int i = 0; i < spokes; i++) {
            canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(i, mXAxis),
                    pointX(cx, radius + 8 * mDensity, i, spokes), pointY(cy, radius + 8 * mDensity, i, spokes), mPaint);
        }
    }

    private float pointX(float cx, float r, int i, int n) {
        return cx + r * (float) Math.cos(Math.toRadians(mRotationAngle + 360.0 * i / n));
    }

    private float pointY(float cy, float r, int i, int n) {
        return cy + r * (float) Math.sin(Math.toRadians(mRotationAngle + 360.0 * i / n));
    }
}
